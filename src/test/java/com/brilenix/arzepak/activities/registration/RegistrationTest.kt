/*
 * Drives the registration wizard opened from manual login's create-account button, using helpers
 * that type into fields, tap buttons and read visibility on the activity. toPhone fills the name,
 * email, password and gender steps. verify enters the phone number and types the code the test
 * backend recorded for it, either correct or shifted. One test registers an agent and checks the
 * values on the server and in the session. The other shows that a taken email, a missing or
 * mismatched confirmation, a wrong code, and an empty or blank name each hold the wizard on its
 * step.
 */
package com.brilenix.arzepak.activities.registration

import android.view.View
import android.widget.EditText
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.Accounts
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.login.manualLogin.ManualLoginActivity
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Registration with email, from manual login's "create account": each step of the wizard, the
// one-time code for the phone, the agent question, then register; the typed values reach the
// server and the session.
@RunWith(RobolectricTestRunner::class)
class RegistrationTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Each call sets up providers and clears both the messages Accounts reads and the session. It
     * then builds the registration activity from the intent login started, so every wizard begins
     * as a new guest.
     */
    private fun open(): RegistrationActivity {
        TestHost.setupProviders()
        Accounts.freshMessages()
        SharedPreferenceUtils.removeUserSession(app)
        val login = Robolectric.buildActivity(ManualLoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnCreateNewAccount).performClick()
        return Robolectric.buildActivity(RegistrationActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    private fun RegistrationActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun RegistrationActivity.tap(id: Int) = findViewById<View>(id).performClick()
    private fun RegistrationActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Name, email, password and gender steps; answers the email's check. */
    private fun RegistrationActivity.toPhone(email: String) {
        type(R.id.etRegistrationName1, "Ali Raza Khan")
        tap(R.id.btnNextButtonName)
        type(R.id.etRegistrationEmail, email)
        tap(R.id.btnNextEmailForm)
        // The password step appears only after the email check answers, so the test waits for it.
        TestHost.await { shown(R.id.layoutPassword) }
        type(R.id.etRegistrationPassword, "secret1")
        type(R.id.etRegistrationConfirmPassword, "secret1")
        tap(R.id.btnNextPassword)
        tap(R.id.btnMale)
    }

    /** Phone step, then the code the server sent for it (each digit one more when [wrong]). */
    private fun RegistrationActivity.verify(cell: String, wrong: Boolean = false) {
        type(R.id.etRegistrationPhone, cell)
        tap(R.id.btnNextPhoneForm)
        // The backend holds a code for the number only after the phone step has asked for one,
        // hence the wait.
        TestHost.await { TestHost.backend.lastCode(cell) != null }
        // Each digit goes into the next of four fields, so a code longer than four digits would
        // index past the list. With wrong, a digit d becomes (d + 1) mod 10, so 3 gives 4 and 9
        // gives 0, and every digit differs.
        TestHost.backend.lastCode(cell)!!.forEachIndexed { i, c ->
            type(listOf(R.id.etVerification_code_1, R.id.etVerification_code_2, R.id.etVerification_code_3, R.id.etVerification_code_4)[i],
                "${if (wrong) (c - '0' + 1) % 10 else c - '0'}")
        }
        tap(R.id.btnSubmit)
    }

    @Test
    fun registersAnAgentWithTheTypedValues() {
        val email = Accounts.email("register")
        val a = open()
        a.toPhone(email)
        a.verify("3001112233")
        // The about step follows a correct code.
        TestHost.await { a.shown(R.id.layoutAbout) }
        a.tap(R.id.btnYesAgent)
        a.type(R.id.etAgencyName, "Raza Estates")
        a.tap(R.id.btnNextButtonAgencyName)
        // A saved session marks that registration has finished.
        TestHost.await { SharedPreferenceUtils.getUserSession(app) != null }

        val u = TestHost.backend.user(email)!!
        // The full name is split on spaces, so "Ali Raza Khan" gives first Ali, middle Raza and
        // last Khan. Answering yes to the agent question gives user_type agent along with the
        // agency name.
        assertEquals(listOf("Ali Raza Khan", "Ali", "Raza", "Khan", "3001112233", "Raza Estates", "agent"),
            listOf("username", "first_name", "middle_name", "last_name", "cell_no", "agency_name", "user_type").map { u.get(it).asString })
        assertEquals(email, SharedPreferenceUtils.getUserSession(app)!!.email)
        assertEquals(HomeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun takenEmailConfirmationAndWrongCodeStopTheWizard() {
        val taken = Accounts.email("taken")
        // Makes this email belong to an existing account, so registering with it is refused.
        Accounts.signedIn(taken)
        val a = open()
        a.type(R.id.etRegistrationName1, "Sara")
        a.tap(R.id.btnNextButtonName)
        a.type(R.id.etRegistrationEmail, taken)
        a.tap(R.id.btnNextEmailForm)
        TestHost.await { "The email is taken." in Accounts.messages(a) }
        // The email step stays shown after the refusal.
        assertTrue(a.shown(R.id.layoutEmail))

        val b = open()
        b.type(R.id.etRegistrationName1, "Sara")
        b.tap(R.id.btnNextButtonName)
        b.type(R.id.etRegistrationEmail, Accounts.email("confirm"))
        b.tap(R.id.btnNextEmailForm)
        TestHost.await { b.shown(R.id.layoutPassword) }
        b.type(R.id.etRegistrationPassword, "secret1")
        b.tap(R.id.btnNextPassword)
        // An empty confirmation puts its error on the confirmation field and none on the password
        // field.
        assertEquals(app.getString(R.string.error_message_password_3), b.findViewById<EditText>(R.id.etRegistrationConfirmPassword).error)
        assertNull(b.findViewById<EditText>(R.id.etRegistrationPassword).error)
        b.type(R.id.etRegistrationConfirmPassword, "secret")
        b.tap(R.id.btnNextPassword)
        // "secret" does not match "secret1", and the mismatch gets a different message on the same
        // field.
        assertEquals(app.getString(R.string.error_message_password_5), b.findViewById<EditText>(R.id.etRegistrationConfirmPassword).error)
        b.type(R.id.etRegistrationConfirmPassword, "secret1")
        b.tap(R.id.btnNextPassword)
        b.tap(R.id.btnMale)
        b.verify("3002223344", wrong = true)
        TestHost.await { "The code is wrong." in Accounts.messages(b) }
        // After the wrong code, the verification step stays shown.
        assertTrue(b.shown(R.id.layoutVerifications))

        val c = open()
        c.tap(R.id.btnNextButtonName) // an empty name is refused and stays to be typed
        assertTrue(c.findViewById<EditText>(R.id.etRegistrationName1).isEnabled && !c.shown(R.id.layoutEmail))
        c.type(R.id.etRegistrationName1, "   ")
        c.tap(R.id.btnNextButtonName) // so is a name of spaces only
        assertTrue(c.shown(R.id.layoutName) && !c.shown(R.id.layoutEmail))
    }
}
