/*
 * Loads one staff leave request, shows its details, and lets the signed-in user approve or reject
 * it. onCreate binds the views and copies the leave id from the launching intent into tv_sldd_id.
 * That view then serves as the shared state: each later request reads the leave id back from it,
 * so it must be filled before any call is made. Each of the three network methods shows a loading
 * dialog and sends an asynchronous Retrofit call carrying the stored user id. Its callback
 * dismisses the dialog and then fills or updates views, or shows a black and white Snackbar. After
 * an approval the screen stays open and only the status text changes, while a rejection opens the
 * staff home page.
 */
package com.galvetia.anandlegalstudiesapp

import android.annotation.SuppressLint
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
import com.galvetia.model.ModelResponceLeaveapprove
import com.galvetia.model.ModelResponseLeaveDetails
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity keeps no model object, because the loaded leave exists only as text in these views.
 * Approve and reject therefore send whatever tv_sldd_id currently displays.
 */
class StaffLeavedetailsActivity : AppCompatActivity() {
    lateinit var tv_sldd_name : TextView
    lateinit var tv_sldd_noofdays : TextView
    lateinit var tv_sldd_fromdate : TextView
    lateinit var tv_sldd_todate : TextView
    lateinit var tv_sldd_leavereason : TextView
    lateinit var tv_sldd_alternumber : TextView
    lateinit var tv_sldd_tcemployee : TextView
    lateinit var tv_sldd_headid : TextView
    lateinit var tv_sldd_headstatus : TextView
    lateinit var tv_sldd_leavecomponent : TextView
    /**
     * Holds the "emp_leave_id" extra. All three requests read it back with text.toString(), so a
     * missing extra leaves the view empty and sends an empty string as the leave id.
     */
    lateinit var tv_sldd_id : TextView
    lateinit var btn_staff_approve : Button
    lateinit var btn_staff_reject : Button
    /**
     * Its text is sent as the remarks for both approve and reject, and an empty field is sent as
     * an empty string. It is also the anchor view for the Snackbars those two calls show.
     */
    lateinit var et_lali_remarks_details : EditText
    /**
     * Read only for "userid". getString with a default of "" means a missing key sends an empty
     * user id rather than null.
     */
    lateinit var sharedPreferences: SharedPreferences

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_leavedetails)
        // The file name must match exactly, leading space included, the name under which "userid"
        // was saved. Any other name opens a different preferences file, where the lookup falls
        // back to "".
        sharedPreferences = this.getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        tv_sldd_name = findViewById(R.id.tv_sldd_name)
        tv_sldd_noofdays = findViewById(R.id.tv_sldd_noofdays)
        tv_sldd_fromdate = findViewById(R.id.tv_sldd_fromdate)
        tv_sldd_todate = findViewById(R.id.tv_sldd_todate)
        tv_sldd_leavereason = findViewById(R.id.tv_sldd_leavereason)
        tv_sldd_alternumber = findViewById(R.id.tv_sldd_alternumber)
        tv_sldd_tcemployee = findViewById(R.id.tv_sldd_tcemployee)
        tv_sldd_headid = findViewById(R.id.tv_sldd_headid)
        tv_sldd_headstatus = findViewById(R.id.tv_sldd_headstatus)
        tv_sldd_leavecomponent = findViewById(R.id.tv_sldd_leavecomponent)
        tv_sldd_id = findViewById(R.id.tv_sldd_id)
        btn_staff_approve = findViewById(R.id.btn_staff_approve)
        btn_staff_reject = findViewById(R.id.btn_staff_reject)
        et_lali_remarks_details = findViewById(R.id.et_lali_remarks_details)


        // This must run before getviewleavedetails, which takes the leave id from this view rather
        // than from the intent.
        tv_sldd_id.text = intent.getStringExtra("emp_leave_id")
        // When offline only the dialog appears and no details load. The approve and reject
        // listeners below are still attached, so taps still send requests.
        if (GeneralCode.isConnectingToInternet(this)) {
            getviewleavedetails()
        } else {
            GeneralCode.showDialog(this)
        }
        // Each tap starts its own request with a new loading dialog, and nothing here disables the
        // buttons while a request is running.
        btn_staff_approve.setOnClickListener {
            leaveapprove()
        }
        btn_staff_reject.setOnClickListener {
            leaverejec()
        }
    }

    /**
     * Sends the fixed action word "Reject" with the user id, remarks and leave id. On success it
     * shows a toast and moves to the staff home page, and otherwise it reports the problem in a
     * Snackbar.
     */
    private fun leaverejec() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // The !! throws a NullPointerException on the main thread if getClient returns null.
        val retrofitInterface = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // The arguments are positional: user id, action word, remarks, then leave id.
        val responseCall : Call<ModelResponceLeaveapprove>? = retrofitInterface.getLeavereject(sharedPreferences.getString("userid",""),"Reject",et_lali_remarks_details.text.toString(), tv_sldd_id.text.toString())
        responseCall!!.enqueue(object : Callback<ModelResponceLeaveapprove> {
            override fun onResponse(call: Call<ModelResponceLeaveapprove>, response: Response<ModelResponceLeaveapprove>) {
                // Three outcomes are handled: a null body gives the generic text, statusCode 200
                // means success, and any other statusCode shows the server's message.
                if (response.body() != null) {
                    // statusCode is a field inside the parsed body, not the HTTP status. Retrofit
                    // returns a null body for HTTP error codes, so those cases take the outer else
                    // branch instead.
                    if(response.body()!!.statusCode == 200){
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            Toast.makeText(this@StaffLeavedetailsActivity,"Leave Rejected",Toast.LENGTH_LONG).show()
                            // finish() is never called, so this activity stays on the back stack
                            // beneath the home page.
                            var intent : Intent = Intent(this@StaffLeavedetailsActivity,StaffHomePageActivity::class.java)
                            startActivity(intent)

                        }else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                et_lali_remarks_details!!, response.body()!!.message!!, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }else{
                        customLoadingDialog.dismiss()
                        // The server answered with a body whose statusCode is not 200, for example
                        // 400, so its message is shown beneath the remarks field.
                        val snackbar = Snackbar.make(
                            et_lali_remarks_details!!, response.body()!!.message!!, Snackbar.LENGTH_LONG)
                        // Every error path repeats this styling: a black bar with white message
                        // text, located through the Material snackbar_text id. Changing the look
                        // means editing each copy.
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }else {
                    customLoadingDialog.dismiss()
                    // This branch covers a missing body, which includes every HTTP error response.
                    val snackbar = Snackbar.make(et_lali_remarks_details!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // Retrofit calls this on network errors or when the response cannot be converted. The
            // Throwable is not shown to the user, who sees only the generic text.
            override fun onFailure(call: Call<ModelResponceLeaveapprove>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_lali_remarks_details!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Mirrors leaverejec with "Approve" and getLeaveapprove. On success it stays on this screen
     * and marks the status locally.
     */
    private fun leaveapprove() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofitInterface = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // This uses the same positional order as the reject call, with "Approve" as the action
        // word.
        val responseCall : Call<ModelResponceLeaveapprove>? = retrofitInterface.getLeaveapprove(sharedPreferences.getString("userid",""),"Approve",et_lali_remarks_details.text.toString(), tv_sldd_id.text.toString())
        responseCall!!.enqueue(object : Callback<ModelResponceLeaveapprove> {
            override fun onResponse(call: Call<ModelResponceLeaveapprove>, response: Response<ModelResponceLeaveapprove>) {
                if (response.body() != null) {
                    if(response.body()!!.statusCode == 200){
                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            // Only the status text is overwritten and the details are not fetched
                            // again. Every other field keeps the value loaded by
                            // getviewleavedetails.
                            tv_sldd_headstatus.text = "Approve"
                            Toast.makeText(this@StaffLeavedetailsActivity,"Leave Approve Successfully",Toast.LENGTH_LONG).show()

                        }else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(
                                et_lali_remarks_details!!, response.body()!!.message!!, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                            val sbView = snackbar.view
                            sbView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                            snackbar.show()
                        }
                    }else{
                        // A body with a statusCode other than 200 shows the server's message.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            et_lali_remarks_details!!, response.body()!!.message!!, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }else {
                    // A missing body, such as an HTTP error response, shows the generic text
                    // instead.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_lali_remarks_details!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // For network or conversion failures the dialog is dismissed and the generic text is
            // shown, and the Throwable is discarded.
            override fun onFailure(call: Call<ModelResponceLeaveapprove>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_lali_remarks_details!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })
    }

    /**
     * Fetches the leave for the id in tv_sldd_id and copies the returned fields into the display
     * views. Its Snackbars are anchored on tv_sldd_name instead of the remarks field.
     */
    @SuppressLint("SetTextI18n")
    private fun getviewleavedetails() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofitInterface: NetworkService = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // Unlike approve and reject, this uses a safe call, so a null Call skips enqueue
        // altogether.
        val responseCall : Call<ModelResponseLeaveDetails>? = retrofitInterface.getleavedetails(sharedPreferences.getString("userid",""), tv_sldd_id.text.toString())
        responseCall?.enqueue(object : Callback<ModelResponseLeaveDetails> {
            override fun onResponse(call: Call<ModelResponseLeaveDetails>, response: Response<ModelResponseLeaveDetails>) {
                // A null body makes the comparison null == 200, which is false. For example, a 500
                // response with no body goes to the else branch, which then shows "Something went
                // wrong...!!".
                if(response.body()?.statusCode == 200){
                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        // The fields are copied as they arrive. A null field sets empty text,
                        // because TextView treats null as empty.
                        tv_sldd_name.text = response.body()!!.firstName
                        tv_sldd_noofdays.text = response.body()!!.noOfDays
                        tv_sldd_fromdate.text = response.body()!!.fromDate
                        tv_sldd_todate.text = response.body()!!.toDate
                        tv_sldd_leavereason.text = response.body()!!.leaveReason
                        tv_sldd_alternumber.text = response.body()!!.alterContact
                        tv_sldd_tcemployee.text = response.body()!!.takeCareEmployee
                        tv_sldd_headid.text = response.body()!!.headId
                        // This is the value that a later successful approval overwrites with
                        // "Approve".
                        tv_sldd_headstatus.text = response.body()!!.headStatus
                        tv_sldd_leavecomponent.text = response.body()!!.leaveComponent

                    }else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(
                            tv_sldd_name!!, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        val sbView = snackbar.view
                        sbView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                        textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                        snackbar.show()
                    }
                }else{
                    customLoadingDialog.dismiss()
                    // An error response may come without a body
                    val body = response.body()
                    val snackbar = Snackbar.make(
                        tv_sldd_name!!, if (body != null) body.message.toString() else "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    val sbView = snackbar.view
                    sbView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                    val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }
            // Reached on network or conversion failure. The views keep whatever text the layout
            // gave them.
            override fun onFailure(call: Call<ModelResponseLeaveDetails>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(tv_sldd_name!!, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_black_1000))
                val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
                textView.setTextColor(ContextCompat.getColor(this@StaffLeavedetailsActivity, R.color.md_white_1000))
                snackbar.show()

            }
        })

    }
    /**
     * The public signature with a single View parameter is the form Android requires for a handler
     * named in a layout's android:onClick. It simply defers to the default back behaviour.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
