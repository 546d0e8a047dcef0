/*
 * Builds the third-semester exam form of an admission flow: it fills three spinners with year,
 * month and result options from the server, prefills seat number, total marks and obtained marks
 * from saved user details, and on Next validates the text fields and posts them with the chosen
 * spinner values. The array lists and the *_id fields are shared state: each loader fills a list,
 * the selection listeners read that list by position into an id, and the save call sends the ids.
 * onCreate starts all four requests at once, so their responses can land in any order. A
 * successful save opens AdmissionEduSemFoursActivity and closes this screen.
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

class AdmissionEduSemThreesActivity : AppCompatActivity() {
    lateinit var btn_admission_education_next_sem3: Button
    lateinit var spn_aaf_year3: Spinner
    /**
     * Filled only by getyear3data. Its index order must match the spinner positions, because the
     * year selection listener maps a position straight back to an element of this list.
     */
    var year3arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    /**
     * Year value that is sent on save. It starts from the FastSave key pass_year_spiner and is
     * overwritten whenever the year spinner reports a selection.
     */
    var year3_id: String? = null
    lateinit var spn_aaf_month3: Spinner
    /**
     * Month counterpart of the year list and id pair: filled by getmonth3data and indexed by
     * spinner position.
     */
    var month3arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var month3_id: String? = null
    lateinit var spn_aaf_result3: Spinner
    /**
     * Result counterpart of the year list and id pair: filled by getresult3data and read by
     * position in the result listener.
     */
    var result3arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    var result3_id: String? = null

    /**
     * Prefilled by getusersemthreedetails, then read by validation and by the save request.
     */
    lateinit var et_aaf_seat_no3: EditText
    lateinit var et_aaf_total_marks3: EditText
    lateinit var et_aaf_obtained_marks3: EditText

    /**
     * Opened lazily on first use, after the activity has a context. Every request in this screen
     * reads its userid entry from here, with an empty-string default when the key is missing.
     */
    private val sharedPreferences by lazy { getSharedPreferences(" logindata", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must contain every id looked up below; if findViewById returns null, the cast
        // to a non-null view type throws.
        setContentView(R.layout.activity_admission_edu_sem_threes)

        btn_admission_education_next_sem3 = findViewById<View>(R.id.btn_admission_education_next_sem3) as Button
        spn_aaf_year3 = findViewById<View>(R.id.spn_aaf_year3) as Spinner
        spn_aaf_month3 = findViewById<View>(R.id.spn_aaf_month3) as Spinner
        spn_aaf_result3 = findViewById<View>(R.id.spn_aaf_result3) as Spinner
        et_aaf_seat_no3 = findViewById<View>(R.id.et_aaf_seat_no3) as EditText
        et_aaf_total_marks3 = findViewById<View>(R.id.et_aaf_total_marks3) as EditText
        et_aaf_obtained_marks3 = findViewById<View>(R.id.et_aaf_obtained_marks3) as EditText


        // The stored FastSave values act as fallbacks until a spinner reports a selection. The
        // lists start empty and only the loaders add to them.
        year3_id = FastSave.getInstance().getString("pass_year_spiner", "")
        year3arrayList = ArrayList()

        month3_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month3arrayList = ArrayList()

        result3_id = FastSave.getInstance().getString("result_spiner", "")
        result3arrayList = ArrayList()


        // A Spinner reports its current item as selected once an adapter is attached. So after
        // loading, year3_id usually becomes the first server year even if the user never touches
        // the spinner.
        spn_aaf_year3.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes the list that the adapter was built from. For example, with
                // three years loaded, position 2 reads year3arrayList[2].
                year3_id = year3arrayList!![position].pass_year_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }


        })

        spn_aaf_month3.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Works the same way as the year listener, but reads month3arrayList.
                month3_id = month3arrayList!![position].pass_month_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }


        })

        spn_aaf_result3.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Works the same way as the year listener, but reads result3arrayList.
                result3_id = result3arrayList!![position].result_spiner
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }


        })



        btn_admission_education_next_sem3.setOnClickListener {
            val i = Intent(applicationContext, AdmissionEduSemFoursActivity::class.java)
            startActivity(i)
        }

        //Calling year3api
        if (GeneralCode.isConnectingToInternet(this)) {
            // Each of the four requests checks connectivity on its own. When offline,
            // GeneralCode.showDialog is therefore called once per request, four times in all.
            getyear3data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemThreesActivity)
        }

        //Calling month3api
        if (GeneralCode.isConnectingToInternet(this)) {
            // Runs alongside the year request. Neither waits for the other, and each fills only
            // its own spinner.
            getmonth3data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemThreesActivity)
        }

        //Calling result3api
        if (GeneralCode.isConnectingToInternet(this)) {
            // The result options load independently of the other two spinners.
            getresult3data()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemThreesActivity)
        }
        if (GeneralCode.isConnectingToInternet(this)) {
            // Prefills only the three text fields. The spinners keep whatever their loaders and
            // selection listeners set.
            getusersemthreedetails()
        } else {
            GeneralCode.showDialog(this@AdmissionEduSemThreesActivity)
        }


        // Setting a click listener again replaces the earlier one, so a tap runs validation, and
        // only a successful save moves on to the next screen.
        btn_admission_education_next_sem3.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this.validation()
            }

            // Checks seat number, then total marks, then obtained marks. It stops at the first
            // empty field and anchors the snackbar to that field. Only emptiness is checked, so
            // any non-empty text is sent as typed.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemThreesActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no3.getText().toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no3,
                            "Please Enter Seat No",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks3.getText().toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_total_marks3,
                            "Please Enter Total Marks",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks3.getText().toString())) {
                        val snackbar = Snackbar.make(
                            et_aaf_obtained_marks3,
                            "Please Enter Obtained Marks",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                        snackbar.show()
                    } else {
                        // Reached only when online and all three text fields are non-empty.
                        AdmisssionSaveEduSemThreeDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemThreesActivity)
                }
            }


        })
    }


    /**
     * Sends the semester-three fields for the logged-in user. A loading dialog stays up until the
     * callback dismisses it on every path.
     */
    private fun AdmisssionSaveEduSemThreeDetailsApi() {
        val customLoadingDialog = CustomLoadingDialog(this@AdmissionEduSemThreesActivity)
        customLoadingDialog.show()
        val retrofit = NetworkClient.client
        // NetworkClient.client is nullable, and the non-null assertion throws if it has not been
        // built.
        val networkService = retrofit!!.create(
            NetworkService::class.java
        )
        val user_id = sharedPreferences.getString("userid", "")
        val seatno: String = et_aaf_seat_no3.getText().toString()
        val totalmarks = et_aaf_total_marks3.getText().toString()
        val obtainedmarks = et_aaf_obtained_marks3.getText().toString()
        // These hold the last spinner selections, or the FastSave values when no selection has
        // fired. The assertions throw if any of them is null.
        val yearvalue: String = year3_id!!
        val monthvalue: String = month3_id!!
        val resultvalue: String = result3_id!!

        // Arguments are positional, so their order must match the parameter order of
        // getSaveAdmissionEduSemThreeApi.
        val call = networkService.getSaveAdmissionEduSemThreeApi(
            user_id,
            seatno,
            totalmarks,
            obtainedmarks,
            yearvalue,
            monthvalue,
            resultvalue
        )
        call.enqueue(object : Callback<ModelResponseLogin?> {
            public override fun onResponse(call: Call<ModelResponseLogin?>, response: Response<ModelResponseLogin?>) {
                // The safe call makes a null body compare as null against 200, which is false, so
                // a missing body falls to the else branch. For example, an HTTP 500 with no body
                // shows the HTTP reason phrase.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        Toast.makeText(
                            this@AdmissionEduSemThreesActivity,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()
                        // finish() removes this screen, so Back from semester four does not return
                        // to it.
                        val intent = Intent(this@AdmissionEduSemThreesActivity, AdmissionEduSemFoursActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            this@AdmissionEduSemThreesActivity.et_aaf_seat_no3,
                            response.body()!!.message,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    // response.message() is the HTTP status reason phrase, not the server's JSON
                    // message.
                    val snackbar = Snackbar.make(
                        this@AdmissionEduSemThreesActivity.et_aaf_seat_no3,
                        response.message(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                    snackbar.show()
                }
            }


            // Covers network and conversion errors. It shows a fixed text and does not retry.
            public override fun onFailure(call: Call<ModelResponseLogin?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    this@AdmissionEduSemThreesActivity.et_aaf_seat_no3,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.black))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.white))
                snackbar.show()
            }
        })
    }



    /**
     * Fetches the user's saved admission details and copies the three semester-three fields into
     * the text fields, so an earlier entry can be edited rather than retyped.
     */
    private fun getusersemthreedetails() {
        val customLoadingDialog = CustomLoadingDialog(this@AdmissionEduSemThreesActivity)
        customLoadingDialog.show()
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(
            NetworkService::class.java
        )
        val user_id = sharedPreferences.getString("userid", "")
        val call = networkService.getAdmissionuserdetails(user_id)
        // The safe call skips the request entirely if the service method returns null, and the
        // loading dialog then stays open.
        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails?>,
                response: Response<ModelResponseAdmissionUserDetails?>
            ) {
                // As in the save call, a null body is treated as a failure and handled in the else
                // branch.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // Each field is overwritten with the server value, which replaces anything
                        // the user typed before the response arrived.
                        et_aaf_seat_no3.setText(response.body()!!.sem3_seat_no)
                        et_aaf_total_marks3.setText(response.body()!!.sem3_total_marks)
                        et_aaf_obtained_marks3.setText(response.body()!!.sem3_obtained_marks)
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no3,
                            response.body()!!.message.toString(),
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        et_aaf_seat_no3,
                        (response.body()?.message ?: response.message()).toString(),
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Any transport failure leaves the fields empty and shows a fixed message.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(
                    this@AdmissionEduSemThreesActivity.et_aaf_seat_no3,
                    "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemThreesActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }


    //SEMESTER 3 SPINNERS
    private fun getresult3data() {
        // Loads result options and attaches them to the result spinner. Unlike the save and
        // details calls, it shows no loading dialog.
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(
            NetworkService::class.java
        )
        val user_id = sharedPreferences.getString("userid", "")
        // Uses the same service call as the year and month loaders. Each loader reads only its own
        // array key from the response.
        val call = networkService.getAdmissiongenderdetails(user_id)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Two checks must pass: the HTTP code must be 200, and the JSON statusCode must
                // read as "200". getString turns a numeric 200 into "200", so both JSON forms
                // match.
                if (response.code() == 200) {
                    try {
                        // string() consumes the body stream, so the body can be read only once.
                        val result = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode")) {
                            val status = jsonObject.getString("statusCode")

                            if (status == "200") {
                                val jsonArray = jsonObject.getJSONArray("result_spiner")
                                // Entries are appended, not cleared. The list is correct only
                                // because onCreate runs this loader once per activity instance.
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject1 = jsonArray.getJSONObject(i)
                                    val dataBeanResultSpinner = DataBeanEduResultSpinner()
                                    dataBeanResultSpinner.result_spiner = jsonObject1.getString("result_spiner")
                                    result3arrayList!!.add(dataBeanResultSpinner)
                                }
                                val grip_spiner_array_adapter =
                                    DataArrayAdapterAdmissionEduResultCategorySpinner(
                                        applicationContext,
                                        result3arrayList!!
                                    )
                                // Attaching the adapter triggers the initial selection callback,
                                // which sets result3_id from the first entry.
                                spn_aaf_result3.adapter = grip_spiner_array_adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(
                            this@AdmissionEduSemThreesActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(
                            this@AdmissionEduSemThreesActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemThreesActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
                // Cancels the failed call before telling the user. The spinner stays empty and
                // result3_id keeps its FastSave value.
                call!!.cancel()
                Toast.makeText(
                    this@AdmissionEduSemThreesActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Loads month options into the month spinner in the same way as the result loader, reading the
     * pass_month_spiner array.
     */
    private fun getmonth3data() {
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(
            NetworkService::class.java
        )
        val user_id = sharedPreferences.getString("userid", "")
        val call = networkService.getAdmissiongenderdetails(user_id)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val result = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode")) {
                            val status = jsonObject.getString("statusCode")

                            if (status == "200") {
                                // Each element must itself hold a pass_month_spiner string; a
                                // missing key throws JSONException and stops the loop partway.
                                val jsonArray = jsonObject.getJSONArray("pass_month_spiner")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject1 = jsonArray.getJSONObject(i)
                                    val dataBeanMonthSpinner = DataBeanEduMonthSpinner()
                                    dataBeanMonthSpinner.pass_month_spiner = jsonObject1.getString("pass_month_spiner")
                                    // Same append-only rule as the result list, so the list is
                                    // valid only for a single load.
                                    month3arrayList!!.add(dataBeanMonthSpinner)
                                }
                                val grip_spiner_array_adapter =
                                    DataArrayAdapterAdmissionEduMonthCategorySpinner(
                                        applicationContext,
                                        month3arrayList!!
                                    )
                                // The adapter attachment fires the month listener with position 0,
                                // which replaces the FastSave month.
                                spn_aaf_month3.adapter = grip_spiner_array_adapter
                            }
                        }
                    } catch (e: IOException) {
                        // Parse problems are only logged here, so a bad response leaves the
                        // spinner silently empty.
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemThreesActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
                // Cancels the failed call and shows a generic message. month3_id keeps its stored
                // value.
                call!!.cancel()
                Toast.makeText(
                    this@AdmissionEduSemThreesActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    //API for set Year from Server Side
    private fun getyear3data() {

        // Loads year options into the year spinner. It follows the month loader step for step,
        // with the pass_year_spiner key.
        val retrofit = NetworkClient.client
        val networkService = retrofit!!.create(
            NetworkService::class.java
        )
        val user_id = sharedPreferences.getString("userid", "")
        val call = networkService.getAdmissiongenderdetails(user_id)
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val result = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode")) {
                            val status = jsonObject.getString("statusCode")

                            if (status == "200") {
                                // getJSONArray throws when the key is missing or is not an array.
                                // That lands in the JSONException handler, which only logs.
                                val jsonArray = jsonObject.getJSONArray("pass_year_spiner")
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject1 = jsonArray.getJSONObject(i)
                                    val dataBeanYearSpinner = DataBeanEduYearSpinner()
                                    dataBeanYearSpinner.pass_year_spiner = jsonObject1.getString("pass_year_spiner")
                                    // Elements are added in server order, which becomes the
                                    // spinner order used by the position lookup in the year
                                    // listener.
                                    year3arrayList!!.add(dataBeanYearSpinner)
                                }
                                val grip_spiner_array_adapter =
                                    DataArrayAdapterAdmissionEduYearCategorySpinner(
                                        applicationContext,
                                        year3arrayList!!
                                    )
                                // After this line, year3_id tracks the spinner rather than the
                                // FastSave value.
                                spn_aaf_year3.adapter = grip_spiner_array_adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@AdmissionEduSemThreesActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
                // Cancels the failed call and toasts. The year spinner has no adapter, so no
                // selection ever replaces the stored year.
                call!!.cancel()
                Toast.makeText(
                    this@AdmissionEduSemThreesActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

    }

    /**
     * Public with a single View parameter, which is the signature needed for an android:onClick
     * handler in XML. It behaves the same as the system Back action.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
