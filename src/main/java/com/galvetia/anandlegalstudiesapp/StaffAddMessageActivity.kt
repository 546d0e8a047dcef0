/*
 * Shows a form where staff enter a message title and content and post it to the server. Submit
 * checks that both fields are non-empty. Then addMessageInfo hides the form behind a progress
 * view, builds a multipart request with the stored user id, and enqueues it with Retrofit. A
 * successful response shows the server's message, opens HomeActivity and finishes; an error status
 * or a failed call brings the form back so the user can try again. A second button opens
 * StaffMessageViewActivity.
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

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffAddMessageActivity : AppCompatActivity() {

    lateinit var et__staff_message_title: EditText
    lateinit var et__staff_message_content: EditText
    lateinit var btn_staff_view_message: Button
    /**
     * addMessageInfo and every callback branch toggle rl_progress and scroll as a pair. Progress
     * shows while a request is in flight, and the form shows otherwise.
     */
    private var rl_progress: RelativeLayout? = null
    private var scroll: ScrollView? = null
    lateinit var btn_message_submit: Button
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_add_message)

        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        rl_progress = findViewById(R.id.rl_progress) as RelativeLayout
        scroll = findViewById(R.id.scroll) as ScrollView
        et__staff_message_title = findViewById(R.id.et__staff_message_title) as EditText
        et__staff_message_content = findViewById(R.id.et__staff_message_content) as EditText
        btn_message_submit = findViewById(R.id.btn_message_submit)  as Button
        btn_staff_view_message = findViewById(R.id.btn_staff_view_message)  as Button


        btn_staff_view_message.setOnClickListener {
            val intent = Intent(this, StaffMessageViewActivity::class.java)
            startActivity(intent)
        }

        btn_message_submit.setOnClickListener {

            when {
                // Each field is compared with the empty string without trimming, so a title or
                // content made only of spaces passes this check.
                et__staff_message_title.text.toString() == "" -> {
                    Toast.makeText(getApplicationContext(),"Enter Message Title...",Toast.LENGTH_LONG).show();
                }

                et__staff_message_content.text.toString() == "" -> {
                    Toast.makeText(getApplicationContext(),"Enter Message Content...",Toast.LENGTH_LONG).show();
                }

                else -> {
                    // The click listener already runs on the main thread, so runOnUiThread
                    // executes addMessageInfo immediately.
                    runOnUiThread {
                        addMessageInfo()
                    }
                }
            }
        }
    }

    private fun addMessageInfo() {
        rl_progress!!.visibility = View.VISIBLE
        scroll!!.visibility = View.GONE
        // The three form parts are userid, title and content. The title and content are sent
        // untrimmed, exactly as typed.
        val builder: MultipartBody.Builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        val s = sharedPreferences.getString("userid","")
        builder.addFormDataPart("userid", s!!)
        val s1 = et__staff_message_title.text.toString()
        builder.addFormDataPart("title", s1)
        val s2 = et__staff_message_content.text.toString()
        builder.addFormDataPart("content", s2)
        val requestBody: RequestBody = builder.build()

        val call: Call<RegisterComplainResponse?>? = ApiUtils.getApiService().getStaffSaveMessage(requestBody)
        // enqueue runs the call off the main thread, and Retrofit on Android posts the callbacks
        // back to the main thread. That is why the views can be changed directly inside them.
        call!!.enqueue(object : Callback<RegisterComplainResponse?> {
            override fun onResponse(call: Call<RegisterComplainResponse?>, response: Response<RegisterComplainResponse?>) {
                // On a non-success status the form is shown again with a message, so the user
                // can retry.
                if (response.isSuccessful) {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddMessageActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(this@StaffAddMessageActivity, HomeActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    rl_progress!!.visibility = View.GONE
                    scroll!!.visibility = View.VISIBLE
                    Toast.makeText(this@StaffAddMessageActivity, "Some thing wrong from server side", Toast.LENGTH_SHORT).show()
                }
            }
            // A network or parsing failure only restores the form and logs the stack trace; no
            // toast is shown.
            override fun onFailure(call: Call<RegisterComplainResponse?>, t: Throwable) {
                rl_progress!!.visibility = View.GONE
                scroll!!.visibility = View.VISIBLE
                t.printStackTrace()
            }
        })
    }

    fun onBack(view: View) {
        onBackPressed()
    }
}
