/*
 * Collects a student's first-semester exam details. Three spinners (year, month, result) are
 * filled from server lists, and three text fields are pre-filled from the user's saved record.
 * onCreate binds the views, prepares empty lists and selection listeners, then starts four
 * independent asynchronous Retrofit calls, each behind its own connectivity check, so their
 * replies can arrive in any order. Each selection listener copies the chosen item's value into
 * year_id, month_id or result_id, which the save request later sends. The Next button validates
 * the text fields, posts everything with the stored userid, and on success opens the
 * second-semester screen and closes this one.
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

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdmissionFormEducationalDetailsActivity : AppCompatActivity() {


    /**
     * Backing data for the year spinner. The listener looks items up by selected position, so this
     * list must hold the same items, in the same order, as the adapter built over it in
     * getyeardata.
     */
    var yeararrayList: ArrayList<DataBeanEduYearSpinner>? = null
    /**
     * Year value sent on save. It starts from the FastSave entry and is overwritten by whatever
     * the year spinner reports as selected.
     */
    var year_id: String? = null

    /**
     * Same role as the year list, for the month spinner; getmonthdata appends to it and builds the
     * adapter over it.
     */
    var montharrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    /**
     * Month value sent on save; starts from FastSave and is then replaced by spinner selections.
     */
    var month_id: String? = null

    /**
     * Same role for the result spinner; getresultdata appends to it and builds its adapter over
     * it.
     */
    var resultarrayList: ArrayList<DataBeanEduResultSpinner>? = null
    /**
     * Result value sent on save; starts from FastSave and is then replaced by spinner selections.
     */
    var result_id: String? = null

    lateinit var btn_admission_education_next_sem1: Button


    lateinit var spn_aaf_year: Spinner
    lateinit var spn_aaf_month: Spinner
    lateinit var spn_aaf_result: Spinner

    lateinit var et_aaf_seat_no: EditText
    lateinit var et_aaf_total_marks: EditText
    lateinit var et_aaf_obtained_marks: EditText


    /**
     * Every request in this screen reads its "userid" entry from these preferences. The lazy
     * delegate opens them on first use, which happens in onCreate once the activity has a context.
     */
    private val sharedPreferences by lazy { getSharedPreferences(" logindata", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_form_educational_details)

        btn_admission_education_next_sem1 =
            findViewById<View>(R.id.btn_admission_education_next_sem1) as Button

        spn_aaf_year = findViewById<View>(R.id.spn_aaf_year) as Spinner
        spn_aaf_month = findViewById<View>(R.id.spn_aaf_month) as Spinner
        spn_aaf_result = findViewById<View>(R.id.spn_aaf_result) as Spinner

        et_aaf_seat_no = findViewById<View>(R.id.et_aaf_seat_no) as EditText
        et_aaf_total_marks = findViewById<View>(R.id.et_aaf_total_marks) as EditText
        et_aaf_obtained_marks = findViewById<View>(R.id.et_aaf_obtained_marks) as EditText

        //Year
        year_id = FastSave.getInstance().getString("pass_year_spiner", "")
        // Created before getyeardata is started, because that callback appends with !! and would
        // throw if the list were still null.
        yeararrayList = ArrayList()
        spn_aaf_year.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The position comes from the adapter built over this same list, so the lookup
                // stays in range while the list is left unchanged after the adapter is set. A
                // Spinner normally reports its first item once an adapter is attached, so year_id
                // usually ends up holding the first year even without a tap, replacing the
                // FastSave value.
                year_id = yeararrayList!![position].pass_year_spiner
            }

            // Leaves the last stored year untouched.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        //Month
        month_id = FastSave.getInstance().getString("pass_month_spiner", "")
        // Must exist before getmonthdata's callback appends to it with !!.
        montharrayList = ArrayList()
        spn_aaf_month.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same position-to-item lookup as the year listener. The first item reported after
                // the adapter is attached replaces the FastSave value.
                month_id = montharrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        //Result
        result_id = FastSave.getInstance().getString("result_spiner", "")
        // Must exist before getresultdata's callback appends to it with !!.
        resultarrayList = ArrayList()
        spn_aaf_result.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same position-to-item lookup, storing the result value that the save request
                // sends.
                result_id = resultarrayList!![position].result_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })


        btn_admission_education_next_sem1.setOnClickListener {
            val intent = Intent(applicationContext, AdmissionEduSemTwosActivity::class.java)
            startActivity(intent)
        }


        // Each fetch has its own check, so each one is started or refused on its own. When
        // offline, showDialog runs once per check, up to four times.
        if (GeneralCode.isConnectingToInternet(this@AdmissionFormEducationalDetailsActivity)) {
            getyeardata()
        } else {
            GeneralCode.showDialog(this@AdmissionFormEducationalDetailsActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionFormEducationalDetailsActivity)) {
            getmonthdata()
        } else {
            GeneralCode.showDialog(this@AdmissionFormEducationalDetailsActivity)
        }

        if (GeneralCode.isConnectingToInternet(this@AdmissionFormEducationalDetailsActivity)) {
            getresultdata()
        } else {
            GeneralCode.showDialog(this@AdmissionFormEducationalDetailsActivity)
        }

        if(GeneralCode.isConnectingToInternet(this@AdmissionFormEducationalDetailsActivity)){
            // Pre-fills only the three text fields; spinner selections are not set from this
            // reply.
            getusersemonedetails()
        }else{
            GeneralCode.showDialog(this@AdmissionFormEducationalDetailsActivity)
        }


        // Replaces the listener set above: the button now validates and saves first
        btn_admission_education_next_sem1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Delegates to validation, which decides whether the save request is sent.
                validation()
            }


            // Checks, in order, seat number, total marks and obtained marks, and stops at the
            // first empty one with a snackbar anchored to that field. For example, seat "A12" with
            // empty total marks shows only "Please Enter Total Marks", and nothing is sent.
            // Spinner ids are not checked here.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionFormEducationalDetailsActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no.text.toString())) {
                        val snackbar =
                            Snackbar.make(et_aaf_seat_no, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity, R.color.white
                            )
                        )
                        val sbView: View = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks.text.toString())) {
                        val snackbar =
                            Snackbar.make(et_aaf_total_marks, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity, R.color.white
                            )
                        )
                        val sbView: View = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks.text.toString())) {
                        val snackbar =
                            Snackbar.make(et_aaf_obtained_marks, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity, R.color.white
                            )
                        )
                        val sbView: View = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()
                    } else {
                        // Reached only with a connection and all three text fields non-empty.
                        AdmisssionSaveEduSemOneDetailsApi()
                    }
                }else{
                    // Offline, so no field is checked and nothing is sent.
                    GeneralCode.showDialog(this@AdmissionFormEducationalDetailsActivity)
                }
            }
        })
    }

    /**
     * Posts the first-semester details for the signed-in userid. The text fields are sent exactly as
     * typed, with no number parsing.
     */
    private fun AdmisssionSaveEduSemOneDetailsApi() {

        // Shown before the request starts; each callback branch dismisses it before giving
        // feedback.
        val loadingDialog = CustomLoadingDialog(this@AdmissionFormEducationalDetailsActivity)
        loadingDialog.show()

        val client = NetworkClient.getClient()
        // getClient must return a non-null client, or the !! throws here.
        val networkService: NetworkService = client!!.create(NetworkService::class.java)

        val seat_no = et_aaf_seat_no.text.toString()
        val total_marks = et_aaf_total_marks.text.toString()
        val obtained_marks = et_aaf_obtained_marks.text.toString()
        // Captured when the button is tapped. Each id holds the last spinner selection, or the
        // FastSave value if no selection was reported.
        val spn_aaf_year_id = year_id
        val spn_aaf_month_id = month_id
        val spn_aaf_result_id = result_id


        // Each of the three ids must be non-null at this point, because the !! throws before any
        // request is built.
        val responseCall: Call<ModelResponseLogin> = networkService.getSaveAdmissionEduSemoneApi(
            sharedPreferences.getString("userid", ""),
            seat_no,
            total_marks,
            obtained_marks,
            spn_aaf_year_id!!,
            spn_aaf_month_id!!,
            spn_aaf_result_id!!
        )


        responseCall.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(
                responseCall: Call<ModelResponseLogin>,
                response: Response<ModelResponseLogin>
            ) {
                // This checks the statusCode inside the parsed body, not the HTTP code. Because of
                // ?., a missing body or a missing statusCode makes the condition false, so control
                // goes to the branch that shows response.message().
                if(response.body()?.statusCode?.equals(200) == true){
                    if (response.body() != null) {
                        loadingDialog.dismiss()
                        // Shows the server's own message before leaving the screen.
                        Toast.makeText(this@AdmissionFormEducationalDetailsActivity,response.body()!!.message,Toast.LENGTH_LONG).show()
                            val intent = Intent(
                                this@AdmissionFormEducationalDetailsActivity,
                                AdmissionEduSemTwosActivity::class.java
                            )
                            startActivity(intent)
                            // Removes this form from the back stack, so Back from the next screen
                            // does not return here.
                            finish()
                    } else {
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity, R.color.white
                            )
                        )
                        val sbView: View = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.black
                            )
                        )
                        // snackbar_text is the Material Snackbar's message view. Its colour is set
                        // to R.color.white to read against the R.color.black background.
                        val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.white
                            )
                        )
                        snackbar.show()
                    }
                }else{
                    loadingDialog.dismiss()
                    // response.message() is the HTTP reason phrase from the status line, not the
                    // server's JSON message.
                    val snackbar = Snackbar.make(et_aaf_seat_no,response.message() , Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity,
                            R.color.white
                        )
                    )

                    val sbView: View = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity,
                            R.color.black
                        )
                    )
                    val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity,
                            R.color.white
                        )
                    )
                    snackbar.show()
                }
            }

            // Called for transport or conversion errors. The throwable is not shown; the user sees
            // only the fixed text.
            override fun onFailure(responseCall: Call<ModelResponseLogin>, throwable: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity, R.color.white
                    )
                )

                val sbView: View = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity,
                        R.color.black
                    )
                )
                val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity,
                        R.color.white
                    )
                )
                snackbar.show()

            }
        })
    }

    /**
     * Loads the user's saved first-semester values for the signed-in userid and puts them into the
     * form.
     */
    private fun getusersemonedetails() {

        // Shown while the saved record loads; each callback branch dismisses it.
        val loadingDialog = CustomLoadingDialog(this@AdmissionFormEducationalDetailsActivity)
        loadingDialog.show()


        val client = NetworkClient.getClient()
        val networkService: NetworkService = client!!.create(NetworkService::class.java)



        // Same userid lookup as the save request, so this reads back the record that save writes
        // for the same user.
        val responseCall = networkService.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))

        responseCall?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            override fun onResponse(
                responseCall: Call<ModelResponseAdmissionUserDetails>,
                response: Response<ModelResponseAdmissionUserDetails>
            ) {
                // Like the save path, the body's statusCode must equal 200; a missing body or
                // statusCode falls to the else branch.
                if(response.body()?.statusCode?.equals(200) == true){
                    if (response.body() != null) {
                        loadingDialog.dismiss()

                        // Values are put in as received, without reformatting. This can overwrite
                        // anything typed before the reply arrives.
                        et_aaf_seat_no.setText(response.body()!!.sem1_seat_no)
                        et_aaf_total_marks.setText(response.body()!!.sem1_total_marks)
                        et_aaf_obtained_marks.setText(response.body()!!.sem1_obtained_marks)

                    } else {
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no,
                            response.body()!!.message.toString(),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.md_white_1000
                            )
                        )

                        val sbView: View = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionFormEducationalDetailsActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }else{
                    loadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        et_aaf_seat_no,
                        (response.body()?.message ?: response.message()).toString(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity, R.color.md_white_1000
                        )
                    )

                    val sbView: View = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionFormEducationalDetailsActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }
            // Transport or conversion failure: the fields stay as they are and a fixed message is
            // shown.
            override fun onFailure(
                responseCall: Call<ModelResponseAdmissionUserDetails>,
                throwable: Throwable
            ) {
                loadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    et_aaf_seat_no,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity, R.color.md_white_1000
                    )
                )

                val sbView: View = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity,
                        R.color.md_black_1000
                    )
                )
                val textView: TextView = sbView.findViewById(R.id.snackbar_text)
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionFormEducationalDetailsActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * Fills the result spinner by parsing the raw reply with org.json instead of a model class. It
     * shows no loading dialog.
     */
    private fun getresultdata() {
        val client = NetworkClient.getClient()
        val networkService: NetworkService = client!!.create(NetworkService::class.java)
        // Year, month and result all call getAdmissiongenderdetails. Each method reads a different
        // array key from its own reply, so one screen sends three requests to that endpoint.
        val call = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // Two checks: the HTTP code, then the statusCode field in the JSON. org.json's
                // getString turns a numeric 200 into "200", so both 200 and "200" pass. Example:
                // {"statusCode":200,"result_spiner":[{"result_spiner":"A"},{"result_spiner":"B"}]}
                // yields two beans and a spinner with two entries.
                if (response.code() == 200) {
                    try {
                        // An OkHttp body can be read as a string only once, so the text is kept in
                        // result for parsing.
                        val result = response.body()!!.string()
                        val responseObj = JSONObject(result)
                        if (responseObj.has("statusCode") && responseObj.getString("statusCode") == "200") {
                            // getJSONArray throws JSONException if the key is missing, which the
                            // catch below handles. The spinner then has no adapter.
                            val jsonArray = responseObj.getJSONArray("result_spiner")
                            val jsonSize = jsonArray.length()
                            for (k in 0 until jsonSize) {
                                // getString throws if an element lacks the key. That stops the
                                // loop: earlier items stay in the list, but no adapter is set.
                                val jsonObject2 = jsonArray.getJSONObject(k)
                                val dataBeanList = DataBeanEduResultSpinner()
                                dataBeanList.result_spiner =
                                    jsonObject2.getString("result_spiner")
                                // Appends without clearing. The list grows across calls, and
                                // onCreate makes only one.
                                resultarrayList!!.add(dataBeanList)
                            }
                            val applicationContext = applicationContext
                            // The adapter is built over the same list the selection listener
                            // indexes, which keeps positions aligned.
                            val dataAdapter =
                                DataArrayAdapterAdmissionEduResultCategorySpinner(
                                    applicationContext,
                                    resultarrayList!!
                                )
                            // Attaching the adapter leads the spinner to report an initial
                            // selection, which sets result_id.
                            spn_aaf_result.adapter = dataAdapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // A non-200 HTTP code shows a short toast, and the spinner stays empty.
                    Toast.makeText(
                        this@AdmissionFormEducationalDetailsActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                // Cancels the call that failed, then shows the same toast as a non-200 reply.
                call.cancel()
                Toast.makeText(
                    this@AdmissionFormEducationalDetailsActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same flow as getresultdata, reading the "pass_month_spiner" array and key into
     * montharrayList and the month spinner.
     */
    private fun getmonthdata() {
        val client = NetworkClient.getClient()
        val networkService: NetworkService = client!!.create(NetworkService::class.java)
        val call = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.code() == 200) {
                    try {
                        val result = response.body()!!.string()
                        val responseObj = JSONObject(result)
                        // Both the HTTP code and the JSON statusCode must be 200, as in the result
                        // fetch.
                        if (responseObj.has("statusCode") && responseObj.getString("statusCode") == "200") {
                            val jsonArray = responseObj.getJSONArray("pass_month_spiner")
                            val jsonSize = jsonArray.length()
                            for (k in 0 until jsonSize) {
                                val jsonObject2 = jsonArray.getJSONObject(k)
                                val dataBeanList = DataBeanEduMonthSpinner()
                                dataBeanList.pass_month_spiner =
                                    jsonObject2.getString("pass_month_spiner")
                                // Appends to the list that the month listener indexes by position;
                                // the list is never cleared.
                                montharrayList!!.add(dataBeanList)
                            }
                            val applicationContext = applicationContext
                            val dataAdapter =
                                DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                    applicationContext,
                                    montharrayList!!
                                )
                            // Attaching the adapter triggers the month listener's first report,
                            // which replaces the FastSave month value.
                            spn_aaf_month.adapter = dataAdapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionFormEducationalDetailsActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionFormEducationalDetailsActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same flow as getresultdata, reading the "pass_year_spiner" array and key into yeararrayList
     * and the year spinner.
     */
    private fun getyeardata() {
        val client = NetworkClient.getClient()
        val networkService: NetworkService = client!!.create(NetworkService::class.java)
        val call = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.code() == 200) {
                    try {
                        val result = response.body()!!.string()
                        val responseObj = JSONObject(result)
                        if (responseObj.has("statusCode") && responseObj.getString("statusCode") == "200") {
                            // Throws JSONException, caught below, when the reply has no
                            // "pass_year_spiner" array.
                            val jsonArray = responseObj.getJSONArray("pass_year_spiner")
                            val jsonSize = jsonArray.length()
                            for (k in 0 until jsonSize) {
                                val jsonObject2 = jsonArray.getJSONObject(k)
                                val dataBeanList = DataBeanEduYearSpinner()
                                dataBeanList.pass_year_spiner =
                                    jsonObject2.getString("pass_year_spiner")
                                // Appends to the list that the year listener indexes by position;
                                // the list is never cleared.
                                yeararrayList!!.add(dataBeanList)
                            }
                            val applicationContext = applicationContext
                            val dataAdapter =
                                DataArrayAdapterAdmissionEduYearCategorySpinner(
                                    applicationContext,
                                    yeararrayList!!
                                )
                            // Attaching the adapter triggers the year listener's first report,
                            // which sets year_id.
                            spn_aaf_year.adapter = dataAdapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionFormEducationalDetailsActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                // Cancels the failed call and shows the shared server-error toast; the year
                // spinner stays empty.
                call.cancel()
                Toast.makeText(
                    this@AdmissionFormEducationalDetailsActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Its single View parameter matches the signature that an android:onClick attribute in a
     * layout calls. It hands off to the system back handling, which by default finishes this
     * activity without saving.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
