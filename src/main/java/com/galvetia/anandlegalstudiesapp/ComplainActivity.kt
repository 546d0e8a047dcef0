/*
 * Lets a student submit a complaint with a title and description, and open a screen that lists
 * replies. onCreate binds the views, opens the " logindata" preferences and wires up two buttons.
 * The submit listener checks connectivity, then each field, then sends an asynchronous Retrofit
 * request that carries the stored userid. A loading dialog shows while the request runs, and every
 * callback path dismisses it before showing a toast or a styled Snackbar. The fields are lateinit,
 * so they hold views only after onCreate has run setContentView and the lookups.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponceStudentComplain
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Silences deprecation warnings across the whole class, which covers calls such as onBackPressed
 * in onBack.
 */
@Suppress("DEPRECATION")

class ComplainActivity : AppCompatActivity() {
    /**
     * The five lateinit fields are set in onCreate, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var et_complain_title : EditText
    lateinit var et_complain_description : EditText
    lateinit var btn_complain_submit : Button
    lateinit var btn_view_replay : Button
    /**
     * Read only when the request is built, to supply the "userid" value.
     */
    lateinit  var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById lookups below, which would otherwise
        // return null.
        setContentView(R.layout.activity_complain)

        // The file name is used exactly as written, leading space included, so it must match the
        // name under which the login data was saved.
        val MyPreference = " logindata"
        sharedPreferences = getSharedPreferences(MyPreference, Context.MODE_PRIVATE)

        et_complain_title = findViewById(R.id.et_complain_title)
        et_complain_description = findViewById(R.id.et_complain_description)
        btn_complain_submit = findViewById(R.id.btn_complain_submit)
        btn_view_replay = findViewById(R.id.btn_view_replay)

        // Opens ViewComplainActivity with no extras, whatever the form holds.
        btn_view_replay.setOnClickListener(View.OnClickListener {
            val intent = Intent(this, ViewComplainActivity::class.java)
            startActivity(intent)
        })


        btn_complain_submit.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The keyboard is hidden after every tap, whether or not validation passes.
                    validation()
                    closeKeyBoard()
                }

                // checks connectivity and required fields before submitting
                private fun validation() {
                    // When offline, the tap goes to GeneralCode.showDialog and no field is
                    // checked.
                    if (GeneralCode.isConnectingToInternet(this@ComplainActivity)) {
                        // The title is checked before the description, so when both are empty only
                        // the title message appears.
                        if (GeneralCode.isEmptyString(et_complain_title.text.toString())) {
                            val sb = Snackbar.make(et_complain_title, "Please Enter Complain Title", Snackbar.LENGTH_LONG)
                            sb.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            val sbView = sb.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000))
                            // The Snackbar's own text view is looked up and cast so its text can
                            // be made white on the black background.
                            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            sb.show()
                        } else if (GeneralCode.isEmptyString(et_complain_description.text.toString())) {
                            val sb = Snackbar.make(et_complain_description, "Please Enter Complain Description...!!", Snackbar.LENGTH_LONG)
                            sb.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            val sbView = sb.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            sb.show()
                        } else {
                            // Reached only when online and both fields pass
                            // GeneralCode.isEmptyString.
                            getStudentComplain()
                        }

                    } else {
                        GeneralCode.showDialog(this@ComplainActivity)
                    }

                }

                // sends the complain to the server
                private fun getStudentComplain() {
                    // A new dialog is made for each submit, and each callback branch must dismiss
                    // it because nothing else closes it.
                    val customLoadingDialog = CustomLoadingDialog(this@ComplainActivity)

                    customLoadingDialog.show()
                    // The !! throws NullPointerException if NetworkClient.client is null, before
                    // any request is built.
                    val retrofit = NetworkClient.client!!
                    val service = retrofit.create(NetworkService::class.java)

                    // If no "userid" was saved, an empty string is sent, and the title and
                    // description go as typed, without trimming.
                    val modelResponceStudentCall: Call<ModelResponceStudentComplain?>? =
                        service.getcomplain(
                            sharedPreferences.getString("userid", ""),
                            et_complain_title.text.toString(),
                            et_complain_description.text.toString()
                        )
                    // enqueue returns at once, and on Android Retrofit delivers these callbacks on
                    // the main thread, so they can touch views directly.
                    modelResponceStudentCall?.enqueue(object : Callback<ModelResponceStudentComplain?> {
                        override fun onResponse(
                            call: Call<ModelResponceStudentComplain?>?,
                            response: Response<ModelResponceStudentComplain?>
                        ) {

                            // A non-null body with statusCode 200 counts as success, while any
                            // other code or a null body falls to the outer else branch.
                            if (response.body()?.statusCode == 200) {
                                if (response.body()!= null) {
                                    customLoadingDialog.dismiss()
                                    // The server's message is shown, then HomeActivity is started
                                    // on top of this screen.
                                    Toast.makeText(this@ComplainActivity, response.body()!!.message, Toast.LENGTH_LONG).show()
                                    val intent = Intent(applicationContext, HomeActivity::class.java)
                                    startActivity(intent)
                                } else {
                                    customLoadingDialog.dismiss()
                                    val sb = Snackbar.make(et_complain_title, response.body()!!.message, Snackbar.LENGTH_LONG)
                                    sb.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                                    val sbView = sb.view
                                    sbView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000))
                                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                                    textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                                    sb.show()
                                }
                            } else {
                                customLoadingDialog.dismiss()
                                // The server's message is used when a body came back, and
                                // otherwise, as for an HTTP error with no parsed body, the fixed
                                // fallback text is shown.
                                val sb = Snackbar.make(et_complain_title, response.body()?.message ?: "Something went wrong...!!", Snackbar.LENGTH_LONG)
                                sb.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                                val sbView = sb.view
                                sbView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000))
                                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                                textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                                sb.show()
                            }
                        }

                        // Called for transport errors or failures to convert the response, and the
                        // Throwable is not shown to the user.
                        override fun onFailure(call: Call<ModelResponceStudentComplain?>, t: Throwable) {
                            customLoadingDialog.dismiss()
                            val sb = Snackbar.make(et_complain_title, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                            sb.setActionTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            val sbView = sb.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@ComplainActivity, R.color.md_white_1000))
                            sb.show()
                        }
                    })
                }
            })

    }

    /**
     * Hides the soft keyboard through the focused view's window token, and with no focused view
     * there is no token, so nothing is done.
     */
    private fun closeKeyBoard() {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    // used to go back to previous activity
    fun onBack(view: View) {
        // The public signature taking a View fits a layout's android:onClick attribute, and the
        // call hands off to the standard back handling.
        onBackPressed()
    }
}
