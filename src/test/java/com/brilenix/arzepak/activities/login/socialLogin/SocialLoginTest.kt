/*
 * Runs SocialLoginActivity and ProfileCompleteActivity under Robolectric without the SDKs'
 * screens. The intent the Google button starts for a result is answered with a hand-built
 * GoogleSignInAccount through receiveResult. googleSignIn() ends on the ProfileCompleteActivity
 * that this result leads to. askCode() and then submit() enter the number, request a code and type
 * the four digits, with each code read from backend.lastCode. The tests cover the full Google path
 * to Home, verifying a number already on a signed-in account, a wrong code, and the Facebook
 * button's hand-over.
 */
package com.brilenix.arzepak.activities.login.socialLogin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.Accounts
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.login.socialLogin.profileComplete.ProfileCompleteActivity
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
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
import java.time.Duration

// Social login: the buttons hand over to the SDKs' own screens; from the SDK's answer on, the
// token goes to sociallogin, the session is saved and a user without a cell number completes the
// profile: the number (leading 0 dropped) gets a one-time code, the code verifies it and
// update_user stores it; the session then holds it.
@RunWith(RobolectricTestRunner::class)
class SocialLoginTest : AppTest() {
    /**
     * A getter, so each test reads the application Robolectric created for its own run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs in with Google from onboarding's social login and answers the ProfileCompleteActivity it opens. */
    private fun googleSignIn(): ProfileCompleteActivity {
        // Each sign-in starts with no session and no earlier messages.
        TestHost.setupProviders()
        Accounts.freshMessages()
        SharedPreferenceUtils.removeUserSession(app)
        // The extra marks the screen as opened from onboarding.
        val a = Robolectric.buildActivity(SocialLoginActivity::class.java,
            Intent(app, SocialLoginActivity::class.java).putExtra("com.brilenix.arzepak.callFromOnBoarding", true)).setup().get()
        a.findViewById<View>(R.id.btnLoginGoogle).performClick()
        // The Google button uses startActivityForResult; the captured intent is the one answered
        // below.
        val sdk = shadowOf(a).nextStartedActivityForResult
        assertTrue(sdk.intent.component!!.className.startsWith("com.google.android.gms.auth.api.signin"))
        // The nanoTime token differs each run. expirationTime is in seconds, one hour (3600) from
        // now.
        val account = GoogleSignInAccount.zaa("""{"id":"g1","tokenId":"google-${System.nanoTime()}","email":"g@example.com",
            "expirationTime":${System.currentTimeMillis() / 1000 + 3600},"obfuscatedIdentifier":"o1","grantedScopes":[]}""")
        // These are the result extras the Google sign-in library reads: the account and a success
        // status.
        shadowOf(a).receiveResult(sdk.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        var next: Intent? = null
        // Each poll removes one started intent. next keeps the last one, so once it names
        // ProfileCompleteActivity, that intent builds the activity returned below.
        TestHost.await { next = shadowOf(a).nextStartedActivity; next?.component?.className == ProfileCompleteActivity::class.java.name }
        // The session is already saved, with google as its source, before the profile is
        // completed.
        assertEquals("google", SharedPreferenceUtils.getUserSession(app)!!.loginSource)
        return Robolectric.buildActivity(ProfileCompleteActivity::class.java, next).setup().get()
    }

    /** Types the number, picks a network and asks the code; answers the code sent. */
    private fun ProfileCompleteActivity.askCode(typed: String, cell: String): String {
        // The number is typed as the user writes it; askCode's second argument is the form the
        // backend keys the code by.
        findViewById<EditText>(R.id.etPhoneNumber).setText(typed)
        // Position 1 picks a network; the await waits until the activity records it before Next is
        // pressed.
        findViewById<Spinner>(R.id.spinnerNetworks).setSelection(1)
        TestHost.await { networkSelected == "jazz" }
        findViewById<View>(R.id.btnNext).performClick()
        // The verification panel only becomes visible once the code request succeeds.
        TestHost.await { findViewById<View>(R.id.rootVerification).visibility == View.VISIBLE }
        // The cell key is the typed number without its leading 0, e.g. 03004445566 becomes
        // 3004445566.
        return TestHost.backend.lastCode(cell)!!
    }

    private fun ProfileCompleteActivity.submit(code: String) {
        // One digit per box across four boxes; a code longer than four digits would index past the
        // list and throw.
        code.forEachIndexed { i, c ->
            findViewById<EditText>(listOf(R.id.etVerification_code_1, R.id.etVerification_code_2,
                R.id.etVerification_code_3, R.id.etVerification_code_4)[i]).setText("$c")
        }
        findViewById<View>(R.id.btnSubmit).performClick()
    }

    @Test
    fun googleThenProfileCompletion() {
        val p = googleSignIn()
        val code = p.askCode("03004445566", "3004445566")
        // Resend is disabled as soon as a code is sent. The wait of up to 61 seconds covers its
        // one-minute timer.
        assertFalse(p.findViewById<View>(R.id.btnResend).isEnabled)
        TestHost.await(Duration.ofSeconds(61)) { p.findViewById<View>(R.id.btnResend).isEnabled }
        p.submit(code)
        TestHost.await { shadowOf(p).nextStartedActivity?.component?.className == HomeActivity::class.java.name }

        val session = SharedPreferenceUtils.getUserSession(app)!!
        assertEquals("3004445566", session.cellNo)
        // Both the session and the backend's user record the verified number with flag 1.
        assertEquals(1, session.phoneNumberVerification)
        val u = TestHost.backend.users().single { it.get("uuid").asString == session.uuid }
        assertEquals("3004445566", u.get("cell_no").asString)
        assertEquals(1, u.get("is_cell_no_verified").asInt)
    }

    @Test
    fun verifyNumberAlreadyOnAccount() {
        // As AddProperty's Verify opens it: a signed-in user whose number is not yet verified.
        TestHost.setupProviders()
        Accounts.freshMessages()
        // The account already has a number, so the screen opens with the number field disabled.
        Accounts.signedIn(Accounts.email("verify"), cellNo = "3008889900")
        val p = Robolectric.buildActivity(ProfileCompleteActivity::class.java, Intent(app, ProfileCompleteActivity::class.java)).setup().get()
        assertFalse(p.findViewById<View>(R.id.etPhoneNumber).isEnabled)
        // The typed number already lacks the 0, so typed and stored forms match.
        p.submit(p.askCode("3008889900", "3008889900"))
        // Opened this way, the screen finishes on success instead of starting Home.
        TestHost.await { p.isFinishing }
        assertEquals(1, SharedPreferenceUtils.getUserSession(app)!!.phoneNumberVerification)
    }

    @Test
    fun wrongCodeAndFacebookHandOver() {
        val p = googleSignIn()
        val code = p.askCode("3005556677", "3005556677")
        // Each digit is shifted by one modulo 10, e.g. 1234 becomes 2345, so every digit differs
        // from the real code.
        p.submit(code.map { (it - '0' + 1) % 10 }.joinToString(""))
        TestHost.await { "The code is wrong." in Accounts.messages(p) }
        // A refused code leaves the session without a cell number.
        assertNull(SharedPreferenceUtils.getUserSession(app)!!.cellNo)

        val a = Robolectric.buildActivity(SocialLoginActivity::class.java).setup().get()
        a.findViewById<View>(R.id.btnLoginFacebook).performClick()
        // The Facebook button starts the SDK's own activity for a result; nothing beyond that
        // hand-over is checked.
        assertEquals("com.facebook.FacebookActivity", shadowOf(a).nextStartedActivityForResult.intent.component!!.className)
    }
}
