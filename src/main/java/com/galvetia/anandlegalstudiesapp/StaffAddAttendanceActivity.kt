/*
 * Lets staff pick a class from a list loaded from the server, enter a subject and a count of
 * students present, and post that as a multipart form. onCreate reads the login preferences, binds
 * the views, restores the last chosen class id from FastSave and requests the class list. Choosing
 * a spinner item overwrites both the stored id and class_id, which the submit request later reads.
 * Submitting hides the form behind a progress layout until the callback shows it again, and a
 * successful response opens the home screen and closes this one.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.appizona.yehiahd.fastsave.FastSave
import com.galvetia.adapter.DataArrayAdapterAttendanceClassSpinner
import com.galvetia.model.DataBeanAttendanceClassSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService
import com.galvetia.retrofit.SharedPreferenceUtils

import java.io.IOException
import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddAttendanceActivity : AppCompatActivity() {
    lateinit var et_atten_class: Spinner
    lateinit var et_atten_subject: EditText
    lateinit var et_atten_totalpresent: EditText
    lateinit var btn_atten_submit: Button
    lateinit var btn_view_attendance: Button
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Starts from the value FastSave keeps under "id", or an empty string if there is none, and is
     * replaced by each spinner selection.
     */
    var class_id: String? = null

    /**
     * Backs the spinner adapter, so a spinner position indexes straight into this list. Rows are
     * only appended, never cleared, so each load adds to what is already here.
     */
    var arrayList: ArrayList<DataBeanAttendanceClassSpinner>? = null


    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null

    var mSharedPreferenceUtils: SharedPreferenceUtils? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_attendance)
        // The file name, leading space included, picks the preferences that both requests read
        // "userid" from.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        et_atten_class = findViewById(R.id.et_atten_class)
        et_atten_subject = findViewById(R.id.et_atten_subject)
        et_atten_totalpresent = findViewById(R.id.et_atten_totalpresent)
        btn_atten_submit = findViewById(R.id.btn_atten_submit)
        btn_view_attendance = findViewById(R.id.btn_view_attendance)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)

        class_id = FastSave.getInstance().getString("id", "")
        arrayList = ArrayList()

        getAttendanceClassSpinner()

        btn_view_attendance!!.setOnClickListener {
            val i = Intent(this@StaffAddAttendanceActivity, StaffViewAttendanceActivity::class.java)
            startActivity(i)

        }

        et_atten_class!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Persisting the id lets the next visit start from the same class, e.g. picking a
                // row whose classid is "7" stores "7". Concatenating with "" turns a null classid
                // into the text "null".
                FastSave.getInstance().saveString("id","" + arrayList!![i].classid)
                class_id = "" + arrayList!![i].classid

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        btn_atten_submit!!.setOnClickListener {
            // Only an exactly empty field is rejected, so whitespace passes. Subject is checked
            // first, so at most one toast is shown per tap.
            if (et_atten_subject!!.text.toString() == "") {
                Toast.makeText(
                    applicationContext,
                    "Add Subject...",
                    Toast.LENGTH_LONG
                ).show()
            } else if (et_atten_totalpresent!!.text
                    .toString() == ""
            ) {
                Toast.makeText(
                    applicationContext,
                    "Add Total Present Student...",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // Click listeners already run on the main thread, so this runs addAttendanceInfo
                // at once.
                runOnUiThread { addAttendanceInfo() }
            }
        }
    }

    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Sends userid, classid (only when non-null), subject and present_stud as form fields.
     * Retrofit on Android delivers the callbacks on the main thread, so they change the views
     * directly.
     */
    private fun addAttendanceInfo() {
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // The "" default applies only when the key is missing.
        val userId = sharedPreferences.getString("userid", "")!!
        builder.addFormDataPart("userid", userId)
        if (class_id != null) {
            builder.addFormDataPart("classid", class_id!!)
        }
        val subject = et_atten_subject.text.toString()
        builder.addFormDataPart("subject", subject)
        val totalpresent = et_atten_totalpresent.text.toString()
        builder.addFormDataPart("present_stud", totalpresent)
        val requestBody = builder.build()
        val call = ApiUtils.getApiService()!!.addAttendance(requestBody)
        call!!.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(
                call: Call<RegisterComplainResponse?>,
                response: Response<RegisterComplainResponse?>
            ) {
                // After the server's message is shown, finish() removes this screen so Back does
                // not return to the submitted form.
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddAttendanceActivity, response.body()!!.message, Toast.LENGTH_LONG)
                        .show()
                    val intent = Intent(this@StaffAddAttendanceActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddAttendanceActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // Only restores the form; the user gets no message, and the error goes to the stack
            // trace.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    /**
     * Reads the raw body and fills the spinner only when both the HTTP code and the JSON
     * statusCode are 200. For example,
     * {"statusCode":"200","data":[{"classid":"3","classname":"A"}]} yields one row. Any other
     * statusCode leaves the spinner empty without a message.
     */
    private fun getAttendanceClassSpinner() {
        val mService: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call = mService.getAttendanceClassTypeList(sharedPreferences.getString("userid", ""))
        call!!.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        val str = response.body()!!.string()
                        val objectResponse = JSONObject(str)
                        if (objectResponse.has("statusCode")) {
                            // getString also turns a numeric 200 into the text "200", so either
                            // form passes the check below.
                            val code = objectResponse.getString("statusCode")
                            if (code == "200") {
                                val array = objectResponse.getJSONArray("data")
                                // A missing classid or classname throws JSONException partway
                                // through. Rows already added stay in the list, but the adapter is
                                // never set.
                                for (i in 0 until array.length()) {
                                    val jsonArray = array.getJSONObject(i)
                                    val dataBean = DataBeanAttendanceClassSpinner()
                                    dataBean.classid = jsonArray.getString("classid")
                                    dataBean.classname =
                                        jsonArray.getString("classname")

                                    arrayList!!.add(dataBean)
                                }
                                val adapter =
                                    DataArrayAdapterAttendanceClassSpinner(applicationContext, arrayList!!)
                                et_atten_class!!.adapter = adapter
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this@StaffAddAttendanceActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT)
                        .show()
                }

            }

            // A transport failure shows the same toast as an HTTP error, so the two cases cannot
            // be told apart on screen.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(this@StaffAddAttendanceActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
