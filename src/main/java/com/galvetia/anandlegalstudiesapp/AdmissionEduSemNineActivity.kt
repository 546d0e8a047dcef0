/*
 * Collects a student's semester-nine seat number, total marks, obtained marks and year, month and
 * result choices, and saves them through NetworkService. onCreate binds the views and seeds the
 * three ids from FastSave. It then wires spinner listeners that copy the chosen item's value into
 * those ids, and starts four independent asynchronous requests. Three requests fill the spinner
 * lists and their adapters, and the fourth pre-fills the text fields with saved semester-nine
 * details. The next button checks the three text fields; when all are filled it posts them with
 * the ids, and a 200 status opens AdmissionFormOthersDetailsActivity and closes this screen.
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
 * Screen state is kept in fields shared by onCreate, the spinner listeners, the network callbacks
 * and the save call. Retrofit delivers enqueue callbacks on the main thread on Android, so those
 * callbacks can touch views and lists without extra synchronisation.
 */
class AdmissionEduSemNineActivity : AppCompatActivity() {

    /**
     * These are lateinit because a view can only be found after setContentView in onCreate.
     * Reading one before it is bound throws UninitializedPropertyAccessException, so nothing may
     * use them earlier.
     */
    lateinit var btn_admission_education_next_sem9: Button
    lateinit var spn_aaf_year9: Spinner
    lateinit var spn_aaf_month9: Spinner
    lateinit var spn_aaf_result9: Spinner
    lateinit var et_aaf_seat_no9: EditText
    lateinit var et_aaf_total_marks9: EditText
    lateinit var et_aaf_obtained_marks9: EditText

    //year spiner
    var year9_id: String? = null
    /**
     * This list backs the year spinner's adapter, so a spinner position is also an index into it.
     * The listener and the adapter must keep sharing this same list object for that to hold.
     */
    var year9arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    //month
    var month9_id: String? = null
    /**
     * Same role as the year list, for the month spinner and its listener.
     */
    var month9arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    //result
    var result9_id: String? = null
    /**
     * Same role as the year list, for the result spinner and its listener.
     */
    var result9arrayList: ArrayList<DataBeanEduResultSpinner>? = null


    /**
     * Lazy, so the preferences are opened on first use, when the Activity already has a context; a
     * plain initializer would run at construction, before one is attached. The "userid" read from
     * here goes into every request this screen makes.
     */
    private val sharedPreferences by lazy { getSharedPreferences(" logindata", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_nine)

        btn_admission_education_next_sem9 = findViewById(R.id.btn_admission_education_next_sem9)
        spn_aaf_year9 = findViewById(R.id.spn_aaf_year9)
        spn_aaf_month9 = findViewById(R.id.spn_aaf_month9)
        spn_aaf_result9 = findViewById(R.id.spn_aaf_result9)
        et_aaf_seat_no9 = findViewById(R.id.et_aaf_seat_no9)
        et_aaf_total_marks9 = findViewById(R.id.et_aaf_total_marks9)
        et_aaf_obtained_marks9 = findViewById(R.id.et_aaf_obtained_marks9)

        //year spiner
        year9_id = FastSave.getInstance().getString("pass_year_spiner", "")
        // Each id starts from the FastSave value under its key and keeps it until its spinner
        // reports a selection. Each list starts empty and is filled only by its loader below.
        year9arrayList = ArrayList()
        //month
        month9_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month9arrayList = ArrayList()
        //result
        result9_id = FastSave.getInstance().getString("result_spiner", "")
        result9arrayList = ArrayList()


        // Once the adapter is set, the spinner reports its initial selection, so year9_id takes
        // the first loaded year even if the user never opens the spinner. For example, with loaded
        // years "2019" and "2020", picking position 1 sets year9_id to "2020".
        spn_aaf_year9.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            // Leaves year9_id at its last value, which is either the FastSave seed or an earlier
            // pick.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                year9_id = year9arrayList!![position].pass_year_spiner
            }

        }

        spn_aaf_month9.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Position indexes month9arrayList, the same list given to the month adapter, so it
            // stays in range.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                month9_id = month9arrayList!![position].pass_month_spiner
            }

        }

        spn_aaf_result9.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            // Position indexes result9arrayList, the same list given to the result adapter, so it
            // stays in range.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                result9_id = result9arrayList!![position].result_spiner
            }

        }


        btn_admission_education_next_sem9.setOnClickListener(View.OnClickListener {
            val intent = Intent(applicationContext, AdmissionEduSemTenActivity::class.java)
            startActivity(intent)
        })

        //year data
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemNineActivity)) {
            getyear9data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemNineActivity)
        }

        //month data
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemNineActivity)) {
            getmonth9data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemNineActivity)
        }

        //result data
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemNineActivity)) {
            getresult9data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemNineActivity)
        }

        //getdetails data
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemNineActivity)) {
            // The only one of the four loads that shows a loading dialog; it fills the text
            // fields, not the spinners.
            getusersemNinedetails()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemNineActivity)
        }



        // replaces the navigation listener set above
        btn_admission_education_next_sem9.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Delegates to the private validation helper, which is declared inside this
                // anonymous listener object.
                validation()
            }

            // Checks seat number, then total marks, then obtained marks. The first empty field
            // gets a black snackbar anchored to it and the later fields are not checked, so the
            // save runs only when all three pass GeneralCode.isEmptyString. The spinner ids are
            // not checked here.
            private fun validation() {

                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemNineActivity)) {

                    if (GeneralCode.isEmptyString(et_aaf_seat_no9.getText().toString())) {
                        val snackbar = Snackbar.make(et_aaf_seat_no9, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks9.getText().toString())) {
                        val snackbar = Snackbar.make(et_aaf_total_marks9, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks9.getText().toString())) {
                        val snackbar = Snackbar.make(et_aaf_obtained_marks9, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.black))
                        snackbar.show()
                    } else {
                        AdmisssionSaveEduSemNineDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemNineActivity)
                }
            }
        })



    }

    /**
     * Posts the user id, the three field texts and the three spinner ids in that argument order.
     * Precondition: year9_id, month9_id and result9_id must be non-null, because the !! on each
     * throws NullPointerException before the request is built.
     */
    private fun AdmisssionSaveEduSemNineDetailsApi() {
        // The dialog is shown before the request, and each callback branch below dismisses it
        // before showing a message.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val client = NetworkClient.getClient()
        val service = client!!.create(NetworkService::class.java)
        val responseCall: Call<ModelResponseLogin> = service.getSaveAdmissionEduSemNineApi(sharedPreferences.getString("userid", ""), et_aaf_seat_no9.getText().toString(), et_aaf_total_marks9.getText().toString(), et_aaf_obtained_marks9.getText().toString(), year9_id!!, month9_id!!, result9_id!!)
        responseCall.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>?,
                                    response: Response<ModelResponseLogin>) {
                // Success is decided by the statusCode inside the body, not only by the HTTP code.
                // The safe call makes a null body compare false, which sends control to the outer
                // else branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        Toast.makeText(this@AdmissionEduSemNineActivity, response.body()!!.message, Toast.LENGTH_LONG).show()

                        // The activity is finished after starting the next form, so pressing back
                        // from there does not return to this one.
                        val intent = Intent(this@AdmissionEduSemNineActivity, AdmissionFormOthersDetailsActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no9, response.body()!!.message, Snackbar.LENGTH_LONG)

                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.black))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    // response.message() is the HTTP reason phrase from the response line, not a
                    // message from the server's JSON.
                    val snackbar = Snackbar.make(et_aaf_seat_no9, response.message(), Snackbar.LENGTH_LONG)

                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.white))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.black))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Transport errors and failures converting the body end here. The user sees a fixed
            // text and the Throwable is not shown or logged.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                dialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no9, "Something went wrong...!!", Snackbar.LENGTH_LONG)

                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.black))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemNineActivity, R.color.white))
                snackbar.show()
            }
        })
    }

    /**
     * Fetches from getAdmissiongenderdetails with the stored user id and fills year9arrayList from
     * the "pass_year_spiner" array. For example,
     * {"statusCode":200,"pass_year_spiner":[{"pass_year_spiner":"2019"},{"pass_year_spiner":"2020"}]}
     * yields two beans and a two-row spinner.
     */
    private fun getyear9data() {
        val retrofitClient = NetworkClient.getClient()
        val networkAPI = retrofitClient!!.create(NetworkService::class.java)
        val call: Call<ResponseBody> = networkAPI.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Only HTTP 200 is parsed; any other code shows the toast in the else branch and
                // leaves the spinner without an adapter.
                if (response.code() == 200) {
                    try {
                        var jsonObject: JSONObject? = null
                        // string() reads and closes the whole body, so the body can be read only
                        // once; it is parsed from this one string.
                        val json_data = response.body()!!.string()
                        jsonObject = JSONObject(json_data)
                        if (jsonObject.has("statusCode")) {
                            // JSONObject.getString turns a numeric 200 into "200", so both
                            // "statusCode":200 and "statusCode":"200" pass. Any other value, or a
                            // missing key, leaves the spinner empty without a message.
                            val message = jsonObject.getString("statusCode")
                            if (message == "200") {
                                // getJSONArray and getString throw JSONException when a key is
                                // missing or has the wrong type, and that is caught below. Items
                                // are appended to the existing list, which stays correct only
                                // because this loader runs once per onCreate.
                                val jsonArray = jsonObject.getJSONArray("pass_year_spiner")
                                val len = jsonArray.length()
                                for (i in 0 until len) {
                                    val `object` = jsonArray.getJSONObject(i)
                                    val model = DataBeanEduYearSpinner()
                                    model.pass_year_spiner = `object`.getString("pass_year_spiner")
                                    year9arrayList!!.add(model)

                                }
                                // The adapter gets the same list object the year listener indexes,
                                // which keeps spinner positions and list indexes aligned.
                                val arrayAdapter = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext,year9arrayList!!)
                                spn_aaf_year9.setAdapter(arrayAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        // Read errors on the body and malformed JSON are caught here.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemNineActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Cancels the failed call before telling the user; no retry is made and the
                // spinner stays empty.
                call.cancel()
                Toast.makeText(this@AdmissionEduSemNineActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same request and parsing steps as getyear9data against the same endpoint and user id. It
     * reads the "pass_month_spiner" array into month9arrayList and sets the month adapter.
     */
    private fun getmonth9data() {
        val retrofitClient = NetworkClient.getClient()
        val networkAPI = retrofitClient!!.create(NetworkService::class.java)
        val call: Call<ResponseBody> = networkAPI.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        var jsonObject: JSONObject? = null
                        val json_data = response.body()!!.string()
                        jsonObject = JSONObject(json_data)
                        if (jsonObject.has("statusCode")) {
                            val message = jsonObject.getString("statusCode")
                            if (message == "200") {
                                // Each object in the array must hold a "pass_month_spiner" string;
                                // one bad entry throws JSONException and stops the loop, so no
                                // adapter is set.
                                val jsonArray = jsonObject.getJSONArray("pass_month_spiner")
                                val len = jsonArray.length()
                                for (i in 0 until len) {
                                    val `object` = jsonArray.getJSONObject(i)
                                    val model = DataBeanEduMonthSpinner()
                                    model.pass_month_spiner = `object`.getString("pass_month_spiner")
                                    month9arrayList!!.add(model)

                                }
                                val arrayAdapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext,month9arrayList!!)
                                spn_aaf_month9.setAdapter(arrayAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemNineActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemNineActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same request and parsing steps as getyear9data against the same endpoint and user id. It
     * reads the "result_spiner" array into result9arrayList and sets the result adapter.
     */
    private fun getresult9data() {
        val retrofitClient = NetworkClient.getClient()
        val networkAPI = retrofitClient!!.create(NetworkService::class.java)
        val call: Call<ResponseBody> = networkAPI.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        var jsonObject: JSONObject? = null
                        val json_data = response.body()!!.string()
                        jsonObject = JSONObject(json_data)
                        if (jsonObject.has("statusCode")) {
                            val message = jsonObject.getString("statusCode")
                            if (message == "200") {
                                // Each object in the array must hold a "result_spiner" string; one
                                // bad entry throws JSONException and stops the loop, so no adapter
                                // is set.
                                val jsonArray = jsonObject.getJSONArray("result_spiner")
                                val len = jsonArray.length()
                                for (i in 0 until len) {
                                    val `object` = jsonArray.getJSONObject(i)
                                    val model = DataBeanEduResultSpinner()
                                    model.result_spiner = `object`.getString("result_spiner")
                                    result9arrayList!!.add(model)

                                }
                                val arrayAdapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext,result9arrayList!!)
                                spn_aaf_result9.setAdapter(arrayAdapter)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemNineActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemNineActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the user's saved admission details and copies the semester-nine seat number, total
     * marks and obtained marks into the text fields. A loading dialog covers the wait.
     */
    private fun getusersemNinedetails() {
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val client = NetworkClient.getClient()
        val service = client!!.create(NetworkService::class.java)
        // The call is typed as nullable, so the callback is enqueued only when the service returns
        // a call.
        val responseCall: Call<ModelResponseAdmissionUserDetails>? = service.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))

        if (responseCall != null) {
            responseCall.enqueue(object: Callback<ModelResponseAdmissionUserDetails> {
                override fun onResponse(call: Call<ModelResponseAdmissionUserDetails?>, response: Response<ModelResponseAdmissionUserDetails>) {
                    // As in the save call, a null body fails this comparison and falls through
                    // to the else branch below.
                    if(response.body()?.statusCode==200) {
                        if (response.body() != null) {
                            dialog.dismiss()
                            // The fields are filled only from this response. If the response
                            // arrives after the user has started typing, the server values replace
                            // what was typed.
                            et_aaf_seat_no9.setText(response.body()!!.sem9_seat_no)
                            et_aaf_total_marks9.setText(response.body()!!.sem9_total_marks)
                            et_aaf_obtained_marks9.setText(response.body()!!.sem9_obtained_marks)
                        } else {
                            dialog.dismiss()
                            val snackbar = Snackbar.make(et_aaf_seat_no9, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemNineActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemNineActivity,
                                    R.color.md_black_1000
                                )
                            )

                            val textView: TextView = sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemNineActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()

                        }
                    } else {
                        dialog.dismiss()
                        // Shows the message from the body, or the HTTP reason phrase when there
                        // is no body, when the status code is not 200.
                        val snackbar = Snackbar.make(et_aaf_seat_no9, response.body()?.message?.toString() ?: response.message(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.md_black_1000
                            )
                        )

                        val textView: TextView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemNineActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Transport or conversion failures dismiss the dialog and show a fixed message.
                // The fields keep whatever they held before.
                override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                    dialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no9, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.md_black_1000
                        )
                    )

                    val textView: TextView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemNineActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }


    /**
     * Has the public, single View parameter signature that an android:onClick layout attribute
     * requires, and simply runs the normal back handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
