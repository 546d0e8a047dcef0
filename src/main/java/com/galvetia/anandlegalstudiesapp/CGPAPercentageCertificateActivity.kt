/*
 * Fetches a server-provided text for the stored user id, shows it, and lets the user submit eight
 * mark fields back to the server. onCreate binds every view first, then calls getcgpa if
 * GeneralCode reports a connection, otherwise it shows GeneralCode's dialog. The submit button
 * runs validation, which checks the fields in a fixed order and calls getCGPAcerty only when none
 * is blank. Both network methods read the same "userid" preference, keep a CustomLoadingDialog
 * open while the request runs, and dismiss it in every callback branch before showing a Toast, a
 * Snackbar or another screen.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponsegetcgpa
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All view fields are lateinit and assigned in onCreate. Any method that reads them before
 * setContentView and the findViewById calls have run throws UninitializedPropertyAccessException.
 */
class CGPAPercentageCertificateActivity : AppCompatActivity() {
    /**
     * Opened once in onCreate and read by both getcgpa and getCGPAcerty for the "userid" value
     * sent with each request.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Receives the server's data string in getcgpa. It is also the anchor view for every Snackbar
     * that getcgpa shows, so it must be bound before that request can finish.
     */
    lateinit var tv_cgpa_class: TextView
    /**
     * First field that validation checks and the anchor for every Snackbar that getCGPAcerty
     * shows. Its text is sent as the second argument after the user id.
     */
    lateinit var et_cgpa_passingyear: EditText
    /**
     * The seven inputs from here to et_cgpa_trial are checked in declaration order after the
     * passing year. getCGPAcerty sends their raw text in that same order, with no numeric parsing
     * or range check done in this class.
     */
    lateinit var et_cgpa_total_internal: EditText
    lateinit var et_cgppa_obtain_internal: EditText
    lateinit var et_cgpa_total_external: EditText
    lateinit var et_cgppa_obtain_external: EditText
    lateinit var et_cgpa_totalmarks: EditText
    lateinit var et_cgppa_obtainmarks: EditText
    lateinit var et_cgpa_trial: EditText
    /**
     * Its click listener is the only caller of validation.
     */
    lateinit var btn_cgpa_submit: Button
     /**
      * The order here matters: setContentView must run before findViewById, and all views must be
      * bound before getcgpa starts, because its callback writes to tv_cgpa_class.
      */
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cgpapercentage_certificate)
         // The preference file name is used exactly as written, including its leading space. If
         // the "userid" key is absent, both requests fall back to the empty default given to
         // getString.
         sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
         tv_cgpa_class = findViewById(R.id.tv_cgpa_class)
         et_cgpa_passingyear = findViewById(R.id.et_cgpa_passingyear)
         et_cgpa_total_internal = findViewById(R.id.et_cgpa_total_internal)
         et_cgppa_obtain_internal = findViewById(R.id.et_cgppa_obtain_internal)
         et_cgpa_total_external = findViewById(R.id.et_cgpa_total_external)
         et_cgppa_obtain_external = findViewById(R.id.et_cgppa_obtain_external)
         et_cgpa_totalmarks = findViewById(R.id.et_cgpa_totalmarks)
         et_cgppa_obtainmarks = findViewById(R.id.et_cgppa_obtainmarks)
         et_cgpa_trial = findViewById(R.id.et_cgpa_trial)
         btn_cgpa_submit = findViewById(R.id.btn_cgpa_submit)

         // The fetch runs once per creation. The activity gets a fresh fetch when getCGPAcerty
         // restarts it after a successful save.
         if (GeneralCode.isConnectingToInternet(this)) {
             getcgpa()
         } else {
             // When offline, tv_cgpa_class keeps its layout value, but the submit button is still
             // wired below, and validation repeats this connection check.
             GeneralCode.showDialog(this)
         }
         // The anonymous View.OnClickListener only forwards to validation. All checks and the
         // network call happen there.
         btn_cgpa_submit.setOnClickListener(object : View.OnClickListener {
             override fun onClick(v: View) {
                 validation()
             }
         })
    }

    /**
     * Runs a chain of checks in which the first blank field wins. For example, if the passing year
     * is filled but total internal is blank, only the total-internal Snackbar appears, anchored on
     * that field, and no later field is looked at. Only when all eight are non-empty according to
     * GeneralCode.isEmptyString does it call getCGPAcerty.
     */
    private fun validation() {
        if (GeneralCode.isConnectingToInternet(this)) {
            // The connectivity check wraps every field check, so an offline user sees the dialog
            // even when fields are blank.
            if (GeneralCode.isEmptyString(et_cgpa_passingyear.text.toString())) {
                val snackbar = Snackbar.make(
                    et_cgpa_passingyear,
                    "Please Enter \u0aaf\u0ac1\u0aa8\u0abf.\u0aac\u0ac7\u0aa0\u0a95 \u0aa8\u0a82\u0aac\u0ab0 / \u0aaa\u0abe\u0ab8 \u0a95\u0ab0\u0acd\u0aaf\u0abe\u0aa8\u0ac1\u0a82 \u0ab5\u0ab0\u0acd\u0ab7 ",
                    Snackbar.LENGTH_LONG
                )
                // Each Snackbar in this class gets the same styling: white action text, a black
                // background, and white message text. The message TextView is found through the
                // Material library id snackbar_text. These lines must run before show so the first
                // frame is already styled.
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_cgpa_total_internal.text.toString())) {
                val snackbar = Snackbar.make(
                    et_cgpa_total_internal,
                    "Please Enter \u0a95\u0ac1\u0ab2 \u0a97\u0ac1\u0aa3",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_cgppa_obtain_internal.text.toString())) {
                val snackbar = Snackbar.make(
                    et_cgppa_obtain_internal,
                    "Please Enter \u0aae\u0ac7\u0ab3\u0ab5\u0ac7\u0ab2 \u0a97\u0ac1\u0aa3",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_cgpa_total_external.text.toString())) {
                val snackbar = Snackbar.make(
                    et_cgpa_total_external,
                    "Please Enter \u0a95\u0ac1\u0ab2 \u0a97\u0ac1\u0aa3",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_cgppa_obtain_external.text.toString())) {
                val snackbar = Snackbar.make(
                    et_cgppa_obtain_external,
                    "Please Enter \u0aae\u0ac7\u0ab3\u0ab5\u0ac7\u0ab2 \u0a97\u0ac1\u0aa3",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_cgpa_totalmarks.text.toString())) {
                val snackbar = Snackbar.make(
                    et_cgpa_totalmarks,
                    "Please Enter \u0aae\u0ac7\u0ab3\u0ab5\u0ac7\u0ab2 \u0a97\u0ac1\u0aa3",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_cgppa_obtainmarks.text.toString())) {
                val snackbar = Snackbar.make(
                    et_cgppa_obtainmarks,
                    "Please Enter \u0a95\u0ac1\u0ab2 \u0a97\u0ac1\u0aa3",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                snackbar.show()
            } else if (GeneralCode.isEmptyString(et_cgpa_trial.text.toString())) {
                val snackbar = Snackbar.make(
                    et_cgpa_trial,
                    "Please Enter \u0a9f\u0acd\u0ab0\u0abe\u0aaf\u0ab2",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.md_black_1000))
                val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this, R.color.md_white_1000))
                snackbar.show()
            } else {
                // Reached only after all eight checks pass. Pressing the button again while a
                // request runs would start a second request, since nothing here disables the
                // button.
                getCGPAcerty()
            }
        } else {
            // Shown instead of any field message when GeneralCode reports no connection.
            GeneralCode.showDialog(this)
        }
    }

    /**
     * Asynchronously loads the text for tv_cgpa_class. The loading dialog is local to this call,
     * so each invocation shows and dismisses its own instance. The outcome depends on the body:
     * status 1 fills the text view, status 0 leaves for HomeActivity, and any other status only
     * closes the dialog.
     */
    private fun getcgpa() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // NetworkClient.client is nullable, and the !! here throws NullPointerException if it is
        // null, before any request is made.
        val retrofit = NetworkClient.client
        val mApiService = retrofit!!.create(
            NetworkService::class.java
        )
        // The only argument is the stored user id, or the empty default when the key is missing.
        val responseCall: Call<ModelResponsegetcgpa>? = mApiService.getcgpapers(
            sharedPreferences.getString(
                "userid",
                ""
            )
        )
        if (responseCall != null) {
            // Retrofit's enqueue on Android delivers onResponse and onFailure on the main thread.
            // That is why the callbacks can touch views and start activities directly.
            responseCall.enqueue(object : Callback<ModelResponsegetcgpa> {
                override fun onResponse(
                    call: Call<ModelResponsegetcgpa>,
                    response: Response<ModelResponsegetcgpa>
                ) {
                    // A non-2xx HTTP response or an unparsable body leaves body() null, which
                    // falls through to the generic Snackbar further down.
                    if (response.body() != null) {
                        // statusCode is a field of the parsed body, separate from the HTTP status
                        // code. For example, an HTTP 200 whose body carries statusCode 500 takes
                        // the else branch and shows the body's message.
                        if (response.body()!!.statusCode == 200) {
                            // Repeats the outer non-null check on body(), so at runtime execution
                            // always enters this branch and never reaches its else.
                            if (response.body() != null) {
                                customLoadingDialog.dismiss()
                                // A status other than 1 or 0, for example 2, matches neither
                                // branch. The dialog has already been dismissed, so the screen
                                // simply stays as it is with nothing shown.
                                if (response.body()!!.status == 1) {
                                    tv_cgpa_class.text = response.body()!!.data
                                } else if (response.body()!!.status == 0) {
                                    // Status 0 replaces this screen with HomeActivity. finish
                                    // removes this activity from the back stack, so Back does not
                                    // return here.
                                    val intent =
                                        Intent(
                                            this@CGPAPercentageCertificateActivity,
                                            HomeActivity::class.java
                                        )
                                    startActivity(intent)
                                    finish()
                                }
                            } else {
                                customLoadingDialog.dismiss()
                                // The Snackbar text comes from the body's message. It is anchored
                                // on tv_cgpa_class because getcgpa has no input field to point at.
                                val snackbar = Snackbar.make(
                                    tv_cgpa_class,
                                    response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    sbView.findViewById(R.id.snackbar_text) as TextView
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            // The body parsed but its statusCode was not 200. The server's own
                            // message is shown and tv_cgpa_class is left unchanged.
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                tv_cgpa_class,
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // No parsed body, such as an HTTP error response, so a fixed generic
                        // message is shown.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            tv_cgpa_class,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // Called for transport failures such as no network or a timeout, and also when the
                // body cannot be converted. The Throwable is not shown or logged.
                override fun onFailure(call: Call<ModelResponsegetcgpa>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        tv_cgpa_class,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CGPAPercentageCertificateActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CGPAPercentageCertificateActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CGPAPercentageCertificateActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }

    /**
     * Public and takes a View so it can serve as a click handler. It only delegates to
     * onBackPressed and ignores the View argument.
     */
    fun onBack(view: View){
        onBackPressed()
    }

    /**
     * Sends the user id followed by the eight field texts in validation's check order. On status 1
     * it shows the server message and restarts this activity, so the new instance runs getcgpa
     * again and shows the updated text. On status 0 it shows the message and goes to HomeActivity.
     * Error Snackbars here are anchored on et_cgpa_passingyear.
     */
    private fun getCGPAcerty() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.client
        val mApiService = retrofit!!.create(
            NetworkService::class.java
        )
        // The argument order must match the parameter order of NetworkService.getsavecgpa. All
        // values are passed as plain strings exactly as typed.
        val responseCall: Call<ModelResponsegetcgpa>? = mApiService.getsavecgpa(
            sharedPreferences.getString(
                "userid",
                ""
            ),
            et_cgpa_passingyear.text.toString(),
            et_cgpa_total_internal.text.toString(),
            et_cgppa_obtain_internal.text.toString(),
            et_cgpa_total_external.text.toString(),
            et_cgppa_obtain_external.text.toString(),
            et_cgpa_totalmarks.text.toString(),
            et_cgppa_obtainmarks.text.toString(),
            et_cgpa_trial.text.toString()
        )
        if (responseCall != null) {
            responseCall.enqueue(object : Callback<ModelResponsegetcgpa> {
                override fun onResponse(
                    call: Call<ModelResponsegetcgpa>,
                    response: Response<ModelResponsegetcgpa>
                ) {
                    if (response.body() != null) {
                        // Same body-level statusCode test as in getcgpa. A value other than 200 is
                        // reported through the body's message.
                        if (response.body()!!.statusCode == 200) {
                            if (response.body() != null) {
                                customLoadingDialog.dismiss()
                                // After a save, the activity starts a new instance of itself and
                                // finishes the current one. This clears the inputs and re-runs
                                // onCreate, including the connectivity check and getcgpa.
                                if (response.body()!!.status == 1) {
                                    Toast.makeText(this@CGPAPercentageCertificateActivity,
                                        response.body()!!.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    // The Toast is shown before the restart and, because it
                                    // belongs to the application's toast queue, it stays visible
                                    // after this activity finishes.
                                    val intent = Intent(
                                        this@CGPAPercentageCertificateActivity,
                                        CGPAPercentageCertificateActivity::class.java
                                    )
                                    startActivity(intent)
                                    finish()
                                } else if (response.body()!!.status == 0) {
                                    // Status 0 leads to HomeActivity after the server's message,
                                    // the same destination that getcgpa uses for status 0.
                                    Toast.makeText(this@CGPAPercentageCertificateActivity,
                                        response.body()!!.message,
                                        Toast.LENGTH_LONG
                                    ).show()
                                    val intent =
                                        Intent(this@CGPAPercentageCertificateActivity, HomeActivity::class.java)
                                    startActivity(intent)
                                    finish()
                                }
                            } else {
                                customLoadingDialog.dismiss()
                                // Because of the repeated null check above, this branch is not
                                // reached. If it were, it would anchor on the passing-year field
                                // like the other save errors.
                                val snackbar = Snackbar.make(
                                    et_cgpa_passingyear,
                                    response.body()!!.message,
                                    Snackbar.LENGTH_LONG
                                )
                                snackbar.setActionTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                val sbView = snackbar.view
                                sbView.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_black_1000
                                    )
                                )
                                val textView =
                                    sbView.findViewById(R.id.snackbar_text) as TextView
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        this@CGPAPercentageCertificateActivity,
                                        R.color.md_white_1000
                                    )
                                )
                                snackbar.show()
                            }
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                et_cgpa_passingyear,
                                response.body()!!.message,
                                Snackbar.LENGTH_LONG
                            )
                            snackbar.setActionTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_black_1000
                                )
                            )
                            val textView =
                                sbView.findViewById(R.id.snackbar_text) as TextView
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@CGPAPercentageCertificateActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }
                    } else {
                        // A null body after the save, such as from an HTTP error, gives the
                        // generic message. The form keeps its entered values so the user can
                        // resubmit.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_cgpa_passingyear,
                            "Something went wrong...!!",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_black_1000
                            )
                        )
                        val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@CGPAPercentageCertificateActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                }

                // A transport or conversion failure dismisses the dialog and leaves the form
                // untouched. The Throwable t is not inspected.
                override fun onFailure(call: Call<ModelResponsegetcgpa>, t: Throwable) {
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(
                        et_cgpa_passingyear,
                        "Something went wrong...!!",
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setActionTextColor(
                        ContextCompat.getColor(
                            this@CGPAPercentageCertificateActivity,
                            R.color.md_white_1000
                        )
                    )
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@CGPAPercentageCertificateActivity,
                            R.color.md_black_1000
                        )
                    )
                    val textView = sbView.findViewById(R.id.snackbar_text) as TextView
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@CGPAPercentageCertificateActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            })
        }
    }
}
