/*
 * Collects a student's eighth-semester exam record and posts it to the server before moving on to
 * the ninth-semester screen: seat number, total marks and obtained marks as text, plus year, month
 * and result picked from spinners. On creation it binds the views and seeds the three spinner ids
 * from values kept in FastSave. It then starts four independent Retrofit requests: three fill the
 * spinner lists, and one prefills the text fields from the stored user details. The item-selected
 * listeners copy the chosen entry's string into year8_id, month8_id and result8_id, which the save
 * request reads later. The next button checks the three text fields in order and only then sends
 * the save request; on success it starts the next activity and finishes this one.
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
 * Each spinner is backed by one ArrayList field and one id field. The list is the same object its
 * adapter is built from, so a spinner position indexes that list directly.
 */
class AdmissionEduSemEightActivity : AppCompatActivity() {
    lateinit var spn_aaf_year8 : Spinner
    lateinit var btn_admission_education_next_sem8 : Button
    lateinit var spn_aaf_month8 : Spinner
    lateinit var spn_aaf_result8 : Spinner
    lateinit var et_aaf_seat_no8 : EditText
    lateinit var et_aaf_total_marks8 : EditText
    lateinit var et_aaf_obtained_marks8 : EditText
    /**
     * Created empty in onCreate and filled only by the matching loader's callback. Until that
     * callback runs, the spinner has no adapter and offers nothing to select.
     */
    var year8arrayList: ArrayList<DataBeanEduYearSpinner>? = null
    var month8arrayList: ArrayList<DataBeanEduMonthSpinner>? = null
    var result8arrayList: ArrayList<DataBeanEduResultSpinner>? = null
    /**
     * Hold the strings sent as year, month and result in the save request. Each starts from the
     * FastSave entry stored under the same key that the JSON reply uses, and is replaced whenever
     * its spinner reports a selection.
     */
    var year8_id: String? = null
    var month8_id: String? = null
    var result8_id: String? = null

    /**
     * Lazy because getSharedPreferences needs the activity's Context, which is attached only after
     * construction; the first use happens inside the request methods. The "userid" entry
     * identifies the user in every request here, with an empty string as the fallback when it is
     * absent.
     */
    private val sharedPreferences by lazy { getSharedPreferences(" logindata", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admission_edu_sem_eight)
        btn_admission_education_next_sem8 = findViewById(R.id.btn_admission_education_next_sem8)
        spn_aaf_year8 = findViewById(R.id.spn_aaf_year8)
        spn_aaf_month8 = findViewById(R.id.spn_aaf_month8)
        spn_aaf_result8 = findViewById(R.id.spn_aaf_result8)
        et_aaf_seat_no8 = findViewById(R.id.et_aaf_seat_no8)
        et_aaf_total_marks8 = findViewById(R.id.et_aaf_total_marks8)
        et_aaf_obtained_marks8 = findViewById(R.id.et_aaf_obtained_marks8)

        //get saved spinner values
        year8_id = FastSave.getInstance().getString("pass_year_spiner","")
        // The lists are created before any request is enqueued, because the loader callbacks add
        // to them through !! and would throw on null.
        year8arrayList = ArrayList()
        month8_id = FastSave.getInstance().getString("pass_month_spiner","")
        month8arrayList = ArrayList()
        result8_id = FastSave.getInstance().getString("result_spiner", "")
        result8arrayList = ArrayList()

        spn_aaf_year8.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position comes from the adapter built over year8arrayList, so it is a valid
                // index into that list. For a reply
                // [{"pass_year_spiner":"2019"},{"pass_year_spiner":"2020"}], choosing position 1
                // sets year8_id to "2020". A Spinner reports its initial selection once an adapter
                // is attached, so position 0 usually replaces the saved FastSave value.
                year8_id = year8arrayList!!.get(position).pass_year_spiner
            }

        })

        spn_aaf_month8.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same indexing rule as the year spinner, reading pass_month_spiner from
                // month8arrayList.
                month8_id = month8arrayList!!.get(position).pass_month_spiner
            }

        })

        spn_aaf_result8.onItemSelectedListener = (object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same indexing rule, reading result_spiner from result8arrayList.
                result8_id = result8arrayList!!.get(position).result_spiner
            }

        })


        btn_admission_education_next_sem8.setOnClickListener{
            val intent = Intent(applicationContext,AdmissionEduSemNineActivity::class.java)
            startActivity(intent)
        }

        //get admission education year spinner
        if (GeneralCode.isConnectingToInternet(this)) {
            // Each of the four loads has its own connectivity check, so when offline
            // GeneralCode.showDialog can be called once per check rather than once overall. The
            // requests are enqueued together and their callbacks may arrive in any order; each
            // fills its own list and view.
            getyear8data()
        } else {
            GeneralCode.showDialog(this)
        }
        //get admission education month spinner
        if (GeneralCode.isConnectingToInternet(this)){
            getmonth8data()
        }else{
            GeneralCode.showDialog(this)
        }
        //get admission education result spinner
        if (GeneralCode.isConnectingToInternet(this)){
            getresult8data()
        } else {
            GeneralCode.showDialog(this)
        }

        //get admission education semester eight details
        if (GeneralCode.isConnectingToInternet(this)) {
            // Prefills only the three text fields with any saved semester-eight values. The
            // spinners are not set from this reply; their ids keep the FastSave value until a
            // selection replaces it.
            getusersemEightdetails()
        } else {
            GeneralCode.showDialog(this)
        }

        btn_admission_education_next_sem8!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Runs the checks below, which send the save request only when the device is
                // online and all three text fields are non-empty.
                validation()
            }

            // Checks connectivity first, then the fields in a fixed order: seat number, total
            // marks, obtained marks. The first empty field gets a snackbar anchored at it, and the
            // later fields are not checked. For example, with a seat number but no total marks,
            // only "Please Enter Total Marks" appears. Whether a field counts as empty is decided
            // by GeneralCode.isEmptyString on its text.
            private fun validation() {

                //check internet connections
                if (GeneralCode.isConnectingToInternet(this@AdmissionEduSemEightActivity)) {
                    if (GeneralCode.isEmptyString(et_aaf_seat_no8.text.toString())) {
                        val snackbar =
                            Snackbar.make(et_aaf_seat_no8, "Please Enter Seat No", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity, R.color.white
                            )
                        )
                        // Snackbar exposes its root view; painting it black gives the dark bar
                        // that the white colors are chosen against.
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity, R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_total_marks8.text.toString())) {
                        val snackbar =
                            Snackbar.make(et_aaf_total_marks8, "Please Enter Total Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity, R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity, R.color.black
                            )
                        )
                        snackbar.show()
                    } else if (GeneralCode.isEmptyString(et_aaf_obtained_marks8.text.toString())) {
                        val snackbar =
                            Snackbar.make(et_aaf_obtained_marks8, "Please Enter Obtained Marks", Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity, R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity, R.color.black
                            )
                        )
                        snackbar.show()
                    } else {
                        // Reached only when all three fields passed. The spinner ids are read
                        // inside the save method as they stand at that moment.
                        AdmisssionSaveEduSemEightDetailsApi()
                    }
                } else {
                    GeneralCode.showDialog(this@AdmissionEduSemEightActivity)
                }
            }
        })
    }

    //save semester eight education details
    private fun AdmisssionSaveEduSemEightDetailsApi() {
        // The loading dialog is shown before the request and dismissed in every branch of both
        // callbacks. Each exit path has to keep its dismiss call, or the dialog stays on screen.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val client = NetworkClient.getClient()
        val service = client!!.create(NetworkService::class.java)

        // Field values are read as typed text at send time and passed to the request unchanged.
        val seat_no8= et_aaf_seat_no8.text.toString()
        val total_marks8= et_aaf_total_marks8.text.toString()
        val obtained_marks8=et_aaf_obtained_marks8.text.toString()
        // Each id must be non-null here. Its value comes either from FastSave or from the selected
        // list entry.
        val year_id= year8_id!!
        val month_id= month8_id!!
        val result_id= result8_id!!
        // The arguments go in this order: user id, seat number, total marks, obtained marks, year,
        // month, result.
        val call = service.getSaveAdmissionEduSemEightApi(sharedPreferences.getString("userid", ""),seat_no8,total_marks8,obtained_marks8,year_id,month_id,result_id)
        call!!.enqueue(object : Callback<ModelResponseLogin?> {
            override fun onResponse(
                call: Call<ModelResponseLogin?>,
                response: Response<ModelResponseLogin?>
            ) {

                // The check reads statusCode from the parsed body, not the HTTP code. A null body
                // makes the safe call yield null, which is not 200, so that case falls to the
                // outer else and shows the HTTP reason phrase from response.message().
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // The toast shows the server's own message from the body.
                        Toast.makeText(this@AdmissionEduSemEightActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                        val intent1 = Intent(this@AdmissionEduSemEightActivity, AdmissionEduSemNineActivity::class.java)
                        startActivity(intent1)
                        // finish() removes this screen from the back stack, so pressing back on
                        // the ninth-semester screen does not return here.
                        finish()
                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no8,
                            response.body()!!.message, Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity, R.color.white
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity, R.color.black
                            )
                        )
                        // snackbar_text is the Material library's id for the message TextView. It
                        // is looked up to force white text on the black background.
                        val textView =
                            sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    val snackbar = Snackbar.make(et_aaf_seat_no8, response.message(), Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.black))
                    val textView =
                        sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                    snackbar.show()
                }
            }

            // Retrofit calls this for network errors and for failures while building the request
            // or converting the reply. Only a fixed message is shown, after the dialog is
            // dismissed.
            override fun onFailure(call: Call<ModelResponseLogin?>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(et_aaf_seat_no8, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.black))
                val textView =
                    sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@AdmissionEduSemEightActivity, R.color.white))
                snackbar.show()
            }
        })
    }

    //get year data
    private fun getyear8data() {
        // Takes a raw ResponseBody and parses it with org.json instead of a typed model, then
        // reads only the pass_year_spiner array.
        val client = NetworkClient.getClient()
        val service = client!!.create(NetworkService::class.java)
        // The year, month and result loaders all send the same request, and each reads a
        // different array from the reply. That is three round trips for one payload.
        val call = service.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call!!.enqueue(object : Callback<ResponseBody?>{
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Two checks apply. The HTTP code must be 200, and then the JSON statusCode must
                // read as "200". getString turns a numeric 200 into that string, so the server may
                // send either a number or a string.
                if (response.code() == 200) {
                    try {
                        // string() consumes the body and may throw IOException. That is caught
                        // below, along with the JSONException thrown for a missing array or key.
                        // In either case the spinner is left without an adapter and only a stack
                        // trace is printed.
                        val responseBody = response.body()!!.string()
                        val jsonObject = JSONObject(responseBody)
                        if(jsonObject.has("statusCode") &&
                            jsonObject.getString("statusCode") == "200"){
                            val jsonArrayGallery = jsonObject.getJSONArray("pass_year_spiner")
                            // Entries are appended in reply order, and spinner positions index
                            // into that order.
                            for(i in 0 until jsonArrayGallery.length()){
                                val jsonGalleryObject = jsonArrayGallery.getJSONObject(i)
                                val bean = DataBeanEduYearSpinner()
                                bean.pass_year_spiner = jsonGalleryObject.getString("pass_year_spiner")
                                year8arrayList!!.add(bean)
                            }
                            // The adapter is built over the same list object that the year
                            // listener indexes, which keeps positions and entries aligned.
                            val adapter = DataArrayAdapterAdmissionEduYearCategorySpinner(applicationContext,year8arrayList!!)
                            spn_aaf_year8.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }else {
                    Toast.makeText(this@AdmissionEduSemEightActivity,"Some thing wrong from server side",
                        Toast.LENGTH_SHORT).show()
                }
            }
            // Shows the same toast text as a non-200 reply.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemEightActivity,"Some thing wrong from server side",
                    Toast.LENGTH_SHORT).show()
            }

        })

    }

    //get month data
    private fun getmonth8data() {
        // Same flow as getyear8data, but reads the pass_month_spiner array into month8arrayList as
        // DataBeanEduMonthSpinner entries.
        val client = NetworkClient.getClient()
        val service = client!!.create(NetworkService::class.java)
        val call = service.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call!!.enqueue(object : Callback<ResponseBody?>{
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val responseBody = response.body()!!.string()
                        val jsonObject = JSONObject(responseBody)
                        if(jsonObject.has("statusCode") &&
                            jsonObject.getString("statusCode") == "200"){
                            // A reply without this array throws JSONException, which leaves the
                            // month spinner empty.
                            val jsonArrayGallery = jsonObject.getJSONArray("pass_month_spiner")
                            for(i in 0 until jsonArrayGallery.length()){
                                val jsonGalleryObject = jsonArrayGallery.getJSONObject(i)
                                val bean = DataBeanEduMonthSpinner()
                                bean.pass_month_spiner = jsonGalleryObject.getString("pass_month_spiner")
                                month8arrayList!!.add(bean)
                            }
                            val adapter = DataArrayAdapterAdmissionEduMonthCategorySpinner(applicationContext,month8arrayList!!)
                            spn_aaf_month8.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }else {
                    Toast.makeText(this@AdmissionEduSemEightActivity,"Some thing wrong from server side",
                        Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemEightActivity,"Some thing wrong from server side",
                    Toast.LENGTH_SHORT).show()
            }

        })

    }

    //get result data
    private fun getresult8data() {
        // Same flow again, for the result_spiner array and result8arrayList.
        val client = NetworkClient.getClient()
        val service = client!!.create(NetworkService::class.java)
        val call = service.getAdmissiongenderdetails(sharedPreferences.getString("userid", ""))
        call!!.enqueue(object : Callback<ResponseBody?>{
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val responseBody = response.body()!!.string()
                        val jsonObject = JSONObject(responseBody)
                        if(jsonObject.has("statusCode") &&
                            jsonObject.getString("statusCode") == "200"){
                            val jsonArrayGallery = jsonObject.getJSONArray("result_spiner")
                            for(i in 0 until jsonArrayGallery.length()){
                                val jsonGalleryObject = jsonArrayGallery.getJSONObject(i)
                                val bean = DataBeanEduResultSpinner()
                                bean.result_spiner = jsonGalleryObject.getString("result_spiner")
                                result8arrayList!!.add(bean)
                            }
                            // Once this adapter is set, the result listener can start replacing
                            // the FastSave-seeded result8_id.
                            val adapter = DataArrayAdapterAdmissionEduResultCategorySpinner(applicationContext,result8arrayList!!)
                            spn_aaf_result8.adapter = adapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }else {
                    Toast.makeText(this@AdmissionEduSemEightActivity,"Some thing wrong from server side",
                        Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@AdmissionEduSemEightActivity,"Some thing wrong from server side",
                    Toast.LENGTH_SHORT).show()
            }

        })

    }

    //get admission semester eight user details
    private fun getusersemEightdetails() {
        // Uses the typed ModelResponseAdmissionUserDetails reply. Like the save call, it shows a
        // loading dialog that each callback branch dismisses.
        val dialog = CustomLoadingDialog(this)
        dialog.show()
        val client = NetworkClient.getClient()
        val service = client!!.create(NetworkService::class.java)
        val call = service.getAdmissionuserdetails(sharedPreferences.getString("userid", ""))
        // A null call from the service is skipped through the safe call instead of throwing.
        call?.enqueue(object : Callback<ModelResponseAdmissionUserDetails?> {
            override fun onResponse(
                call: Call<ModelResponseAdmissionUserDetails?>,
                response: Response<ModelResponseAdmissionUserDetails?>
            ) {
                // Same statusCode rule as the save request: a null body compares as not 200 and
                // takes the outer else.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        dialog.dismiss()
                        // TextView.setText treats a null CharSequence as empty text, so a missing
                        // sem8 value clears the field instead of failing.
                        et_aaf_seat_no8.setText(response.body()!!.sem8_seat_no)
                        et_aaf_total_marks8.setText(response.body()!!.sem8_total_marks)
                        et_aaf_obtained_marks8.setText(response.body()!!.sem8_obtained_marks)
                    } else {
                        dialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_aaf_seat_no8,
                            response.body()!!.message.toString(), Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity, R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity, R.color.md_black_1000
                            )
                        )
                        val textView =
                            sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@AdmissionEduSemEightActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    dialog.dismiss()
                    // Prefers the server's message from the body and falls back to the HTTP reason
                    // phrase when the body or its message is null.
                    val snackbar = Snackbar.make(
                        et_aaf_seat_no8,
                        response.body()?.message?.toString() ?: response.message(), Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemEightActivity, R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemEightActivity, R.color.md_black_1000
                        )
                    )
                    val textView =
                        sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@AdmissionEduSemEightActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // Dismisses the dialog and shows a fixed message; the text fields keep whatever they
            // held.
            override fun onFailure(call: Call<ModelResponseAdmissionUserDetails?>, t: Throwable) {
                dialog.dismiss()
                val snackbar = Snackbar.make(
                    et_aaf_seat_no8, "Something went wrong...!!",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemEightActivity, R.color.md_white_1000
                    )
                )
                val sbView = snackbar.view
                sbView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemEightActivity, R.color.md_black_1000
                    )
                )
                val textView =
                    sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(
                    ContextCompat.getColor(
                        this@AdmissionEduSemEightActivity,
                        R.color.md_white_1000
                    )
                )
                snackbar.show()
            }
        })
    }

    /**
     * The single View parameter matches the signature a layout android:onClick handler needs. It
     * hands off to the activity's normal back handling.
     */
    fun onBack(view: View){
        onBackPressed()
    }
}
