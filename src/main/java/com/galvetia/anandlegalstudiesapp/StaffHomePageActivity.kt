/*
 * Shows the staff home screen, a set of tiles that each open one staff activity. A single click
 * handler routes every tile by its view id. When the activity is created it checks connectivity
 * and, if online, asks the server whether the stored user id belongs to a principal. The answer
 * shows or hides the leave-approval card. The preferences and the card field must both be set in
 * onCreate before that request runs, because its callback uses them.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.model.ModelResponseCheckLogin
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Implements View.OnClickListener so that one onClick method serves every tile registered in
 * onCreate, instead of one listener object per tile.
 */
class StaffHomePageActivity : AppCompatActivity(),View.OnClickListener {

    lateinit var ll_staff_post: LinearLayout
    lateinit var ll_staff_message: LinearLayout
    lateinit var ll_staff_attendance: LinearLayout
    lateinit var ll_staff_studentgMess: LinearLayout
    lateinit var ll_staff_assign: LinearLayout
    lateinit var ll_staff_study_material: LinearLayout
    lateinit var ll_staff_gallery: LinearLayout
    lateinit var ll_staff_video_lecture: LinearLayout
    lateinit var ll_staff_syllabus: LinearLayout
    lateinit var ll_staff_dailydairy: LinearLayout
    lateinit var ll_staff_leave: LinearLayout
    lateinit var ll_staff_todo_list: LinearLayout
    lateinit var ll_staff_timetable: LinearLayout
    /**
     * Opened in onCreate and read only for the "userid" key, which is sent with the principal
     * check.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var ll_staff_events: LinearLayout
    lateinit var ll_staff_leave_approve: LinearLayout
    /**
     * Its visibility is the only view state this class changes at runtime, and only from the
     * getprincipal callback. It gets no click listener of its own.
     */
    lateinit var staff_btn_leave_approv: CardView
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_home_page)
        // Must be assigned before getprincipal below, which reads "userid" from it. Reading a
        // lateinit property before assignment throws.
        sharedPreferences=getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        ll_staff_post=findViewById(R.id.ll_staff_post)
        ll_staff_message=findViewById(R.id.ll_staff_message)
        ll_staff_attendance=findViewById(R.id.ll_staff_attendance)
        ll_staff_studentgMess=findViewById(R.id.ll_staff_studentgMess)
        ll_staff_assign=findViewById(R.id.ll_staff_assign)
        ll_staff_study_material=findViewById(R.id.ll_staff_study_material)
        ll_staff_gallery=findViewById(R.id.ll_staff_gallery)
        ll_staff_video_lecture=findViewById(R.id.ll_staff_video_lecture)
        ll_staff_syllabus=findViewById(R.id.ll_staff_syllabus)
        ll_staff_dailydairy=findViewById(R.id.ll_staff_dailydairy)
        ll_staff_leave=findViewById(R.id.ll_staff_leave)
        ll_staff_todo_list=findViewById(R.id.ll_staff_todo_list)
        ll_staff_timetable=findViewById(R.id.ll_staff_timetable)
        ll_staff_events=findViewById(R.id.ll_staff_events)
        ll_staff_leave_approve=findViewById(R.id.ll_staff_leave_approve)
        staff_btn_leave_approv=findViewById(R.id.staff_btn_leave_approv)
        // All fifteen tiles share this activity as their listener. Opening one adds a branch in
        // onClick keyed by the same id.
        ll_staff_post.setOnClickListener(this)
        ll_staff_message.setOnClickListener(this)
        ll_staff_attendance.setOnClickListener(this)
        ll_staff_studentgMess.setOnClickListener(this)
        ll_staff_assign.setOnClickListener(this)
        ll_staff_study_material.setOnClickListener(this)
        ll_staff_gallery.setOnClickListener(this)
        ll_staff_video_lecture.setOnClickListener(this)
        ll_staff_syllabus.setOnClickListener(this)
        ll_staff_dailydairy.setOnClickListener(this)
        ll_staff_leave.setOnClickListener(this)
        ll_staff_todo_list.setOnClickListener(this)
        ll_staff_timetable.setOnClickListener(this)
        ll_staff_events.setOnClickListener(this)
        ll_staff_leave_approve.setOnClickListener(this)
        // The check runs once per onCreate. When offline, no request is sent, so the
        // leave-approval card keeps the visibility set in the layout.
        if (GeneralCode.isConnectingToInternet(this@StaffHomePageActivity)) {
            getprincipal()
        } else {
            GeneralCode.showDialog(this@StaffHomePageActivity)
        }

    }
    /**
     * Shows a loading dialog and sends the stored user id asynchronously. It then sets the card
     * from the response's data field: 1 shows it and 0 hides it. Every response and failure path
     * dismisses the dialog.
     */
    private fun getprincipal() {
        val progressDialog = CustomLoadingDialog(this@StaffHomePageActivity)
        progressDialog.show()
        val client: Retrofit = NetworkClient.getClient()!!
        val apiService = client.create(NetworkService::class.java)
       // If "userid" was never saved, the default empty string is sent in its place.
       val call = apiService.getStatusCheckprincipal(
           sharedPreferences.getString("userid", "")
        )
        // Retrofit on Android delivers these callbacks on the main thread, so the card's
        // visibility can be changed directly inside them.
        call?.enqueue(object : Callback<ModelResponseCheckLogin> {
            override fun onResponse(
                call: Call<ModelResponseCheckLogin>,
                response: Response<ModelResponseCheckLogin>
            ) {
                // The safe call makes a missing body compare null with 200, which is false. Any
                // non-200 status or empty body therefore takes the final else, which only
                // dismisses the dialog.
                if (response.body()?.statusCode == 200) {
                    if (response.body() != null) {
                        progressDialog.dismiss()
                        // Leave approval is only shown to staff flagged as principal
                        if (response.body()!!.data == 1) {
                            // View.findViewById returns the view itself when its own id matches,
                            // so this sets the card's own visibility.
                            staff_btn_leave_approv.findViewById<View>(R.id.staff_btn_leave_approv).visibility = View.VISIBLE
                        } else if (response.body()!!.data == 0) {
                            // GONE also frees the card's layout space, whereas INVISIBLE would
                            // keep it.
                            staff_btn_leave_approv.findViewById<View>(R.id.staff_btn_leave_approv).visibility = View.GONE
                        }
                    }else{
                        progressDialog.dismiss()
                    }
                }else{
                    progressDialog.dismiss()
                }
            }

            // Network errors and response-parsing errors end here, dismissing the dialog and
            // leaving the card unchanged.
            override fun onFailure(call: Call<ModelResponseCheckLogin>, t: Throwable) {
                progressDialog.dismiss()
            }


        })
    }
    /**
     * A null view matches no branch and does nothing. Each branch starts its activity without
     * calling finish, so this screen stays on the back stack. The split transition applies to that
     * change.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.ll_staff_post -> {
                startActivity(Intent(this, StaffPostuploadActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_message-> {
                startActivity(Intent(this, StaffAddMessageActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_attendance-> {
                startActivity(Intent(this, StaffAddAttendanceActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_studentgMess-> {
                startActivity(Intent(this, StaffAddStudentMessageActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_assign -> {
                startActivity(Intent(this, StaffAddAssignmentActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_study_material -> {
                startActivity(Intent(this, StaffAddStudyMaterialActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_gallery -> {
                startActivity(Intent(this, StaffAddGalleryActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_video_lecture -> {
                startActivity(Intent(this, StaffAddVideoLectureActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_syllabus -> {
                startActivity(Intent(this, StaffAddSyllabusActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_dailydairy -> {
                startActivity(Intent(this, StaffAddDailyDairyActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_leave -> {
                startActivity(Intent(this, StaffAddLeaveActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_todo_list -> {
                startActivity(Intent(this, StaffAddToDoListActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_timetable -> {
                startActivity(Intent(this, StaffAddTimeTableActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_events -> {
                startActivity(Intent(this, StaffAddEventsActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_staff_leave_approve -> {
                startActivity(Intent(this, StaffLeaveApproveActivity::class.java))
                Animatoo.animateSplit(this)
            }
            // This branch opens no activity and only plays the transition.
            R.id.ll_home_message -> {
                Animatoo.animateSplit(this)
            }

        }
     }

    /**
     * Uses the public single-View signature that an android:onClick layout attribute calls. It
     * hands off to the default back handling, which finishes this activity because onBackPressed
     * is not overridden here.
     */
    fun onBack(view: View) {
        onBackPressed()

    }
}
