/*
 * Robolectric tests that drive the login screen and the home screen, with home's drawer, bottom
 * bar and banner pager, checking what each screen shows and which activity or intent it starts
 * next. Tests set up state through the inherited server and session helpers, start an activity,
 * then let the main looper run with idleUntil until an asynchronous answer appears before
 * asserting. Started activities are read from the Robolectric shadow queue. nextStartedActivity
 * removes the intent it reads, while peekNextStartedActivity leaves it queued for a later call
 * such as next. The private helpers at the end bundle the repeated steps: granting permissions,
 * filling the login form, waiting for home's dialogs, and reading started intents or the latest
 * dialog.
 */
package com.galvetia.anandlegalstudiesapp

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Server
import com.galvetia.fragment.NotificationFragment
import com.galvetia.helper.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The Robolectric runner simulates activities, dialogs, toasts and the main looper on the JVM; the
 * server, app and waiting helpers come from AppTest.
 */
@RunWith(RobolectricTestRunner::class)
class LoginHomeTest : AppTest() {

    @Test
    fun loginFillsClassesOpensHomeAndALaterStartGoesStraightHome() {
        val login = openLogin()
        val classes = login.findViewById<Spinner>(R.id.spinner_login_class)
        // The class spinner fills asynchronously, so the test waits for exactly three entries
        // before comparing their labels, in order, with the classname column of the classes table.
        assertTrue(idleUntil { classes.adapter?.count == 3 })
        assertEquals(server.db.table("classes").map { it["classname"] },
            (0 until 3).map { classes.adapter.getView(it, null, classes).findViewById<TextView>(R.id.categroyName).text.toString() })

        logIn(login, "student1", "pass123")
        // Peeking leaves the intent queued so next can take it; the toast is read only once the
        // login answer has been handled.
        assertTrue(idleUntil { shadowOf(login).peekNextStartedActivity() != null })
        assertEquals("Login successful", toast())
        val home = next(login, HomeActivity::class.java)
        // A successful login must start exactly one activity; a second queued intent would fail
        // here.
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals("Welcome Asha", text(home, R.id.user_name))
        assertTrue(SessionManager(app).isLoggedIn())
        // The token kept in the login preferences must equal the device_token recorded for user 1
        // in the users table.
        assertEquals(app.getSharedPreferences(" logindata", 0).getString("token", null),
            server.db.find("users", "userid", "1")["device_token"])

        // With the session now saved, a fresh login screen forwards straight to HomeActivity.
        assertEquals(HomeActivity::class.java.name, started(openLogin()))
    }

    @Test
    fun loginRulesRefusalAndServerDown() {
        val login = openLogin()
        assertTrue(idleUntil { login.findViewById<Spinner>(R.id.spinner_login_class).adapter?.count == 3 })
        // Each refusal is checked through its snackbar text: empty user name, then empty password,
        // then a wrong password.
        logIn(login, "", "pass123")
        assertTrue(idleUntil { snackbar(login) == "Please Enter Your User Name" })
        logIn(login, "student1", "")
        assertTrue(idleUntil { snackbar(login) == "Please Enter Your password...!!" })
        logIn(login, "student1", "wrong")
        assertTrue(idleUntil { snackbar(login) == "Invalid username or password" })
        // None of the refusals starts an activity or saves a session.
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(SessionManager(app).isLoggedIn())

        // Once the server stops, the class request made on opening fails with a toast, and a login
        // attempt gets a generic snackbar instead of the invalid-credentials one.
        server.stop()
        val offline = openLogin()
        assertTrue(idleUntil { toast() == "Some thing wrong from server side" })
        logIn(offline, "student1", "pass123")
        assertTrue(idleUntil { snackbar(offline) == "Something went wrong...!!" })
        assertNull(shadowOf(offline).nextStartedActivity)
    }

    @Test
    fun callButtonDialsTheCollegeWhenAllowed() {
        // start is used directly instead of openLogin, so no permission is granted and the
        // screen's start-up request shows as a REQUEST_PERMISSIONS intent.
        val login = start(LoginActivity::class.java)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(login).nextStartedActivity.action)
        // Without CALL_PHONE, the call button starts nothing.
        login.findViewById<Button>(R.id.btn_call).performClick()
        assertNull(shadowOf(login).nextStartedActivity)
        shadowOf(app as Application).grantPermissions(Manifest.permission.CALL_PHONE)
        login.findViewById<Button>(R.id.btn_call).performClick()
        // After the grant, the dial intent is read from the application shadow, not the
        // activity's.
        val call = shadowOf(app as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:01234-567890", call.dataString)
    }

    @Test
    fun homeTilesOpenTheirScreensAndTheStaffTileIsForStaffOnly() {
        // For user 1 the staff area stays hidden.
        val home = home("1", "Asha")
        assertFalse(visible(home, R.id.Linear_StaffArea))
        // Each tile is clicked in turn; started consumes the intent, so the queue is empty again
        // before the next click.
        mapOf(R.id.ll_home_post to PostActivity::class.java, R.id.ll_home_message to StudentMessageActivity::class.java,
            R.id.ll_home_quiz to QuizActivity::class.java, R.id.ll_home_assignment to AssignmentActivity::class.java,
            R.id.ll_home_timetable to TimeTableActivity::class.java, R.id.ll_home_video_lecture to VideoLectureActivity::class.java,
            R.id.ll_home_events to EventsActivity::class.java, R.id.ll_home_gallery to GalleryActivity::class.java,
            R.id.ll_home_study_material to StudyMaterialActivity::class.java, R.id.ll_home_question_paper to QuestionPaperActivity::class.java,
            R.id.ll_home_feedback to FeedbackActivity::class.java, R.id.ll_home_syllabus to SyllabusActivity::class.java
        ).forEach { (tile, screen) ->
            home.findViewById<View>(tile).performClick()
            assertEquals(screen.name, started(home))
        }

        // User 2 is shown the staff area, and it opens StaffHomePageActivity.
        val staff = home("2", "Ravi")
        assertTrue(visible(staff, R.id.Linear_StaffArea))
        staff.findViewById<View>(R.id.Linear_StaffArea).performClick()
        assertEquals(StaffHomePageActivity::class.java.name, started(staff))
    }

    @Test
    fun homeStatusZeroLogsOutAndTwoAsksForAnUpdate() {
        // With user 1 deleted, home's status check hands over to logoutActivity, which then opens
        // login and ends the session.
        server.db.table("users").removeIf { it["userid"] == "1" }
        signIn("1", "Asha")
        val gone = start(HomeActivity::class.java)
        assertTrue(idleUntil { shadowOf(gone).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, started(next(gone, logoutActivity::class.java)))
        assertFalse(SessionManager(app).isLoggedIn())

        // Raising min_version to 10 makes home ask user 2 for an update through an AlertDialog;
        // its positive button opens the Play Store page over https.
        server.db.find("app_settings", "name", "min_version")["value"] = "10"
        val old = home("2", "Ravi")
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(prompt.isShowing)
        assertEquals("App Update", shadowOf(prompt).title)
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val store = startedNow(old)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.galvetia.anandlegalstudiesapp", store.dataString)
    }

    @Test
    fun drawerPrivacyPolicyRateAppAndLogout() {
        val home = home("1", "Asha")
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu

        // performIdentifierAction runs the drawer item as if it were tapped; flags 0 adds no extra
        // behaviour.
        menu.performIdentifierAction(R.id.nav_privacyPolicy, 0)
        val policy = next(home, PrivacyPolicyActivity::class.java)
        // The policy screen's content is a ScrollView whose first child is a TextView holding the
        // privacy_policy string.
        val page = policy.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView
        assertEquals(app.getString(R.string.privacy_policy), (page.getChildAt(0) as TextView).text.toString())

        menu.performIdentifierAction(R.id.nav_rate_app, 0)
        // sheet casts the latest dialog to the appcompat AlertDialog, so the rate and logout
        // prompts must both be built with that class.
        val rate = sheet()
        assertEquals(app.getString(R.string.rate_app_message), rate.findViewById<TextView>(android.R.id.message)!!.text.toString())
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Rate app opens the store through a market URI, unlike the https link of the update
        // prompt.
        val store = startedNow(home)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.galvetia.anandlegalstudiesapp", store.dataString)

        menu.performIdentifierAction(R.id.nav_logout, 0)
        val ask = sheet()
        assertEquals("Are You Sure You want to log out from the application...!!!",
            ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming logout starts logoutActivity and finishes home; starting logoutActivity with
        // that same intent then forwards to login and clears the session.
        val out = startedNow(home)
        assertEquals(logoutActivity::class.java.name, out.component?.className)
        assertTrue(home.isFinishing)
        assertEquals("You Session are logged out ..!!", toast())
        assertEquals(LoginActivity::class.java.name, started(start(logoutActivity::class.java, out)))
        assertFalse(SessionManager(app).isLoggedIn())
    }

    @Test
    fun bottomBarListsTheNotificationsOfTheUsersClass() {
        // The getStudentSaveMessage route is called directly to save two notifications as user 2,
        // one for class 1 and one for class 2.
        for ((classid, title) in listOf("1" to "Moot court on Friday", "2" to "Second year seminar"))
            server.routes["getStudentSaveMessage"]!!.handle(Server.Req().apply {
                f.putAll(mapOf("userid" to "2", "classid" to classid, "title" to title, "content" to "Details inside"))
            })
        assertEquals(2, server.db.table("notifications").size)

        // User 1 should see only the class-1 notification, so the wait is for an item count of
        // exactly one.
        val home = home("1", "Asha")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.bottom_menu_notification
        var list: RecyclerView? = null
        assertTrue(idleUntil {
            list = (home.supportFragmentManager.findFragmentById(R.id.container) as? NotificationFragment)
                ?.view?.findViewById(R.id.rv_notificationlistfragment)
            list?.adapter?.itemCount == 1
        })
        // The first row is built by hand with createViewHolder and bindViewHolder at view type 0
        // and position 0, then read for its title and content.
        val row = list!!.adapter!!.let { it.createViewHolder(list!!, 0).also { h -> it.bindViewHolder(h, 0) } }.itemView
        assertEquals("Moot court on Friday", row.findViewById<TextView>(R.id.name_notification).text.toString())
        assertEquals("Details inside", row.findViewById<TextView>(R.id.content_notification).text.toString())
    }

    @Test
    fun bottomBarProfileShowsTheSignedInUser() {
        val home = home("1", "Asha")
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.bottom_menu_profile
        // Selecting the profile item starts ProfileActivity rather than swapping the fragment in
        // the container.
        val profile = next(home, ProfileActivity::class.java)
        assertTrue(idleUntil { text(profile, R.id.tv_prof_name) == "Asha" })
        // The fields are compared in order with user 1's values, and the password view must mask
        // its text.
        assertEquals(listOf("student1", "9000000001", "asha@college.example", "2004-05-01"),
            listOf(R.id.tv_prof_name11, R.id.tv_prof_mobile, R.id.tv_prof_email, R.id.tv_prof_dob).map { text(profile, it) })
        assertTrue(profile.findViewById<TextView>(R.id.tv_prof_password).transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun homeBannersTurnEveryThreeSecondsUntilHomeCloses() {
        signIn("1", "Asha")
        // An ActivityController is used instead of start so the test can drive the lifecycle down
        // to destroy later.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle()
        val pager = home.get().findViewById<ViewPager>(R.id.viewPager)
        // The paused main looper is advanced by hand; three seconds moves the pager to item 1.
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(1, pager.currentItem)
        // After destroy, nine more seconds, three periods, leave the pager on item 1, so the
        // banner timer no longer runs once home is closed.
        home.pause().stop().destroy()
        looper.idleFor(Duration.ofSeconds(9))
        assertEquals(1, pager.currentItem)
    }

    /** The login screen with the permissions it asks for at start already granted. */
    private fun openLogin(): LoginActivity {
        // Granting these before start keeps the start-up permission request from firing, unlike in
        // callButtonDialsTheCollegeWhenAllowed.
        shadowOf(app as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE)
        return start(LoginActivity::class.java)
    }

    /**
     * Both fields are set, even to empty strings, before the click, so the screen's own checks
     * decide the outcome.
     */
    private fun logIn(login: Activity, user: String, password: String) {
        login.findViewById<EditText>(R.id.Loginetemail).setText(user)
        login.findViewById<EditText>(R.id.loginetpassword).setText(password)
        login.findViewById<Button>(R.id.loginbutton).performClick()
    }

    /** Home for a signed-in user, once both status checks have answered (their loading dialogs closed). */
    private fun home(userid: String, firstName: String): HomeActivity {
        signIn(userid, firstName)
        val home = start(HomeActivity::class.java)
        // AlertDialogs are left out of the check so that a showing update prompt does not block
        // the wait.
        assertTrue(idleUntil { ShadowDialog.getShownDialogs().none { it.isShowing && it !is AlertDialog } })
        return home
    }

    /**
     * Consumes the next started intent and returns its target class name, or null when nothing was
     * started or the intent has no component.
     */
    private fun started(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className

    /** What [from] starts once the main looper has run (dialog buttons answer through it). */
    private fun startedNow(from: Activity): Intent {
        // Fails the test instead of returning null when nothing starts within idleUntil's wait.
        assertTrue(idleUntil { shadowOf(from).peekNextStartedActivity() != null })
        return shadowOf(from).nextStartedActivity
    }

    /**
     * Throws ClassCastException if the latest dialog is a platform AlertDialog or any other kind.
     */
    private fun sheet() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
}
