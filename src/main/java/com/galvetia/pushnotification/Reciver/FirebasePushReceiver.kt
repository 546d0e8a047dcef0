/*
 * Receives push broadcasts and turns their extras into a local notification that opens
 * HomeActivity. onReceive stores the incoming intent and then checks the extras. A parcelable
 * "notification" entry goes to sendNotification. A matching click action launches HomeActivity
 * directly. After either branch, generateNotification always posts a notification built from the
 * title and body extras. Notifications are posted on the same channel id that FirebasePushService
 * uses.
 */
package com.galvetia.pushnotification.Reciver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import com.galvetia.anandlegalstudiesapp.HomeActivity
import com.galvetia.anandlegalstudiesapp.R
import java.util.Random

class FirebasePushReceiver : BroadcastReceiver() {

    var intent1: Intent? = null
    private val sendbirdData = ""

    override fun onReceive(context: Context, intent: Intent) {
        this.intent1 = intent

        // The !! makes the receiver throw a NullPointerException if a broadcast arrives with no
        // extras bundle.
        val extras = intent.extras!!


        if (extras.getParcelable<Parcelable>("notification") != null) {
            // The cast throws a ClassCastException if the "notification" entry holds some other
            // Parcelable.
            sendNotification(extras.getParcelable<Parcelable>("notification") as Notification)
        } else {

            extras.getString("gcm.notification.clickaction")?.let {
                // Only this exact string matches, ignoring case. Any other click action skips the
                // launch but still reaches the notification below.
                if (it.equals("get_post.php?", ignoreCase = true)) {
                    val title = extras.getString("gcm.notification.title")
                    val desc = extras.getString("gcm.notification.body")
                    val userNumber = extras.getString("gcm.notification.userid")

                    val postIntent = Intent(context, HomeActivity::class.java)
                    // NEW_TASK is needed because a receiver context is not an activity, so it
                    // cannot start one into an existing task.
                    postIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    postIntent.putExtra("userid", userNumber)
                    context.startActivity(postIntent)
                }
            }
        }


        // This runs after whichever branch ran, so a notification is posted even when HomeActivity
        // was already launched above.
        val title = extras.getString("gcm.notification.title")
        val desc = extras.getString("gcm.notification.body")
        val number = extras.getString("gcm.notification.ride_id")
        val type="123"
        generateNotification(context, title, desc, type, sendbirdData)

    }


    private fun sendNotification(notification: Notification, data: Bundle = Bundle()) {
    }




    private fun generateNotification(context: Context, title: String?, desc: String?, type: String, sendbirdData: String) {
        val notificationIntent = Intent(context, HomeActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        notificationIntent.putExtra("flag", "FirebasePushService")
        // A random request code gives each notification its own PendingIntent instead of reusing a
        // matching one. FLAG_ONE_SHOT lets it fire only once.
        val intent = PendingIntent.getActivity(context, Random().nextInt(), notificationIntent,
                PendingIntent.FLAG_ONE_SHOT)
        val notificationBuilder = NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.drawable.appicon).setContentTitle(title)
                .setContentText(desc).setDefaults(Notification.DEFAULT_ALL).setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(intent)
        var notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Set the notification channel for the Notification Manager.

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+, the "default" channel passed to the builder is replaced with the channel
            // created just below.
            notificationBuilder.setChannelId("com.galvetia.anandlegalstudiesapp")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // If a channel with this id already exists, the call does not change its importance;
            // it only updates the visible name.
            val notificationChannel = NotificationChannel("com.galvetia.anandlegalstudiesapp", "cabme", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // A random notification id keeps new posts from replacing earlier ones, unless two random
        // ids happen to match.
        notificationManager.notify(Random().nextInt(), notificationBuilder.build())
    }


    // Set Icon
    private val notificationIcon: Int
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            }
            // The same drawable is returned whatever the SDK check finds.
            return R.drawable.appicon
        }

    companion object {
        private val TAG = FirebasePushReceiver::class.java.name
    }


}
