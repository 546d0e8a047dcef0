/*
 * Runs the app's screens under Robolectric as a command-line program. main passes its arguments on
 * as system properties and runs the nested test. That test opens the first screen, follows each
 * started intent to the next activity, pumps the main looper between steps and dumps each screen's
 * visible texts. The field next holds an intent that started has taken from Robolectric's queue
 * until open consumes it.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Launches the app from its splash screen under Robolectric against a running server stand-in,
 * signs in and prints what each screen it reaches shows. Arguments: the server's API URL
 * (default http://127.0.0.1:8080/api/), user name, password.
 */
object AppLauncher {
    /**
     * Missing arguments fall back by position, so a single argument keeps the default user and
     * password; the exit status is 0 only if the run succeeded.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        // Robolectric loads the test class anew in its own class loader: hand the arguments on as properties
        System.setProperty("college.baseurl", args.getOrElse(0) { "http://127.0.0.1:8080/api/" })
        System.setProperty("launch.user", args.getOrElse(1) { "student1" })
        System.setProperty("launch.password", args.getOrElse(2) { "pass123" })
        val result = JUnitCore.runClasses(Run::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    class Run {
        @Test
        fun launch() {
            println("server: " + System.getProperty("college.baseurl"))
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.galvetia.anandlegalstudiesapp.firebaseinitprovider")
            val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            show(splash)
            // Moves the main looper's clock 2.6 s forward so that tasks posted with delays up to
            // then run; open throws if no screen has been started by that point.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600))
            val login = open(splash) as LoginActivity
            idle { login.findViewById<Spinner>(R.id.spinner_login_class).count > 0 }
            show(login)
            login.findViewById<EditText>(R.id.Loginetemail).setText(System.getProperty("launch.user"))
            login.findViewById<EditText>(R.id.loginetpassword).setText(System.getProperty("launch.password"))
            login.findViewById<Button>(R.id.loginbutton).performClick()
            // Login asks for its permissions first; wait for the intent that names the next screen
            idle { started(login) }
            // a refused sign-in starts nothing: show the login screen with the app's own message
            if (!started(login)) return show(login)
            val home = open(login)
            // A condition that never holds pumps the looper for the full 10 s, so the next
            // screen's server answers arrive before the dump.
            idle { false }
            show(home)
        }

        private var next: Intent? = null

        private fun started(from: Activity): Boolean {
            // nextStartedActivity removes each intent it returns, so the first one with a
            // component is kept in next; intents without one are dropped, and an empty queue gives
            // false.
            while (next == null) next = (shadowOf(from).nextStartedActivity ?: return false).takeIf { it.component != null }
            return true
        }

        private fun open(from: Activity): Activity {
            started(from)
            val intent = next!!.also { next = null }
            // asSubclass throws if the named class is not an Activity; the intent is passed on so
            // its extras reach the new screen.
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            return Robolectric.buildActivity(cls, intent).setup().get()
        }

        private fun idle(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10000
            while (System.currentTimeMillis() < end && !done()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        private fun show(a: Activity) {
            println("== " + a.javaClass.simpleName)
            print(a.window.decorView)
        }

        private fun print(v: View) {
            if (v.visibility != View.VISIBLE) return
            // Spinner and EditText come before ViewGroup and TextView, which they extend; a
            // spinner's rows are rendered through its adapter rather than walked as children.
            when (v) {
                is Spinner -> println("  [" + (0 until v.count).joinToString(" | ") { v.adapter.getView(it, null, v).let { r -> texts(r) } } + "]")
                is EditText -> println("  <" + v.hint + ": " + v.text + ">")
                is TextView -> if (v.text.isNotBlank()) println("  " + v.text)
                is ViewGroup -> for (i in 0 until v.childCount) print(v.getChildAt(i))
            }
        }

        private fun texts(v: View): String =
            if (v is TextView) v.text.toString() else if (v is ViewGroup) (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) } else ""
    }
}
