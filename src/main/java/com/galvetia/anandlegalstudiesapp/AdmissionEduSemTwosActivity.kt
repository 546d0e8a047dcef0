/*
 * Drives the second-semester step of an admission form, with three spinners for pass year, pass
 * month and result and three text fields for seat number, total marks and obtained marks. On
 * create it starts four independent asynchronous requests keyed by the stored userid. Three of
 * them fill the spinner lists from arrays in a response, and one prefills the text fields with
 * saved semester-two values. Spinner choices are copied into year2_id, month2_id and result2_id,
 * which start from values held in FastSave. The Next button checks connectivity and that each text
 * field is non-empty, then posts all six values plus the userid; on a 200 statusCode it opens the
 * semester-three screen and closes this one.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.appizona.yehiahd.fastsave.FastSave
import com.google.android.material.snackbar.Snackbar
import com.galvetia.adapter.DataArrayAdapterAdmissionEduMonthCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionEduResultCategorySpinner
import com.galvetia.adapter.DataArrayAdapterAdmissionEduYearCategorySpinner
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.DataBeanEduMonthSpinner
import com.galvetia.model.DataBeanEduResultSpinner
import com.galvetia.model.DataBeanEduYearSpinner
import com.galvetia.model.ModelResponseAdmissionUserDetails
import com.galvetia.model.ModelResponseLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * View references and the three selected spinner values are mutable fields because the listeners
 * and Retrofit callbacks created in onCreate read and write them after onCreate has returned.
 */
class AdmissionEduSemTwosActivity : AppCompatActivity() {

    //spinner
    var year2arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    /**
     * Like the year list above, each list backs one spinner's adapter, so spinner position i is
     * index i in its list. Entries are only ever appended, never cleared.
     */
    var month2arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result2arrayList: ArrayList<DataBeanEduResultSpinner>? = null

    /**
     * These are the values the save request sends. Each starts from a FastSave key in onCreate and
     * is replaced by the chosen item's text whenever its spinner reports a selection.
     */
    var year2_id: String? = null
    var month2_id: String? = null
    var result2_id: String? = null

    /**
     * Bound in onCreate with findViewById; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btn_admission_education_next_sem2: Button
    lateinit var spn_aaf_year2: Spinner
    lateinit var spn_aaf_month2: Spinner
    lateinit var spn_aaf_result2: Spinner
    lateinit var et_aaf_seat_no2: EditText
    lateinit var et_aaf_total_marks2: EditText
    lateinit var et_aaf_obtained_marks2: EditText


    /**
     * Lazy, so getSharedPreferences runs on first use inside onCreate; during construction the
     * activity has no base context yet and the call would fail. Only the "userid" entry is read
     * from it.
     */
    private val sharedPreferences by lazy { getSharedPreferences(" logindata", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, otherwise they find no views
        // and the lateinit assignments throw.
        setContentView(R.layout.activity_admission_edu_sem_twos)

        btn_admission_education_next_sem2 = findViewById(R.id.btn_admission_education_next_sem2)
        spn_aaf_year2 = findViewById(R.id.spn_aaf_year2)
        spn_aaf_month2 = findViewById(R.id.spn_aaf_month2)
        spn_aaf_result2 = findViewById(R.id.spn_aaf_result2)
        et_aaf_seat_no2 = findViewById(R.id.et_aaf_seat_no2)
        et_aaf_total_marks2 = findViewById(R.id.et_aaf_total_marks2)
        et_aaf_obtained_marks2 = findViewById(R.id.et_aaf_obtained_marks2)

        // Seeds each selection from FastSave so the save request has a value even if a spinner
        // never reports one; each list starts empty and is filled later by its loader.
        year2_id = FastSave.getInstance().getString("pass_year_spiner", "")
        year2arrayList = ArrayList()

        month2_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month2arrayList = ArrayList()

        result2_id = FastSave.getInstance().getString("result_spiner", "")
        result2arrayList = ArrayList()

        spn_aaf_year2.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

            // Position i indexes the same list the adapter was built from, so get(i) returns the
            // shown row; with three years loaded, tapping the third row gives i = 2 and stores
            // that bean's pass_year_spiner text.
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                year2_id = year2arrayList!!.get(i).pass_year_spiner
            }

            // Left empty, so losing the selection keeps the last chosen or seeded value.
            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        })

        spn_aaf_month2.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

            // Same mapping as the year spinner: position i is the index into month2arrayList.
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                month2_id = month2arrayList!!.get(i).pass_month_spiner
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        })

        spn_aaf_result2.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
                // result2_id takes the bean's result_spiner text, which is what the save request
                // sends as the result.
                result2_id = result2arrayList!!.get(i).result_spiner
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        })


        btn_admission_education_next_sem2.setOnClickListener {
            val i = Intent(applicationContext, AdmissionEduSemThreesActivity::class.java)
            startActivity(i)
        }

        //api
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemTwosActivity)) {
            // Each loader has its own connectivity check and enqueues without waiting, so the four
            // requests run at the same time and their callbacks may arrive in any order; each
            // callback touches only its own list, spinner or fields.
            getyear2data()
        } else {
            // With no connection, each of the four checks fails in turn, so showDialog is called
            // once per request.
            GeneralCode.showDialog(this@AdmissionEduSemTwosActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemTwosActivity)) {
            getmonth2data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemTwosActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemTwosActivity)) {
            getresult2data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemTwosActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemTwosActivity)) {
            // Prefills only the three text fields; the spinners are not set from this response.
            getusersemtwodetails()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemTwosActivity)
        }

        btn_admission_education_next_sem2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Validation runs on tap, and the save request is sent only when validation
                // passes.
                validation()
            }

            private fun validation() {
                // Connectivity is checked first; when offline, no field is examined and only the
                // dialog appears.
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemTwosActivity)) {
                    // Fields are checked in screen order (seat number, total marks, obtained
                    // marks) and only the first empty one gets a Snackbar anchored to it; with
                    // seat number and total marks both blank, only the seat-number message shows.
                    if (GeneralCode.isEmptyString(et_aaf_seat_no2.text.toString())) {
                        val snackbar =
                            Snackbar.make(et_aaf_seat_no2, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.white
                            )
                        )
                        // Black background with the white action colour set above; unlike the
                        // response handlers, these validation Snackbars leave the message text
                        // colour as the theme sets it.
                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks2.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_total_marks2,
                            "Please Enter Total Marks",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks2.text.toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_obtained_marks2,
                            "Please Enter Obtained Marks",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else {
                        // Reached only when connected and all three text fields pass
                        // GeneralCode.isEmptyString; the spinner values are not checked here and
                        // are sent as they stand.
                        AdmisssionSaveEduSemTwoDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemTwosActivity)
                }
            }
        })
    }

    /**
     * The View parameter gives this method the signature a layout android:onClick handler needs;
     * it only delegates to onBackPressed.
     */
    fun onBack(view: View) {
        onBackPressed()
    }


    //API BY CALL END POINT

    //<--------------------ADMISSION EDUCATION SEM TWOS SAVE DETAILS API START----------->
    private fun AdmisssionSaveEduSemTwoDetailsApi() {
        // A new dialog is created for each request and dismissed in every callback branch below,
        // so each way out of the request closes it.
        val customLoadingDialog = CustomLoadingDialog(this@AdmissionEduSemTwosActivity)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Arguments go in this order: userid, seat number, total marks, obtained marks, then the
        // year, month and result selections; the three ids are force-unwrapped, so each must be
        // non-null by this point.
        val responseCall = networkService.getSaveAdmissionEduSemTwoApi(
            sharedPreferences.getString("userid", ""),
            et_aaf_seat_no2.text.toString(),
            et_aaf_total_marks2.text.toString(),
            et_aaf_obtained_marks2.text.toString(),
            year2_id!!,
            month2_id!!,
            result2_id!!
        )
        // enqueue returns at once; Retrofit runs these callbacks later on the main thread, so they
        // can touch views and start activities directly.
        responseCall.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>, response: Response<ModelResponseLogin>) {
                // Success is judged by the statusCode field inside the JSON body, not by the HTTP
                // status; a null body makes the safe call yield null, which is not 200, and
                // control goes to the outer else.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        Toast.makeText(
                            this@AdmissionEduSemTwosActivity,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()
                        // Calling finish() after starting semester three removes this screen from
                        // the back stack, so pressing Back on the next screen does not return
                        // here.
                        val intent =
                            Intent(this@AdmissionEduSemTwosActivity, AdmissionEduSemThreesActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no2,
                            response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.black
                            )
                        )
                        // The Snackbar's own text view is looked up by the Material id
                        // snackbar_text so its text can be turned white against the black
                        // background.
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.white
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    // Shown for a null body or a statusCode other than 200; it uses the HTTP
                    // reason phrase from response.message(), not the body's own message.
                    val snackbar =
                        Snackbar.make(et_aaf_seat_no2, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity,
                            R.color.white
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity,
                            R.color.black
                        )
                    )
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity,
                            R.color.white
                        )
                    )
                    snackbar.show()
                }
            }

            // Called for transport failures and for bodies the converter cannot parse; the
            // Throwable is not shown, only a fixed message.
            override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar =
                    Snackbar.make(et_aaf_seat_no2, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemTwosActivity,
                        R.color.white
                    )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemTwosActivity,
                        R.color.black
                    )
                )
                val textView =
                    sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemTwosActivity,
                        R.color.white
                    )
                )
                snackbar.show()
            }
        })
    }
    //<--------------------ADMISSION EDUCATION SEM TWOS SAVE DETAILS API END----------->


    //<--------------------ADMISSION GETTING SEM TWOS USER DETAILS API START----------->
    private fun getusersemtwodetails() {
        // Same dialog pattern as the save request: the dialog is shown before enqueue and
        // dismissed on every callback path.
        val customLoadingDialog = CustomLoadingDialog(this@AdmissionEduSemTwosActivity)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // The signed-in userid is used by every call in this screen, so all of them refer
        // to the same record.
        val responseCall = networkService.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        // The safe call skips enqueue if the service returns a null call object.
        responseCall?.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails?>,
                response: Response<ModelResponseAdmissionUserDetails?>
            ) {
                // As with the save request, success means statusCode 200 inside the body; the
                // sem2_ fields then overwrite whatever the three text fields hold.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        et_aaf_seat_no2.setText(response.body()!!.sem2_seat_no)
                        et_aaf_total_marks2.setText(response.body()!!.sem2_total_marks)
                        et_aaf_obtained_marks2.setText(response.body()!!.sem2_obtained_marks)
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no2,
                            response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                        // This request's Snackbars use the md_ colour resources, while the save
                        // request's use white and black.
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemTwosActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    val snackbar =
                        Snackbar.make(et_aaf_seat_no2, (response.body()?.message ?: response.message()).toString(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemTwosActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Shows a fixed message on any transport or parsing failure; the text fields keep
            // their current contents.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar =
                    Snackbar.make(et_aaf_seat_no2, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemTwosActivity,
                        R.color.md_white_1000
                    )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemTwosActivity,
                        R.color.md_black_1000
                    )
                )
                val textView =
                    sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemTwosActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }
    //<--------------------ADMISSION GETTING SEM TWOS USER DETAILS API END----------->


    //<--------------------ADMISSION FETCH RESULT EDUCATION SPINNER API SEM TWO START----------->
    private fun getresult2data() {
        // The response is read as a raw ResponseBody and parsed with org.json. The month and year
        // loaders call the same service method, and each loader reads a different array from its
        // own copy of the response.
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        val mService = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        mService.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // The HTTP code is checked first and the JSON statusCode second; a non-200 HTTP
                // code gives a Toast, while HTTP 200 with any other statusCode shows nothing.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body into memory and consumes it; an I/O error
                        // during the read goes to the IOException catch below.
                        val responseStringData = response.body()!!.string()
                        val responseJsonData = JSONObject(responseStringData)
                        if (responseJsonData.has("statusCode")) {
                            val errorCode = responseJsonData.getString("statusCode")
                            // statusCode is read as text and compared with "200"; any other value
                            // matches no branch of the when, leaving the spinner without an
                            // adapter.
                            when (errorCode) {
                                "200" -> {
                                    // Success
                                    val jsonArray = responseJsonData.getJSONArray("result_spiner")
                                    // Worked case: an array of three objects gives three beans
                                    // appended in order, so spinner rows 0 to 2 match list indexes
                                    // 0 to 2, which the selection listener relies on.
                                    val arraySize = jsonArray.length()
                                    var i = 0
                                    while (i < arraySize) {
                                        val jsonObject = jsonArray.getJSONObject(i)
                                        val data = DataBeanEduResultSpinner()
                                        // getString throws JSONException if an element lacks the
                                        // key; beans already appended stay in the list, but no
                                        // adapter is set, so the spinner shows nothing.
                                        data.result_spiner = jsonObject.getString("result_spiner")
                                        result2arrayList!!.add(data)
                                        i++
                                    }
                                    // The adapter is built only after the loop finishes, so the
                                    // spinner never receives a half-filled list.
                                    val dataArrayAdapterAdmissionPersonalResultCategorySpinner = DataArrayAdapterAdmissionEduResultCategorySpinner(
                                        applicationContext,
                                        result2arrayList!!
                                    )
                                    spn_aaf_result2.setAdapter(dataArrayAdapterAdmissionPersonalResultCategorySpinner)
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // Read and parse errors are only logged; the user sees no message and the
                        // spinner stays empty.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemTwosActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // The user gets the same Toast as for a non-200 HTTP code, so the two cases cannot
                // be told apart on screen.
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemTwosActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    //<--------------------ADMISSION FETCH RESULT EDUCATION SPINNER API SEM TWO END----------->


    //<--------------------ADMISSION FETCH MONTH EDUCATION SPINNER API SEM TWO START----------->
    private fun getmonth2data() {
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Same request as the result loader; this one keeps only the pass_month_spiner array.
        val mService = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        mService.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val responseStringData = response.body()!!.string()
                        val responseJsonData = JSONObject(responseStringData)
                        if (responseJsonData.has("statusCode")) {
                            val errorCode = responseJsonData.getString("statusCode")
                            // Only a "200" statusCode reaches the parse; a missing
                            // pass_month_spiner array then makes getJSONArray throw JSONException,
                            // which is caught below and leaves month2arrayList empty.
                            when (errorCode) {
                                "200" -> {
                                    // Success
                                    val jsonArray = responseJsonData.getJSONArray("pass_month_spiner")
                                    val arraySize = jsonArray.length()
                                    var i = 0
                                    while (i < arraySize) {
                                        val jsonObject = jsonArray.getJSONObject(i)
                                        val data = DataBeanEduMonthSpinner()
                                        // Each element must carry its own pass_month_spiner key;
                                        // the text stored here is what month2_id receives when
                                        // that row is chosen.
                                        data.pass_month_spiner = jsonObject.getString("pass_month_spiner")
                                        month2arrayList!!.add(data)
                                        i++
                                    }
                                    val dataArrayAdapterAdmissionPersonalMonthCategorySpinner = DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                        applicationContext,
                                        month2arrayList!!
                                    )
                                    // Setting the adapter is the last step, so after any error
                                    // above the spinner has no adapter.
                                    spn_aaf_month2.setAdapter(dataArrayAdapterAdmissionPersonalMonthCategorySpinner)
                                }
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // The three loaders share this Toast text, so it does not say which list
                    // failed to load.
                    Toast.makeText(
                        this@AdmissionEduSemTwosActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemTwosActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    //<--------------------ADMISSION FETCH MONTH EDUCATION SPINNER API SEM TWO END----------->


    //<--------------------ADMISSION FETCH YEAR EDUCATION SPINNER API SEM TWO START----------->
    private fun getyear2data() {
        val retrofit = NetworkClient.getClient()!!
        val networkService = retrofit.create(NetworkService::class.java)
        // Third use of the same request; only pass_year_spiner is read, and year2_id takes that
        // text from the chosen bean.
        val mService = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        mService.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val responseStringData = response.body()!!.string()
                        val responseJsonData = JSONObject(responseStringData)
                        if (responseJsonData.has("statusCode")) {
                            val errorCode = responseJsonData.getString("statusCode")
                            when (errorCode) {
                                "200" -> {
                                    // Success
                                    val jsonArray = responseJsonData.getJSONArray("pass_year_spiner")
                                    // The loop bound is taken once from length(); an empty array
                                    // adds nothing and gives the spinner an adapter with no rows,
                                    // so year2_id keeps its FastSave value.
                                    val arraySize = jsonArray.length()
                                    var i = 0
                                    while (i < arraySize) {
                                        val jsonObject = jsonArray.getJSONObject(i)
                                        val data = DataBeanEduYearSpinner()
                                        data.pass_year_spiner = jsonObject.getString("pass_year_spiner")
                                        year2arrayList!!.add(data)
                                        i++
                                    }
                                    val dataArrayAdapterAdmissionPersonalYearCategorySpinner = DataArrayAdapterAdmissionEduYearCategorySpinner(
                                        applicationContext,
                                        year2arrayList!!
                                    )
                                    spn_aaf_year2.setAdapter(dataArrayAdapterAdmissionPersonalYearCategorySpinner)
                                }
                            }
                        }
                    } catch (e: IOException) {
                        // As in the other loaders, read and parse failures are only logged.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemTwosActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // When the year load fails at the network level, the shared Toast is shown,
                // year2arrayList stays empty and year2_id keeps its seeded value.
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemTwosActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }
    //<--------------------ADMISSION FETCH YEAR EDUCATION SPINNER API SEM TWO END----------->

}
