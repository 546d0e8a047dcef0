/*
 * Handles incoming Firebase Cloud Messaging messages. onMessageReceived logs the data payload and
 * tries to read one key from it. If the message also has a notification payload, its title and
 * body go to sendNotification. That method posts a local notification whose tap opens
 * HomeActivity. The request code and notification id are both fixed at 0, so each new message
 * replaces the one before. The channel id matches the one FirebasePushReceiver posts to.
 */
package com.galvetia.pushnotification.Service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galvetia.anandlegalstudiesapp.HomeActivity
import com.galvetia.anandlegalstudiesapp.R
import org.json.JSONException
import org.json.JSONObject

class FirebasePushService : FirebaseMessagingService() {

     override fun onMessageReceived(remoteMessage: RemoteMessage) {
         if (remoteMessage.data.size >0){
             Log.e(TAG,"mesaage data played"+remoteMessage.data)
             val data = remoteMessage.data
             // JSONObject built from the map turns each string entry of the data payload into a
             // JSON field.
             val jsonData = JSONObject(data!!)

             try {
                 // getString throws a JSONException when the key is absent. The catch only logs
                 // it, so a missing key does not stop the notification handling below.
                 val jsonMesaage = jsonData.getString("extra information")
                 Log.e(TAG,"OnMessageReciverd"+jsonMesaage)
             }
             catch (e:JSONException){
                 e.printStackTrace()
             }

         }

         // This check is separate from the data check, so a message carrying both payloads is
         // logged and also shown.
         if (remoteMessage!!.notification !=null)
         {
             val title = remoteMessage!!.notification!!.title
             val message = remoteMessage!!.notification!!.body
             val clickaction = remoteMessage!!.notification!!.clickAction
             Log.e(TAG,"message title"+title)
             Log.e(TAG,"message "+message)
             Log.e(TAG,"message click"+clickaction)
             // The click action is passed along but not used when the notification is built.
             sendNotification(title, message,clickaction)
         }

     }

    private fun sendNotification(title: String?,messageBody: String?,clickaction: String?) {
        val intent  = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP removes activities above an existing HomeActivity instead of stacking a new
        // copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("flag", "FirebasePushService")

        // Request code 0 with flags 0 returns the already-existing PendingIntent for an equal
        // intent without updating it. Here the extras are the same each time.
        val pendingIntent =  PendingIntent.getActivity( this,0/* Request code */, intent,
                0)
        val defaultsoundUri  = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The same channel as the receiver posts to.
        val channelId = "com.galvetia.anandlegalstudiesapp"
        val notificationbuilder =  NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.appicon)
                .setContentTitle(title).setContentText(messageBody)
                .setAutoCancel(true)
                .setSound( defaultsoundUri)
                .setVibrate( longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setContentIntent(pendingIntent)
        val nam = getSystemService(Context.NOTIFICATION_SERVICE) as  NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26+ drops notifications whose channel does not exist, so the channel is created
            // before notify.
            nam.createNotificationChannel(NotificationChannel(channelId, "cabme", NotificationManager.IMPORTANCE_DEFAULT))
        }
        // With fixed id 0, each new message overwrites the previous notification instead of adding
        // another.
        nam.notify(0 /* ID of notification */, notificationbuilder.build())
    }

    companion object {
        private val TAG = FirebasePushService::class.java!!.getSimpleName()
    }

}
