/*
 * Drives ManualLoginActivity through its email and password AEditFields. Each test first makes an
 * account with Accounts.signedIn and then calls open(), which clears the saved session and
 * messages. The screen therefore starts signed out. The tests check three things: a successful
 * login saves a session without the email in plain text and starts Home; field errors and the
 * server's refusal stop the login; and an email whose domain has a hyphen passes the field check.
 */
package com.brilenix.arzepak.activities.login.manualLogin

import android.view.View
import android.widget.CheckBox
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.Accounts
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.customUI.AEditField
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Log in with email and password: the fields' checks, the server's refusal, and a session saved
// (encrypted) with Home opened.
@RunWith(RobolectricTestRunner::class)
class ManualLoginTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clears the session after the test's own Accounts.signedIn call, so the login below is what
     * saves the next one.
     */
    private fun open(): ManualLoginActivity {
        TestHost.setupProviders()
        Accounts.freshMessages()
        SharedPreferenceUtils.removeUserSession(app)
        return Robolectric.buildActivity(ManualLoginActivity::class.java).setup().get()
    }

    /**
     * Fills both fields and clicks; the field checks run on the click.
     */
    private fun ManualLoginActivity.login(email: String, password: String) {
        findViewById<AEditField>(R.id.etManualLoginEmail).editField.setText(email)
        findViewById<AEditField>(R.id.etManualLoginPassword).editField.setText(password)
        findViewById<View>(R.id.btnManualLogin).performClick()
    }

    @Test
    fun logsInAndOpensHome() {
        val email = Accounts.email("login")
        Accounts.signedIn(email, "secret1")
        val a = open()
        // Ticking the visibility box clears the field's transformation method, so the password
        // shows as typed.
        a.findViewById<CheckBox>(R.id.cbPasswordVisibility).isChecked = true
        assertNull(a.findViewById<AEditField>(R.id.etManualLoginPassword).editField.transformationMethod)
        a.login(email, "secret1")
        // The login reply is asynchronous; the session appears when it is handled.
        TestHost.await { SharedPreferenceUtils.getUserSession(app) != null }

        assertEquals(email, SharedPreferenceUtils.getUserSession(app)!!.email)
        assertNotNull(SharedPreferenceUtils.getUserSession(app)!!.token)
        // Scans every raw value in the preferences file. None may contain the email, as the
        // session is stored encrypted.
        assertFalse(SharedPreferenceUtils.pref(app).all.values.any { "$it".contains(email) })
        assertEquals(HomeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun fieldsAndWrongPasswordAreRefused() {
        val email = Accounts.email("wrongpw")
        Accounts.signedIn(email, "secret1")
        val a = open()
        val emailField = a.findViewById<AEditField>(R.id.etManualLoginEmail)
        // Each login call replaces the field's previous error: empty email first, then a malformed
        // one, then an empty password.
        a.login("", "x")
        assertEquals(app.getString(R.string.error_msg_empty_email), Accounts.error(emailField))
        a.login("not-an-email", "x")
        assertEquals(app.getString(R.string.error_msg_wrong_email), Accounts.error(emailField))
        a.login(email, "")
        assertEquals(app.getString(R.string.error_msg_empty_password), Accounts.error(a.findViewById(R.id.etManualLoginPassword)))
        a.login(email, "secret2")
        // The server's refusal shows a message, saves no session and opens no screen.
        TestHost.await { "Wrong email or password." in Accounts.messages(a) }
        assertNull(SharedPreferenceUtils.getUserSession(app))
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun hyphenInTheEmailsDomainLogsIn() {
        // The domain contains a hyphen; nanoTime keeps the address unused between runs.
        val email = "login-${System.nanoTime()}@my-office.example.com"
        Accounts.signedIn(email, "secret1")
        val a = open()
        a.login(email, "secret1")
        // Checked straight after the click and before any reply, so this is the field check
        // accepting the address.
        assertNull(Accounts.error(a.findViewById(R.id.etManualLoginEmail)))
        TestHost.await { SharedPreferenceUtils.getUserSession(app) != null }
        assertEquals(email, SharedPreferenceUtils.getUserSession(app)!!.email)
    }
}
