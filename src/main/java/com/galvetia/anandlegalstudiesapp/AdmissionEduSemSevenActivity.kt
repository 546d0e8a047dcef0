/*
 * Shows and saves the seventh-semester part of an admission form: three spinners for passing year,
 * month and result, and three text fields for seat number, total marks and obtained marks. On
 * creation it restores saved spinner values from FastSave and then, if online, starts four
 * independent asynchronous requests. Three of them fill the spinner lists and attach adapters, and
 * one prefills the text fields with the user's stored semester-seven values. Spinner listeners
 * copy each chosen item's value into year7_id, month7_id and result7_id, which the save request
 * sends with the three field texts. Saving happens only after validation passes, and a successful
 * save opens AdmissionEduSemEightActivity and finishes this screen.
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

/**
 * Holds the view references bound in onCreate and the selection state shared between the spinner
 * listeners, the network callbacks and the save request.
 */
class AdmissionEduSemSevenActivity : AppCompatActivity() {

    /**
     * Bound in onCreate; the click listener registered there runs validation and, if every field
     * is filled, the save request.
     */
    lateinit var btn_admission_education_next_sem7: Button

    //declare spinner objects;
    lateinit var spn_aaf_year7 : Spinner
    /**
     * Year items parsed from the server response; the year spinner's adapter is built over this
     * same list, so a spinner position is always a valid index into it.
     */
    var year7arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    /**
     * Year value sent by the save request. It starts as the FastSave value under pass_year_spiner,
     * or an empty string when none is stored, and the spinner listener replaces it on each
     * selection.
     */
    var year7_id: String? = null

    lateinit var spn_aaf_month7 : Spinner
    /**
     * Month items from the server; backs the month spinner's adapter, so its positions index this
     * list.
     */
    var month7arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    /**
     * Month value sent on save; seeded from FastSave under pass_month_spiner and replaced on each
     * month selection.
     */
    var month7_id: String? = null

    lateinit var spn_aaf_result7 : Spinner
    /**
     * Result items from the server; backs the result spinner's adapter, so its positions index
     * this list.
     */
    var result7arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    /**
     * Result value sent on save; seeded from FastSave under result_spiner and replaced on each
     * result selection.
     */
    var result7_id: String? = null

    //declare edittext objects;
    lateinit var et_aaf_seat_no7 : EditText
    lateinit var et_aaf_total_marks7 : EditText
    lateinit var et_aaf_obtained_marks7 : EditText

    /**
     * Opened lazily on first use, when the activity already has a context. Every request reads the
     * userid stored here, sending an empty string when the key is absent.
     */
    private val sharedPreferences by lazy { getSharedPreferences(" logindata", MODE_PRIVATE) }

    /**
     * Binds views, seeds the ids, wires the listeners and starts the network loads. Each load
     * checks connectivity separately, so on a device that is offline GeneralCode.showDialog is
     * called once per load, four times in all.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_seven)

        btn_admission_education_next_sem7 = findViewById(R.id.btn_admission_education_next_sem7) as Button

        spn_aaf_year7 = findViewById(R.id.spn_aaf_year7) as Spinner
        spn_aaf_month7 = findViewById(R.id.spn_aaf_month7) as Spinner
        spn_aaf_result7 = findViewById(R.id.spn_aaf_result7) as Spinner

        //define edidtext objects;
        et_aaf_seat_no7 = findViewById(R.id.et_aaf_seat_no7) as EditText
        et_aaf_total_marks7 = findViewById(R.id.et_aaf_total_marks7) as EditText
        et_aaf_obtained_marks7 = findViewById(R.id.et_aaf_obtained_marks7) as EditText

        // The ids are seeded before any list exists, so a save made before the lists load still
        // sends the stored values. The empty lists are created here so the response callbacks have
        // something to append to.
        year7_id = FastSave.getInstance().getString("pass_year_spiner", "")
        year7arrayList = ArrayList<DataBeanEduYearSpinner>()
        month7_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month7arrayList = ArrayList<DataBeanEduMonthSpinner>()
        result7_id = FastSave.getInstance().getString("result_spiner", "")
        result7arrayList = ArrayList<DataBeanEduResultSpinner>()

        /*sem7 spinner code start*/
        spn_aaf_year7.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            // The position indexes year7arrayList directly, which holds because the adapter wraps
            // that list. For example, with items A and B, picking position 1 sets year7_id to B's
            // pass_year_spiner. When an adapter is first attached, the spinner reports its initial
            // selection, so the FastSave value is then replaced with the first item's value.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                year7_id = year7arrayList!![position].pass_year_spiner
            }
        }
        spn_aaf_month7.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same rule as the year listener: the position indexes month7arrayList, the list
                // the month adapter wraps.
                month7_id = month7arrayList!![position].pass_month_spiner
            }
        }
        spn_aaf_result7.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same rule again: the position indexes result7arrayList, and the first reported
                // selection replaces the FastSave result value.
                result7_id = result7arrayList!![position].result_spiner
            }
        }/*sem7 spinner code end*/

        btn_admission_education_next_sem7.setOnClickListener {
            val i = Intent(applicationContext, AdmissionEduSemEightActivity::class.java)
            startActivity(i)
        }

        // The four requests are enqueued back to back and may complete in any order. Nothing waits
        // for another, and each callback touches only its own list, spinner or text fields.
        if (GeneralCode.isConnectingToInternet(this)) {
            getyear7data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getmonth7data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getresult7data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getusersemSevendetails()
        } else {
            GeneralCode.showDialog(this)
        }


        // Checks the fields in the order seat number, total marks, obtained marks and stops at the
        // first empty one. It shows a black snackbar anchored on that field. The save request is
        // sent only when the device is online and all three fields are filled.
        btn_admission_education_next_sem7.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSevenActivity)) {
                    // Emptiness is decided by GeneralCode.isEmptyString; the three spinner ids are
                    // not checked at this point.
                    if (GeneralCode.isEmptyString(et_aaf_seat_no7.getText().toString())) {
                        val snackbar = Snackbar.make(et_aaf_seat_no7, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks7.getText().toString())) {
                        val snackbar = Snackbar.make(et_aaf_total_marks7, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks7.getText().toString())) {
                        val snackbar = Snackbar.make(et_aaf_obtained_marks7, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                        snackbar.show()
                    } else {
                        // Reached only when all three text fields passed the checks above.
                        AdmisssionSaveEduSemSevenDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemSevenActivity)
                }
            }
        })
    }

    /**
     * Shows a loading dialog and posts the user id, the three field texts and the three spinner
     * values. The dialog is dismissed on every outcome before feedback appears. Success requires
     * the parsed body's statusCode to equal 200.
     */
    private fun AdmisssionSaveEduSemSevenDetailsApi() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val getResponse = retrofit!!.create(NetworkService::class.java)
        // The field texts are read when the request is built, so edits made while it is pending
        // are not sent.
        val et_aaf_seat_no7n = et_aaf_seat_no7.getText().toString()
        val et_aaf_total_marks7n = et_aaf_total_marks7.getText().toString()
        val et_aaf_obtained_marks7n = et_aaf_obtained_marks7.getText().toString()
        // The three ids are asserted non-null here; each starts from FastSave with an empty-string
        // default and is then set by its spinner listener.
        val responseCall = getResponse.getSaveAdmissionEduSemSevenApi(sharedPreferences.getString("userid", ""), et_aaf_seat_no7n, et_aaf_total_marks7n, et_aaf_obtained_marks7n, year7_id!!, month7_id!!, result7_id!!)
        responseCall.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>?, response: Response<ModelResponseLogin>) {
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        // On success the server's message is shown as a toast, the semester-eight
                        // screen opens, and this one finishes, so going back from the next screen
                        // does not return to this form.
                        customLoadingDialog.dismiss()
                        Toast.makeText(this@AdmissionEduSemSevenActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        val intent = Intent(this@AdmissionEduSemSevenActivity, AdmissionEduSemEightActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no7, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    // Covers HTTP errors and any body whose statusCode is not 200. For example, a
                    // body with statusCode 400 on an HTTP 200 reply shows the reply's status text
                    // from response.message(), not the body's message.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no7, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                    val sbView = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Reached on transport failures, and in Retrofit also when the body cannot be
            // converted to the model; a fixed message is shown.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no7, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.black))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.white))
                snackbar.show()
            }
        })
    }

    /**
     * Fetches the year list. On HTTP 200 the raw body is parsed as JSON, and the pass_year_spiner
     * array is turned into beans only when statusCode, read as a string, equals 200. A numeric 200
     * also passes, since JSONObject.getString converts numbers to text. The items are appended to
     * year7arrayList, and the adapter is attached only after the loop finishes.
     */
    private fun getyear7data() {
        val retrofit = NetworkClient.getClient()
        val getResponse = retrofit!!.create(NetworkService::class.java)
        val call = getResponse.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                var responseString: String? = null
                if (response.code() == 200) {
                    try {
                        // ResponseBody.string() consumes the stream, so the body is read a single
                        // time here before parsing.
                        responseString = response.body()!!.string()
                        val jsonObject = JSONObject(responseString!!)
                        if (jsonObject.has("statusCode")) {
                            val statusCode = jsonObject.getString("statusCode")
                            if (statusCode == "200") {
                                val jsonArray = jsonObject.getJSONArray("pass_year_spiner")
                                val len = jsonArray.length()
                                // Each element must be an object with a pass_year_spiner string.
                                // If a key is missing, a JSONException stops the loop, keeps the
                                // items added so far in the list and skips attaching the adapter.
                                for (i in 0 until len) {
                                    val jsonData = jsonArray.getJSONObject(i)
                                    val data = DataBeanEduYearSpinner()
                                    data.pass_year_spiner = jsonData.getString("pass_year_spiner")
                                    year7arrayList!!.add(data)
                                }
                                val year7_adapter = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext, year7arrayList!!)
                                spn_aaf_year7.adapter = year7_adapter
                            }
                        }
                    } catch (e: IOException) {
                        // Read and parse errors are only logged, so the spinner stays empty and
                        // the user sees no message.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    // Any HTTP code other than 200 shows a short toast instead of filling the
                    // list.
                    Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            // Called for network errors; the call is cancelled and the same short toast is shown.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as getyear7data, but it reads the pass_month_spiner array into month7arrayList and
     * attaches the month adapter.
     */
    private fun getmonth7data() {
        val retrofit = NetworkClient.getClient()
        val getResponse = retrofit!!.create(NetworkService::class.java)
        val call = getResponse.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                var responseString: String? = null
                if (response.code() == 200) {
                    try {
                        responseString = response.body()!!.string()
                        val jsonObject = JSONObject(responseString!!)
                        if (jsonObject.has("statusCode")) {
                            val statusCode = jsonObject.getString("statusCode")
                            if (statusCode == "200") {
                                // If this array is absent, JSONException is thrown and caught
                                // below, which leaves the month spinner without an adapter.
                                val jsonArray = jsonObject.getJSONArray("pass_month_spiner")
                                val len = jsonArray.length()
                                for (i in 0 until len) {
                                    val jsonData = jsonArray.getJSONObject(i)
                                    val data = DataBeanEduMonthSpinner()
                                    data.pass_month_spiner = jsonData.getString("pass_month_spiner")
                                    month7arrayList!!.add(data)
                                }
                                val month7_adapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext, month7arrayList!!)
                                spn_aaf_month7.adapter = month7_adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same flow as getyear7data, but it reads the result_spiner array into result7arrayList and
     * attaches the result adapter.
     */
    private fun getresult7data() {
        val retrofit = NetworkClient.getClient()
        val getResponse = retrofit!!.create(NetworkService::class.java)
        val call = getResponse.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                var responseString: String? = null
                if (response.code() == 200) {
                    try {
                        responseString = response.body()!!.string()
                        val jsonObject = JSONObject(responseString!!)
                        if (jsonObject.has("statusCode")) {
                            val statusCode = jsonObject.getString("statusCode")
                            if (statusCode == "200") {
                                // If this array is absent, the result spinner gets no adapter and
                                // the user sees no message.
                                val jsonArray = jsonObject.getJSONArray("result_spiner")
                                val len = jsonArray.length()
                                for (i in 0 until len) {
                                    val jsonData = jsonArray.getJSONObject(i)
                                    val data = DataBeanEduResultSpinner()
                                    data.result_spiner = jsonData.getString("result_spiner")
                                    result7arrayList!!.add(data)
                                }
                                val result7_adapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext, result7arrayList!!)
                                spn_aaf_result7.adapter = result7_adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSevenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Prefills the three text fields from the user's stored details, behind a loading dialog that
     * is dismissed in every branch. The spinners are not set from this response; their values come
     * from FastSave and later selections.
     */
    private fun getusersemSevendetails() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val getResponse = retrofit!!.create(NetworkService::class.java)
        val responseCall = getResponse.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        responseCall?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            override fun onResponse(call: Call<ModelResponseAdmissionUserDetails>, response: Response<ModelResponseAdmissionUserDetails>) {
                // A statusCode other than 200, or a missing body, falls to the outer else. That
                // branch shows the body's message when present and otherwise the HTTP status text.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Overwrites whatever the fields hold with the stored semester-seven
                        // values.
                        et_aaf_seat_no7!!.setText(response.body()!!.sem7_seat_no)
                        et_aaf_total_marks7!!.setText(response.body()!!.sem7_total_marks)
                        et_aaf_obtained_marks7!!.setText(response.body()!!.sem7_obtained_marks)
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no7, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                        val sbView = snackbar.getView()
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no7, response.body()?.message?.toString() ?: response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                    val sbView = snackbar.getView()
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Network or conversion failure: the dialog is dismissed and a fixed message is shown,
            // leaving the fields unchanged.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no7, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                val sbView = snackbar.getView()
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSevenActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Takes a View, the signature a layout onClick attribute expects, and performs the normal back
     * action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
