/*
 * Builds the tenth-semester admission education screen, which fills three dropdowns (pass year,
 * pass month, result) and three text fields from the server. onCreate binds the views, seeds the
 * selected values from FastSave, attaches selection listeners, then starts four independent
 * asynchronous requests, each only when a connection is available. The three list requests each
 * append parsed entries to their own list and then set that list as the dropdown's adapter, so a
 * selection listener indexes the same list the adapter shows. A fourth request puts the user's
 * saved seat number and marks into the text fields, behind a loading dialog.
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
 * Holds the view references, the three selected values and the three lists backing the dropdowns;
 * the lists and spinners are shared between onCreate's listeners and the network callbacks.
 */
class AdmissionEduSemTenActivity : AppCompatActivity() {


    lateinit var btn_admission_education_next_sem10: Button

    lateinit var spn_aaf_year10: Spinner
    /**
     * Starts as the FastSave value under "pass_year_spiner" ("" when absent) and is replaced by
     * the year value whenever the spinner reports a selection.
     */
    var year10_id : String? = null
    /**
     * Backs the year spinner's adapter; position i in the spinner is element i here, which the
     * selection listener relies on.
     */
    var year10arrayList : ArrayList<DataBeanEduYearSpinner>? = null

    lateinit var spn_aaf_month10: Spinner
    /**
     * Same pattern as the year value, seeded from the FastSave key "pass_month_spiner".
     */
    var month10_id : String? = null
    var month10arrayList : ArrayList<DataBeanEduMonthSpinner>? = null

    lateinit var spn_aaf_result10: Spinner
    /**
     * Same pattern again, seeded from the FastSave key "result_spiner".
     */
    var result10_id : String? = null
    var result10arrayList : ArrayList<DataBeanEduResultSpinner>? = null

    /**
     * These three fields are filled only by getusersemTendetails; the Snackbars there also anchor
     * on the seat number field.
     */
    lateinit var et_aaf_seat_no10: EditText
    lateinit var et_aaf_total_marks10: EditText
    lateinit var et_aaf_obtained_marks10: EditText


    /**
     * Lazy, so the preferences are opened on first use inside a request method, after the activity
     * has a context; every request reads "userid" from it with "" as the default.
     */
    private val sharedPreferences by lazy { getSharedPreferences(" logindata", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_ten)

        btn_admission_education_next_sem10 = findViewById(R.id.btn_admission_education_next_sem10)
        spn_aaf_year10 = findViewById(R.id.spn_aaf_year10)
        spn_aaf_month10 = findViewById(R.id.spn_aaf_month10)
        spn_aaf_result10 = findViewById(R.id.spn_aaf_result10)
        et_aaf_seat_no10 = findViewById(R.id.et_aaf_seat_no10)
        et_aaf_total_marks10 = findViewById(R.id.et_aaf_total_marks10)
        et_aaf_obtained_marks10 = findViewById(R.id.et_aaf_obtained_marks10)


        // The three lists are created here, empty, before any request is enqueued, so the
        // callbacks' non-null assertions on them hold.
        year10_id = FastSave.getInstance().getString("pass_year_spiner","")
        year10arrayList = ArrayList()
        month10_id = FastSave.getInstance().getString("pass_month_spiner","")
        month10arrayList = ArrayList()
        result10_id = FastSave.getInstance().getString("result_spiner","")
        result10arrayList = ArrayList()


        spn_aaf_year10.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapter: AdapterView<*>?,
                v: View?,
                position: Int,
                id: Long
            ) {
                // The position comes from the adapter built on year10arrayList, so it is always
                // within that list's bounds once the adapter is set.
                year10_id = year10arrayList!![position].pass_year_spiner
            }
            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }

        spn_aaf_month10.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapter: AdapterView<*>?,
                v: View?,
                position: Int,
                id: Long
            ) {
                // Reads pass_month_spiner from the entry at the selected position in
                // month10arrayList.
                month10_id = month10arrayList!![position].pass_month_spiner
            }
            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }

        spn_aaf_result10.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapter: AdapterView<*>?,
                v: View?,
                position: Int,
                id: Long
            ) {
                // Reads result_spiner from the entry at the selected position in
                // result10arrayList.
                result10_id = result10arrayList!![position].result_spiner
            }
            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }

        // Opens the next form screen with no extras; nothing selected or typed here is put in the
        // intent.
        btn_admission_education_next_sem10.setOnClickListener {
            val intent1 = Intent(applicationContext,AdmissionFormOthersDetailsActivity::class.java)
            startActivity(intent1)
        }

        // Each of the four requests has its own connectivity check; when offline,
        // GeneralCode.showDialog is called in place of that request.
        if (GeneralCode.isConnectingToInternet(this))
        {
            getyear10data()
        }
        else
        {
            GeneralCode.showDialog(this)
        }

        if (GeneralCode.isConnectingToInternet(this))
        {
            getmonth10data()
        }
        else
        {
            GeneralCode.showDialog(this)
        }


        if (GeneralCode.isConnectingToInternet(this))
        {
            getresult10data()
        }
        else
        {
            GeneralCode.showDialog(this)
        }


        // The details request runs last in onCreate, but all four are asynchronous, so their
        // callbacks may arrive in any order.
        if (GeneralCode.isConnectingToInternet(this))
        {
            getusersemTendetails()
        }
        else
        {
            GeneralCode.showDialog(this)
        }

    }


    /**
     * Requests data with the stored user id and builds the year dropdown from the response's
     * "pass_year_spiner" array; nothing is returned, the result lands in year10arrayList and the
     * spinner adapter.
     */
    private fun getyear10data()
    {
        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        val userCall: Call<ResponseBody> = apiService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        userCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The HTTP code is checked first; the JSON "statusCode" field is a second,
                // separate check below.
                if (response.code() == 200) {
                    try {
                        // The body can be read as a string only once, so the whole text is taken
                        // here and parsed from that copy.
                        val data = response.body()!!.string()
                        val jsonObject = JSONObject(data)
                        val statusCode = 200
                        // Compared as text, so both {"statusCode":"200"} and {"statusCode":200}
                        // pass, because getString turns the number 200 into "200"; any other value
                        // skips the list silently.
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == statusCode.toString()) {
                            val jsonArray = jsonObject.getJSONArray("pass_year_spiner")
                            val jsonnumber = jsonArray.length()
                            // For [{"pass_year_spiner":"2019"},{"pass_year_spiner":"2020"}] this
                            // appends two entries in server order; entries are added to the
                            // existing list, which is never cleared here.
                            for (i in 0 until jsonnumber) {
                                val jsonObjectDetail = jsonArray.getJSONObject(i)

                                val detailBean = DataBeanEduYearSpinner()
                                detailBean.pass_year_spiner = jsonObjectDetail.getString("pass_year_spiner")

                                year10arrayList!!.add(detailBean)
                            }

                            // The adapter is set only after the loop, so the spinner shows the
                            // complete list and the listener can index it safely.
                            val adp_category = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext,year10arrayList!!)
                            spn_aaf_year10.adapter = adp_category
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // Any HTTP code other than 200 shows a short toast and leaves the list empty.
                    Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            // Called on network or conversion failure; the same toast is shown as for a non-200
            // response.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }



    /**
     * Same flow as getyear10data, but reads the "pass_month_spiner" array into month10arrayList
     * and the month spinner.
     */
    private fun getmonth10data()
    {
        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        val userCall: Call<ResponseBody> = apiService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        userCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val data = response.body()!!.string()
                        val jsonObject = JSONObject(data)
                        val statusCode = 200
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == statusCode.toString()) {
                            val jsonArray = jsonObject.getJSONArray("pass_month_spiner")
                            val jsonnumber = jsonArray.length()
                            for (i in 0 until jsonnumber) {
                                val jsonObjectDetail = jsonArray.getJSONObject(i)

                                val detailBean = DataBeanEduMonthSpinner()
                                detailBean.pass_month_spiner = jsonObjectDetail.getString("pass_month_spiner")

                                month10arrayList!!.add(detailBean)
                            }

                            val adp_category = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext,month10arrayList!!)
                            spn_aaf_month10.adapter = adp_category
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }



    /**
     * Same flow as getyear10data, but reads the "result_spiner" array into result10arrayList and
     * the result spinner.
     */
    private fun getresult10data()
    {
        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        val userCall: Call<ResponseBody> = apiService.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        userCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.code() == 200) {
                    try {
                        val data = response.body()!!.string()
                        val jsonObject = JSONObject(data)
                        val statusCode = 200
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == statusCode.toString()) {
                            val jsonArray = jsonObject.getJSONArray("result_spiner")
                            val jsonnumber = jsonArray.length()
                            for (i in 0 until jsonnumber) {
                                val jsonObjectDetail = jsonArray.getJSONObject(i)

                                val detailBean = DataBeanEduResultSpinner()
                                detailBean.result_spiner = jsonObjectDetail.getString("result_spiner")

                                result10arrayList!!.add(detailBean)
                            }

                            val adp_category = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext,result10arrayList!!)
                            spn_aaf_result10.adapter = adp_category
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemTenActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }



    // fills the semester 10 fields with the user's saved details from the server
    private fun getusersemTendetails() {
        // Shown before the request and dismissed in each callback branch below, so it covers the
        // whole round trip of an enqueued call.
        val loadingDialog = CustomLoadingDialog(this@AdmissionEduSemTenActivity)
        loadingDialog.show()

        val apiService = NetworkClient.client!!.create(NetworkService::class.java)
        // The service method's return type is nullable here; with no call, nothing is enqueued.
        val call: Call<ModelResponseAdmissionUserDetails>? = apiService.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        if (call != null) {
            call.enqueue(object : Callback<ModelResponseAdmissionUserDetails>{
                override fun onResponse(
                    call: Call<ModelResponseAdmissionUserDetails>,
                    response: Response<ModelResponseAdmissionUserDetails>
                ) {

                    // A missing body makes this comparison false, so the outer else handles both a
                    // null body and a statusCode other than 200.
                    if (response.body()?.statusCode == 200){

                        if (response.body() != null) {
                            loadingDialog.dismiss()
                            // The three sem10 fields of the response go straight into the matching
                            // EditTexts, replacing whatever the user had typed.
                            et_aaf_seat_no10.setText(response.body()!!.sem10_seat_no)
                            et_aaf_total_marks10.setText(response.body()!!.sem10_total_marks)
                            et_aaf_obtained_marks10.setText(response.body()!!.sem10_obtained_marks)
                        } else {
                            loadingDialog.dismiss()
                            val snackbar = Snackbar.make(et_aaf_seat_no10, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                            val snackBarView = snackbar.view
                            snackBarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_black_1000))
                            val textView =
                                snackBarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                            snackbar.show()

                        }
                    }
                    else{
                        loadingDialog.dismiss()
                        // Uses the server's message when a body is present; for example a non-200
                        // HTTP response has no parsed body, so the text falls back to "Something
                        // went wrong...!!".
                        val snackbar = Snackbar.make(et_aaf_seat_no10, (response.body()?.message ?: "Something went wrong...!!").toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                        val snackBarView = snackbar.view
                        snackBarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_black_1000))
                        val textView =
                            snackBarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }

                // Dismisses the dialog and shows the fixed fallback text, styled with a black
                // background and white text like the other Snackbars.
                override fun onFailure(
                    call: Call<ModelResponseAdmissionUserDetails>,
                    t: Throwable
                ) {
                    loadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no10, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                    val snackBarView = snackbar.view
                    snackBarView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_black_1000))
                    val textView =
                        snackBarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemTenActivity, R.color.md_white_1000))
                    snackbar.show()
                }


            })

        }
    }



    // back btn code
    fun onBack(view: View) {
        // Delegates to the standard back handling, so this view handler behaves like the system
        // back button.
        onBackPressed()
    }
}
