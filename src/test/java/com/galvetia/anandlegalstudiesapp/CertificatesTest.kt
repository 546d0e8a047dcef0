/*
 * Drives the student screens for complaints, report cards and certificate requests under
 * Robolectric and checks what each screen shows and what the server stores. Each test opens
 * screens through the home drawer or directly, types into views found by resource name, and idles
 * the main looper so click handlers and responses run. It then reads rows back from server.db. The
 * helpers run in a fixed order: fill waits for the spinners to be filled before it selects, and
 * assertStored expects exactly one certificate row, so each request test submits once against an
 * empty table. Several tests stop the server partway through to check the error messages that
 * follow.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import okhttp3.FormBody
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Complaints, report cards and the certificate requests, as student1 against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CertificatesTest : AppTest() {

    /**
     * Runs before every test, so each test starts signed in as user 1; a test that needs another
     * user signs in again inside its body.
     */
    @Before
    fun student() = signIn("1", "Asha")

    /**
     * Resolves a view id from its resource name at run time, which lets the form helpers build ids
     * from a suffix such as _character; getIdentifier gives 0 for an unknown name, so the
     * following lookup finds no view.
     */
    private fun id(a: Activity, name: String) = a.resources.getIdentifier(name, "id", a.packageName)
    private fun type(a: Activity, name: String, s: String) = a.findViewById<EditText>(id(a, name)).setText(s)
    /**
     * Idles the main looper after the click so the handler, and whatever it posts, has run before
     * the caller asserts.
     */
    private fun click(a: Activity, name: String) {
        a.findViewById<View>(id(a, name)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives the class name of the next activity that a started, or null if it started none; each
     * call takes that entry off Robolectric's queue, so a second call sees a later start or null.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className
    /** Opens [item] of the home screen's drawer, as the student does. */
    private fun <T : Activity> fromDrawer(item: Int, cls: Class<T>): T {
        // Fires the drawer item straight through the menu without opening the drawer, then waits
        // for the target screen to start.
        val home = start(HomeActivity::class.java)
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        return next(home, cls)
    }
    /**
     * True once the most recent dialog, the loading dialog, has closed; a dialog must already have
     * been shown when this is called.
     */
    private fun loaded() = idleUntil { !ShadowDialog.getLatestDialog().isShowing }

    /** The seven spinners of a certificate form, with the size of the seed list each one shows. */
    private val spinners = listOf("classsem" to 6, "duringyear" to 5, "passedsem" to 6, "month" to 12, "selectyear" to 6, "totalatamp" to 4, "passedclass" to 5)
    /**
     * For term 1 the year field is named year1_bonafide, while terms 2 and 3 use year2bonafide and
     * year3bonafide. That gives 3 × 4 = 12 term fields plus three named ones, 15 in all.
     */
    private val terms = (1..3).flatMap { listOf(if (it == 1) "year1_bonafide" else "year${it}bonafide", "class${it}bonafide", "f_term${it}bonafide", "s_term${it}bonafide") } +
            listOf("participatedbonafide", "universitybonafide", "teambonafide")

    /** Waits for the form's spinners to be filled from the server, picks item i (wrapped) of spinner i and fills every text field. */
    private fun fill(a: Activity, sfx: String, full: Boolean = true) {
        // Builds each spinner id from prefix, key and suffix, for example abc_spn_classsem plus
        // _character.
        val spn = spinners.map { a.findViewById<Spinner>(id(a, "abc_spn_${it.first}$sfx")) }
        // The adapters are absent until the server's lists arrive, so the test waits before it
        // counts or selects.
        assertTrue(idleUntil { spn.all { it.adapter != null } })
        // Each list must have exactly its seed size, in the order 6, 5, 6, 12, 6, 4, 5.
        assertEquals(spinners.map { it.second }, spn.map { it.adapter.count })
        // Renders row 3 of the month spinner to check that the labels start with January at index
        // 0, so index 3 reads April.
        val month = spn[3].adapter.getView(3, null, spn[3]).findViewById<TextView>(R.id.categroyName)
        assertEquals("April", month.text.toString())
        // Spinner i gets position i modulo its size. The first five get positions 0 to 4, then
        // total attempts gets 5 % 4 = 1 and passed class gets 6 % 5 = 1, which is the
        // 0,1,2,3,4,1,1 that assertStored expects.
        spn.forEachIndexed { i, s -> s.setSelection(i % s.adapter.count) }
        type(a, "et_bona_fullname$sfx", "Asha R. Patil")
        // The trial form has no term fields and no date picker, so with full false only the
        // spinners and the name are set.
        if (!full) return
        // Each term field gets its own id name as its text, so each stored column can be traced
        // back to the field it came from.
        terms.forEach { type(a, it + sfx, it) }
        click(a, "et_abc_datepicker$sfx")
        // The date field opens a DatePickerDialog rather than taking typed text, and the test
        // answers that dialog directly.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker's month argument is zero-based, so 4 here is stored as month 5 in the
        // birthdate column.
        picker.updateDate(2004, 4, 1)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Checks the stored request: kind, user, name, spinner positions, subjects and (full form) the typed fields. */
    private fun assertStored(kind: String, subjects: String, full: Boolean = true) {
        // single() fails unless exactly one certificate row exists.
        val c = server.db.table("certificates").single()
        assertEquals(listOf(kind, "1", "Asha R. Patil", subjects), listOf(c["kind"], c["userid"], c["fullname"], c["subjects"]))
        // The stored spinner values are the positions chosen in fill, kept as indices rather than
        // labels.
        assertEquals(listOf("0", "1", "2", "3", "4", "1", "1"),
            listOf("class_sem", "during_year", "passed_sem", "month", "select_year", "total_attempts", "passed_class").map { c[it] })
        // Samples three of the fifteen term fields plus the picked date. The column names differ
        // from the field ids, for example s_term3bonafide is stored under second_term3.
        if (full) assertEquals(listOf("year2bonafide", "s_term3bonafide", "teambonafide", "2004-5-1"),
            listOf("year2", "second_term3", "team", "birthdate").map { c[it] })
    }

    @Test
    fun complaintIsStoredAndListedWithItsReply() {
        // Posts a complaint from user 3 straight to the API first, so the list showing a single
        // row later proves it holds only the signed-in user's complaints.
        fetch(Request.Builder().url(server.baseUrl() + "api/getcomplain")
            .post(FormBody.Builder().add("userid", "3").add("title", "Other").add("description", "Not Asha's").build()).build())
        val form = fromDrawer(R.id.nav_complain, ComplainActivity::class.java)
        type(form, "et_complain_title", "Library hours")
        type(form, "et_complain_description", "Open the library on Sundays")
        click(form, "btn_complain_submit")
        // The toast appears only after the response arrives, so the test polls for it instead of
        // reading it once.
        assertTrue(idleUntil { toast() == "Complaint submitted successfully" })
        assertEquals(HomeActivity::class.java.name, started(form))
        // Uses last() rather than single() because user 3's complaint is also in the table.
        val c = server.db.table("complaints").last()
        assertEquals(listOf("1", "Library hours", "Open the library on Sundays"), listOf(c["userid"], c["title"], c["descr"]))

        click(form, "btn_view_replay")
        val view = next(form, ViewComplainActivity::class.java)
        assertTrue(idleUntil { rows(view, R.id.rv_viewcomplainlist) == 1 })
        val r = row(view, R.id.rv_viewcomplainlist, 0)
        // The server fills the reply column, so the expected reply is read from the stored row
        // instead of being written out.
        assertEquals(listOf("Library hours", "Open the library on Sundays", c["reply"]),
            listOf(R.id.complain_title, R.id.complain_description, R.id.complain_replay).map { rowText(r, it) })
    }

    @Test
    fun complaintNeedsTitleAndDescription() {
        val form = start(ComplainActivity::class.java)
        // Validation runs before any request: each missing field shows its snackbar at once,
        // without idling, and nothing is stored.
        click(form, "btn_complain_submit")
        assertEquals("Please Enter Complain Title", snackbar(form))
        type(form, "et_complain_title", "Library hours")
        click(form, "btn_complain_submit")
        assertEquals("Please Enter Complain Description...!!", snackbar(form))
        assertTrue(server.db.table("complaints").isEmpty())

        type(form, "et_complain_description", "Open on Sundays")
        // With the server stopped the request fails; the form must show the generic error and
        // start no other screen.
        server.stop()
        click(form, "btn_complain_submit")
        assertTrue(idleUntil { snackbar(form) == "Something went wrong...!!" })
        assertNull(started(form))
    }

    @Test
    fun reportCardListDownloadOpensTheFile() {
        val cards = fromDrawer(R.id.nav_reportcard, ReportCardActivity::class.java)
        // User 1 has two report cards.
        assertTrue(idleUntil { rows(cards, R.id.rv_reportcardlist) == 2 })
        val first = row(cards, R.id.rv_reportcardlist, 0)
        assertEquals("First Term Examination", rowText(first, R.id.tv_report_test))
        // The download button opens the document viewer with the file URL as the fileurl extra,
        // and the viewer loads that URL into its WebView. The final fetch checks that the URL
        // really serves content.
        first.findViewById<View>(R.id.btn_report_deownload).performClick()
        val doc = next(cards, Document_view::class.java)
        val url = server.baseUrl() + "files/reportcard_1_first_term.pdf"
        assertEquals(url, doc.intent.getStringExtra("fileurl"))
        assertEquals(url, shadowOf(doc.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        assertTrue(fetch(Request.Builder().url(url).build()).isNotEmpty())
    }

    @Test
    fun listsSayWhenEmptyOrServerDown() {
        // User 2 has no report cards or complaints, so both lists report no data; once the server
        // stops, the same screens show the generic error.
        signIn("2", "Ravi")
        val noCards = start(ReportCardActivity::class.java)
        assertTrue(idleUntil { snackbar(noCards) == "No data found" })
        val noComplaints = start(ViewComplainActivity::class.java)
        assertTrue(idleUntil { snackbar(noComplaints) == "No data found" })
        server.stop()
        val cards = start(ReportCardActivity::class.java)
        assertTrue(idleUntil { snackbar(cards) == "Something went wrong...!!" })
        val list = start(ViewComplainActivity::class.java)
        assertTrue(idleUntil { snackbar(list) == "Something went wrong...!!" })
    }

    /** Opens [button]'s form from the certificate menu, checks the prefilled user data, submits and checks the answer. */
    private fun request(button: String, cls: Class<out Activity>, sfx: String, kind: String, title: String, full: Boolean = true) {
        // A request passes only if all of these hold: the success toast appears, home is started,
        // the form is finishing, and one row of the given kind is stored.
        val menu = fromDrawer(R.id.nav_certificate, CertificateActivity::class.java)
        click(menu, button)
        val form = next(menu, cls)
        val subjects = "Law of Contract, Constitutional Law, Law of Torts"
        // The subjects field is filled from the server after the screen opens. The name arrives
        // prefilled without the middle initial, and fill then overwrites it.
        assertTrue(idleUntil { text(form, id(form, "et_bona_subjects$sfx")) == subjects })
        assertEquals("Asha Patil", text(form, id(form, "et_bona_fullname$sfx")))
        fill(form, sfx, full)
        click(form, "btn_Bonafide_submit$sfx")
        assertTrue(idleUntil { toast() == "$title certificate request submitted successfully" })
        assertEquals(HomeActivity::class.java.name, started(form))
        assertTrue(form.isFinishing)
        assertStored(kind, subjects, full)
    }

    @Test
    fun bonafideRequestIsPrefilledStoredAndReturnsHome() {
        request("btn_Bonafide", BonafideCertificateActivity::class.java, "", "bonafide", "Bonafide")
        val again = start(BonafideCertificateActivity::class.java) // prefilled with the last request
        assertTrue(idleUntil { text(again, R.id.et_bona_fullname) == "Asha R. Patil" })
        // submit answers before the date picker was ever opened
        settle()
        click(again, "btn_Bonafide_submit")
        // The snackbar is read without waiting, so this rule must fire before any network call.
        assertEquals("Please Enter Year", snackbar(again))
    }

    @Test
    fun characterRequestIsPrefilledStoredAndReturnsHome() =
        request("btn_Character", CharacterCertificateActivity::class.java, "_character", "character", "Character")

    @Test
    fun noObjectionRequestIsPrefilledStoredAndReturnsHome() =
        request("btn_No_Object", NoObjectCertificateActivity::class.java, "_noobject", "noobject", "No objection")

    /**
     * Passes full = false because the trial form lacks the term fields and the date picker.
     */
    @Test
    fun trialRequestIsPrefilledStoredAndReturnsHome() =
        request("btn_Trial", TrialCertificateActivity::class.java, "_trial", "trial", "Trial", full = false)

    @Test
    fun certificateFormRulesAndServerDown() {
        val form = start(CharacterCertificateActivity::class.java)
        fill(form, "_character")
        // Clears the name after a complete fill so the rule is shown to fire even when every other
        // field is valid. The name is checked before the subjects.
        type(form, "et_bona_fullname_character", "")
        click(form, "btn_Bonafide_submit_character")
        assertEquals("Please Enter Your Full Name", snackbar(form))
        type(form, "et_bona_fullname_character", "Asha Patil")
        type(form, "et_bona_subjects_character", "")
        click(form, "btn_Bonafide_submit_character")
        assertEquals("Please Enter Your Subject...!!", snackbar(form))
        // A failed rule must never reach the server.
        assertTrue(server.db.table("certificates").isEmpty())

        type(form, "et_bona_subjects_character", "Law of Torts")
        server.stop()
        click(form, "btn_Bonafide_submit_character")
        assertTrue(idleUntil { snackbar(form) == "Something went wrong...!!" })
        assertNull(started(form))

        // With the server stopped, a new bonafide form cannot load its spinner lists: it toasts
        // the server-side error and leaves the adapters unset.
        val bona = start(BonafideCertificateActivity::class.java)
        assertTrue(idleUntil { toast() == "Some thing wrong from server side" })
        assertTrue(bona.findViewById<Spinner>(R.id.abc_spn_classsem).adapter == null)
    }

    /**
     * The marks typed into the CGPA form. The first pair is the passing year, which the rules test
     * leaves out to trigger that rule.
     */
    private val marks = listOf("et_cgpa_passingyear" to "2024", "et_cgpa_total_internal" to "200", "et_cgppa_obtain_internal" to "150",
        "et_cgpa_total_external" to "800", "et_cgppa_obtain_external" to "600", "et_cgpa_totalmarks" to "1000", "et_cgppa_obtainmarks" to "750",
        "et_cgpa_trial" to "1")

    @Test
    fun cgpaMarksAreStoredForTheServersClass() {
        val menu = fromDrawer(R.id.nav_certificate, CertificateActivity::class.java)
        click(menu, "btn_CGPA_Percentage")
        val form = next(menu, CGPAPercentageCertificateActivity::class.java)
        // The class label comes from the server, so the form is ready once the label shows.
        assertTrue(idleUntil { text(form, R.id.tv_cgpa_class) == "First Year LLB" })
        marks.forEach { type(form, it.first, it.second) }
        click(form, "btn_cgpa_submit")
        assertTrue(idleUntil { toast() == "Marks saved for First Year LLB" })
        val c = server.db.table("certificates").single()
        // classid 1 matches the class shown on screen; only a sample of the typed marks is
        // compared.
        assertEquals(listOf("cgpa", "1", "1", "2024", "600", "750", "1"),
            listOf("kind", "userid", "classid", "passing_year", "obtained_external", "obtained_marks", "trial").map { c[it] })
        // every class up to the student's own is saved: status 0 sends the screen home
        assertEquals(HomeActivity::class.java.name, started(form))
        assertTrue(form.isFinishing)
    }

    @Test
    fun cgpaRulesAndAllSavedAndServerDown() {
        val form = start(CGPAPercentageCertificateActivity::class.java)
        // Waits until the form's first request has finished and its loading dialog has closed
        // before typing.
        assertTrue(loaded())
        // Types every mark except the passing year, so submitting must stop at the passing-year
        // rule; only the start of that message is compared.
        marks.drop(1).forEach { type(form, it.first, it.second) }
        click(form, "btn_cgpa_submit")
        assertTrue(snackbar(form)!!.startsWith("Please Enter \u0aaf\u0ac1\u0aa8\u0abf"))
        assertTrue(server.db.table("certificates").isEmpty())
        type(form, "et_cgpa_passingyear", "2024")
        click(form, "btn_cgpa_submit")
        // Waits until the row is stored and the loading dialog has closed before opening the form
        // again.
        assertTrue(idleUntil { server.db.table("certificates").size == 1 } && loaded())

        // The reopened form closes itself and starts home, because a class has already been saved
        // for this user.
        val again = start(CGPAPercentageCertificateActivity::class.java)
        assertTrue(idleUntil { again.isFinishing })
        assertEquals(HomeActivity::class.java.name, started(again))

        server.stop()
        // With the server stopped, loading the same form shows the generic error.
        val down = start(CGPAPercentageCertificateActivity::class.java)
        assertTrue(idleUntil { snackbar(down) == "Something went wrong...!!" })
    }
}
