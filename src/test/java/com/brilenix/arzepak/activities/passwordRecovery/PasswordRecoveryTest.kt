/*
 * Exercises password recovery opened from the manual login screen's Forgot password button. The
 * recovery activity is built from the intent that login started. The form is then submitted twice.
 * An unknown email leaves the form up and shows the server's message. The account's own email
 * swaps the form for the confirmation and records a reset in the test backend.
 */
package com.brilenix.arzepak.activities.passwordRecovery

import android.view.View
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.Accounts
import com.brilenix.arzepak.activities.login.manualLogin.ManualLoginActivity
import com.brilenix.arzepak.customUI.AEditField
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Password recovery from login: the email is checked, resetpassword is asked, the confirmation
// replaces the form; an unknown email shows the server's message.
@RunWith(RobolectricTestRunner::class)
class PasswordRecoveryTest : AppTest() {
    @Test
    fun sendsTheResetAndRefusesAnUnknownEmail() {
        TestHost.setupProviders()
        Accounts.freshMessages()
        SharedPreferenceUtils.removeUserSession(RuntimeEnvironment.getApplication())
        val email = Accounts.email("forgot")
        // This email becomes the account whose reset the second submit asks for.
        Accounts.signedIn(email)
        val login = Robolectric.buildActivity(ManualLoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnForgotPassword).performClick()
        val a = Robolectric.buildActivity(PasswordRecoveryActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val field = a.findViewById<AEditField>(R.id.etEmailAddress)

        // The nanoTime suffix gives an address that no account can hold.
        field.editField.setText("nobody-${System.nanoTime()}@example.com")
        a.findViewById<View>(R.id.btnPassRecovery).performClick()
        TestHost.await { "No user has this email." in Accounts.messages(a) }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rootView).visibility)

        field.editField.setText(email)
        a.findViewById<View>(R.id.btnPassRecovery).performClick()
        TestHost.await { a.findViewById<View>(R.id.rootMsgPasswordRecovery).visibility == View.VISIBLE }
        assertEquals(View.GONE, a.findViewById<View>(R.id.rootView).visibility)
        // The backend's list of resets shows that the request reached the server, not only that
        // the screen changed.
        assertTrue(email in TestHost.backend.passwordResets())
    }
}
