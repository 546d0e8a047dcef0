/*
 * Covers the staff screens that write records (attendance, assignments and study material), from
 * form entry through the stored rows to the lists that staff and students read back. The
 * StaffScreens helpers wait for spinners to load, answer the file picker, and confirm that a
 * screen finished and went home. The tests then compare server.db rows with what was typed. Other
 * tests check four cases: each empty field stops the submit with its own message, missing storage
 * permission opens the app settings, another user's record is refused, and empty lists and a
 * stopped server each show their message.
 */
package com.galvetia.anandlegalstudiesapp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.Settings
import android.view.View
import backend.Server
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Staff area: attendance, assignments, study material, and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class StaffAreaRecordsTest : StaffScreens() {

    @Test
    fun attendanceIsAddedListedUpdatedAndDeleted() {
        // User 2 is a staff member, and the stored record keeps that id as its owner.
        signIn("2", "Ravi")
        val add = start(StaffAddAttendanceActivity::class.java)
        // Picks the second of three classes, which is stored as classid 2 and listed as Second
        // Year LLB.
        choose(add, R.id.et_atten_class, 3, 1)
        type(add, R.id.et_atten_subject, "Family Law")
        type(add, R.id.et_atten_totalpresent, "42")
        click(add, R.id.btn_atten_submit)
        assertTrue(wentHome(add))
        assertEquals("Attendance added successfully", toast())
        val rec = server.db.table("attendance").single()
        assertEquals(listOf("2", "2", "Family Law", "42"), listOf(rec["userid"], rec["classid"], rec["subject"], rec["present_stud"]))

        click(add, R.id.btn_view_attendance)
        val list = next(add, StaffViewAttendanceActivity::class.java)
        assertTrue(idleUntil { rows(list, R.id.rv_Attendancelist) == 1 })
        assertEquals(listOf("Ravi", "Family Law", "Second Year LLB", "42"),
            row(list, R.id.rv_Attendancelist, 0, R.id.tv_ai_name, R.id.et_ai_subject, R.id.tv_ai_class, R.id.tv_ai_prestudent))
        // The update screen is reached from the list row and loads the record itself, so it waits
        // for the count before editing.
        item(list, R.id.rv_Attendancelist, 0).findViewById<View>(R.id.btn_ai_update).performClick()
        val upd = next(list, StaffUpdateAttendanceActivity::class.java)
        assertTrue(idleUntil { text(upd, R.id.et_sua_total_student) == "42" })
        assertEquals("Second Year LLB", text(upd, R.id.tv_sua_class))
        type(upd, R.id.et_sua_total_student, "40")
        click(upd, R.id.btn_attendance_approve)
        assertTrue(idleUntil { toast() == "Update Successfully" })
        // Approving returns to the attendance list. The row fetched earlier now reads 40, so the
        // update changed that same row.
        next(upd, StaffViewAttendanceActivity::class.java)
        assertEquals("40", rec["present_stud"])

        // Reject on the same screen deletes the record and goes to the staff home page.
        click(upd, R.id.btn_attendance_reject)
        assertTrue(idleUntil { toast() == "Delete Successfully" })
        next(upd, StaffHomePageActivity::class.java)
        assertTrue(server.db.table("attendance").isEmpty())
    }

    /** Uploads a file from [cls]'s screen (class 1, its second subject; the file picked last) and returns the screen. */
    private fun <T : Activity> upload(cls: Class<T>, ids: IntArray, title: String, body: String): T {
        // The five ids unpack in order: class spinner, subject spinner, title field, file button,
        // submit button.
        val (classes, subjects, titleId, pick, submit) = ids.toList()
        val a = start(cls)
        // Class index 0 is classid 1 and subject index 1 is Constitutional Law, as the stored rows
        // show.
        choose(a, classes, 3, 0)
        choose(a, subjects, 3, 1)
        type(a, titleId, title)
        // A first file is picked and then replaced, so the stored file must be the last one
        // chosen.
        click(a, pick)
        pickFile(a, file("draft.pdf", "draft"))
        click(a, pick)
        pickFile(a, file("$title.pdf", body))
        click(a, submit)
        assertTrue(wentHome(a))
        return a
    }

    @Test
    fun assignmentAndStudyMaterialAreStoredAndListedForStaffAndStudents() {
        signIn("2", "Ravi")
        // Storage access is granted first so the file button opens the picker instead of the app
        // settings.
        shadowOf(app as Application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val a = upload(StaffAddAssignmentActivity::class.java, intArrayOf(R.id.spinner_assignment_class, R.id.spinner_assignment_subject,
            R.id.et_assignment_title, R.id.im_assignment_pdf_document, R.id.btn_assignment_pdf_submit), "Essay on Article 21", "essay text")
        assertEquals("Assignment uploaded successfully", toast())
        val asg = server.db.table("assignments").single()
        assertEquals(listOf("1", "Constitutional Law", "Essay on Article 21"), listOf(asg["classid"], asg["subject"], asg["name"]))
        // Fetches the stored URL to prove the upload kept the second file's body and not the
        // draft.
        assertEquals("essay text", URL(asg["doc_url"] as String).readText())
        click(a, R.id.btn_staff_my_assignments)
        val myAsg = next(a, StaffViewMyAssignmentActivity::class.java)
        assertTrue(idleUntil { rows(myAsg, R.id.rv_viewassignmentlist) == 1 })
        assertEquals(listOf("Ravi", "Essay on Article 21"),
            row(myAsg, R.id.rv_viewassignmentlist, 0, R.id.fromname_assignment_view, R.id.name_assignment_view))

        val m = upload(StaffAddStudyMaterialActivity::class.java, intArrayOf(R.id.spinner_material_class, R.id.spinner_material_subject,
            R.id.et_material_title, R.id.im_material_pdf_document, R.id.btn_material_pdf_submit), "Torts notes", "notes text")
        assertEquals("Study material uploaded successfully", toast())
        val mat = server.db.table("study_materials").single()
        assertEquals(listOf("1", "Constitutional Law", "Torts notes"), listOf(mat["classid"], mat["subject"], mat["name"]))
        assertEquals("notes text", URL(mat["material_url"] as String).readText())
        click(m, R.id.btn_staff_my_material)
        val myMat = next(m, StaffViewStudyMaterialActivity::class.java)
        assertTrue(idleUntil { rows(myMat, R.id.rv_viewmateriallist) == 1 })
        assertEquals(listOf("Torts notes"), row(myMat, R.id.rv_viewmateriallist, 0, R.id.name_studymaterial_view))

        // After switching to user 1, a first-year student, both uploads appear, which shows they
        // were sent to class 1.
        signIn("1", "Asha")
        val sa = start(AssignmentActivity::class.java)
        assertTrue(idleUntil { rows(sa, R.id.rv_assignmentlist) == 1 })
        assertEquals(listOf("Essay on Article 21"), row(sa, R.id.rv_assignmentlist, 0, R.id.name_assignment))
        val sm = start(StudyMaterialActivity::class.java)
        assertTrue(idleUntil { rows(sm, R.id.rv_materiallist) == 1 })
        assertEquals(listOf("Torts notes"), row(sm, R.id.rv_materiallist, 0, R.id.name_studymaterial))
    }

    @Test
    fun emptyFieldsShowTheirMessagesAndSendNothing() {
        signIn("2", "Ravi")
        // Each step submits, expects that step's toast, then types "x" into the named field so the
        // next submit reaches the next rule; a null field ends the chain without filling anything.
        fun check(a: Activity, submit: Int, vararg steps: Pair<Int?, String>) {
            for ((fill, message) in steps) {
                click(a, submit)
                assertEquals(message, toast())
                if (fill != null) type(a, fill, "x")
            }
        }
        check(start(StaffPostuploadActivity::class.java), R.id.btn_post_pdf_submit,
            R.id.et_post_title to "Enter Post Title...", R.id.et_post_description to "Enter Post Description...", null to "Select a File...")
        // Opening the image screen asks for these permissions, so they are granted before the
        // screen starts.
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        check(start(StafPostimageUploadActivity::class.java), R.id.submit_post, R.id.et_image_post_title to "Please enter post title",
            R.id.et_image_post_desc to "Please enter description", null to "Please select an image")
        check(start(StaffAddMessageActivity::class.java), R.id.btn_message_submit,
            R.id.et__staff_message_title to "Enter Message Title...", null to "Enter Message Content...")
        check(start(StaffAddStudentMessageActivity::class.java), R.id.btn_student_message_submit,
            R.id.et__student_message_title to "Enter Message Title...", null to "Enter Message Content...")
        check(start(StaffAddAttendanceActivity::class.java), R.id.btn_atten_submit,
            R.id.et_atten_subject to "Add Subject...", null to "Add Total Present Student...")
        check(start(StaffAddAssignmentActivity::class.java), R.id.btn_assignment_pdf_submit,
            R.id.et_assignment_title to "Please Enter Title...", null to "Please Select File...")
        check(start(StaffAddStudyMaterialActivity::class.java), R.id.btn_material_pdf_submit,
            R.id.et_material_title to "Please Enter Title...", null to "Please Choose Document...")
        // Lets pending work run before checking that no table received a row.
        settle()
        for (t in listOf("posts", "staff_messages", "messages", "attendance", "assignments", "study_materials"))
            assertTrue(t, server.db.table(t).isEmpty())
    }

    @Test
    fun refusedAndFailedRequestsShowTheirMessages() {
        // without storage access the document picker is not opened: the app settings are
        signIn("2", "Ravi")
        val post = start(StaffPostuploadActivity::class.java)
        click(post, R.id.im_post_pdf_document)
        // Without storage permission, the document button opens this app's settings page instead
        // of the file picker.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(post).nextStartedActivity.action)

        // empty lists say so; another staff member's attendance record is refused
        val views = listOf(StaffMyPostActivity::class.java, StaffMessageViewActivity::class.java, StaffStudentMessageViewActivity::class.java,
            StaffViewAttendanceActivity::class.java, StaffViewMyAssignmentActivity::class.java, StaffViewStudyMaterialActivity::class.java)
        // User 2 has no records yet, so every list reports no data.
        for (cls in views) start(cls).let { a -> assertTrue(cls.simpleName, idleUntil { snackbar(a) == "No data found" }) }
        // Stores an attendance record owned by user 3 directly through the server's route, without
        // going through the app.
        server.routes["addAttendance"]!!.handle(Server.Req().apply {
            f.putAll(mapOf("userid" to "3", "classid" to "1", "subject" to "Jurisprudence", "present_stud" to "30")) })
        // The update screen gets that record's id as an extra and must refuse it for user 2.
        val other = start(StaffUpdateAttendanceActivity::class.java,
            Intent(app, StaffUpdateAttendanceActivity::class.java).putExtra("id", server.db.table("attendance")[0]["id"] as String))
        assertTrue(idleUntil { snackbar(other) == "No such attendance record" })
        // Reject on the refused record must not delete it: the row stays and the snackbar still
        // shows the refusal.
        click(other, R.id.btn_attendance_reject)
        assertTrue(idleUntil { !ShadowDialog.getLatestDialog().isShowing })
        assertEquals(1, server.db.table("attendance").size)
        assertEquals("No such attendance record", snackbar(other))

        // server down
        server.stop()
        // With the server stopped, every list and the approve action show the generic error.
        for (cls in views) start(cls).let { a -> assertTrue(cls.simpleName, idleUntil { snackbar(a) == "Something went wrong...!!" }) }
        click(other, R.id.btn_attendance_approve)
        assertTrue(idleUntil { snackbar(other) == "Something went wrong...!!" })
    }
}
