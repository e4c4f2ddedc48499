/*
 * Turns each incoming Firebase push message into a local notification whose title and body come
 * from the message's notification part and whose tap opens SplashActivity. The builder, intent and
 * system service all use the context held by the MyNotificationManager singleton. Every
 * notification is posted with ID 1, so a new push replaces the one still showing instead of
 * stacking beside it.
 */
package com.brilenix.arzepak.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Reading the data map makes RemoteMessage extract the payload from its bundle
        remoteMessage.data.size
        var pushTitle = " "
        var pushMessage = " "
        // Title and body fall back to a single space when the notification omits them (or when
        // the message carries data only).
        if (remoteMessage.notification?.title != null) {
            pushTitle = remoteMessage.notification!!.title!!
        }
        if (remoteMessage.notification?.body != null) {
            pushMessage = remoteMessage.notification!!.body!!
            val message = remoteMessage.notification!!.body!!
        }

        val mNotificationManager = MyNotificationManager.getInstance(applicationContext)

        // On Android 8.0 and above the notification goes to channel "my_channel_01"; if that
        // channel has not been created, the system does not show it.
        val notification =
            NotificationCompat.Builder(mNotificationManager.mCtx, "my_channel_01")
        notification.setSmallIcon(R.mipmap.ic_launcher)

        notification.setContentTitle(pushTitle)
        notification.setAutoCancel(true)
        notification.setContentText(pushMessage)
        val intent = Intent(mNotificationManager.mCtx, SplashActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent,
        // updated in place each time.
        val pendingIntent = PendingIntent.getActivity(
            mNotificationManager.mCtx,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )


        notification.setContentIntent(pendingIntent)
        val manager =
            mNotificationManager.mCtx.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        manager.notify(1, notification.build())
    }

    override fun onNewToken(refreshedToken: String) {
    }
}
