/*
 * Checks that a push handed to MyFirebaseMessagingService posts one notification on the
 * my_channel_01 channel, whose tap opens the launcher activity. push() builds the launcher
 * activity first, then calls onMessageReceived directly. The channel must exist and the
 * notification list must hold exactly one entry, or single() throws. A message carrying
 * notification fields shows its title and body, and a data-only message shows a single space for
 * both.
 */
package com.brilenix.arzepak.fcm

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.TestHost
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The launcher is looked up from the package manager, so the test follows whatever activity
     * the manifest marks as the launcher.
     */
    private val launcher get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Starts the launcher (the splash makes the channel), then hands the service [message]; answers the one notification. */
    private fun push(message: RemoteMessage): Notification {
        TestHost.setupProviders()
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup()
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        val manager = app.getSystemService(NotificationManager::class.java)
        assertNotNull(manager.getNotificationChannel("my_channel_01"))
        return shadowOf(manager).allNotifications.single().also { assertEquals("my_channel_01", it.channelId) }
    }

    @Test
    fun pushShowsANotificationThatOpensTheLauncher() {
        // The gcm.n keys give the message a notification part with this title and body.
        val shown = push(RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); putString("gcm.n.title", "New listing"); putString("gcm.n.body", "A flat in Gulberg") }))
        assertEquals("New listing", shadowOf(shown).contentTitle)
        assertEquals("A flat in Gulberg", shadowOf(shown).contentText)
        // The content intent's saved intent must target the same component the launcher intent
        // does.
        assertEquals(launcher.component, shadowOf(shown.contentIntent).savedIntent.component)
    }

    @Test
    fun dataOnlyPushShowsTheBlankFallbacks() {
        val shown = push(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("listing", "abc").build())
        // Without a notification part, title and text both fall back to a single space.
        assertEquals(" ", shadowOf(shown).contentTitle)
        assertEquals(" ", shadowOf(shown).contentText)
    }
}
