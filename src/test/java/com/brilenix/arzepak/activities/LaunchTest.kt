/*
 * Checks the start of the app without going through the UI: which screen the splash routes to with
 * and without a saved session, and that Home builds its pages and drawer. launch() registers the
 * providers first and then builds the manifest's launcher activity, so each test only has to set
 * up the session.
 */
package com.brilenix.arzepak.activities

import android.app.Activity
import android.content.Intent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.onBoarding.OnBoardActivity
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app starts from its launcher: the splash routes to onboarding without a session and to
// Home with one; Home builds its three pages and its drawer.
@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the manifest's launcher activity and answers the screen it routes to. */
    private fun launch(): String {
        TestHost.setupProviders()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launcher.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(screen, launcher).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns. That is why it is stored in next
        // rather than read again after the wait.
        TestHost.await { next = shadowOf(splash).nextStartedActivity; next != null }
        return next!!.component!!.className
    }

    @Test
    fun withoutSessionOpensOnboarding() {
        assertEquals(OnBoardActivity::class.java.name, launch())
    }

    @Test
    fun withSessionOpensHomeWithItsPagesAndDrawer() {
        // Registers on the test backend and saves the returned user as the session. The splash
        // routes on this session.
        SharedPreferenceUtils.saveUserSession(app, RestClientV1.getInstance(app).accountServices.registerUser(RegistrationRequest().apply {
            fullName = "Launch User"; email = "launch@example.com"; password = "secret1"; confirmPassword = "secret1"
        }).execute().body()!!.data!!)
        assertEquals(HomeActivity::class.java.name, launch())

        // launch() only returns Home's class name, so Home is built here to inspect it. The await
        // lets its setup on the main looper finish.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        TestHost.await { true }
        // Home's pager must have exactly three pages.
        assertEquals(3, home.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        assertNotNull(home.findViewById<DrawerLayout>(R.id.swipeContentNavDrawerLayout))
    }
}
