package com.galvetia.anandlegalstudiesapp

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.Server
import com.galvetia.helper.SessionManager
import com.galvetia.retrofit.NetworkClient
import com.google.firebase.provider.FirebaseInitProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Every test runs the app against its own server stand-in, started in-process on a free port. */
abstract class AppTest {
    lateinit var server: Server
    val app: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, so the base URL can only be read back after
        // start.
        server = Server().start(0)
        // Each test's server has its own port, so the URL is set anew before any screen starts.
        System.setProperty("college.baseurl", server.baseUrl() + "api/")
        // a phone creates the manifest's providers when the app starts; Robolectric leaves that to the test
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.galvetia.anandlegalstudiesapp.firebaseinitprovider")
        // Material keeps the snackbar on show in a static manager that outlives a test's looper: start each test without one
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until [done] holds (answers arrive on other threads) or 10 s pass. */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10000
        // Idle before each check so answers posted to the main looper are handled first. On
        // timeout this returns false instead of throwing, and callers assert on it.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Waits until no call to the server is running any more and its answer has been handled. */
    fun settle() = idleUntil { (NetworkClient.getClient().callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /** Signs a seeded user in as LoginActivity does on a good login. */
    fun signIn(userid: String, firstName: String) {
        // The file name stays exactly as written, leading space included, because any other name
        // is another preferences file.
        app.getSharedPreferences(" logindata", Context.MODE_PRIVATE).edit()
            .putString("userid", userid).putString("first_name", firstName).commit()
        SessionManager(app).setLogin(true)
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The activity the given one started last, created and shown. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // Reading the intent removes it from the queue, so a second call sees the screen started
        // after it. The intent itself is passed on so its extras reach the new screen.
        val started = shadowOf(from).nextStartedActivity
        check(started != null && started.component?.className == cls.name) { "expected ${cls.simpleName}, got ${started?.component}" }
        return start(cls, started)
    }

    /**
     * The text of the newest snackbar on screen. Once read, the clock runs until it has timed out: Material holds a
     * snackbar that waits behind another only weakly, so a next one could be collected before it shows.
     */
    fun snackbar(a: Activity): String? = snackbars(a.window.decorView).lastOrNull()
        ?.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) }

    private fun snackbars(v: View): List<String> = when {
        v.id == com.google.android.material.R.id.snackbar_text -> listOf((v as TextView).text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { snackbars(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The latest toast of the whole test. An earlier one stays readable until another replaces it.
     */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun type(a: Activity, id: Int, s: String) = a.findViewById<EditText>(id).setText(s)
    fun rows(a: Activity, rv: Int) = a.findViewById<RecyclerView>(rv).adapter!!.itemCount

    /** Row [pos] of a list, created and bound by the screen's own adapter. */
    @Suppress("UNCHECKED_CAST")
    fun row(a: Activity, rv: Int, pos: Int = 0): View {
        val list = a.findViewById<RecyclerView>(rv)
        val ad = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // A fresh holder bound by the screen's adapter, not the one on screen, so no layout pass
        // is needed.
        return ad.createViewHolder(list, ad.getItemViewType(pos)).also { ad.bindViewHolder(it, pos) }.itemView
    }

    fun rowText(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
    fun fetch(r: Request) = OkHttpClient().newCall(r).execute().use { it.body!!.string() }

    /** Taps the date field [id] and sets [y]-[m]-[d] (month from 1) in the picker it opens. */
    fun pickDate(a: Activity, id: Int, y: Int, m: Int, d: Int) {
        a.findViewById<View>(id).performClick()
        // Let the click's dialog show before it is read as the latest one.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so m = 5 becomes 4.
        dialog.updateDate(y, m - 1, d)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun text(a: Activity, id: Int): String = a.findViewById<TextView>(id).text.toString()
    fun visible(a: Activity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE
}
