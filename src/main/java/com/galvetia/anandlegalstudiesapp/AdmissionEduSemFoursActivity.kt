/*
 * Runs the semester-four step of an admission form. It collects a seat number, total marks and
 * obtained marks as text, plus a year, month and result chosen from spinners, and posts them for
 * the stored userid. onCreate binds the views, seeds the three id fields from FastSave and
 * attaches the spinner listeners. It then enqueues four independent requests: three fill the
 * spinner lists and one prefills the text fields from the user's saved details. The spinner
 * listeners and the list loaders share the three array lists, and each listener copies the chosen
 * item's value into the id that the save call later sends. A successful save opens the
 * semester-five screen and closes this one.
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
 * Holds the view references and the selection state for one pass through the form, and every
 * network callback below reads or updates these members directly.
 */
class AdmissionEduSemFoursActivity : AppCompatActivity() {

    lateinit var btn_admission_education_next_sem4 : Button
    lateinit var spn_aaf_year4 : Spinner
    lateinit var spn_aaf_month4 : Spinner
    lateinit var spn_aaf_result4 : Spinner
    /**
     * The three text fields are the only inputs that validation checks, and the only ones that
     * getusersemFourdetails prefills.
     */
    lateinit var et_aaf_seat_no4 : EditText
    lateinit var et_aaf_total_marks4 : EditText
    lateinit var et_aaf_obtained_marks4 : EditText

    /**
     * These lists back the three spinners. Each loader appends to its list and builds the adapter
     * from it, and each listener indexes the same list by spinner position. No list is ever
     * cleared, so the positions line up with the adapter rows only because each loader runs once
     * per onCreate.
     */
    var year4arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month4arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result4arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    /**
     * These values are sent as the year, month and result in the save call. They start with
     * whatever FastSave holds under the same keys the list JSON uses, or the empty default, and
     * are replaced as soon as a spinner reports a selection.
     */
    var year4_id: String? = null
    var month4_id: String? = null
    var result4_id: String? = null

    /**
     * Every request reads the userid from these private preferences, with an empty string as the
     * default when no entry exists.
     */
    private val sharedPreferences by lazy { getSharedPreferences(" logindata", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_fours)

        btn_admission_education_next_sem4=findViewById(R.id.btn_admission_education_next_sem4)
        spn_aaf_year4=findViewById(R.id.spn_aaf_year4)
        spn_aaf_month4=findViewById(R.id.spn_aaf_month4)
        spn_aaf_result4=findViewById(R.id.spn_aaf_result4)
        et_aaf_seat_no4=findViewById(R.id.et_aaf_seat_no4)
        et_aaf_total_marks4=findViewById(R.id.et_aaf_total_marks4)
        et_aaf_obtained_marks4=findViewById(R.id.et_aaf_obtained_marks4)

        // The lists are created here, before any loader is enqueued, because the callbacks add to
        // them through !! and would throw on a null list.
        year4_id = FastSave.getInstance().getString("pass_year_spiner","")
        year4arrayList = java.util.ArrayList()
        month4_id = FastSave.getInstance().getString("pass_month_spiner","")
        month4arrayList = java.util.ArrayList()
        result4_id = FastSave.getInstance().getString("result_spiner","")
        result4arrayList = java.util.ArrayList()

        //spn_aaf_year

        spn_aaf_year4.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // position indexes year4arrayList, which matches the adapter because the adapter
                // is built from that same list. Android normally reports the initial selection
                // once an adapter is set, so the first item at position 0 replaces the FastSave
                // value even without a tap. For example, a reply with two years makes positions 0
                // and 1 valid, and picking row 1 stores the second object's pass_year_spiner.
                year4_id = year4arrayList!![position].pass_year_spiner

            }

            // Left empty, so if the selection is cleared, year4_id keeps the last value it held.
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        })

        //spn_aaf_month

        spn_aaf_month4.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // This is the same position lookup as the year spinner, done against
                // month4arrayList.
                month4_id = month4arrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        })

        //spn_aaf_result

        spn_aaf_result4.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // This is the same lookup against result4arrayList, and result4_id is the last of
                // the three ids the save call needs.
                result4_id = result4arrayList!![position].result_spiner

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        })

        // replaced below by the validating click listener
        btn_admission_education_next_sem4!!.setOnClickListener{
            startActivity(Intent(applicationContext,AdmissionEduSemFiveActivity::class.java))
        }

        // getyear4data
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFoursActivity)) {
            getyear4data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFoursActivity)
        }
        // getmonth4data
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFoursActivity)) {
            getmonth4data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFoursActivity)
        }
        // getresult4data
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFoursActivity)) {
            getresult4data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFoursActivity)
        }

        // for update users old details

        // getusersemFourdetails
        if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFoursActivity)) {
            // The saved details only prefill the three text fields so the user can edit them; this
            // reply does not change the spinners.
            getusersemFourdetails()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemFoursActivity)
        }

        //validation edit

        btn_admission_education_next_sem4!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                validation()

            }

            // The checks run in a fixed order, seat number, total marks, then obtained marks, and
            // stop at the first empty field, anchoring the message on that field. Only emptiness
            // is tested: the marks are not parsed or compared, and the spinner ids are not looked
            // at here.
            private fun validation() {


                // Connectivity is checked before any field, so when offline the dialog appears
                // even if fields are empty.
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFoursActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no4.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_seat_no4, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks4.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_total_marks4, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks4.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_obtained_marks4, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                        snackbar.show()


                    } else {

                        // This is reached only when all three texts are non-empty and a connection
                        // was reported.
                        AdmisssionSaveEduSemFourDetailsApi()

                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemFoursActivity)
                }

            }
        })



    }

    /**
     * Posts the form and, on success, moves to semester five. The loading dialog is shown before
     * the request and dismissed in every callback branch, so any new branch must dismiss it too or
     * the dialog stays on screen.
     */
    private fun AdmisssionSaveEduSemFourDetailsApi() {
        val loadingDialog= CustomLoadingDialog(this@AdmissionEduSemFoursActivity)
        loadingDialog.show()

        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)
        // Argument order must match the parameter order of getSaveAdmissionEduSemFourApi: the
        // userid, seat number, total marks, obtained marks, then the year, month and result ids.
        // The `!!` on the ids throws if any of them is null.
        val cartItemCall = apiService.getSaveAdmissionEduSemFourApi(
            sharedPreferences.getString("userid", ""),
            et_aaf_seat_no4.text.toString(),
            et_aaf_total_marks4.text.toString(),
            et_aaf_obtained_marks4.text.toString(),
            year4_id!!,
            month4_id!!,
            result4_id!!
        )
        // On Android, Retrofit's enqueue runs the request in the background and delivers
        // onResponse or onFailure on the main thread, which is why the callbacks can touch views
        // directly.
        cartItemCall.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>?, response: Response<ModelResponseLogin>) {
                // A null body fails the status check below and falls through to the else branch.
                // An HTTP error with no body also lands there.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        loadingDialog.dismiss()
                        Toast.makeText(
                            this@AdmissionEduSemFoursActivity,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()

                            // Starting semester five and then calling finish removes this screen
                            // from the back stack, so pressing Back on the next step does not
                            // return here.
                            val registerIntent = Intent(
                                this@AdmissionEduSemFoursActivity,
                                AdmissionEduSemFiveActivity::class.java
                            )
                            startActivity(registerIntent)

                        finish()
                    } else {
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no4,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFoursActivity,
                                R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFoursActivity,
                                R.color.black
                            )
                        )
                        // The text colour is set by finding the library's snackbar_text view
                        // inside the snackbar. The validation snackbars in onCreate skip this step
                        // and keep the default text colour.
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFoursActivity,
                                R.color.white
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // response.message() is the HTTP reason phrase, such as Not Found for a 404.
                    // It can be empty, for example over HTTP/2, which carries no reason phrase.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        et_aaf_seat_no4,
                        response.message(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemFoursActivity,
                            R.color.white
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Retrofit calls this for network errors and also when the reply cannot be converted
            // to ModelResponseLogin. The throwable is not shown; the user only sees a fixed
            // message.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                loadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    et_aaf_seat_no4,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.black))
                val textView =
                    sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.white))
                snackbar.show()
            }
        })
    }
    /**
     * Fills the year spinner. The reply is read as raw text and parsed with org.json rather than a
     * model class. The month and result loaders follow the same steps with a different array key,
     * bean type and adapter. All three send the same request with the userid, and each one reads
     * only its own array from the reply.
     */
    private fun getyear4data() {


        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)
        val cartItemCall = apiService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        cartItemCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // Only HTTP 200 is parsed. Any other code shows a short toast and leaves the list
                // empty.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body and can throw IOException, which the catch
                        // below handles. If the statusCode key is missing, nothing happens and no
                        // message appears. getString turns a numeric 200 into the text 200, so the
                        // check matches whether the reply holds a number or a string.
                        val Jsonobject = JSONObject(response.body()!!.string())
                        if (Jsonobject.has("statusCode"))
                            if (Jsonobject.getString("statusCode") == "200") {
                                // getJSONArray and getString throw JSONException, which the
                                // catch below logs, so a missing key leaves the spinner empty.
                                val jsonArray = Jsonobject.getJSONArray(
                                    "pass_year_spiner"
                                )
                                // For example, an array of three objects adds three beans in reply
                                // order. The adapter rows follow the list, so row i in the spinner
                                // maps to year4arrayList[i] in the listener.
                                for (i in 0 until jsonArray.length()) {
                                    val jsonobjectResponse = jsonArray.getJSONObject(i)
                                    val bean = DataBeanEduYearSpinner()
                                    bean.pass_year_spiner = jsonobjectResponse.getString("pass_year_spiner")
                                    year4arrayList!!.add(bean)
                                }
                                // The adapter is set once, after the loop. If the array is empty,
                                // the spinner has no rows, onItemSelected never fires, and
                                // year4_id keeps its FastSave value.
                                val adapter = DataArrayAdapterAdmissionEduYearCategorySpinner(
                                    applicationContext,year4arrayList!!
                                )
                                spn_aaf_year4.adapter = adapter
                            }
                    } catch (e: IOException) {
                        // Read and parse errors are only logged. The user sees no message and the
                        // spinner stays without items.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemFoursActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Reached on network errors, and shows the same toast as for a non-200 code.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemFoursActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same steps as getyear4data, but reads the pass_month_spiner array into month4arrayList and
     * sets the month spinner's adapter.
     */
    private fun getmonth4data() {


        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)
        val cartItemCall = apiService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        cartItemCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.code() == 200) {
                    try {
                        val Jsonobject = JSONObject(response.body()!!.string())
                        if (Jsonobject.has("statusCode"))
                            if (Jsonobject.getString("statusCode") == "200") {
                                val jsonArray = Jsonobject.getJSONArray(
                                    "pass_month_spiner"
                                )
                                for (i in 0 until jsonArray.length()) {
                                    val jsonobjectResponse = jsonArray.getJSONObject(i)
                                    val bean = DataBeanEduMonthSpinner()
                                    bean.pass_month_spiner = jsonobjectResponse.getString("pass_month_spiner")
                                    month4arrayList!!.add(bean)
                                }
                                val adapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                    applicationContext,month4arrayList!!
                                )
                                spn_aaf_month4.adapter = adapter
                            }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemFoursActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemFoursActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same steps as getyear4data, but reads the result_spiner array into result4arrayList and sets
     * the result spinner's adapter.
     */
    private fun getresult4data() {


        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)
        val cartItemCall = apiService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        cartItemCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.code() == 200) {
                    try {
                        val Jsonobject = JSONObject(response.body()!!.string())
                        if (Jsonobject.has("statusCode"))
                            if (Jsonobject.getString("statusCode") == "200") {
                                val jsonArray = Jsonobject.getJSONArray(
                                    "result_spiner"
                                )
                                for (i in 0 until jsonArray.length()) {
                                    val jsonobjectResponse = jsonArray.getJSONObject(i)
                                    val bean = DataBeanEduResultSpinner()
                                    bean.result_spiner = jsonobjectResponse.getString("result_spiner")
                                    result4arrayList!!.add(bean)
                                }
                                val adapter = DataArrayAdapterAdmissionEduResultCategorySpinner(
                                    applicationContext,result4arrayList!!
                                )
                                spn_aaf_result4.adapter = adapter
                            }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemFoursActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemFoursActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    //call userdetails
    private fun getusersemFourdetails() {
        // This dialog is a separate instance from the one in the save call. It is dismissed in
        // every branch of this request's callbacks, so it stays up until the saved details arrive
        // or the request fails.
        val loadingDialog= CustomLoadingDialog(this@AdmissionEduSemFoursActivity)
        loadingDialog.show()
        val retrofit = NetworkClient.getClient()
        val apiService = retrofit!!.create(NetworkService::class.java)
        // The same userid is used here as in the save and list calls.
        val cartItemCall = apiService.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        // Nothing in this reply sets the spinner ids, so year, month and result come only from
        // FastSave or from the spinner listeners.
        cartItemCall?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails>,
                response: Response<ModelResponseAdmissionUserDetails>
            ) {
                // As in the save callback, a null body fails the status check and goes to the else
                // branch. Fields are filled only when statusCode is 200.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        loadingDialog.dismiss()
                        // The fields are overwritten whenever the reply arrives, even if the user
                        // has already typed in them. TextView.setText treats a null value as empty
                        // text, so a missing semester-four value shows a blank field.
                        et_aaf_seat_no4.setText(response.body()!!.sem4_seat_no)
                        et_aaf_total_marks4.setText(response.body()!!.sem4_total_marks)
                        et_aaf_obtained_marks4.setText(response.body()!!.sem4_obtained_marks)

                    } else {
                        loadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no4,
                            response.body()!!.message.toString(),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFoursActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFoursActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFoursActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // This branch reads the body message, and falls back to the HTTP status
                    // message when there is no body.
                    loadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        et_aaf_seat_no4,
                        response.body()?.message?.toString() ?: response.message(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemFoursActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemFoursActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemFoursActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Dismisses the dialog and shows a fixed message. The fields stay as they are and can
            // be filled by hand before saving.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                loadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    et_aaf_seat_no4,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemFoursActivity,
                        R.color.md_white_1000
                    )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_black_1000))
                val textView =
                    sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFoursActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }


    /**
     * Takes a View so it has the signature an XML onClick attribute requires, and it behaves like
     * the system Back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
