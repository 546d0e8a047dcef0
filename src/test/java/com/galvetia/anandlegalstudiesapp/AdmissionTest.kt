/*
 * Robolectric tests that drive the multi-screen admission form and check what the test's server
 * stores in its admissions row. Each step helper waits for its screen's spinners to fill, types
 * fixed values, clicks the step's button and opens the activity that click started. The steps
 * chain from personal details through contact, nine semester screens and the bank-and-images
 * screen to home. Seeding calls a named server route with no UI in between, so a screen opened
 * afterwards must show the seeded values. Every test signs in as user "1", the id that admission()
 * looks up.
 */
package com.galvetia.anandlegalstudiesapp

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import backend.Server
import com.google.android.material.navigation.NavigationView
import com.nguyenhoanglam.imagepicker.model.Config
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdmissionTest : AppTest() {

    /**
     * Pairs of field id and text that personalStep types in. The first pair is the surname, which
     * the empty-field test drops to get the surname message.
     */
    private val personal = listOf(
        R.id.et_adm_surname to "Patil", R.id.et_adm_enrolmentno to "EN42", R.id.et_adm_firstname to "Asha",
        R.id.et_adm_fathername to "Ravi", R.id.et_adm_mothername to "Sunita", R.id.et_edm_fullname to "Asha Ravi Patil",
        R.id.et_edm_fatherfullname to "Ravi Shankar Patil", R.id.et_edm_fathermobile to "9876543210",
        R.id.et_edm_occupation to "Farmer", R.id.et_adm_income to "120000", R.id.et_adm_subcast to "Maratha",
        R.id.et_edm_ccno to "CC7", R.id.et_edm_birthplace to "Pune", R.id.et_edm_birthdate to "01/02/2003",
        R.id.et_adm_noncreamylayer to "NC9")
    /**
     * All five must have items before the personal screen is typed into; the first test expects 3,
     * 2, 6, 2, 2 items in this order.
     */
    private val personalSpinners = intArrayOf(R.id.spn_ad_gender, R.id.spn_ad_marital_status, R.id.spn_ad_category,
        R.id.spn_ad_handicap, R.id.spn_ad_minority)
    /**
     * The first pair is address1, which the prefill test skips so that the seeded address stays.
     */
    private val contact = listOf(
        R.id.et_admcnt_address1 to "12 MG Road", R.id.et_admcnt_address2 to "Camp", R.id.et_admcnt_city to "Pune",
        R.id.et_admcnt_ta to "Haveli", R.id.et_admcnt_pincode to "411001", R.id.et_admcnt_dist to "Pune",
        R.id.et_admcnt_state to "Maharashtra", R.id.et_admcnt_nationality to "Indian", R.id.et_admcnt_mobileno to "9000000001",
        R.id.et_admcnt_phoneno to "0202222", R.id.et_admcnt_studentemail to "asha@example.com", R.id.et_admcnt_adharno to "123412341234")
    /**
     * Screens in walk order after contact: index 0 is semester one's screen and index n is what
     * semester n's button opens, so index 9 is the bank-and-images screen.
     */
    private val semesters = listOf(AdmissionFormEducationalDetailsActivity::class.java, AdmissionEduSemTwosActivity::class.java,
        AdmissionEduSemThreesActivity::class.java, AdmissionEduSemFoursActivity::class.java, AdmissionEduSemFiveActivity::class.java,
        AdmissionEduSemSixActivity::class.java, AdmissionEduSemSevenActivity::class.java, AdmissionEduSemEightActivity::class.java,
        AdmissionEduSemNineActivity::class.java, AdmissionFormOthersDetailsActivity::class.java)

    /**
     * Looks up a view id by resource name at run time, so semester ids can be built from a number;
     * getIdentifier gives 0 for an unknown name.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)
    private fun type(a: Activity, fields: List<Pair<Int, String>>) = fields.forEach { (id, t) -> a.findViewById<EditText>(id).setText(t) }
    private fun spinner(a: Activity, id: Int) = a.findViewById<Spinner>(id)
    /**
     * True only when each listed spinner has an adapter with at least one item. A missing adapter
     * counts as zero, and an empty id list gives true.
     */
    private fun filled(a: Activity, vararg ids: Int) = ids.all { (spinner(a, it).adapter?.count ?: 0) > 0 }
    /**
     * The saved row for user "1"; the tests read null as nothing saved yet.
     */
    private fun admission() = server.db.find("admissions", "userid", "1")
    /**
     * kv alternates key and value, so route("x", "userid", "1") sets one pair, and an odd count
     * fails on kv[i + 1]. An unknown route name throws at !!. Each of the uploads carries only the
     * url "seeded".
     */
    private fun route(name: String, vararg kv: String, uploads: Int = 0) = server.routes[name]!!.handle(Server.Req().apply {
        for (i in kv.indices step 2) f[kv[i]] = kv[i + 1]
        repeat(uploads) { files.add(Server.Upload().apply { url = "seeded" }) }
    })

    /**
     * Waits for [message] on screen, then lets its snackbar time out: Material holds a snackbar that waits behind
     * another only weakly, so a queued one may be collected before it shows.
     */
    private fun shown(a: Activity, message: String) = idleUntil {
        // Each poll moves the main looper clock on by 100 ms, so delayed posts can run between
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Searches the whole window view tree, because the snackbar sits among the screen's views.
        ArrayList<View>().also { a.window.decorView.findViewsWithText(it, message, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    }.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) }

    /** Clicks [button] and waits until the screen has started another activity, then opens that one. */
    private fun <T : Activity> submit(a: Activity, button: Int, cls: Class<T>): T {
        a.findViewById<View>(button).performClick()
        // Fails if the click started nothing, as happens when validation refuses the form; peek
        // only looks and leaves the intent queued.
        assertTrue(idleUntil { shadowOf(a).peekNextStartedActivity() != null })
        return next(a, cls)
    }

    private fun personalStep(a: Activity): AdmissionFormContactDetailsActivity {
        // The spinner data arrives after the screen opens, so typing and clicking wait until all
        // five have items.
        assertTrue(idleUntil { filled(a, *personalSpinners) })
        type(a, personal)
        return submit(a, R.id.btn_admission_next, AdmissionFormContactDetailsActivity::class.java)
    }

    private fun <T : Activity> semesterStep(a: Activity, n: Int, cls: Class<T>): T {
        // Semester one's ids have no number suffix: n = 1 gives spn_aaf_year and n = 7 gives
        // spn_aaf_year7. The button id carries the number in every case, as in
        // btn_admission_education_next_sem1.
        val s = if (n == 1) "" else "$n"
        assertTrue(idleUntil { filled(a, id("spn_aaf_year$s"), id("spn_aaf_month$s"), id("spn_aaf_result$s")) })
        // Semester 3 types seat S3 and obtained marks 53, so each semester's saved values differ
        // and the walk test can tell them apart.
        type(a, listOf(id("et_aaf_seat_no$s") to "S$n", id("et_aaf_total_marks$s") to "700", id("et_aaf_obtained_marks$s") to "5$n"))
        return submit(a, id("btn_admission_education_next_sem$n"), cls)
    }

    /** Makes a file in the cache dir and hands it to the screen as the ImagePicker stand-in returns a pick. */
    private fun pick(a: Activity, picker: Int, name: String): File {
        // The file holds its own name's bytes, which the upload test later compares with the bytes
        // behind the saved URL.
        val file = File(app.cacheDir, name).apply { writeBytes(name.toByteArray()) }
        a.findViewById<View>(picker).performClick()
        // Takes the picker intent off both the for-result list and the plain started list. After
        // that, peekNextStartedActivity in submit, or the later assertNull, sees only screens
        // started after the pick.
        val started = shadowOf(a).nextStartedActivityForResult.also { shadowOf(a).nextStartedActivity }
        assertEquals(ImagePickerActivity::class.java.name, started.intent.component?.className)
        // Gives the screen an OK result holding one Image, built from the file's path, under
        // Config.EXTRA_IMAGES.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(Config.EXTRA_IMAGES, arrayListOf(Image(file.path))))
        return file
    }

    private fun othersStep(a: Activity): HomeActivity {
        type(a, listOf(R.id.et_afo_bankname to "HDFC", R.id.et_afo_bankaccno to "50100200", R.id.et_afo_bankifsc to "HDFC0001"))
        pick(a, R.id.imagePicker_photo, "photo.jpg")
        pick(a, R.id.imagePicker_signature, "sign.jpg")
        return submit(a, R.id.btn_admission_submit, HomeActivity::class.java)
    }

    /**
     * Grants camera and both storage permissions before a screen that picks images is opened; the
     * tests that never pick images skip this.
     */
    private fun grant() = shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    @Test
    fun personalDetailsFillSpinnersSaveAndOpenContact() {
        signIn("1", "Asha")
        val a = start(AdmissionActivity::class.java)
        assertTrue(idleUntil { filled(a, *personalSpinners) })
        assertEquals(listOf(3, 2, 6, 2, 2), personalSpinners.map { spinner(a, it).adapter.count })
        // Index 1 of gender and index 2 of category are expected back in the row as Female and SC.
        spinner(a, R.id.spn_ad_gender).setSelection(1)
        spinner(a, R.id.spn_ad_category).setSelection(2)
        personalStep(a)
        assertEquals("Personal details saved successfully", toast())
        val row = admission()!!
        // The spinners left untouched are stored at their default selection, and are expected back
        // as Unmarried, No, No.
        assertEquals(listOf("Patil", "EN42", "Ravi Shankar Patil", "NC9", "Female", "Unmarried", "SC", "No", "No"),
            listOf("surname", "enrolment_no", "father_full_name", "non_creamy_layer", "gender", "marital_status",
                "category", "handicap", "minority").map { row[it] })
        // A fresh screen loads the saved row back into its fields, including the birth date typed
        // as text.
        val again = start(AdmissionActivity::class.java)
        assertTrue(idleUntil { text(again, R.id.et_adm_surname) == "Patil" })
        assertEquals("01/02/2003", text(again, R.id.et_edm_birthdate))
    }

    @Test
    fun contactDetailsPrefilledSavedAndOpenEducation() {
        signIn("1", "Asha")
        // Seeds only four contact fields, so the screen's prefill is checked without any earlier
        // save through the UI.
        route("getSaveAdmissionContactApi", "userid", "1", "address1", "12 MG Road", "city", "Pune", "adhar_no", "123412341234")
        val a = start(AdmissionFormContactDetailsActivity::class.java)
        assertTrue(idleUntil { text(a, R.id.et_admcnt_address1) == "12 MG Road" })
        assertEquals("123412341234", text(a, R.id.et_admcnt_adharno))
        // Skips address1 to keep its prefilled value and replaces the city, so the saved row must
        // mix seeded and typed values.
        type(a, contact.drop(1).map { if (it.first == R.id.et_admcnt_city) it.first to "Nashik" else it })
        submit(a, R.id.btn_admission_contact_next, AdmissionFormEducationalDetailsActivity::class.java)
        assertEquals("Contact details saved successfully", toast())
        val row = admission()!!
        assertEquals(listOf("12 MG Road", "Nashik", "Haveli", "asha@example.com"), listOf("address1", "city", "taluka", "email").map { row[it] })
    }

    @Test
    fun semesterDetailsPrefilledSavedAndOpenNextSemester() {
        signIn("1", "Asha")
        // Seeds semester one through its route; the screen must show these values before the test
        // changes them.
        route("getSaveAdmissionEduSemoneApi", "userid", "1", "seat_no", "S101", "total_marks", "700", "obtained_marks", "500")
        val a = start(AdmissionFormEducationalDetailsActivity::class.java)
        assertTrue(idleUntil { text(a, R.id.et_aaf_seat_no) == "S101" && filled(a, R.id.spn_aaf_year, R.id.spn_aaf_month, R.id.spn_aaf_result) })
        assertEquals("500", text(a, R.id.et_aaf_obtained_marks))
        // Eight years, twelve months and three results. The selections at indices 3, 4 and 2 are
        // expected back as 2021, May and ATKT.
        assertEquals(listOf(8, 12, 3), listOf(R.id.spn_aaf_year, R.id.spn_aaf_month, R.id.spn_aaf_result).map { spinner(a, it).adapter.count })
        a.findViewById<EditText>(R.id.et_aaf_obtained_marks).setText("560")
        spinner(a, R.id.spn_aaf_year).setSelection(3)
        spinner(a, R.id.spn_aaf_month).setSelection(4)
        spinner(a, R.id.spn_aaf_result).setSelection(2)
        submit(a, R.id.btn_admission_education_next_sem1, AdmissionEduSemTwosActivity::class.java)
        assertEquals("Semester 1 details saved successfully", toast())
        val row = admission()!!
        // Semester one's columns carry the sem1_ prefix, and the typed 560 has replaced the seeded
        // 500.
        assertEquals(listOf("S101", "560", "2021", "May", "ATKT"),
            listOf("seat_no", "obtained_marks", "year", "month", "result").map { row["sem1_$it"] })
    }

    @Test
    fun othersPrefilledUploadStoredAndHomeOpens() {
        grant()
        signIn("1", "Asha")
        // Seeds the bank fields along with two uploads, one for each image slot the screen has.
        route("AddAdmissonOtherAlldata", "userid", "1", "bank_name", "SBI", "bank_ac_no", "3000111", "ifsc_code", "SBIN0001", uploads = 2)
        val a = start(AdmissionFormOthersDetailsActivity::class.java)
        assertTrue(idleUntil { text(a, R.id.et_afo_bankname) == "SBI" })
        assertEquals("SBIN0001", text(a, R.id.et_afo_bankifsc))
        type(a, listOf(R.id.et_afo_bankname to "HDFC", R.id.et_afo_bankaccno to "50100200", R.id.et_afo_bankifsc to "HDFC0001"))
        val photo = pick(a, R.id.imagePicker_photo, "photo.jpg")
        val sign = pick(a, R.id.imagePicker_signature, "sign.jpg")
        // Each picker list shows the one image picked for it.
        assertEquals(1, a.findViewById<RecyclerView>(R.id.recyclerViewImage_photo).adapter!!.itemCount)
        assertEquals(1, a.findViewById<RecyclerView>(R.id.recyclerViewImage_signature).adapter!!.itemCount)
        submit(a, R.id.btn_admission_submit, HomeActivity::class.java)
        assertEquals("Admission details uploaded successfully", toast())
        val row = admission()!!
        assertEquals(listOf("HDFC", "50100200", "HDFC0001"), listOf("bank_name", "bank_ac_no", "ifsc_code").map { row[it] })
        // The stored photo and signature are URLs whose content must match the picked files, which
        // proves the submit sent the new bytes.
        assertArrayEquals(photo.readBytes(), URL(row["photo"] as String).readBytes())
        assertArrayEquals(sign.readBytes(), URL(row["signature"] as String).readBytes())
    }

    @Test
    fun drawerItemWalksEveryStepBackToHome() {
        grant()
        signIn("1", "Asha")
        val home = start(HomeActivity::class.java)
        // Calls the drawer's listener directly with the admission menu item, without opening the
        // drawer.
        home.onNavigationItemSelected(home.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_admission))
        var a: Activity = personalStep(next(home, AdmissionActivity::class.java))
        // Contact is typed in full with no prefill wait, and its button opens semesters[0].
        a = submit(a.apply { type(this, contact) }, R.id.btn_admission_contact_next, semesters[0])
        // Step n fills semester n's screen and opens semesters[n]; n = 9 ends on the
        // bank-and-images screen.
        for (n in 1..9) a = semesterStep(a, n, semesters[n])
        othersStep(a)
        assertEquals("Admission details uploaded successfully", toast())
        val row = admission()!!
        assertEquals("Asha Ravi Patil", row["full_name"])
        assertEquals("Maharashtra", row["state"])
        // Each semester saved its own seat number, S1 to S9, under sem<n>_seat_no.
        assertEquals((1..9).map { "S$it" }, (1..9).map { row["sem${it}_seat_no"] })
        assertEquals("HDFC", row["bank_name"])
        // reopened, a step shows what the student entered
        val seventh = start(AdmissionEduSemSevenActivity::class.java)
        assertTrue(idleUntil { text(seventh, R.id.et_aaf_seat_no7) == "S7" })
        val bank = start(AdmissionFormOthersDetailsActivity::class.java)
        assertTrue(idleUntil { text(bank, R.id.et_afo_bankname) == "HDFC" })
    }

    @Test
    fun personalEmptyFieldMessageAndServerDown() {
        signIn("1", "Asha")
        val a = start(AdmissionActivity::class.java)
        assertTrue(idleUntil { filled(a, *personalSpinners) })
        // With no saved row, the screen reports on opening that nothing has been saved yet.
        assertTrue(shown(a, "No admission details saved yet"))
        // Leaves out the surname pair, so the first click must be refused with the surname
        // message.
        type(a, personal.drop(1))
        a.findViewById<View>(R.id.btn_admission_next).performClick()
        assertTrue(shown(a, "Please Enter Your Surname"))
        a.findViewById<EditText>(R.id.et_adm_surname).setText("Patil")
        // With surname filled and income cleared, the next refusal names income, which shows the
        // checks stop at the first empty field. Neither refused click saves a row.
        a.findViewById<EditText>(R.id.et_adm_income).setText("")
        a.findViewById<View>(R.id.btn_admission_next).performClick()
        assertTrue(shown(a, "Please Enter Yearly Income...!!"))
        assertNull(admission())
        a.findViewById<EditText>(R.id.et_adm_income).setText("120000")
        // With the server stopped, a valid form gets as far as the request and shows the failure
        // message.
        server.stop()
        a.findViewById<View>(R.id.btn_admission_next).performClick()
        assertTrue(shown(a, "Something went wrong...!!"))
    }

    @Test
    fun othersMissingBankFieldOrImageShowsItsMessage() {
        grant()
        signIn("1", "Asha")
        val a = start(AdmissionFormOthersDetailsActivity::class.java)
        val steps = listOf(R.id.et_afo_bankname to "Please enter bank name", R.id.et_afo_bankaccno to "Please enter bank account number",
            R.id.et_afo_bankifsc to "Please enter bank IFSC code")
        // Each click names the first bank field still empty, which is then filled with X1, so the
        // messages come in the order name, account, IFSC.
        for ((field, message) in steps) {
            a.findViewById<View>(R.id.btn_admission_submit).performClick()
            assertEquals(message, toast())
            a.findViewById<EditText>(field).setText("X1")
        }
        // With all text filled but no image picked, the image message comes next.
        a.findViewById<View>(R.id.btn_admission_submit).performClick()
        assertEquals("Please select an image", toast())
        pick(a, R.id.imagePicker_photo, "photo.jpg")
        // Clears the last toast, so the repeated message must come from the next click: one image
        // out of two is still refused.
        ShadowToast.reset()
        a.findViewById<View>(R.id.btn_admission_submit).performClick()
        assertEquals("Please select an image", toast())
        // No refused submit starts a screen or saves a row.
        assertNull(shadowOf(a).peekNextStartedActivity())
        assertNull(admission())
    }
}
