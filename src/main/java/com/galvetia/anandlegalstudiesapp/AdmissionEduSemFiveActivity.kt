/*
 * Runs the semester five step of the admission form: the user picks a pass year, month and result
 * from three spinners, types a seat number, total marks and obtained marks, and the values are
 * posted to the server. onCreate binds the views and seeds the three selected ids from FastSave.
 * It then fires four independent requests: three fill the spinner option lists and one prefills
 * the text fields with the user's saved details. The spinner listeners copy the chosen entry's
 * value into the matching id field. The Next button validates the text fields and calls the save
 * request, which opens the semester six screen on success.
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
 * Its state is the bound views, the three selected ids and the three option lists; none of it is
 * saved across recreation, so a rotation runs onCreate again, reloads the lists and refetches the
 * saved details.
 */
class AdmissionEduSemFiveActivity : AppCompatActivity() {

    /**
     * Bound once in onCreate right after setContentView; being lateinit, reading any of them
     * before that point throws.
     */
    lateinit var btn_admission_education_next_sem5 : Button
    lateinit var spn_aaf_year5 : Spinner
    lateinit var spn_aaf_month5 : Spinner
    lateinit var spn_aaf_result5 : Spinner
    lateinit var et_aaf_seat_no5 : EditText
    lateinit var et_aaf_total_marks5 : EditText
    lateinit var et_aaf_obtained_marks5 : EditText
    /**
     * Starts as the FastSave value stored under "pass_year_spiner" and is overwritten by each year
     * spinner selection; the save request sends whatever value it holds at tap time.
     */
    var year5_id :String? = null
    /**
     * Backs the year spinner's adapter, and the adapter is built from this same list, so a spinner
     * position is also an index into it.
     */
    var year5arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month5_id : String? = null
    var month5arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result5_id : String? = null
    var result5arrayList: ArrayList<DataBeanEduResultSpinner>? = null


    /**
     * Opened on first use; every request on this screen reads "userid" from it, and a missing key
     * yields "".
     */
    private val sharedPreferences by lazy { getSharedPreferences(" logindata", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_admission_edu_sem_five)

        btn_admission_education_next_sem5 = findViewById<Button>(R.id.btn_admission_education_next_sem5)
        spn_aaf_year5 = findViewById<Spinner>(R.id.spn_aaf_year5)
        spn_aaf_month5 = findViewById<Spinner>(R.id.spn_aaf_month5)
        spn_aaf_result5 = findViewById<Spinner>(R.id.spn_aaf_result5)
        et_aaf_seat_no5 = findViewById<EditText>(R.id.et_aaf_seat_no5)
        et_aaf_total_marks5 = findViewById<EditText>(R.id.et_aaf_total_marks5)
        et_aaf_obtained_marks5 = findViewById<EditText>(R.id.et_aaf_obtained_marks5)

        // Each id gets a value before any network data arrives, with "" when FastSave has none, so
        // the later non-null assertions in the save method do not depend on the user having
        // touched a spinner.
        year5_id = FastSave.getInstance().getString("pass_year_spiner","")
        // The lists start empty here, before the loaders are enqueued, so their callbacks can
        // append with a non-null assertion.
        year5arrayList = ArrayList()

        month5_id = FastSave.getInstance().getString("pass_month_spiner","")
        month5arrayList = ArrayList()

        result5_id = FastSave.getInstance().getString("result_spiner","")
        result5arrayList = ArrayList()


        // Registered before any adapter exists, so selections reported once the year adapter is
        // attached are already captured.
        spn_aaf_year5.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Maps the spinner position to the list entry, for example position 2 reads the
                // third bean's pass year value.
                year5_id = year5arrayList!![position].getPass_year_spiner()
            }
        }

        spn_aaf_month5.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same mapping as the year spinner, reading the month value from the month list.
                month5_id = month5arrayList!![position].getPass_month_spiner()
            }
        }

        spn_aaf_result5.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same mapping again, reading the result value from the result list.
                result5_id = result5arrayList!![position].getResult_spiner()
            }
        }

        btn_admission_education_next_sem5.setOnClickListener {
            val intent = Intent(applicationContext, AdmissionEduSemSixActivity::class.java)
            startActivity(intent)
        }

        // Each request does its own connectivity check, so while offline showDialog can be called
        // up to four times; the online requests run in parallel and their callbacks may arrive in
        // any order.
        if (GeneralCode.isConnectingToInternet(this)) {
            getyear5data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getmonth5data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            getresult5data()
        } else {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this)) {
            // The prefill request has no ordering tie to the spinner loaders; it only touches the
            // three text fields.
            getusersemFivedetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // Replaces the listener above: validates the form before saving
        btn_admission_education_next_sem5.setOnClickListener(object : View.OnClickListener {
            // Each tap runs the full validation again, so a user can correct a field and tap
            // again.
            override fun onClick(v: View) {
                validation()
            }

            // Checks connectivity first, then the fields in the order seat number, total marks,
            // obtained marks, and stops at the first empty one; the spinner ids are sent as they
            // stand.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemFiveActivity)) {
                    // Only emptiness is tested here, so any non-empty text, numeric or not, passes
                    // on to the save request.
                    if (GeneralCode.isEmptyString(et_aaf_seat_no5.text.toString())) {

                        // The message is anchored to the empty field, with white action text on a
                        // black background, the same styling used by every snackbar on this
                        // screen.
                        val snackbar =
                            Snackbar.make(et_aaf_seat_no5, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.white
                            )
                        )
                        val sbView: View = snackbar.getView()
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.black
                            )
                        )

                        snackbar.show()


                    }
                    else if (GeneralCode.isEmptyString(et_aaf_total_marks5.text.toString())) {

                        val snackbar =
                            Snackbar.make(et_aaf_total_marks5, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.white
                            )
                        )
                        val sbView: View = snackbar.getView()
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.black
                            )
                        )

                        snackbar.show()


                    }
                    else if (GeneralCode.isEmptyString(et_aaf_obtained_marks5.text.toString())) {

                        val snackbar =
                            Snackbar.make(et_aaf_obtained_marks5, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.white
                            )
                        )
                        val sbView: View = snackbar.getView()
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.black
                            )
                        )
                        snackbar.show()


                    }
                    else {

                        // Reached only when all three text fields are non-empty and the device is
                        // online.
                        AdmisssionSaveEduSemFiveDetailsApi()

                    }
                }
                else {

                    // Offline taps show the shared connectivity dialog and send nothing.
                    GeneralCode.showDialog(this@AdmissionEduSemFiveActivity)

                }

            }

        })

    }

    /**
     * Posts the three typed values and the three selected ids for the signed-in user, then either
     * moves on to semester six or reports the server's message.
     */
    private fun AdmisssionSaveEduSemFiveDetailsApi() {
        // Shown before the request and dismissed on every callback path, success, server error and
        // failure alike.
        val loading = CustomLoadingDialog(this)
        loading.show()

        val networkclient = NetworkClient.getClient()
        // getClient returns a nullable value; the non-null assertion throws here if it is null.
        val networkservice: NetworkService = networkclient!!.create(NetworkService::class.java)

        var seatNo : String = et_aaf_seat_no5.text.toString()
        var totalMarks : String = et_aaf_total_marks5.text.toString()
        var obtainedMarks : String = et_aaf_obtained_marks5.text.toString()
        // These locals shadow the fields of the same name, capturing the ids at tap time; the
        // non-null assertion throws if any id field is null.
        var year5_id : String = this.year5_id!!
        var month5_id : String = this.month5_id!!
        var result5_id : String = this.result5_id!!

        // The signed-in userid is the same value passed to every request on this screen.
        val responceCall: Call<ModelResponseLogin> = networkservice.getSaveAdmissionEduSemFiveApi(sharedPreferences.getString("userid", ""), seatNo, totalMarks, obtainedMarks, year5_id, month5_id, result5_id)

        // Retrofit delivers these callbacks on the Android main thread, which is what lets them
        // touch views and start activities directly.
        responceCall.enqueue(object : Callback<ModelResponseLogin> {
            override fun onResponse(call: Call<ModelResponseLogin>?, response: Response<ModelResponseLogin>) {
                // Success is judged by the statusCode inside the body, not the HTTP code; a null
                // body makes the safe call yield null, which is not 200, so it falls to the outer
                // else.
                if (response.body()?.getStatusCode() == 200) {

                    if (response.body() != null) {
                        loading.dismiss()

                        // The toast shows the server's own message text from the body.
                        Toast.makeText(this@AdmissionEduSemFiveActivity, response.body()!!.message,Toast.LENGTH_LONG).show()

                        // finish removes this screen, so back from semester six does not return to
                        // this filled form.
                        val intent = Intent(this@AdmissionEduSemFiveActivity, AdmissionEduSemSixActivity::class.java)
                        startActivity(intent)
                        finish()

                    }
                    else {
                        loading.dismiss()

                        val snackbar =
                            Snackbar.make(et_aaf_seat_no5, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.white
                            )
                        )
                        val sbView: View = snackbar.getView()
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.black
                            )
                        )

                        // Text colour is set on the snackbar's own text view because the action
                        // text colour does not change the message text.
                        val textView =
                            sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                        snackbar.show()

                    }
                }
                else {
                    // Here the HTTP reason phrase is shown, since the body may be null or may
                    // carry a non-200 status.
                    loading.dismiss()

                    val snackbar =
                        Snackbar.make(et_aaf_seat_no5, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemFiveActivity,
                            R.color.white
                        )
                    )
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemFiveActivity,
                            R.color.black
                        )
                    )

                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                    snackbar.show()

                }
            }

            // Runs on network or response conversion failures; the throwable is not shown or
            // logged, only a generic message.
            override fun onFailure(call: Call<ModelResponseLogin>?, t: Throwable?) {
                loading.dismiss()

                val snackbar =
                    Snackbar.make(et_aaf_seat_no5, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemFiveActivity,
                        R.color.white
                    )
                )
                val sbView: View = snackbar.getView()
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemFiveActivity,
                        R.color.black
                    )
                )

                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.white))
                snackbar.show()


            }

        })
    }

    // Prefills the form with the user's saved semester 5 details
    private fun getusersemFivedetails() {
        // Uses a separate loading dialog from the save request; both may be on screen if the user
        // saves while the prefill is still loading.
        val loading = CustomLoadingDialog(this)
        loading.show()

        val networkclient = NetworkClient.getClient()
        val networkcall: NetworkService = networkclient!!.create(NetworkService::class.java)
        // Requests the user's stored admission details, of which this screen reads only the
        // semester five fields.
        val responseCall: Call<ModelResponseAdmissionUserDetails> = networkcall.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        if (responseCall != null) {
            responseCall.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
                override fun onResponse(
                    call: Call<ModelResponseAdmissionUserDetails?>,
                    response: Response<ModelResponseAdmissionUserDetails?>
                ) {
                    // The status is read from the body rather than the HTTP code. A null body
                    // counts as a non-200 status.
                    if (response.body()?.getStatusCode() == 200) {
                        if (response.body() != null) {
                            loading.dismiss()
                            // Only the three text fields are prefilled; the spinners keep their
                            // FastSave seed or the user's selection.
                            et_aaf_seat_no5.setText(response.body()!!.getSem5_seat_no())
                            et_aaf_total_marks5.setText(response.body()!!.getSem5_total_marks())
                            et_aaf_obtained_marks5.setText(response.body()!!.getSem5_obtained_marks())

                        }
                        else {
                            loading.dismiss()

                            val snackbar =
                                Snackbar.make(et_aaf_seat_no5, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemFiveActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView: View = snackbar.getView()
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@AdmissionEduSemFiveActivity,
                                    R.color.md_black_1000
                                )
                            )

                            val textView =
                                sbView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }
                    else {
                        loading.dismiss()

                        // Prefers the message from the body and falls back to the HTTP reason
                        // phrase when the body is null.
                        val snackbar =
                            Snackbar.make(et_aaf_seat_no5, (response.body()?.message ?: response.message()).toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView: View = snackbar.getView()
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemFiveActivity,
                                R.color.md_black_1000
                            )
                        )

                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Same generic failure message as the save request, with the throwable ignored.
                override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                    loading.dismiss()
                    val snackbar =
                        Snackbar.make(et_aaf_seat_no5, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemFiveActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView: View = snackbar.getView()
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemFiveActivity,
                            R.color.md_black_1000
                        )
                    )

                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemFiveActivity, R.color.md_white_1000))
                    snackbar.show()


                }
            })
        }
    }

    /**
     * Fills the result spinner from the server, appending one bean per array entry and then
     * attaching a new adapter.
     */
    private fun getresult5data() {
        val client = NetworkClient.getClient()
        val service: NetworkService = client!!.create(NetworkService::class.java)
        // The same endpoint serves all three spinner loaders; each loader reads a different array
        // key from the response.
        val call = service.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Unlike the save and prefill requests, this loader gates on the HTTP code first,
                // then on the statusCode inside the JSON.
                if (response.code() == 200) {
                    try {
                        val result =
                            response.body()!!.string()
                        val `object` = JSONObject(result)
                        if (`object`.has("statusCode")) {
                            // getString also converts a numeric 200 to "200", so both a string and
                            // a number status pass this test.
                            if (`object`.getString("statusCode") == "200") {
                                val jsonArray = `object`.getJSONArray("result_spiner")
                                // For example, an array of two objects each holding a
                                // "result_spiner" key yields two beans, and the spinner shows two
                                // entries in array order.
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val bean = DataBeanEduResultSpinner()
                                    bean.setResult_spiner(jsonObject.getString("result_spiner"))
                                    result5arrayList!!.add(bean)
                                }
                                // Built with the application context; the adapter holds this list,
                                // so later appends to it are not shown unless the adapter is told.
                                val adapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext, result5arrayList!!)
                                spn_aaf_result5.adapter = adapter
                            }
                        }
                    }
                    catch (e: IOException) {
                        // Read and parse errors are only printed; the user sees no message and the
                        // result spinner stays without an adapter.
                        e.printStackTrace()
                    }
                    catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                else {
                    // Any HTTP code other than 200 shows this short toast and leaves the spinner
                    // empty.
                    Toast.makeText(
                        this@AdmissionEduSemFiveActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Cancelling marks the call as done; the user then sees the same short toast as
                // for a bad HTTP code.
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemFiveActivity,
                    "Some thing wrong from server side", Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same flow as the result loader, reading the "pass_month_spiner" array into the month list
     * and spinner.
     */
    private fun getmonth5data() {
        val client = NetworkClient.getClient()
        val service: NetworkService = client!!.create(NetworkService::class.java)
        val call = service.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val result =
                            response.body()!!.string()
                        val `object` = JSONObject(result)
                        if (`object`.has("statusCode")) {
                            if (`object`.getString("statusCode") == "200") {
                                // A missing "pass_month_spiner" array throws JSONException, which
                                // is caught below and only printed.
                                val jsonArray = `object`.getJSONArray("pass_month_spiner")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val bean = DataBeanEduMonthSpinner()
                                    bean.setPass_month_spiner(jsonObject.getString("pass_month_spiner"))
                                    month5arrayList!!.add(bean)
                                }
                                val adapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext, month5arrayList!!)
                                spn_aaf_month5.adapter = adapter
                            }
                        }
                    }
                    catch (e: IOException) {
                        e.printStackTrace()
                    }
                    catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                else {
                    Toast.makeText(
                        this@AdmissionEduSemFiveActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemFiveActivity,
                    "Some thing wrong from server side", Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Same flow as the other two loaders, reading the "pass_year_spiner" array into the year list
     * and spinner.
     */
    private fun getyear5data() {
        val client = NetworkClient.getClient()
        val service: NetworkService = client!!.create(NetworkService::class.java)
        val call = service.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val result =
                            response.body()!!.string()
                        val `object` = JSONObject(result)
                        if (`object`.has("statusCode")) {
                            if (`object`.getString("statusCode") == "200") {
                                val jsonArray = `object`.getJSONArray("pass_year_spiner")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    val bean = DataBeanEduYearSpinner()
                                    bean.setPass_year_spiner(jsonObject.getString("pass_year_spiner"))
                                    // Entries are appended, so running this loader twice on the
                                    // same list would show each year twice.
                                    year5arrayList!!.add(bean)
                                }
                                val adapter = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext, year5arrayList!!)
                                spn_aaf_year5.adapter = adapter
                            }
                        }
                    }
                    catch (e: IOException) {
                        e.printStackTrace()
                    }
                    catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                else {
                    Toast.makeText(
                        this@AdmissionEduSemFiveActivity,
                        "Some thing wrong from server side", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@AdmissionEduSemFiveActivity,
                    "Some thing wrong from server side", Toast.LENGTH_SHORT
                ).show()
            }
        })
    }


    /**
     * Public and taking a View so it fits the signature a layout click attribute needs; it hands
     * off to the normal back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
