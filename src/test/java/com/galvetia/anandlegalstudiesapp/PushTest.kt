/*
 * Checks that push messages turn into visible notifications, whether the system delivers them as a
 * c2dm broadcast to the app's receiver or the push service is called directly. Notifications are
 * read back from Robolectric's shadow of the NotificationManager. Each is compared as its title,
 * its text and the activity its tap opens. A post push also starts the home screen at once and is
 * passed on to the service registered for MESSAGING_EVENT.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.galvetia.pushnotification.Service.FirebasePushService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {

    /**
     * Both are getters, so each read sees every notification posted so far.
     */
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(manager).allNotifications

    /** Title, text and the screen tapping the notification opens. */
    private fun shown(n: Notification) = Triple(
        n.extras.getCharSequence(Notification.EXTRA_TITLE).toString(),
        n.extras.getCharSequence(Notification.EXTRA_TEXT).toString(),
        shadowOf(n.contentIntent).savedIntent.component?.className)

    /** A push as the system hands it to the manifest's c2dm receiver. */
    private fun push(vararg extras: Pair<String, String>) {
        // Setting the package limits delivery to this app's own receivers; idling lets them run
        // before the test reads the results.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
        extras.forEach { intent.putExtra(it.first, it.second) }
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun receiverPostsEveryPushAndOpensHomeForAPost() {
        // The click action marks the push as a post, so the receiver opens home at once and passes
        // the userid extra.
        push("gcm.notification.title" to "New post", "gcm.notification.body" to "Moot court on Friday",
            "gcm.notification.clickaction" to "get_post.php?", "gcm.notification.userid" to "1")
        val home = shadowOf(app as Application).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals("1", home.getStringExtra("userid"))
        assertEquals(listOf(Triple("New post", "Moot court on Friday", HomeActivity::class.java.name)), notifications.map { shown(it) })
        // Firebase's own receiver hands the push on to the service registered for MESSAGING_EVENT
        val event = shadowOf(app as Application).nextStartedService
        assertEquals("com.google.firebase.MESSAGING_EVENT", event.action)
        assertEquals(FirebasePushService::class.java.name, app.packageManager.resolveService(event, 0)?.serviceInfo?.name)

        // any other push opens nothing but is posted too
        push("gcm.notification.title" to "Fees", "gcm.notification.body" to "Last date is 10 June")
        // A push without a click action starts no activity, but it still posts a notification
        // whose tap opens home.
        assertNull(shadowOf(app as Application).nextStartedActivity)
        assertTrue(Triple("Fees", "Last date is 10 June", HomeActivity::class.java.name) in notifications.map { shown(it) })
    }

    @Test
    fun serviceShowsNotificationMessagesOnly() {
        // Built through Robolectric so the service has a context before onMessageReceived is
        // called.
        val service = Robolectric.buildService(FirebasePushService::class.java).create().get()
        // A data-only message carries no notification keys and must post nothing.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("extra information", "sync") }))
        assertEquals(0, notifications.size)

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.notification.e", "1") // FCM's mark of a notification payload
            putString("gcm.notification.title", "Holiday")
            putString("gcm.notification.body", "College closed on Monday")
        }))
        assertEquals(listOf(Triple("Holiday", "College closed on Monday", HomeActivity::class.java.name)), notifications.map { shown(it) })
        // from Android 8 a notification shows only on a channel that exists
        assertNotNull(manager.getNotificationChannel(notifications.single().channelId))
    }
}
