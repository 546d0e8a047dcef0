/*
 * Holds StaffScreens, the helpers shared by the staff-area tests, and tests the staff home, post
 * uploads and messages. The helpers click by id, lay out a RecyclerView so its rows are bound,
 * answer the file picker with a cached file, and select spinner items only once their
 * server-loaded lists have the expected size. The tests sign in as staff user 2 or user 3, submit
 * forms, confirm the screen finished and opened home, and compare server.db rows and fetched file
 * contents. They then sign in as student user 1 to see what students read. Permission handling is
 * driven through the permission activity that the image screen starts.
 */
package com.galvetia.anandlegalstudiesapp

import abhishekti7.unicorn.filepicker.FilePickerActivity
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gun0912.tedpermission.TedPermissionActivity
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** Helpers for the staff-area tests. */
abstract class StaffScreens : AppTest() {
    /**
     * Unlike the certificate helper, this does not idle the looper; callers poll with idleUntil
     * when a click starts a request.
     */
    fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    /** The bound view of list row [pos]. */
    fun item(a: Activity, list: Int, pos: Int): View {
        val rv = a.findViewById<RecyclerView>(list)
        // Under Robolectric a RecyclerView binds no rows until it is measured and laid out. The
        // 1000 × 2000 bounds bind the first rows, and !! fails if row pos was not bound.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The texts of list row [pos]. */
    fun row(a: Activity, list: Int, pos: Int, vararg ids: Int): List<String> =
        item(a, list, pos).let { v -> ids.map { v.findViewById<TextView>(it).text.toString() } }

    /** Waits until [a] finished after a successful upload and opened home. */
    fun wentHome(a: Activity): Boolean =
        idleUntil { a.isFinishing } && shadowOf(a).nextStartedActivity.component!!.className == HomeActivity::class.java.name

    /**
     * Writes the body into the app cache so the picker result points at a real path whose contents
     * can be compared after upload.
     */
    fun file(name: String, body: String) = File(app.cacheDir, name).apply { writeText(body) }

    /** Answers the file picker that [a] opened with [f], as the picker's activity does. */
    fun pickFile(a: Activity, f: File) {
        // Fails unless the last activity started was the file picker, then returns its result with
        // one path under filePaths.
        val pick = shadowOf(a).nextStartedActivity
        assertEquals(FilePickerActivity::class.java.name, pick.component!!.className)
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().putStringArrayListExtra("filePaths", arrayListOf(f.path)))
    }

    /** Waits until [id]'s spinner has [n] items, then selects [pos] (selecting the shown item again would fire again). */
    fun choose(a: Activity, id: Int, n: Int, pos: Int) {
        val sp = a.findViewById<Spinner>(id)
        // Polls until the adapter from the server's list is set and holds exactly n items.
        assertTrue(idleUntil { sp.adapter?.count == n })
        if (sp.selectedItemPosition != pos) sp.setSelection(pos)
        // Idles so any work the selection triggers runs before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Staff area: staff home, posts, messages. */
@RunWith(RobolectricTestRunner::class)
class StaffAreaTest : StaffScreens() {

    @Test
    fun staffHomeOpensFromHomeWithFifteenTilesAndThePrincipalCard() {
        signIn("2", "Ravi")
        val home = start(HomeActivity::class.java)
        // The staff-area entry becomes visible only after loading, so the test polls for it before
        // clicking.
        assertTrue(idleUntil { visible(home, R.id.Linear_StaffArea) })
        click(home, R.id.Linear_StaffArea)
        val staff = next(home, StaffHomePageActivity::class.java)
        // Fifteen tiles, each mapped to the screen it must start. Each click consumes one started
        // activity, so every tile is checked against its own start.
        val tiles = mapOf(
            R.id.ll_staff_post to StaffPostuploadActivity::class.java, R.id.ll_staff_message to StaffAddMessageActivity::class.java,
            R.id.ll_staff_attendance to StaffAddAttendanceActivity::class.java, R.id.ll_staff_studentgMess to StaffAddStudentMessageActivity::class.java,
            R.id.ll_staff_assign to StaffAddAssignmentActivity::class.java, R.id.ll_staff_study_material to StaffAddStudyMaterialActivity::class.java,
            R.id.ll_staff_gallery to StaffAddGalleryActivity::class.java, R.id.ll_staff_video_lecture to StaffAddVideoLectureActivity::class.java,
            R.id.ll_staff_syllabus to StaffAddSyllabusActivity::class.java, R.id.ll_staff_dailydairy to StaffAddDailyDairyActivity::class.java,
            R.id.ll_staff_leave to StaffAddLeaveActivity::class.java, R.id.ll_staff_todo_list to StaffAddToDoListActivity::class.java,
            R.id.ll_staff_timetable to StaffAddTimeTableActivity::class.java, R.id.ll_staff_events to StaffAddEventsActivity::class.java,
            R.id.ll_staff_leave_approve to StaffLeaveApproveActivity::class.java)
        for ((id, cls) in tiles) {
            click(staff, id)
            assertEquals(cls.name, shadowOf(staff).nextStartedActivity.component!!.className)
        }
        // the check has answered (its loading dialog is gone) and left the card hidden for staff
        assertTrue(idleUntil { !ShadowDialog.getLatestDialog().isShowing })
        assertFalse(visible(staff, R.id.staff_btn_leave_approv))

        // User 3 sees the leave-approval card on the same screen, so the card's visibility depends
        // on the signed-in user.
        signIn("3", "Meera")
        val principal = start(StaffHomePageActivity::class.java)
        assertTrue(idleUntil { visible(principal, R.id.staff_btn_leave_approv) })
    }

    @Test
    fun postWithDocumentIsStoredAndListedForStaffAndStudents() {
        signIn("2", "Ravi")
        shadowOf(app as Application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val a = start(StaffPostuploadActivity::class.java)
        // Picks a draft and then replaces it; the file-name label and the stored file must follow
        // the second pick.
        click(a, R.id.im_post_pdf_document)
        pickFile(a, file("draft.pdf", "draft"))
        click(a, R.id.im_post_pdf_document)
        val doc = file("notice.pdf", "%PDF moot court notice")
        pickFile(a, doc)
        assertEquals("notice.pdf", text(a, R.id.tv_post_file_name_document))
        type(a, R.id.et_post_title, "Moot court")
        type(a, R.id.et_post_description, "Rounds start Monday")
        click(a, R.id.btn_post_pdf_submit)
        assertTrue(wentHome(a))
        assertEquals("Post uploaded successfully", toast())
        val post = server.db.table("posts").single()
        assertEquals(listOf("2", "Moot court", "Rounds start Monday"), listOf(post["userid"], post["title"], post["content"]))
        // The uploaded bytes are read back through the stored URL.
        assertEquals(doc.readText(), URL(post["doc_url"] as String).readText())

        val mine = start(StaffMyPostActivity::class.java)
        assertTrue(idleUntil { rows(mine, R.id.rv_postlist_view) == 1 })
        assertEquals(listOf("Ravi", "Moot court", "Rounds start Monday"),
            row(mine, R.id.rv_postlist_view, 0, R.id.row_post_username_text_view, R.id.row_post_title_view, R.id.row_post_caption_text_view))

        // As student 1, the post appears in the student list under the staff author's name.
        signIn("1", "Asha")
        val student = start(PostActivity::class.java)
        assertTrue(idleUntil { rows(student, R.id.rv_postlist) == 1 })
        assertEquals(listOf("Ravi", "Moot court"), row(student, R.id.rv_postlist, 0, R.id.row_post_username_text, R.id.row_post_title))
    }

    @Test
    fun postWithImageIsStoredAndListedForStaffAndStudents() {
        signIn("2", "Ravi")
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val a = start(StafPostimageUploadActivity::class.java)
        click(a, R.id.imagePicker_post)
        // The image picker is a separate activity whose result carries Image objects under
        // Config.EXTRA_IMAGES; one image gives one preview row.
        val pick = shadowOf(a).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, pick.component!!.className)
        val img = file("fest.jpg", "jpeg bytes")
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(Config.EXTRA_IMAGES, arrayListOf(Image(img.path))))
        assertEquals(1, rows(a, R.id.recyclerViewImage_post))
        type(a, R.id.et_image_post_title, "Annual fest")
        type(a, R.id.et_image_post_desc, "Photos from the fest")
        click(a, R.id.submit_post)
        assertTrue(wentHome(a))
        assertEquals("Post uploaded successfully", toast())
        val post = server.db.table("posts").single()
        assertEquals(listOf("2", "Annual fest"), listOf(post["userid"], post["title"]))
        assertEquals("jpeg bytes", URL(post["doc_url"] as String).readText())

        val mine = start(StaffMyPostActivity::class.java)
        assertTrue(idleUntil { rows(mine, R.id.rv_postlist_view) == 1 })
        signIn("1", "Asha")
        val student = start(PostActivity::class.java)
        assertTrue(idleUntil { rows(student, R.id.rv_postlist) == 1 })
        assertEquals(listOf("Annual fest", "Photos from the fest"), row(student, R.id.rv_postlist, 0, R.id.row_post_title, R.id.row_post_caption_text))
    }

    @Test
    fun deniedPermissionClosesTheImagePostScreen() {
        signIn("2", "Ravi")
        val a = start(StafPostimageUploadActivity::class.java)
        // Opening the screen first starts the permission activity, which the test then starts by
        // hand with the same intent.
        val ask = shadowOf(a).nextStartedActivity
        assertEquals(TedPermissionActivity::class.java.name, ask.component!!.className)
        val ted = start(TedPermissionActivity::class.java, ask)
        val asked = shadowOf(ted).lastRequestedPermission
        // Denies every requested permission and dismisses the dialog that follows. The image
        // screen must then finish with a Permission Denied toast.
        ted.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        idleUntil { a.isFinishing }
        assertTrue(a.isFinishing)
        assertTrue(toast()!!.startsWith("Permission Denied"))
    }

    @Test
    fun messagesToStaffAndToAClassAreStoredListedAndReadByTheClass() {
        signIn("2", "Ravi")
        val m = start(StaffAddMessageActivity::class.java)
        type(m, R.id.et__staff_message_title, "Staff meeting")
        type(m, R.id.et__staff_message_content, "At 4 pm in the hall")
        click(m, R.id.btn_message_submit)
        assertTrue(wentHome(m))
        assertEquals("Message sent successfully", toast())
        assertEquals("Staff meeting", server.db.table("staff_messages").single()["title"])
        click(m, R.id.btn_staff_view_message)
        val staffList = next(m, StaffMessageViewActivity::class.java)
        assertTrue(idleUntil { rows(staffList, R.id.rv_staffmessagelist) == 1 })
        assertEquals(listOf("Ravi", "Staff meeting", "At 4 pm in the hall"),
            row(staffList, R.id.rv_staffmessagelist, 0, R.id.fromname_staff, R.id.name_staff, R.id.content_staff))

        val s = start(StaffAddStudentMessageActivity::class.java)
        // Class index 1 is classid 2, as the stored row shows.
        choose(s, R.id.et_atten_class_student, 3, 1)
        type(s, R.id.et__student_message_title, "Family law test")
        type(s, R.id.et__student_message_content, "Chapter 3 on Monday")
        click(s, R.id.btn_student_message_submit)
        assertTrue(wentHome(s))
        val sent = server.db.table("messages").single()
        assertEquals(listOf("2", "Family law test"), listOf(sent["classid"], sent["title"]))
        click(s, R.id.btn_student_view_message)
        val mine = next(s, StaffStudentMessageViewActivity::class.java)
        assertTrue(idleUntil { rows(mine, R.id.rv_studentmessagelist) == 1 })

        // the message went to the second year: the first-year student does not see it, a class-1 message she does
        signIn("1", "Asha")
        val none = start(StudentMessageActivity::class.java)
        assertTrue(idleUntil { snackbar(none) == "No data found" })
        signIn("2", "Ravi")
        val s1 = start(StaffAddStudentMessageActivity::class.java)
        // Class index 0 sends the message to class 1, and the first-year student then finds it in
        // the inbox.
        choose(s1, R.id.et_atten_class_student, 3, 0)
        type(s1, R.id.et__student_message_title, "Contract moot")
        type(s1, R.id.et__student_message_content, "Teams by Friday")
        click(s1, R.id.btn_student_message_submit)
        assertTrue(wentHome(s1))
        signIn("1", "Asha")
        val inbox = start(StudentMessageActivity::class.java)
        assertTrue(idleUntil { rows(inbox, R.id.rv_messagelist) == 1 })
        assertEquals(listOf("Ravi", "Contract moot", "Teams by Friday"),
            row(inbox, R.id.rv_messagelist, 0, R.id.fromname, R.id.name, R.id.content_student))
    }
}
