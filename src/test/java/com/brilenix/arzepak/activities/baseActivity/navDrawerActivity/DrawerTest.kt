/*
 * Signs in an account through Accounts before Home is built, then walks the drawer from header to
 * logout to login. Each step is checked through the shadow's queue of started intents, the saved
 * session, DataSynchronizer's favourites, or the visibility of the two buttons.
 */
package com.brilenix.arzepak.activities.baseActivity.navDrawerActivity

import android.view.View
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.Accounts
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.brilenix.arzepak.activities.settings.SettingsActivity
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The drawer on Home: the header opens the settings; log out asks, removes the session and resets
// the favourites, then the drawer offers Login, which opens social login as called from home.
@RunWith(RobolectricTestRunner::class)
class DrawerTest : AppTest() {
    @Test
    fun headerLogOutAndLogin() {
        val app = RuntimeEnvironment.getApplication()
        TestHost.setupProviders()
        // The session must exist before Home is built, so the drawer opens in its signed-in state.
        Accounts.signedIn(Accounts.email("drawer"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        TestHost.await { true }
        home.findViewById<View>(R.id.personDetails).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        home.findViewById<View>(R.id.btnLogout).performClick()
        // The latest dialog is the logout confirmation; its OK button confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        TestHost.await { true }
        // Logout clears the stored session, so the read returns null.
        assertNull(SharedPreferenceUtils.getUserSession(app))
        assertTrue(DataSynchronizer.favourites.isEmpty())
        // The drawer swaps its buttons: Login shows, Logout is gone.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btnLogin).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.btnLogout).visibility)

        home.findViewById<View>(R.id.btnLogin).performClick()
        val login = shadowOf(home).nextStartedActivity
        assertEquals(SocialLoginActivity::class.java.name, login.component!!.className)
        // The callFromHome extra defaults to false here, so true proves Home set it.
        assertTrue(login.getBooleanExtra("com.brilenix.arzepak.callFromHome", false))
        // Starting login leaves Home open.
        assertFalse(home.isFinishing)
    }
}
