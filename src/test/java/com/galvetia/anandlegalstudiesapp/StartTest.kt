/*
 * Checks that the launch screen shows a logo with a loaded drawable and, after 2.6 s of
 * main-looper time, moves on to the login screen.
 */
package com.galvetia.anandlegalstudiesapp

import android.os.Looper
import android.widget.ImageView
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun splashShowsLogoThenLogin() {
        val splash = start(MainActivity::class.java)
        assertNotNull(splash.findViewById<ImageView>(R.id.splash_logo).drawable)
        // Runs the tasks the paused main looper holds for the next 2600 ms, so a delayed screen
        // change fires before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600))
        next(splash, LoginActivity::class.java)
    }
}
