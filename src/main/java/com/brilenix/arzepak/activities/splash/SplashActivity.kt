/*
 * Shows the splash layout, starts UXCam and tags Crashlytics reports with device details and an
 * emulator guess. After two seconds on a background thread, it opens the home screen when a stored
 * session has a token, and onboarding otherwise. The thread reads the session through
 * SharedPreferenceUtils, writes user identifiers into Crashlytics custom keys, and navigates
 * through the presenter's view, which is this activity. On Android 8.0 and later it also registers
 * a high-importance notification channel. onDestroy interrupts the thread, so a splash closed
 * during the wait navigates nowhere.
 */
package com.brilenix.arzepak.activities.splash

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.onBoarding.OnBoardActivity
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.uxcam.UXCam

class SplashActivity : BaseActivity(), SplashActivityView {
    lateinit var presenter: SplashActivityPresenter
    /**
     * Kept so onDestroy can interrupt the wait; it stays null until onCreate starts the thread.
     */
    private var background: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        UXCam.startWithKey("YOUR_UXCAM_APP_KEY");
        removeStatusBar()

        // This guesses from build properties; because && binds tighter than ||, a brand alone
        // starting with generic does not count, and the device must also start with generic.
        val isEmulator = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT

        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("is_emulator",isEmulator.toString())
        // These strings are attached to later crash reports, so reports can be grouped by device.
        crashlytics.setCustomKey("device_details"
            ,"DEVICE: ${Build.DEVICE}, MANUFACTURER: ${Build.MANUFACTURER}, MODEL: ${Build.MODEL}, BRAND: ${Build.BRAND}, FINGERPRINT: ${Build.FINGERPRINT}, DISPLAY: ${Build.DISPLAY}, HARDWARE: ${Build.HARDWARE}, HOST: ${Build.HOST}, PRODUCT: ${Build.PRODUCT}, ID: ${Build.ID}, TAGS: ${Build.TAGS}, TYPE: ${Build.TYPE}"
        )


        presenter = SplashActivityPresenter(this)
        val background = object : Thread() {
            override fun run() {
                try {
                    // The two-second pause is the splash display time; an interrupt during it
                    // jumps to the catch and skips navigation entirely.
                    Thread.sleep(2000)
                    val userSession = SharedPreferenceUtils.getUserSession(this@SplashActivity)
                    // A session counts as logged in only when it exists and has a non-null token;
                    // a null session or token leads to onboarding.
                    if (userSession?.token != null) {

                        FirebaseCrashlytics.getInstance().setCustomKey("uuid","uuid: ${userSession.uuid}, id: ${userSession.id}")
                        FirebaseCrashlytics.getInstance().setCustomKey("email","email:${userSession.email}, phone: ${userSession.phoneNo}")
                        FirebaseCrashlytics.getInstance().setCustomKey("name","user_name: ${userSession.username}, full_name: ${userSession.fullName}")

                        // Goes through the presenter's view, which is this activity, so it reaches
                        // the override that calls launchActivity.
                        presenter.view.startActivity(HomeActivity::class.java)

                    } else {
                        // Fixed not_login_yet values fill the same keys for logged-out users.
                        FirebaseCrashlytics.getInstance().setCustomKey("user identifier","not_login_yet")
                        FirebaseCrashlytics.getInstance().setCustomKey("user identifier","uuid: not_login_yet, id: not_login_yet")
                        FirebaseCrashlytics.getInstance().setCustomKey("email","email:not_login_yet, phone: not_login_yet")
                        FirebaseCrashlytics.getInstance().setCustomKey("name","user_name: not_login_yet, full_name: not_login_yet")


                        presenter.view.startActivity(OnBoardActivity::class.java)


                    }

                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }
        background.start()
        this.background = background

        //on below line we are creating a new notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //on below line we are creating a variable for notification manager.
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            //on below line we are creating a channel.
            val notificationChannel = NotificationChannel("my_channel_01", "Simplified Coding Notification", NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = "www.simplifiedcoding.net"
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            // Durations are in milliseconds and alternate between off and on, starting with a 100
            // ms wait.
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    override fun onDestroy() {
        // An interrupt only has an effect during the sleep; once navigation has begun, the thread
        // finishes anyway.
        background?.interrupt()
        super.onDestroy()
    }

    override fun startActivity(mClass: Class<*>) {
        launchActivity(mClass, true)
    }
}
