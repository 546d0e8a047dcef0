/*
 * Lets a staff user write a to-do entry and post it to the server. onCreate builds the screen,
 * opens the login preferences, pre-fills the date field with the current time and wires two
 * buttons: one opens StaffViewToDoListActivity, the other checks the content and calls
 * addToDoInfo. addToDoInfo hides the form behind a progress view, sends userid, date and content
 * as a multipart form, and shows the form again when the call ends. On success it also opens
 * HomeActivity and finishes this screen.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.galvetia.model.RegisterComplainResponse
import com.galvetia.retrofit.ApiUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddToDoListActivity : AppCompatActivity() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var btn_view_todo_list: Button
    lateinit var et_todo_date: EditText
    lateinit var et_todo_content: EditText
    lateinit var btn_todo_submit: Button
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_to_do_list)
        // The preferences name is used exactly as written, leading space included; any other name
        // opens a different file, where a missing userid reads back as an empty string.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)

        rl_progress = findViewById<RelativeLayout>(R.id.rl_progress)
        scroll = findViewById<ScrollView>(R.id.scroll)

        btn_view_todo_list = findViewById(R.id.btn_view_todo_list) as Button
        et_todo_date = findViewById(R.id.et_todo_date) as EditText
        et_todo_content = findViewById(R.id.et_todo_content) as EditText

        btn_todo_submit = findViewById(R.id.btn_todo_submit) as Button


        /*Date selection format*/

        et_todo_date = findViewById<EditText>(R.id.et_todo_date)

        // Gives month-day-year with 24-hour time in the device's default locale and time zone; the
        // user may still edit the field, and its text is sent as typed.
        val sdf = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

        val currentDateandTime = sdf.format(Date())

        et_todo_date.setText(currentDateandTime)


        btn_view_todo_list.setOnClickListener {
            val intent = Intent(this@StaffAddToDoListActivity, StaffViewToDoListActivity::class.java)
            startActivity(intent)
        }
        btn_todo_submit.setOnClickListener {
            // Only an exactly empty field is rejected, so content made only of spaces is still
            // submitted.
            if (et_todo_content.text.toString() == "") {
                Toast.makeText(applicationContext, "Enter To-Do Content...", Toast.LENGTH_LONG).show()
            } else {
                // Click listeners already run on the main thread, so this runs addToDoInfo at
                // once.
                runOnUiThread { addToDoInfo() }

            }
        }
    }



    private fun addToDoInfo() {
        // Hiding the form while the request is pending keeps the submit button from being tapped
        // again.
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        val multipartBody = MultipartBody.Builder()
        multipartBody.setType(MultipartBody.FORM)
        // getString returns the "" default when no userid is stored, so requireNonNull passes and
        // an empty userid is sent.
        val userid = Objects.requireNonNull(sharedPreferences.getString("userid", "")!!)
        multipartBody.addFormDataPart("userid", userid)
        val date = Objects.requireNonNull(et_todo_date.text.toString())
        multipartBody.addFormDataPart("date", date)
        val content = Objects.requireNonNull(et_todo_content.text.toString())
        multipartBody.addFormDataPart("content", content)
        val requestBody = multipartBody.build()

        val call = ApiUtils.apiService.getAddToDo(requestBody)
        // enqueue sends the request in the background; Retrofit on Android calls back on the main
        // thread, which lets the callbacks change views directly.
        call!!.enqueue(object : Callback<RegisterComplainResponse> {
            override fun onResponse(call: Call<RegisterComplainResponse>, response: Response<RegisterComplainResponse>) {
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddToDoListActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(this@StaffAddToDoListActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()

                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddToDoListActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }

            }

            // Network and conversion errors only bring the form back; the user sees no message.
            override fun onFailure(call: Call<RegisterComplainResponse>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()

            }


        })
    }

    /**
     * Takes a View so it can serve as a click handler, and acts just like the back button.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
