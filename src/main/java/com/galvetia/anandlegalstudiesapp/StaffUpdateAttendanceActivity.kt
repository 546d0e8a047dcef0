/*
 * Shows one attendance record fetched by the id passed in the launching Intent, lets staff edit
 * the present-student count, and sends either an approve-with-count request or a delete request.
 * onCreate binds the views, copies the Intent "id" into tv_attendance_id, and loads the details
 * only when GeneralCode reports a connection; otherwise it shows GeneralCode's dialog. All three
 * network methods read "userid" from the shared preferences and the record id from
 * tv_attendance_id's text, so that view is the state shared between the load and both actions.
 * Each method shows its own CustomLoadingDialog before enqueueing and dismisses it in each
 * callback branch. On statusCode 200 it updates the screen or toasts and navigates; otherwise it
 * shows a black snackbar with white text.
 */
package com.galvetia.anandlegalstudiesapp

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
import com.galvetia.model.ModelResponseUpdateAttendanceView
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StaffUpdateAttendanceActivity : AppCompatActivity() {

    /**
     * Every lateinit field below is assigned in onCreate before any click or network callback can
     * run, and reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var tv_sua_name: TextView
    lateinit var tv_sua_class: TextView
    lateinit var tv_sua_date: TextView
    /**
     * Holds the attendance id taken from the Intent. All three requests read the id from this
     * view's text, not from the Intent, so changing this text changes which record is fetched,
     * approved or deleted.
     */
    lateinit var tv_attendance_id: TextView
    /**
     * Declared as a TextView, so it is only filled by setText from the loaded details, and its
     * text is not sent in any request.
     */
    lateinit var et_sua_subject: TextView
    /**
     * The only edited value sent to the server: UpdateAttendance sends its text as typed, so an
     * empty field goes as an empty string. The approve and delete callbacks also use it as the
     * anchor view for their snackbars.
     */
    lateinit var et_sua_total_student: EditText
    lateinit var btn_attendance_approve: Button
    lateinit var btn_attendance_reject: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_update_attendance)

        // The name is matched exactly, leading space included, so a preferences file with any
        // other name would not hold the "userid" that each request reads.
        sharedPreferences = getSharedPreferences(" logindata", MODE_PRIVATE)

        tv_sua_name = findViewById(R.id.tv_sua_name)
        tv_sua_class = findViewById(R.id.tv_sua_class)
        tv_sua_date = findViewById(R.id.tv_sua_date)
        et_sua_subject = findViewById(R.id.et_sua_subject)
        et_sua_total_student = findViewById(R.id.et_sua_total_student)
        btn_attendance_approve = findViewById(R.id.btn_attendance_approve)
        btn_attendance_reject = findViewById(R.id.btn_attendance_reject)

        tv_attendance_id = findViewById(R.id.tv_attendance_id)
        // getStringExtra returns null when the launcher sent no "id"; the TextView then shows no
        // text, and text.toString() gives an empty string to every request.
        tv_attendance_id.text = intent.getStringExtra("id")

        // Only the initial load depends on the connectivity check; the approve and reject
        // listeners below are set in both branches.
        if (GeneralCode.isConnectingToInternet(this)) {
            getviewattendancedetails()
        } else {
            GeneralCode.showDialog(this)

        }

        // Approve sends the edited count and reject deletes the record. Each tap builds its own
        // loading dialog and its own request.
        btn_attendance_approve.setOnClickListener {
            UpdateAttendance()
        }
        btn_attendance_reject.setOnClickListener {
            DeleteAttendance()
        }

    }

    /**
     * Sends the delete request for the id in tv_attendance_id with the stored userid. A body with
     * statusCode 200 leads to a toast and StaffHomePageActivity; any other outcome shows the
     * server message or a generic text in a snackbar.
     */
    private fun DeleteAttendance() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // A new Retrofit client and NetworkService are obtained for every request rather than kept
        // in a field.
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java!!)

        // The argument order is user id, then attendance id.
        val call: Call<ModelResponceLeaveapprove> = service.getattenadelete(sharedPreferences.getString("userid", ""),tv_attendance_id.text.toString())!!
        // On Android, Retrofit runs enqueue off the main thread and delivers onResponse and
        // onFailure on the main thread, so the callbacks can update views directly.
        call.enqueue(object : Callback<ModelResponceLeaveapprove?> {
            override fun onResponse(
                call: Call<ModelResponceLeaveapprove?>,
                response: Response<ModelResponceLeaveapprove?>
            ) {
                // Retrofit leaves body() null for non-2xx HTTP codes and puts their payload in
                // errorBody(), so those responses fall to the generic snackbar in the outer else.
                if (response.body() != null) {
                    // Success depends on the statusCode field inside the JSON body, not on the
                    // HTTP status; for any other value the snackbar shows the body's message.
                    if (response.body()!!.statusCode == 200) {

                        if (response.body() != null) {
                            // The dialog is dismissed first in this branch, as in each other
                            // branch and in onFailure, so it closes whichever way the call ends.
                            customLoadingDialog.dismiss()
                            Toast.makeText(
                                this@StaffUpdateAttendanceActivity,
                                "Delete Successfully",
                                Toast.LENGTH_LONG
                            ).show()
                            // StaffHomePageActivity is started without finish(), so this screen
                            // stays on the back stack below it.
                            val intent = Intent(this@StaffUpdateAttendanceActivity, StaffHomePageActivity::class.java)
                            startActivity(intent)
                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                            // The same styling is repeated in each branch: a black background and
                            // white message text. R.id.snackbar_text is the Material Snackbar's
                            // own message TextView.
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_black_1000
                                )
                            )

                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }

                    } else {
                        // A non-200 statusCode with a body: the server's message is shown
                        // unchanged.
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_black_1000
                            )
                        )

                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // A null body, for example from an HTTP error code, gets the fixed generic
                    // message.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_black_1000
                        )
                    )

                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // onFailure covers network errors and response conversion failures; t is not shown,
            // and only the generic message appears.
            override fun onFailure(call: Call<ModelResponceLeaveapprove?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_black_1000
                    )
                )

                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })


    }

    /**
     * Follows the same flow as DeleteAttendance, but calls getattenapprove with the edited count
     * and on statusCode 200 opens StaffViewAttendanceActivity instead of the home page.
     */
    private fun UpdateAttendance() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java!!)

        // The argument order is user id, edited present count, then attendance id. The count goes
        // as the field's raw text, so a field showing "42" sends the string "42".
        val call: Call<ModelResponceLeaveapprove> = service.getattenapprove(
            sharedPreferences.getString("userid", ""),
            et_sua_total_student.text.toString(),
            tv_attendance_id.text.toString())!!
        call.enqueue(object : Callback<ModelResponceLeaveapprove?> {
            override fun onResponse(
                call: Call<ModelResponceLeaveapprove?>,
                response: Response<ModelResponceLeaveapprove?>
            ) {
                if (response.body() != null) {
                    // As in the delete flow, only statusCode 200 counts as success; any other
                    // value shows the body's message in the else branch.
                    if (response.body()!!.statusCode == 200) {

                        if (response.body() != null) {
                            customLoadingDialog.dismiss()
                            Toast.makeText(
                                this@StaffUpdateAttendanceActivity,
                                "Update Successfully",
                                Toast.LENGTH_LONG
                            ).show()
                            // StaffViewAttendanceActivity is started without finishing this
                            // screen, so back navigation from there returns here.
                            val intent = Intent(this@StaffUpdateAttendanceActivity, StaffViewAttendanceActivity::class.java)
                            startActivity(intent)

                        } else {
                            customLoadingDialog.dismiss()
                            val snackbar = Snackbar.make(et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG)
                            snackbar.setActionTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                            val snackbarView = snackbar.view
                            snackbarView.setBackgroundColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_black_1000
                                )
                            )

                            val textView =
                                snackbarView.findViewById<TextView>(R.id.snackbar_text)
                            textView.setTextColor(
                                ContextCompat.getColor(
                                    this@StaffUpdateAttendanceActivity,
                                    R.color.md_white_1000
                                )
                            )
                            snackbar.show()
                        }

                    } else {
                        customLoadingDialog.dismiss()
                        val snackbar = Snackbar.make(et_sua_total_student, response.body()!!.message, Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_black_1000
                            )
                        )

                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }
                } else {
                    // A null body gets the fixed generic message, since there is no server message
                    // to show.
                    customLoadingDialog.dismiss()
                    val snackbar = Snackbar.make(et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_black_1000
                        )
                    )

                    val textView =
                        snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_white_1000
                        )
                    )
                    snackbar.show()
                }
            }

            // A transport or parsing failure; only the generic message is shown, and the loading
            // dialog is closed first.
            override fun onFailure(call: Call<ModelResponceLeaveapprove?>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(et_sua_total_student, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_black_1000
                    )
                )

                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })


    }


    /**
     * Public with a single View parameter, the signature Android needs for a click handler named
     * in a layout's android:onClick. It only delegates to the back-press handling.
     */
    fun onBack(view: View) {
        onBackPressed()
    }

    /**
     * Called from onCreate only when connected. It fetches the record for tv_attendance_id and
     * fills the name, class, date, subject and present-count views from the body's first_name,
     * _class, att_date, subject and present_stud fields.
     */
    private fun getviewattendancedetails(){
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()

        val retrofit = NetworkClient.getClient()!!
        val service = retrofit.create(NetworkService::class.java!!)

        // Unlike the other two methods, the call is kept nullable and enqueued through ?., so a
        // null call sends no request.
        val call: Call<ModelResponseUpdateAttendanceView>? =
            service.getattendancedetailsview(
                sharedPreferences.getString("userid", ""),
                tv_attendance_id.text.toString()
            )

        call?.enqueue(object : Callback<ModelResponseUpdateAttendanceView> {
            override fun onResponse(call: Call<ModelResponseUpdateAttendanceView>, response: Response<ModelResponseUpdateAttendanceView>) {
                // Both checks are joined here, so a body with statusCode 200 goes straight to
                // filling the views, while a non-200 body and a null body both go to the outer
                // else.
                if (response.body() != null && response.body()!!.statusCode == 200) {

                    if (response.body() != null) {
                        customLoadingDialog.dismiss()
                        tv_sua_name.setText(response.body()!!.first_name)
                        tv_sua_class.setText(response.body()!!._class)
                        tv_sua_date.setText(response.body()!!.att_date)
                        et_sua_subject.setText(response.body()!!.subject)
                        // present_stud prefills the editable count, so pressing approve without
                        // editing resends the loaded value.
                        et_sua_total_student.setText(response.body()!!.present_stud)
                    } else {
                        customLoadingDialog.dismiss()
                        // This method anchors its snackbars on tv_attendance_id, while approve and
                        // delete use et_sua_total_student. Snackbar.make finds a suitable parent
                        // from any view in the hierarchy, so either works.
                        val snackbar = Snackbar.make(tv_attendance_id, response.body()!!.message.toString(), Snackbar.LENGTH_LONG)
                        snackbar.setActionTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                        val snackbarView = snackbar.view
                        snackbarView.setBackgroundColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_black_1000
                            )
                        )

                        val textView =
                            snackbarView.findViewById<TextView>(R.id.snackbar_text)
                        textView.setTextColor(
                            ContextCompat.getColor(
                                this@StaffUpdateAttendanceActivity,
                                R.color.md_white_1000
                            )
                        )
                        snackbar.show()
                    }

                } else {
                    customLoadingDialog.dismiss()
                    // An error response carries no body, so fall back to the generic message
                    val snackbar = Snackbar.make(tv_attendance_id, if (response.body() != null) response.body()!!.message.toString() else "Something went wrong...!!", Snackbar.LENGTH_LONG)
                    snackbar.setActionTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                    val snackbarView = snackbar.view
                    snackbarView.setBackgroundColor(
                        ContextCompat.getColor(
                            this@StaffUpdateAttendanceActivity,
                            R.color.md_black_1000
                        )
                    )

                    val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                    snackbar.show()
                }
            }

            // A network or conversion failure leaves the fields unfilled and shows only the
            // generic message.
            override fun onFailure(call: Call<ModelResponseUpdateAttendanceView>, t: Throwable) {
                customLoadingDialog.dismiss()
                val snackbar = Snackbar.make(tv_attendance_id, "Something went wrong...!!", Snackbar.LENGTH_LONG)
                snackbar.setActionTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this@StaffUpdateAttendanceActivity,
                        R.color.md_black_1000
                    )
                )

                val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(this@StaffUpdateAttendanceActivity, R.color.md_white_1000))
                snackbar.show()
            }
        })

    }


}
