/*
 * Shows and saves the sixth-semester education record of an admission form, then moves on to the
 * seventh-semester screen. onCreate binds the views, seeds three selection ids from FastSave,
 * attaches spinner listeners and fires four asynchronous requests: three fill the year, month and
 * result spinners from one shared endpoint, and one prefills the seat number and marks fields. The
 * shared state is the three id strings and the three bean lists. Spinner listeners write the ids,
 * and the save request reads them together with the field texts and the stored user id. Tapping
 * next validates the fields and posts them, and only a successful save navigates away and finishes
 * this activity.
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

class AdmissionEduSemSixActivity : AppCompatActivity() {

    /**
     * Layout controls are assigned in onCreate right after setContentView; being lateinit, reading
     * any of them before that throws.
     */
    lateinit var btn_admission_education_next_sem6 : Button
    lateinit var spn_aaf_year6 : Spinner
    lateinit var spn_aaf_month6 : Spinner
    lateinit var spn_aaf_result6 : Spinner
    lateinit var et_aaf_seat_no6 : EditText
    lateinit var et_aaf_total_marks6 : EditText
    lateinit var et_aaf_obtained_marks6 : EditText

    /**
     * Values sent as year, month and result on save. They start from FastSave in onCreate and are
     * then overwritten by the spinner listeners.
     */
    var year6_id: String? = null
    var month6_id: String? = null
    var result6_id: String? = null

    /**
     * Backing data for the spinner adapters. Index i in each list matches spinner position i,
     * which is how the listeners turn a position into a value.
     */
    var year6arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month6arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result6arrayList: ArrayList<DataBeanEduResultSpinner>? = null

    /**
     * Source of the stored userid sent with every request here. It is lazy because
     * getSharedPreferences needs the activity's context, which exists only once the activity is
     * attached, not at construction.
     */
    private val sharedPreferences by lazy { getSharedPreferences(" logindata", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_six)

        btn_admission_education_next_sem6 = findViewById(R.id.btn_admission_education_next_sem6)
        spn_aaf_year6 = findViewById(R.id.spn_aaf_year6)
        spn_aaf_month6 = findViewById(R.id.spn_aaf_month6)
        spn_aaf_result6 = findViewById(R.id.spn_aaf_result6)
        et_aaf_seat_no6 = findViewById(R.id.et_aaf_seat_no6)
        et_aaf_total_marks6 = findViewById(R.id.et_aaf_total_marks6)
        et_aaf_obtained_marks6 = findViewById(R.id.et_aaf_obtained_marks6)

        //data hold
        year6_id = FastSave.getInstance().getString("pass_year_spiner", "")
        // Fresh empty lists on each creation. The loaders only append, and they run only from
        // onCreate, so each list fills once per activity instance.
        year6arrayList = ArrayList()

        // Prefilled from FastSave with an empty-string default. The keys match the JSON field
        // names the loaders read.
        month6_id = FastSave.getInstance().getString("pass_month_spiner", "")
        month6arrayList = ArrayList()

        result6_id = FastSave.getInstance().getString("result_spiner", "")
        result6arrayList = ArrayList()

        //spinner

        spn_aaf_year6.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Left empty, so the last id stays in place when the spinner loses its selection.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            // Position indexes the list the adapter was built from. Once an adapter is set, the
            // spinner reports its initial selection, so position 0 replaces the FastSave prefill.
            // For example, with list [a, b], picking the second row sets year6_id to b.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                year6_id = year6arrayList!![position].pass_year_spiner
            }
        }

        spn_aaf_month6.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same position-to-list lookup as the year spinner, over the month list.
                month6_id = month6arrayList!![position].pass_month_spiner
            }
        }

        spn_aaf_result6.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Same position-to-list lookup, over the result list.
                result6_id = result6arrayList!![position].result_spiner
            }
        }

        //all api call
        btn_admission_education_next_sem6.setOnClickListener {
            val intent = Intent(applicationContext, AdmissionEduSemSevenActivity::class.java)
            startActivity(intent)
        }

        // Each request checks connectivity on its own, so when offline the dialog is requested
        // four times. When online, all four calls are enqueued back to back, and their callbacks
        // may arrive in any order.
        if (GeneralCode.isConnectingToInternet(this)) { //api call
            getyear6data() } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) { //api call
            getmonth6data() } else {
            GeneralCode.showDialog(this)
        }
        if (GeneralCode.isConnectingToInternet(this)) { //api call
            getresult6data()
        } else {
            GeneralCode.showDialog(this)
        }

        // This request sets only the three text fields. Spinner selections are not restored from
        // it.
        if (GeneralCode.isConnectingToInternet(this)) { //api call
            getusersemSixdetails()
        } else {
            GeneralCode.showDialog(this)
        }

        // replaces the navigation listener set above
        btn_admission_education_next_sem6.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                validation()
            }

            // Checks connectivity first, then the fields in the order seat number, total marks,
            // obtained marks. The first empty field gets a snackbar anchored to it and ends the
            // tap. The save runs only when all three are filled.
            private fun validation() {
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemSixActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no6.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_seat_no6, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                          snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                          val sbView = snackbar.view
                          sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                          snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks6.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_total_marks6, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks6.text.toString())) {
                        val snackbar = Snackbar.make(et_aaf_obtained_marks6, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                        snackbar.show()
                    }  else {
                        AdmisssionSaveEduSemSixDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemSixActivity)
                }
            }
        })
    }

    /**
     * Posts the three field texts plus the three selected ids and the stored userid. A loading
     * dialog is shown until the callback, and each branch of both callbacks dismisses it.
     */
    private fun AdmisssionSaveEduSemSixDetailsApi() //    Save Admission 6th Sem Education Api
    {
        val customLoadingDialog = CustomLoadingDialog(this@AdmissionEduSemSixActivity)
        customLoadingDialog.show()
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)

        val sem6_seat_no: String = et_aaf_seat_no6.text.toString()
        val sem6_total_marks: String = et_aaf_total_marks6.text.toString()
        val sem6_obtained_marks: String = et_aaf_obtained_marks6.text.toString()
        // Arguments are positional, so their order must match the NetworkService declaration:
        // userid, seat number, total marks, obtained marks, year, month, result.
        val call: Call<ModelResponseLogin> = networkService.getSaveAdmissionEduSemSixApi(sharedPreferences.getString("userid", ""),sem6_seat_no,sem6_total_marks,sem6_obtained_marks,year6_id!!,month6_id!!,result6_id!!)
        call.enqueue(object : Callback<ModelResponseLogin> {

            override fun onResponse(call: Call<ModelResponseLogin>, response: Response<ModelResponseLogin>) {
                // Success is judged by the status code inside the body, not the HTTP code. A null
                // body makes the safe call yield null, which fails the comparison and falls to the
                // outer else, where the snackbar shows the HTTP reason phrase from
                // response.message().
                if (response.body()?.getStatusCode() == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()

                        Toast.makeText(this@AdmissionEduSemSixActivity, response.body()!!.getMessage(), Toast.LENGTH_LONG).show()
                        val intent = Intent(this@AdmissionEduSemSixActivity, AdmissionEduSemSevenActivity::class.java)
                        startActivity(intent)
                        // finish removes this screen from the back stack, so pressing back on the
                        // seventh-semester screen skips it.
                        finish()
                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no6, response.body()!!.getMessage(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                        // The snackbar's text view is looked up by the Material library id so it
                        // can be recolored white against the black background.
                        val textView = sbView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no6, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                    val textView = sbView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Network or conversion failure. The dialog is dismissed and a fixed message is shown;
            // the fields keep what the user typed, so tapping next again retries.
            override fun onFailure(call: Call<ModelResponseLogin>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no6, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.black))
                val textView = sbView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.white))
                snackbar.show()
            }
        })

    }

    /**
     * Fills the year spinner. The month and result loaders call the same request and differ
     * only in the JSON array key and the bean type.
     */
    private fun getyear6data() {
        val networkService: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // The request carries only the userid. The body is taken as raw ResponseBody so each
        // loader can pull its own array key out of the same JSON.
        val call: Call<ResponseBody> = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        // string() consumes the body, so it is read once here. An IOException here
                        // or any JSONException below only prints the stack trace, which leaves the
                        // spinner without an adapter and year6_id at its prefill.
                        val result = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        // getString also turns a numeric 200 into "200", so either form passes. A
                        // body without statusCode, or with another value, is ignored without any
                        // message.
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                            val jsonArray = jsonObject.getJSONArray("pass_year_spiner")

                            // For
                            // {"statusCode":"200","pass_year_spiner":[{"pass_year_spiner":"a"},{"pass_year_spiner":"b"}]},
                            // the list gains two beans, and the spinner shows a then b.
                            for (i in 0 until jsonArray.length()) {
                                val jsonData = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanEduYearSpinner()
                                dataBean.pass_year_spiner = jsonData.getString("pass_year_spiner")

                                year6arrayList!!.add(dataBean)
                            }
                            // The adapter is attached only after the whole array is parsed, so the
                            // listener's position lookup always runs against the complete list.
                            val adapte = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext, year6arrayList!!)
                            spn_aaf_year6.adapter = adapte
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Any HTTP code other than 200 only shows a toast, and the spinner stays
                    // empty.
                    Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }

        })
    }

    private fun getmonth6data() {
        val networkService: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call: Call<ResponseBody> = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val result = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                            // The month array is read from the same response shape. A missing key
                            // throws JSONException, and the month spinner then stays unset.
                            val jsonArray = jsonObject.getJSONArray("pass_month_spiner")

                            for (i in 0 until jsonArray.length()) {
                                val jsonData = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanEduMonthSpinner()
                                dataBean.pass_month_spiner = jsonData.getString("pass_month_spiner")

                                month6arrayList!!.add(dataBean)
                            }
                            // The adapter is built over the same list the month listener indexes,
                            // keeping positions aligned.
                            val adapte = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext, month6arrayList!!)
                            spn_aaf_month6.adapter = adapte
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }

        })
    }

    private fun getresult6data() {
        val networkService: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call: Call<ResponseBody> = networkService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val result = response.body()!!.string()
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                            // The result array is read from the same response shape, with the same
                            // silent handling of a missing key.
                            val jsonArray = jsonObject.getJSONArray("result_spiner")

                            for (i in 0 until jsonArray.length()) {
                                val jsonData = jsonArray.getJSONObject(i)
                                val dataBean = DataBeanEduResultSpinner()
                                dataBean.result_spiner = jsonData.getString("result_spiner")

                                result6arrayList!!.add(dataBean)
                            }
                            // The adapter is built over the same list the result listener indexes,
                            // keeping positions aligned.
                            val adapte = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext, result6arrayList!!)
                            spn_aaf_result6.adapter = adapte
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemSixActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Prefills the seat number and marks fields from the stored admission record. It shows its own
     * loading dialog, separate from the one used by the save.
     */
    private fun getusersemSixdetails() {//  Get Admission 6th Sem Education Api

        val customLoadingDialog = CustomLoadingDialog(this@AdmissionEduSemSixActivity)
        customLoadingDialog.show()
        val networkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // The call is declared nullable, and the safe call on enqueue does nothing when it is
        // null.
        val call: Call<ModelResponseAdmissionUserDetails>? = networkService.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails> {

            override fun onResponse(call: Call<ModelResponseAdmissionUserDetails>, response: Response<ModelResponseAdmissionUserDetails>) {
                // As in the save, the status code in the body decides the outcome. setText
                // overwrites anything the user typed before this reply arrived.
                if (response.body()?.getStatusCode() == 200) {
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        et_aaf_seat_no6.setText(response.body()!!.getSem6_seat_no())
                        et_aaf_total_marks6.setText(response.body()!!.getSem6_total_marks())
                        et_aaf_obtained_marks6.setText(response.body()!!.getSem6_obtained_marks())

                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_aaf_seat_no6, response.body()!!.getMessage().toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                } else {
                    customLoadingDialog.dismiss()
                    // Uses the server's message when a body exists, otherwise the HTTP reason
                    // phrase, and toString turns whichever is chosen into the snackbar text.
                    val snackbar = Snackbar.make(et_aaf_seat_no6, (response.body()?.getMessage() ?: response.message()).toString(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // The same fixed failure snackbar as the save, using the md_ color resources; the text
            // fields are left as they are.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no6, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemSixActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Takes a View so it can serve as a click handler, and hands off to the default back handling,
     * which closes this screen without saving.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
