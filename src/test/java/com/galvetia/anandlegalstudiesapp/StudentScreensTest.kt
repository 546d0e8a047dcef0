/*
 * Checks the student's reading screens against the test server, which each test first fills
 * through the same staff routes a staff screen calls. publish posts a multipart form as userid 2
 * and asserts a statusCode 200 reply. The test then starts a student screen, waits with idleUntil
 * for its list to fill, and checks each row's texts against the values sent or the rows the server
 * stored. Clicks on a row lead to a document or full-image screen, whose intent extras are
 * compared with stored URLs; opensDocument also downloads the file to show the server serves it.
 * The last two tests run with nothing published and with the server stopped, checking the snackbar
 * each screen shows.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebView
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The student's reading screens (posts, messages, documents, video, events, gallery), fed by staff routes. */
@RunWith(RobolectricTestRunner::class)
class StudentScreensTest : AppTest() {

    /**
     * Runs as student userid 1 before every test; the records below go to classid 1 and are
     * expected on this student's screens.
     */
    @Before
    fun student() = signIn("1", "Asha")

    /** Publishes as staff1 through a staff route of the server, as a staff screen does. */
    private fun publish(call: String, vararg f: Pair<String, String>, files: List<String> = emptyList()) {
        // Userid "2" marks the staff sender, and the posts and messages tests expect "Ravi" as the
        // author shown for it.
        val b = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userid", "2")
        f.forEach { b.addFormDataPart(it.first, it.second) }
        // Every file uses the same part name file[], so two files make one array on the server;
        // the body "bytes of <name>" is what lets opensDocument later see a non-empty download.
        files.forEach { b.addFormDataPart("file[]", it, "bytes of $it".toRequestBody()) }
        // The URL is the server base plus "api/" plus the route, e.g. api/getSaveVideo; fetch
        // gives back the reply text.
        val reply = fetch(Request.Builder().url(server.baseUrl() + "api/" + call).post(b.build()).build())
        // The reply text is the failure message, so a refused publish shows the server's JSON
        // instead of a bare false.
        assertTrue(reply, reply.contains("\"statusCode\":200"))
    }

    /** Opens the started Document_view and checks it loads [url], which the server serves back. */
    private fun opensDocument(from: Activity, url: String) {
        // The clicked row is expected to have started Document_view; that activity is taken so its
        // intent and WebView can be checked.
        val doc = next(from, Document_view::class.java)
        assertEquals(url, doc.intent.getStringExtra("fileurl"))
        // Robolectric's shadow WebView records the last URL given to loadUrl; it must be exactly
        // the intent's fileurl.
        assertEquals(url, shadowOf(doc.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // A real GET proves the file is served: a 2xx status with a non-empty body is required,
        // and use closes the response.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { assertTrue(it.isSuccessful && it.body!!.bytes().isNotEmpty()) }
    }

    @Test
    fun postsShowAuthorTitleTextAndOpenImageOrDocument() {
        publish("AddpostimageAlldata", "title" to "Moot court", "content" to "Round one photos", files = listOf("moot.png"))
        publish("getSavepostpdf", "title" to "Fee notice", "content" to "Pay by Friday", "classid" to "1", files = listOf("fees.pdf"))
        val posts = start(PostActivity::class.java)
        // The screen fills from a server reply, so rows are read only once both posts are listed;
        // a false result fails the test.
        assertTrue(idleUntil { rows(posts, R.id.rv_postlist) == 2 })

        // Row 0 is the fee notice, published second: the list puts the newer post first, while the
        // posts table keeps insertion order, so it matches table index 1.
        val notice = row(posts, R.id.rv_postlist, 0)
        assertEquals("Ravi", rowText(notice, R.id.row_post_username_text))
        assertEquals("Fee notice", rowText(notice, R.id.row_post_title))
        assertEquals("Pay by Friday", rowText(notice, R.id.row_post_caption_text))
        // The time shown is the stored timestamp string unchanged.
        assertEquals(server.db.table("posts")[1]["timestamp"], rowText(notice, R.id.row_post_timestampe))
        // A document post's PDF icon opens Document_view with that post's doc_url.
        notice.findViewById<View>(R.id.row_post_image_pdf).performClick()
        opensDocument(posts, server.db.table("posts")[1]["doc_url"] as String)

        // Row 1 is the older image post; its image opens the full view, whose doc_url must be the
        // stored URL ending in moot.png.
        row(posts, R.id.rv_postlist, 1).findViewById<View>(R.id.row_post_image).performClick()
        val full = next(posts, PostImagesFullViewActivity::class.java)
        assertEquals(server.db.table("posts")[0]["doc_url"], full.intent.getStringExtra("doc_url"))
        assertTrue(full.intent.getStringExtra("doc_url")!!.endsWith("moot.png"))
    }

    @Test
    fun messagesShowAuthorTitleContentAndTime() {
        // One message to class 1, so the student's list must hold exactly one row.
        publish("getStudentSaveMessage", "classid" to "1", "title" to "Library hours", "content" to "Open till 8 pm")
        val messages = start(StudentMessageActivity::class.java)
        assertTrue(idleUntil { rows(messages, R.id.rv_messagelist) == 1 })
        val m = row(messages, R.id.rv_messagelist)
        assertEquals("Ravi", rowText(m, R.id.fromname))
        assertEquals("Library hours", rowText(m, R.id.name))
        assertEquals("Open till 8 pm", rowText(m, R.id.content_student))
        assertEquals(server.db.table("messages")[0]["timestamp"], rowText(m, R.id.timestamp))
    }

    /** Assignments, time tables, study material, question papers (seed) and syllabi: listed, and opened in Document_view. */
    @Test
    fun documentListsShowRecordsAndOpenTheirFiles() {
        // One upload per document screen; question papers are not published, because that screen
        // lists a paper the server already holds.
        publish("getSaveAssignmentpdf", "title" to "Contract essay", "classid" to "1", "subject" to "1", files = listOf("essay.pdf"))
        // These two dates are later expected verbatim in the time table row.
        publish("getSaveTimeTablespdf", "title" to "Term 2 time table", "classid" to "1", "timetable_start" to "2024-06-01",
            "timetable_end" to "2024-09-30", files = listOf("term2.pdf"))
        publish("getSaveMaterialpdf", "title" to "Torts notes", "classid" to "1", "subject" to "3", files = listOf("torts.docx"))
        publish("getSaveSyllabuspdf", "title" to "Constitution syllabus", "classid" to "1", "subject" to "2", files = listOf("syl.pdf"))
        // Per screen: activity, list id, title text id, open button id, expected title, and the
        // table and column holding the file URL; an empty table stands for the question paper the
        // server already holds.
        class Screen(val cls: Class<out Activity>, val rv: Int, val name: Int, val button: Int, val shown: String, val table: String, val url: String)
        val screens = listOf(
            Screen(AssignmentActivity::class.java, R.id.rv_assignmentlist, R.id.name_assignment, R.id.urlbtn_assignment, "Contract essay", "assignments", "doc_url"),
            Screen(TimeTableActivity::class.java, R.id.rv_timetablelist, R.id.name_timetable, R.id.urlbtn_timetable, "Term 2 time table", "timetables", "doc_url"),
            Screen(StudyMaterialActivity::class.java, R.id.rv_materiallist, R.id.name_studymaterial, R.id.urlbtn_studymaterial, "Torts notes", "study_materials", "material_url"),
            Screen(QuestionPaperActivity::class.java, R.id.rv_questionpaperlist, R.id.name_questionpaper, R.id.urlbtn_questionpaper, "Constitutional Law - April 2023", "", ""),
            Screen(SyllabusActivity::class.java, R.id.rv_syllabuslist, R.id.name_syllabus, R.id.urlbtn_syllabus, "Constitution syllabus", "syllabus", "document"))
        // Each screen is checked the same way: wait for at least one row, compare the first row's
        // title, click its button and check Document_view loads the file.
        for (s in screens) {
            val a = start(s.cls)
            assertTrue(s.cls.simpleName, idleUntil { rows(a, s.rv) > 0 })
            val r = row(a, s.rv)
            assertEquals(s.shown, rowText(r, s.name))
            r.findViewById<View>(s.button).performClick()
            // The question paper URL is built from the server base; the others take the URL column
            // of the table's first row, e.g. study_materials.material_url.
            opensDocument(a, if (s.table.isEmpty()) server.baseUrl() + "files/question_paper_constitution_2023.pdf"
                else server.db.table(s.table)[0][s.url] as String)
            if (s.cls == AssignmentActivity::class.java) { // Reply opens the mail app where there is one
                // Robolectric knows no other apps, so an activity in the Gmail package with a
                // MAIN/LAUNCHER filter is registered for the reply button to find.
                val mail = ComponentName("com.google.android.gm", "Mail")
                shadowOf(a.packageManager).addActivityIfNotPresent(mail)
                shadowOf(a.packageManager).addIntentFilterForActivity(mail,
                    IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
                r.findViewById<View>(R.id.btn_view_replay_assignment).performClick()
                // The next intent recorded as started by this screen must target the Gmail
                // package.
                assertEquals("com.google.android.gm", shadowOf(a).nextStartedActivity.component?.packageName)
            }
            if (s.cls == TimeTableActivity::class.java) {
                // The class name expected for classid 1, shown beside the two dates sent with the
                // upload.
                assertEquals("First Year LLB", rowText(r, R.id.tv_class_timetable))
                assertEquals("2024-06-01", rowText(r, R.id.tv_startdate_timetable))
                assertEquals("2024-09-30", rowText(r, R.id.tv_enddate_timetable))
            }
        }
    }

    @Test
    fun videoLectureLoadsThePageTheServerHolds() {
        // One video link for department 1; the student screen must load exactly this URL into its
        // WebView.
        publish("getSaveVideo", "department" to "1", "title" to "Offer and acceptance", "video_link" to "https://lectures.example/contract-1")
        val video = start(VideoLectureActivity::class.java)
        val web = shadowOf(video.findViewById<WebView>(R.id.WebView_video_lacture))
        assertTrue(idleUntil { web.lastLoadedUrl == "https://lectures.example/contract-1" })
        // The screen is also expected to show this text as its latest toast.
        assertEquals("Video added successfully", toast())
    }

    @Test
    fun eventsShowTheirDetailsAndOpenTheImage() {
        publish("AddEventimageAlldata", "title" to "Moot court finals", "content" to "In the main hall", "start_date" to "2024-03-01",
            "start_time" to "10:00", "end_date" to "2024-03-01", "end_time" to "16:00", "classid" to "1", files = listOf("hall.jpg"))
        val events = start(EventsActivity::class.java)
        assertTrue(idleUntil { rows(events, R.id.rv_eventslist) == 1 })
        val e = row(events, R.id.rv_eventslist)
        assertEquals("Moot court finals", rowText(e, R.id.name_events))
        assertEquals("In the main hall", rowText(e, R.id.tv_description))
        // Date and time are joined by a space: "2024-03-01" and "10:00" give "2024-03-01 10:00";
        // the end is built the same way.
        assertEquals("2024-03-01 10:00", rowText(e, R.id.tv_eventstart))
        assertEquals("2024-03-01 16:00", rowText(e, R.id.tv_eventend))
        e.findViewById<View>(R.id.row_events_image).performClick()
        val full = next(events, EventImagesFullViewActivity::class.java)
        // The full view receives the event's stored document URL as its "document" extra.
        assertEquals(server.db.table("events")[0]["document"], full.intent.getStringExtra("document"))
    }

    @Test
    fun galleryOpensAnAlbumThenAnImage() {
        // One album with two images: the album list must show one row and the album's images
        // screen two.
        publish("AddGalleryAlldata", "title" to "Annual day", files = listOf("stage.jpg", "prize.jpg"))
        val gallery = start(GalleryActivity::class.java)
        assertTrue(idleUntil { rows(gallery, R.id.AlbumRecyclerView) == 1 })
        val album = row(gallery, R.id.AlbumRecyclerView)
        assertEquals("Annual day", rowText(album, R.id.album_title))
        album.findViewById<View>(R.id.row_album_image).performClick()
        val images = next(gallery, GalleryAllImagesActivity::class.java)
        // The images screen is opened with the album's id as the server stored it.
        assertEquals(server.db.table("gallery")[0]["id"], images.intent.getStringExtra("id"))
        assertTrue(idleUntil { rows(images, R.id.AllimageRecyclerView) == 2 })
        // Rows are expected in upload order, so row 1 is prize.jpg and matches gallery_images
        // index 1.
        row(images, R.id.AllimageRecyclerView, 1).findViewById<View>(R.id.row_album_image).performClick()
        val full = next(images, GalleryImagesFullViewActivity::class.java)
        assertEquals(server.db.table("gallery_images")[1]["small"], full.intent.getStringExtra("small"))
    }

    /**
     * The eight list screens with their RecyclerView ids, shared by the empty and server-down
     * tests; question papers and video are checked apart, since one lists papers the server
     * already holds and the other has no list.
     */
    private val lists = listOf(PostActivity::class.java to R.id.rv_postlist, StudentMessageActivity::class.java to R.id.rv_messagelist,
        AssignmentActivity::class.java to R.id.rv_assignmentlist, TimeTableActivity::class.java to R.id.rv_timetablelist,
        EventsActivity::class.java to R.id.rv_eventslist, GalleryActivity::class.java to R.id.AlbumRecyclerView,
        StudyMaterialActivity::class.java to R.id.rv_materiallist, SyllabusActivity::class.java to R.id.rv_syllabuslist)

    @Test
    fun nothingPublishedShowsTheServersMessageAndAnEmptyList() {
        for ((cls, rv) in lists) {
            val a = start(cls)
            // With nothing published, each list screen must show the server's "No data found" in a
            // snackbar and keep an empty list.
            assertTrue(cls.simpleName, idleUntil { snackbar(a) == "No data found" })
            assertEquals(0, rows(a, rv))
        }
        // The video screen has its own empty message instead of "No data found".
        val video = start(VideoLectureActivity::class.java)
        assertTrue(idleUntil { snackbar(video) == "No video lecture yet" })
    }

    @Test
    fun serverDownShowsSomethingWentWrong() {
        // With the server stopped every request fails, so each screen, including question papers,
        // video and profile, must show the generic error snackbar.
        server.stop()
        // The 0 only fills the list-id slot, which this loop ignores.
        for ((cls, _) in lists + listOf(QuestionPaperActivity::class.java to 0, VideoLectureActivity::class.java to 0, ProfileActivity::class.java to 0)) {
            val a = start(cls)
            assertTrue(cls.simpleName, idleUntil { snackbar(a) == "Something went wrong...!!" })
        }
    }
}
