/*
 * Lets staff write a message for a student class and submit it to the server. On creation it binds
 * the views and seeds the class id from the FastSave "id" value. It then loads the class list into
 * the spinner asynchronously, and picking an item replaces that id. Submit checks the title and
 * content, then posts a multipart form while a progress layout covers the form until the reply
 * arrives. A successful reply shows the server's message, opens HomeActivity and finishes this
 * screen.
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

import java.io.IOException
import java.util.Objects

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddStudentMessageActivity : AppCompatActivity() {

    lateinit var et__student_message_title: EditText
    lateinit var et__student_message_content: EditText
    lateinit var btn_student_message_submit: Button
    lateinit var btn_student_view_message: Button
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    lateinit var sharedPreferences: SharedPreferences
    lateinit var et_atten_class_student:Spinner
    /**
     * Holds the classes in the order the server sent them, so a spinner position indexes straight
     * into this list. Only getStudentClassSpinner fills it.
     */
    var arrayList: ArrayList<DataBeanAttendanceClassSpinner>? =null

    /**
     * Starts as the FastSave "id" value and is overwritten by each spinner selection. It is sent
     * as the classid form field whenever it is not null.
     */
    var classstudent_id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_student_message)
        // Both network calls read "userid" from this preferences file, so it must be assigned
        // before getStudentClassSpinner runs a few lines below.
        sharedPreferences = getSharedPreferences(
                " logindata",
                Context.MODE_PRIVATE
        )
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        et__student_message_title = findViewById(R.id.et__student_message_title)
        et__student_message_content = findViewById(R.id.et__student_message_content)
        btn_student_message_submit = findViewById(R.id.btn_student_message_submit)
        btn_student_view_message = findViewById(R.id.btn_student_view_message)
        et_atten_class_student = findViewById(R.id.et_atten_class_student)

        classstudent_id = FastSave.getInstance().getString("id", "")

        // Must exist before the class request's callback runs, because that callback appends to it
        // through a non-null assertion.
        arrayList = ArrayList()

        getStudentClassSpinner()

        btn_student_view_message.setOnClickListener(){
            startActivity(Intent(this, StaffStudentMessageViewActivity::class.java))
        }

        // A Spinner usually reports its first item once an adapter is set, so the loaded first
        // class replaces the FastSave id without a tap. For example, with classes "7" and "9",
        // picking the second item gives position 1 and sets "9".
        et_atten_class_student.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
            ) {
                classstudent_id = arrayList!![position].classid
            }
        }

        btn_student_message_submit.setOnClickListener() {
            // Only an exactly empty field is rejected, so a title of a single space passes.
            if (et__student_message_title.text.toString()=="") {
                Toast.makeText(applicationContext, "Enter Message Title...", Toast.LENGTH_LONG).show()
            } else if (et__student_message_content.text.toString()=="") {
                Toast.makeText(applicationContext, "Enter Message Content...", Toast.LENGTH_LONG).show()
            } else{
                // The click listener already runs on the UI thread, so runOnUiThread runs the
                // block at once.
                runOnUiThread() {
                    addStudentMessageInfo();
                }
            }
        }
    }

    /**
     * Fills the spinner only when the HTTP code is 200 and the body's statusCode is "200". Any
     * other statusCode leaves the spinner empty with no message, while a non-200 HTTP code shows a
     * toast.
     */
    private fun getStudentClassSpinner(){
        val networkService: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val call: Call<ResponseBody?> = networkService.getStudentClassTypeList(sharedPreferences.getString("userid", ""))
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        // string() consumes the body, so the body is read only here and then
                        // parsed.
                        val responseify: String = response.body()!!.string()
                        val jsonObject = JSONObject(responseify);
                        if (jsonObject.has("statusCode") && jsonObject.getString("statusCode") == "200") {
                            val arr = jsonObject.getJSONArray("data")
                            for (i in 0 until arr.length()) {
                                val json_data = arr.getJSONObject(i)
                                val dataBeanClassName = DataBeanAttendanceClassSpinner();
                                // A missing classid or classname throws JSONException and stops
                                // the loop. Entries added before it stay in the list, but the
                                // adapter is never set.
                                dataBeanClassName.classid = json_data.getString("classid");
                                dataBeanClassName.classname = json_data.getString("classname");
                                // Appends without clearing, so calling this method a second time
                                // would list each class twice. It is called only from onCreate.
                                arrayList!!.add(dataBeanClassName);
                            }
                            val classNameAdapter = DataArrayAdapterAttendanceClassSpinner(
                                        applicationContext, arrayList!!
                                    )
                            et_atten_class_student.adapter = classNameAdapter
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                            this@StaffAddStudentMessageActivity,
                            "Some thing wrong from server side",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                call.cancel()
                Toast.makeText(
                    this@StaffAddStudentMessageActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Builds the form fields userid, classid (when known), title and content, then sends them. The
     * form stays hidden behind rl_progress until one of the callbacks restores it.
     */
    private fun addStudentMessageInfo(){
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        val requestBody: MultipartBody.Builder? = MultipartBody.Builder().setType(MultipartBody.FORM)
        // A missing "userid" preference falls back to the empty string, so the part is still sent.
        requestBody!!.addFormDataPart("userid", Objects.requireNonNull(sharedPreferences.getString("userid", "")!!))

        // The class id is only sent when one is known
        if(classstudent_id!=null){
            requestBody.addFormDataPart("classid", classstudent_id!!)
        }
        requestBody.addFormDataPart("title", Objects.requireNonNull(et__student_message_title.text.toString()))
        requestBody.addFormDataPart("content", Objects.requireNonNull(et__student_message_content.text.toString()))
        val mData: RequestBody? = requestBody.build()
        val call: Call<RegisterComplainResponse?>? =
                ApiUtils.getApiService().getStudentSaveMessage(mData)
        call!!.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(
                    call: Call<RegisterComplainResponse?>,
                    response: Response<RegisterComplainResponse?>
            ) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                // isSuccessful covers any 2xx code. Any other code restores the form but shows
                // nothing, so the user stays on this screen.
                if (response.isSuccessful) {
                    val registerComplainResponse = response.body()
                    Toast.makeText(this@StaffAddStudentMessageActivity, registerComplainResponse!!.message, Toast.LENGTH_LONG).show()
                    val i = Intent(this@StaffAddStudentMessageActivity, HomeActivity::class.java)
                    startActivity(i)
                    finish()
                }
            }

            // A network or conversion failure only restores the form and logs the stack trace,
            // with no message for the user.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    /**
     * The single View parameter matches the signature Android requires for a handler named in a
     * layout's onClick attribute.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

}
