/*
 * Checks staff leave end to end against the server that AppTest starts for each test. User 2
 * applies and user 3 approves or rejects, and each step is checked both on the screens and in the
 * server's leaves table. apply skips the form by posting straight to the server route. label reads
 * a spinner entry through its adapter, so it can be polled before the spinner is filled. click and
 * idle run only the work already due on the main looper, which is enough for checks that need no
 * server answer.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import okhttp3.MultipartBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Staff leave: applying from the five spinners, the applicant's list, and the principal's approval or rejection. */
@RunWith(RobolectricTestRunner::class)
class StaffLeaveTest : AppTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); idle() }
    private fun spinner(a: Activity, id: Int) = a.findViewById<Spinner>(id)

    /** The text a spinner shows for entry [pos], made by its own adapter. */
    private fun label(s: Spinner, pos: Int = s.selectedItemPosition): String? =
        if (s.adapter == null || pos !in 0 until s.adapter.count) null
        else s.adapter.getView(pos, null, s).findViewById<TextView>(R.id.categroyName).text.toString()

    /** Applies for leave as staff1 through the server's own route, with spinner positions as the screen sends them. */
    private fun apply(reason: String, days: String = "1") {
        val b = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Leave type, handover and approver are sent as spinner positions, so leave_type 0 is the
        // first type; the dates keep the screen's unpadded months.
        mapOf("userid" to "2", "leave_type" to "0", "leave_balance" to "0", "days" to days, "from_date" to "2024-3-4",
            "to_date" to "2024-3-5", "reason" to reason, "alt_contact" to "9000000009", "resp_hand" to "0", "req_to" to "0",
            "h_d_t" to "second_half").forEach { (k, v) -> b.addFormDataPart(k, v) }
        val r = Request.Builder().url(server.baseUrl() + "api/getStaffSaveLeave").post(b.build()).build()
        // Only checks that the JSON body contains status code 200.
        assertTrue(fetch(r).contains("\"statusCode\":200"))
    }

    @Test
    fun leaveApplicationIsStoredAndListedWithItsStatus() {
        signIn("2", "Ravi")
        val add = start(StaffAddLeaveActivity::class.java)
        val (kind, balance, days) = listOf(R.id.spinner_leave_type, R.id.spinner_leave_balance, R.id.spinner_leave_no_of_days).map { spinner(add, it) }
        val (during, to) = listOf(R.id.spinner_leave_during, R.id.spinner_leave_request).map { spinner(add, it) }
        // Waits for all five spinners: the first type shows balance 12 and a days list starting at
        // 0.5.
        assertTrue(idleUntil { label(balance) == "12" && label(days, 0) == "0.5" && label(during) != null && label(to) != null })
        assertEquals(listOf("Casual Leave", "Sick Leave", "Earned Leave"), (0..2).map { label(kind, it) })
        assertEquals(listOf("Meera Joshi", "Meera"), listOf(label(during), label(to)))

        kind.setSelection(1)
        assertTrue(idleUntil { label(balance) == "10" && label(days, 0) == "1" })
        // settle waits for the balance and days reload that follows the type change, so the list
        // is final before entry 1 is chosen.
        settle()
        // The days list for this type starts at 1, so entry 1 is stored as no_of_days 2.
        days.setSelection(1)
        idle()
        pickDate(add, R.id.et_leave_from_date, 2024, 3, 4)
        pickDate(add, R.id.et_leave_to_date, 2024, 3, 5)
        type(add, R.id.et_leave_reason, "Fever")
        type(add, R.id.et_leave_all_contact_no, "9000000009")
        click(add, R.id.btn_leave_submit)
        assertTrue(idleUntil { toast() == "Leave applied successfully" })
        val l = server.db.table("leaves").single()
        // The new leave is stored as Pending with head_id 3, the user who approves in the next
        // test.
        assertEquals(listOf("Sick Leave", "2", "2024-3-4", "2024-3-5", "Fever", "9000000009", "Meera Joshi", "3", "Pending"),
            listOf("leave_component", "no_of_days", "from_date", "to_date", "leave_reason", "alter_contact", "take_care_employee",
                "head_id", "head_status").map { l[it] })

        val mine = start(StaffViewLeaveActivity::class.java)
        assertTrue(idleUntil { rows(mine, R.id.rv_staffleavelist) == 1 })
        val r = row(mine, R.id.rv_staffleavelist)
        assertEquals(listOf("2", "Fever", "Pending"), listOf(R.id.tv_mll_nodays, R.id.tv_mll_leavereason, R.id.tv_mll_headstatus).map { rowText(r, it) })
    }

    @Test
    fun principalApprovesOneLeaveAndRejectsAnother() {
        apply("Wedding")
        apply("Fever")
        signIn("3", "Meera")
        val list = start(StaffLeaveApproveActivity::class.java)
        // The two leaves come back in the order they were applied.
        assertTrue(idleUntil { rows(list, R.id.rv_leave_approvbe_list) == 2 })
        val first = row(list, R.id.rv_leave_approvbe_list, 0)
        assertEquals(listOf("Ravi", "Wedding"), listOf(rowText(first, R.id.tv_lali_name), rowText(first, R.id.tv_lali_leavereason)))

        // The row view comes from row(), yet its button starts the details screen from the list
        // activity, which next then takes.
        first.findViewById<View>(R.id.btn_staff_details).performClick()
        val approve = next(list, StaffLeavedetailsActivity::class.java)
        assertTrue(idleUntil { text(approve, R.id.tv_sldd_leavereason) == "Wedding" })
        assertEquals(listOf("Ravi", "1", "Casual Leave", "Pending"),
            listOf(R.id.tv_sldd_name, R.id.tv_sldd_noofdays, R.id.tv_sldd_leavecomponent, R.id.tv_sldd_headstatus).map { text(approve, it) })
        type(approve, R.id.et_lali_remarks_details, "Enjoy")
        click(approve, R.id.btn_staff_approve)
        // The screen shows Approve while the server stores Approved, as checked below.
        assertTrue(idleUntil { text(approve, R.id.tv_sldd_headstatus) == "Approve" })

        row(list, R.id.rv_leave_approvbe_list, 1).findViewById<View>(R.id.btn_staff_details).performClick()
        val reject = next(list, StaffLeavedetailsActivity::class.java)
        assertTrue(idleUntil { text(reject, R.id.tv_sldd_leavereason) == "Fever" })
        type(reject, R.id.et_lali_remarks_details, "Staff short this week")
        click(reject, R.id.btn_staff_reject)
        assertTrue(idleUntil { toast() == "Leave Rejected" })
        // A rejection moves on to the staff home screen.
        next(reject, StaffHomePageActivity::class.java)
        assertEquals(listOf("Approved" to "Enjoy", "Rejected" to "Staff short this week"),
            server.db.table("leaves").map { it["head_status"] to it["remarks"] })

        signIn("2", "Ravi")
        val mine = start(StaffViewLeaveActivity::class.java)
        assertTrue(idleUntil { rows(mine, R.id.rv_staffleavelist) == 2 })
        assertEquals(listOf("Approved", "Rejected"), (0..1).map { rowText(row(mine, R.id.rv_staffleavelist, it), R.id.tv_mll_headstatus) })
    }

    @Test
    fun leaveFormRulesBalanceAndRefusals() {
        // A 2-day leave of the first type already exists, so its balance shows 10 instead of the
        // 12 seen with no leaves.
        apply("Trip", days = "2")
        signIn("2", "Ravi")
        val add = start(StaffAddLeaveActivity::class.java)
        assertTrue(idleUntil { label(spinner(add, R.id.spinner_leave_balance)) == "10" })
        // Neither refusal needs a server answer: an empty reason is refused first, then a missing
        // contact number, and the table still holds only the earlier leave.
        click(add, R.id.btn_leave_submit)
        assertEquals("Enter Leave Reason...", toast())
        type(add, R.id.et_leave_reason, "Trip")
        click(add, R.id.btn_leave_submit)
        assertEquals("Enter All contact no. on leave...", toast())
        assertEquals(1, server.db.table("leaves").size)

        val id = server.db.table("leaves").single()["emp_leave_id"] as String
        // Signed in as the applicant rather than user 3, the details screen for this leave shows
        // the refusal snackbar.
        val other = start(StaffLeavedetailsActivity::class.java, Intent(app, StaffLeavedetailsActivity::class.java).putExtra("emp_leave_id", id))
        assertTrue(idleUntil { snackbar(other) == "No such leave request" })
        // Stopping the server makes the leave list's request fail.
        server.stop()
        val down = start(StaffViewLeaveActivity::class.java)
        assertTrue(idleUntil { snackbar(down) == "Something went wrong...!!" })
    }
}
