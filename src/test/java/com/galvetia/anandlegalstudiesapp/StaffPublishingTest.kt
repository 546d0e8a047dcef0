/*
 * Drives each staff publishing screen in Robolectric as signed-in user "2", then checks the rows
 * written to the test server's database and, where students see the item, signs in as "1" and
 * checks the student screen. Small helpers stand in for the outside pickers: they write real files
 * into the cache directory and hand them back as the activity result the screen expects. After
 * every tap the main looper is drained, so the screen's callbacks and network replies have run
 * before the next assertion. A successful form shows a toast and opens HomeActivity, and
 * `submitted` checks both.
 */
package com.galvetia.anandlegalstudiesapp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Staff area: what staff publish (gallery, video, syllabus, time table, diary, to-do, events) and where it shows. */
@RunWith(RobolectricTestRunner::class)
class StaffPublishingTest : AppTest() {

    private fun staff() {
        // Signs in as the staff user, then grants the camera and storage permissions so the image
        // and file pickers can open without a permission prompt.
        signIn("2", "Ravi")
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Runs every task queued on the paused main looper, so click handlers, dialogs and posted
     * callbacks finish before the test goes on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The view must exist in the activity's layout, or `findViewById` returns null and the click
     * throws.
     */
    private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); idle() }

    /**
     * The file gets real content so an upload has bytes to send, and the returned path is what the
     * pickers report back.
     */
    private fun file(name: String) = File(app.cacheDir, name).apply { writeText("bytes of $name") }.path
    /**
     * Keeps only the text after the last underscore of a stored URL, so `"x_stage.png"` becomes
     * `"stage.png"` and the test compares file names whatever prefix the server adds.
     */
    private fun url(row: Map<String, Any>, key: String) = (row[key] as String).substringAfterLast('_')

    /** Taps the picker icon and answers the started picker as it would, with files made here. */
    private fun pick(a: Activity, icon: Int, result: Intent) {
        // The click must come first, because the result can only be answered once the screen has
        // started its picker for a result.
        click(a, icon)
        // The picker's own intent is passed back with the result so it matches the pending
        // request. This delivers `RESULT_OK` as if the picker had run.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
        idle()
    }
    /**
     * Wraps each made file in an image-picker `Image` under `Config.EXTRA_IMAGES`, which is the
     * shape the image picker returns.
     */
    private fun pickImages(a: Activity, icon: Int, vararg names: String) =
        pick(a, icon, Intent().putParcelableArrayListExtra(Config.EXTRA_IMAGES, ArrayList(names.map { Image(file(it)) })))
    /**
     * The file picker result is read from a string list under `"filePaths"` that holds one path.
     */
    private fun pickFile(a: Activity, icon: Int, name: String) =
        pick(a, icon, Intent().putStringArrayListExtra("filePaths", arrayListOf(file(name))))

    /**
     * Tapping the field opens a `TimePickerDialog`. The test sets the hour and minute on it and
     * presses OK. Minutes are written without padding, so 9 and 5 become `"9:5"` in the assertions
     * below.
     */
    private fun pickTime(a: Activity, id: Int, h: Int, m: Int) {
        click(a, id)
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(h, m)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The activity the screen started last. */
    private fun opened(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    /**
     * Waits, rather than checking once, because the toast shows only after the server replies.
     * `opened` then takes the started activity off Robolectric's list, so a second call would see
     * the next one or null.
     */
    private fun submitted(a: Activity, button: Int, message: String) {
        click(a, button)
        assertTrue(idleUntil { toast() == message })
        assertEquals(HomeActivity::class.java.name, opened(a))
    }

    @Test
    fun galleryAlbumShowsInTheStudentsGallery() {
        staff()
        // The title is typed with spaces around it, and the database row is expected to hold it
        // trimmed.
        val add = start(StaffAddGalleryActivity::class.java)
        type(add, R.id.et_image_gallery_title, " Annual day ")
        pickImages(add, R.id.imagePicker_gallery, "stage.png", "prize.png")
        // Both picked images must show in the preview list before anything is uploaded.
        assertEquals(2, rows(add, R.id.recyclerViewImage_gallery))
        submitted(add, R.id.submit_gallery, "Gallery added successfully")
        assertEquals("Annual day", server.db.table("gallery").single()["title"])
        // Images are stored in the order they were picked. `url` removes the server prefix from
        // the "small" link.
        assertEquals(listOf("stage.png", "prize.png"), server.db.table("gallery_images").map { url(it, "small") })

        signIn("1", "Asha")
        val gallery = start(GalleryActivity::class.java)
        // The student's album list fills only after the server answers, so the test polls until
        // one album appears.
        assertTrue(idleUntil { rows(gallery, R.id.AlbumRecyclerView) == 1 })
        val album = row(gallery, R.id.AlbumRecyclerView)
        assertEquals("Annual day", rowText(album, R.id.album_title))
        // Tapping the album's image opens the full image list, which should hold both uploaded
        // pictures.
        album.findViewById<View>(R.id.row_album_image).performClick()
        val images = next(gallery, GalleryAllImagesActivity::class.java)
        assertTrue(idleUntil { rows(images, R.id.AllimageRecyclerView) == 2 })
    }

    @Test
    fun videoLectureIsStoredWithItsDepartmentAndPlaysForStudents() {
        staff()
        val add = start(StaffAddVideoLectureActivity::class.java)
        val department = add.findViewById<Spinner>(R.id.spinner_video_department)
        // The department spinner is filled from the server. The test waits for its three entries
        // before choosing one, or `setSelection` would act on an empty adapter.
        assertTrue(idleUntil { department.adapter?.count == 3 })
        department.setSelection(1)
        idle()
        type(add, R.id.et_video_title, "Offer and acceptance")
        type(add, R.id.et_video_embedded_title, "https://lectures.example/contract-1")
        submitted(add, R.id.btn_Video_lecture_submit, "Video lecture added successfully")
        // `single()` fails if the form wrote no row or more than one. Spinner position 1 is
        // expected to be saved as department `"2"`.
        val v = server.db.table("videos").single()
        assertEquals(listOf("2", "Offer and acceptance", "https://lectures.example/contract-1"),
            listOf(v["department"], v["title"], v["video_link"]))

        signIn("1", "Asha")
        // The student screen loads the stored link into its WebView. The shadow records the last
        // loaded URL, which the test polls.
        val web = shadowOf(start(VideoLectureActivity::class.java).findViewById<WebView>(R.id.WebView_video_lacture))
        assertTrue(idleUntil { web.lastLoadedUrl == "https://lectures.example/contract-1" })
    }

    @Test
    fun syllabusShowsInMyListAndTheStudentsList() {
        staff()
        val add = start(StaffAddSyllabusActivity::class.java)
        val subject = add.findViewById<Spinner>(R.id.spinner_syllabus_subject)
        // The screen must wait for the server-filled subject list before picking position 1, which
        // is expected to be stored as class `"1"` with subject "Constitutional Law".
        assertTrue(idleUntil { subject.adapter?.count == 3 })
        subject.setSelection(1)
        idle()
        type(add, R.id.et_syllabus_title, "Semester 1 syllabus")
        pickFile(add, R.id.im_syllabus_pdf_document, "sem1.pdf")
        // After a file is picked, the screen shows its name next to the icon.
        assertEquals("sem1.pdf", text(add, R.id.tv_syllabus_file_name_document))
        submitted(add, R.id.btn_syllabus_pdf_submit, "Syllabus uploaded successfully")
        val s = server.db.table("syllabus").single()
        assertEquals(listOf("1", "Constitutional Law", "sem1.pdf"), listOf(s["classid"], s["subject"], url(s, "document")))

        // The staff user is still signed in here, so the staff list is checked before switching to
        // the student.
        val mine = start(StaffViewSyllabusActivity::class.java)
        assertTrue(idleUntil { rows(mine, R.id.rv_syllabuslist_view) == 1 })
        assertEquals("Semester 1 syllabus", rowText(row(mine, R.id.rv_syllabuslist_view), R.id.name_syllabus_view))
        signIn("1", "Asha")
        val list = start(SyllabusActivity::class.java)
        assertTrue(idleUntil { rows(list, R.id.rv_syllabuslist) == 1 })
        assertEquals("Semester 1 syllabus", rowText(row(list, R.id.rv_syllabuslist), R.id.name_syllabus))
    }

    @Test
    fun timeTableShowsInMyListAndTheStudentsList() {
        staff()
        val add = start(StaffAddTimeTableActivity::class.java)
        // The class spinner is left at its default selection. The assertion below expects that to
        // store class `"1"` and the class name "First Year LLB".
        assertTrue(idleUntil { add.findViewById<Spinner>(R.id.spinner_timetable_class).adapter?.count == 3 })
        type(add, R.id.et_timetable_title, "Term 2 lectures")
        pickDate(add, R.id.et_timetable_from_date, 2024, 7, 1)
        pickDate(add, R.id.et_timetable_to_date, 2024, 11, 30)
        pickFile(add, R.id.im_timetable_pdf_document, "term2.pdf")
        submitted(add, R.id.btn_timetable_pdf_submit, "Time table uploaded successfully")
        val t = server.db.table("timetables").single()
        // Dates are stored as year-month-day without zero padding, as the picked values come in.
        assertEquals(listOf("1", "First Year LLB", "2024-7-1", "2024-11-30", "term2.pdf"),
            listOf(t["classid"], t["classa"], t["timetable_start"], t["timetable_end"], url(t, "doc_url")))

        val mine = start(StaffViewTimeTableActivity::class.java)
        assertTrue(idleUntil { rows(mine, R.id.rv_view_timetablelist) == 1 })
        // The staff list row shows the end date.
        assertEquals("2024-11-30", rowText(row(mine, R.id.rv_view_timetablelist), R.id.tv_enddate_timetable_view))
        signIn("1", "Asha")
        val list = start(TimeTableActivity::class.java)
        assertTrue(idleUntil { rows(list, R.id.rv_timetablelist) == 1 })
        val r = row(list, R.id.rv_timetablelist)
        assertEquals(listOf("Term 2 lectures", "First Year LLB"), listOf(rowText(r, R.id.name_timetable), rowText(r, R.id.tv_class_timetable)))
    }

    @Test
    fun dailyDiaryEntryIsListedInTheTimesheet() {
        staff()
        val add = start(StaffAddDailyDairyActivity::class.java)
        pickTime(add, R.id.et_dairy_time_start, 9, 5)
        pickTime(add, R.id.et_dairy_time_end, 11, 30)
        type(add, R.id.et_dairy_title, "Moot court practice")
        type(add, R.id.et_dairy_description, "Guided the second year team")
        pickFile(add, R.id.im_dairy_pdf_document, "moot.pdf")
        // The date field is filled in by the screen itself. It is read before submitting and then
        // must match both the saved row and the timesheet row.
        val date = text(add, R.id.et_dairy_date)
        submitted(add, R.id.btn_dairy_pdf_submit, "Daily diary saved successfully")
        val d = server.db.table("diaries").single()
        // The times come from `pickTime` unpadded, so 9:05 is stored as `"9:5"`.
        assertEquals(listOf(date, "9:5", "11:30", "moot.pdf"), listOf(d["date"], d["from_time"], d["to_time"], url(d, "attachment")))

        val sheet = start(StaffDailyDairyTimesheetActivity::class.java)
        assertTrue(idleUntil { rows(sheet, R.id.rv_stafftimesheetlist) == 1 })
        val r = row(sheet, R.id.rv_stafftimesheetlist)
        assertEquals(listOf("Moot court practice", "Guided the second year team", date, "9:5", "11:30"),
            listOf(R.id.tv_Diary_worktitle, R.id.tv_Diary_description, R.id.tv_Diary_date, R.id.tv_Diary_from_time, R.id.tv_Diary_to_time).map { rowText(r, it) })

        // the attachment may be left out
        val bare = start(StaffAddDailyDairyActivity::class.java)
        // This entry has no times and no attachment. Only the title and description are filled.
        type(bare, R.id.et_dairy_title, "Library duty")
        type(bare, R.id.et_dairy_description, "Catalogued new books")
        click(bare, R.id.btn_dairy_pdf_submit)
        // Here the test polls for HomeActivity opening instead of waiting for the toast.
        assertTrue(idleUntil { opened(bare) == HomeActivity::class.java.name })
        // A diary saved without an attachment keeps an empty string in that column. `last()` is
        // this second entry.
        assertEquals("", server.db.table("diaries").last()["attachment"])
    }

    @Test
    fun toDoItemIsListed() {
        staff()
        val add = start(StaffAddToDoListActivity::class.java)
        type(add, R.id.et_todo_content, "Set the internal exam paper")
        // As with the diary, the date is filled in by the screen and is read back before
        // submitting.
        val date = text(add, R.id.et_todo_date)
        submitted(add, R.id.btn_todo_submit, "To-do added successfully")
        assertEquals(date, server.db.table("todos").single()["created_date"])

        val list = start(StaffViewToDoListActivity::class.java)
        assertTrue(idleUntil { rows(list, R.id.rv_todolist) == 1 })
        val r = row(list, R.id.rv_todolist)
        assertEquals(listOf(date, "Set the internal exam paper"), listOf(rowText(r, R.id.tv_todolist_date), rowText(r, R.id.tv_todolist_content)))
    }

    @Test
    fun eventShowsInTheStudentsEventList() {
        staff()
        val add = start(StaffAddEventsActivity::class.java)
        // The class spinner is left at its default, which is expected to be stored as class `"1"`.
        assertTrue(idleUntil { add.findViewById<Spinner>(R.id.spinner_event_class).adapter?.count == 3 })
        type(add, R.id.et_image_event_title, "Legal aid camp")
        type(add, R.id.et_image_event_description, "Free advice in the village hall")
        pickDate(add, R.id.et_event_from_date, 2024, 12, 20)
        pickTime(add, R.id.et_event_time_start, 10, 0)
        pickDate(add, R.id.et_event_to_date, 2024, 12, 21)
        pickTime(add, R.id.et_event_time_end, 17, 45)
        pickImages(add, R.id.imagePicker_event, "camp.png")
        submitted(add, R.id.submit_event, "Event added successfully")
        val e = server.db.table("events").single()
        // Each date and time pair is joined into one value with a space, still unpadded, so 10:00
        // becomes `"2024-12-20 10:0"`.
        assertEquals(listOf("1", "2024-12-20 10:0", "2024-12-21 17:45", "camp.png"),
            listOf(e["classid"], e["event_start"], e["event_end"], url(e, "document")))

        signIn("1", "Asha")
        val list = start(EventsActivity::class.java)
        assertTrue(idleUntil { rows(list, R.id.rv_eventslist) == 1 })
        val r = row(list, R.id.rv_eventslist)
        // The student's row shows the poster as "Ravi", the name the staff user signed in with.
        assertEquals(listOf("Legal aid camp", "Free advice in the village hall", "Ravi", "2024-12-20 10:0"),
            listOf(R.id.name_events, R.id.tv_description, R.id.fromname_events, R.id.tv_eventstart).map { rowText(r, it) })
    }

    @Test
    fun galleryAndEventFormsRefuseAMissingTitleDescriptionOrImage() {
        staff()
        val g = start(StaffAddGalleryActivity::class.java)
        // A title of only spaces is refused as if it were empty, so the check trims before testing
        // for blank.
        type(g, R.id.et_image_gallery_title, "   ")
        click(g, R.id.submit_gallery)
        assertEquals(app.getString(R.string.enter_gallery), toast())
        type(g, R.id.et_image_gallery_title, "Sports day")
        click(g, R.id.submit_gallery)
        // Once the title is set, the next refusal is the missing image. Checks run one at a time,
        // title first.
        assertEquals(app.getString(R.string.select_image), toast())

        val e = start(StaffAddEventsActivity::class.java)
        // The event form checks in order: title, then description, then image. Each tap reports
        // only the first missing field.
        click(e, R.id.submit_event)
        assertEquals(app.getString(R.string.enter_event_t), toast())
        type(e, R.id.et_image_event_title, "Legal aid camp")
        click(e, R.id.submit_event)
        assertEquals(app.getString(R.string.enter_event_d), toast())
        type(e, R.id.et_image_event_description, "Free advice")
        click(e, R.id.submit_event)
        assertEquals(app.getString(R.string.select_image), toast())
        // No refused submit may reach the server, so both tables stay empty.
        assertTrue(server.db.table("gallery").isEmpty() && server.db.table("events").isEmpty())
    }

    @Test
    fun staffListsShowNoDataOrAFailedConnection() {
        // This test signs in directly, without `staff()`, because these lists need no picker
        // permissions.
        signIn("2", "Ravi")
        val empty = start(StaffViewToDoListActivity::class.java)
        // The to-do table is empty at this point, so the list reports "No data found" in a
        // snackbar.
        assertTrue(idleUntil { snackbar(empty) == "No data found" })
        // With the server stopped, the request fails and the timesheet screen shows its error
        // snackbar.
        server.stop()
        val down = start(StaffDailyDairyTimesheetActivity::class.java)
        assertTrue(idleUntil { snackbar(down) == "Something went wrong...!!" })
    }
}
