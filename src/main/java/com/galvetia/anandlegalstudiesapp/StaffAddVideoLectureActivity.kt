/*
 * Lets a staff user pick a department, type a video title and a YouTube embed code, and post them
 * to the server as a multipart form. onCreate binds the views and starts getVideoDepartSpinner,
 * which fetches the departments as raw JSON and fills arrayList and the spinner adapter. The
 * selection listener keeps department_id and the FastSave "id" entry in step with the chosen item.
 * Submit checks that both text fields are non-empty, then addVideoLectureInfo hides the form
 * behind a progress view and sends it. On success it shows the server's message and moves to
 * HomeActivity.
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
import com.galvetia.adapter.DataArrayAdapterVideoDepartmentSpinner
import com.galvetia.model.DataBeanVideoDepartmentSpinner
import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import java.io.IOException
import java.util.ArrayList
import java.util.Objects

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class StaffAddVideoLectureActivity : AppCompatActivity() {
    lateinit var spinner_video_department: Spinner
    lateinit var sharedPreferences: SharedPreferences
    lateinit var et_video_title: EditText
    lateinit var et_video_embedded_title: EditText
    lateinit var btn_Video_lecture_submit: Button
    private var scroll: ScrollView? = null
    private var rl_progress: RelativeLayout? = null
    /**
     * Backing list for the spinner adapter. Spinner positions index straight into it, so it must
     * hold items in the same order the adapter shows them. It is created in onCreate before the
     * fetch can append to it.
     */
    var arrayList: ArrayList<DataBeanVideoDepartmentSpinner>? = null
    var department_id: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_video_lecture)
        // Both network calls read "userid" from this preferences file, and an absent key becomes
        // "".
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        rl_progress = findViewById(R.id.rl_progress)
        scroll = findViewById(R.id.scroll)
        spinner_video_department = findViewById(R.id.spinner_video_department)
        et_video_title = findViewById(R.id.et_video_title)
        et_video_embedded_title = findViewById(R.id.et_video_embedded_title)
        btn_Video_lecture_submit = findViewById(R.id.btn_Video_lecture_submit)
        // The department sent on submit starts as whatever "id" held when the screen opened and
        // follows each later selection.
        department_id = FastSave.getInstance().getString("id", "")
        arrayList = ArrayList()
        // The fetch is asynchronous, and its callback runs on the main thread after onCreate
        // returns. So the selection listener below is already attached when the adapter is set.
        getVideoDepartSpinner()
        spinner_video_department.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // The chosen id is saved so the next opening of this screen starts department_id
                // at the last selection. For example, position 2 stores the third fetched
                // department's id.
                FastSave.getInstance().saveString("id", "" + arrayList!![position].id)
                department_id = arrayList!![position].id
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        })
        btn_Video_lecture_submit.setOnClickListener { v: View? ->
            if (et_video_title.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Video Title...", Toast.LENGTH_LONG).show()
            } else if (et_video_embedded_title.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter Youtube Embed Code...", Toast.LENGTH_LONG).show()
            } else {
                runOnUiThread { addVideoLectureInfo() }
            }
        }
    }

    private fun addVideoLectureInfo() {
        // The form stays hidden while the upload is pending, so it cannot be submitted twice.
        // Every callback path below makes it visible again.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        val multipartBuilder = MultipartBody.Builder()
        multipartBuilder.setType(MultipartBody.FORM)
        // If no userid is stored, the form still carries a "userid" part, only with an empty
        // value.
        val userid = Objects.requireNonNull(sharedPreferences.getString("userid", "")!!)
        multipartBuilder.addFormDataPart("userid", userid)
        // The department part is left out only when department_id is null. An empty string is
        // still sent as an empty "department" value.
        department_id?.let {
            multipartBuilder.addFormDataPart("department", it)
        }
        Objects.requireNonNull(
            et_video_title.text.toString()
        )
            .also { multipartBuilder.addFormDataPart("title", it) }
        // The embed code the user typed is sent under the "video_link" field name.
        Objects.requireNonNull(
            et_video_embedded_title.text
                .toString()
        )
            .also { multipartBuilder.addFormDataPart("video_link", it) }
        val requestBody = multipartBuilder.build()
        // getSaveVideo's result is nullable here, so it is asserted before enqueueing.
        val call = ApiUtils.getApiService().getSaveVideo(requestBody)
        call!!.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(
                call: Call<RegisterComplainResponse?>,
                response: Response<RegisterComplainResponse?>
            ) {
                // On a non-success HTTP code the progress view is hidden, the form is shown again
                // and a message is shown.
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    // The body is dereferenced without a check, so a successful response with no
                    // body would throw here.
                    val response_msg = response.body()

                    Toast.makeText(
                        this@StaffAddVideoLectureActivity,
                        response_msg!!.message,
                        Toast.LENGTH_LONG
                    ).show()

                    // finish() after starting HomeActivity removes this screen from the back
                    // stack, so Back does not return to the submitted form.
                    val intent =
                        Intent(this@StaffAddVideoLectureActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(
                        this@StaffAddVideoLectureActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // A transport failure only restores the form and logs the error; unlike the HTTP-error
            // path, the user sees no message.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    /**
     * Builds its own service from NetworkClient rather than ApiUtils and parses the raw body by
     * hand. The list is filled only when the HTTP code is 200 and the JSON "statusCode" reads
     * "200". In any other case the spinner is left empty and no message appears. getString also
     * turns a numeric 200 into "200", so either form of statusCode passes. Example:
     * {"statusCode":"200","data":[{"id":"4","name":"A"}]} yields one item with id "4".
     */
    private fun getVideoDepartSpinner() {
        val retrofit: Retrofit? = NetworkClient.getClient()
        val networkService = retrofit!!.create(
            NetworkService::class.java
        )
        val call = networkService.getvideoDepartmentList(
            sharedPreferences.getString("userid", "")
        )
        call.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (response.code() == 200) {
                    try {
                        // The body stream can be read only once; a read failure lands in the
                        // IOException catch.
                        val resobj_data = JSONObject(response.body()!!.string())
                        if (resobj_data.has("statusCode")) {
                            if (resobj_data.getString("statusCode").equals("200")) {
                                val array_Data_List = resobj_data.getJSONArray("data")
                                var i = 0
                                // Items are appended to the list made in onCreate.
                                while (i < array_Data_List.length()) {
                                    val obj = array_Data_List.getJSONObject(i)
                                    val dataBeanVideoDepartmentSpinner = DataBeanVideoDepartmentSpinner()
                                    dataBeanVideoDepartmentSpinner.id = obj.getString("id")
                                    dataBeanVideoDepartmentSpinner.name = obj.getString("name")
                                    arrayList!!.add(dataBeanVideoDepartmentSpinner)
                                    i++
                                }
                                val dataArrayAdapterVideoDepartmentSpinner: DataArrayAdapterVideoDepartmentSpinner =
                                    DataArrayAdapterVideoDepartmentSpinner(applicationContext, arrayList!!)
                                // Setting the adapter normally makes the spinner select position
                                // 0. That fires onItemSelected and replaces the stored
                                // department_id with the first department's id.
                                spinner_video_department.setAdapter(dataArrayAdapterVideoDepartmentSpinner)
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@StaffAddVideoLectureActivity,
                        "Some thing wrong from server side",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Besides cancelling the failed call, this shows the same server-error message as
                // a non-200 response.
                call.cancel()
                Toast.makeText(
                    this@StaffAddVideoLectureActivity,
                    "Some thing wrong from server side",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Its single View parameter fits the signature Android expects of a layout onClick handler. It
     * simply delegates to the normal back navigation.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
