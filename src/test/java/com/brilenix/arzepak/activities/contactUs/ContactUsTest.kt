package com.brilenix.arzepak.activities.contactUs

import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.Drawer
import com.brilenix.arzepak.customUI.AEditField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Three tests: sending from the drawer with a signed-in user, validation as a guest, and the
 * social links with and without their apps.
 */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest : AppTest() {
    /**
     * AEditField wraps the real editField and the errorIcon the tests read.
     */
    private fun ContactUsActivity.field(id: Int) = findViewById<AEditField>(id)

    @Test
    fun fromTheDrawerSendsTheMessageAndCloses() {
        // Registering Carla makes the form fill in her name and email from the session.
        val home = Drawer.home("Carla", "contact-i11@example.com").get()
        val screen = Robolectric.buildActivity(ContactUsActivity::class.java, Drawer.open(home, R.string.contact_us)).setup().get()
        assertEquals("Carla", screen.field(R.id.etName).editField.text.toString())
        assertEquals("contact-i11@example.com", screen.field(R.id.etEmail).editField.text.toString())

        screen.field(R.id.etMessage).editField.setText("Is the flat on Canal Road still free?")
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        // The screen finishes after the send, so the test waits for that before reading the
        // backend.
        TestHost.await { screen.isFinishing }
        // The newest stored message is the one just sent.
        val sent = TestHost.backend.contactMessages().last()
        assertEquals(listOf("Carla", "contact-i11@example.com"), listOf(sent["name"].asString, sent["email"].asString))
        assertEquals("Is the flat on Canal Road still free?", sent["message"].asString)
        // The thank-you snackbar text is still readable on the finishing screen.
        assertEquals("Thank you, we will reply soon.", screen.findViewById<TextView>(R.id.txtSnackBarMsg).text.toString())
    }

    @Test
    fun emptyOrWrongFieldsShowTheirErrorAndSendNothing() {
        // Opened directly as a guest, so all fields start empty.
        val screen = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        val before = TestHost.backend.contactMessages().size
        // Each submit must show the error icon on the first field still wrong: name, then email,
        // then message.
        fun submitShowsErrorOn(id: Int) {
            screen.findViewById<View>(R.id.btnSubmit).performClick()
            assertEquals(View.VISIBLE, screen.field(id).errorIcon.visibility)
        }
        submitShowsErrorOn(R.id.etName)
        screen.field(R.id.etName).editField.setText("Guest")
        submitShowsErrorOn(R.id.etEmail)
        // "guest@example" has no dot after the @, and is still rejected as an email.
        screen.field(R.id.etEmail).editField.setText("guest@example")
        submitShowsErrorOn(R.id.etEmail)
        screen.field(R.id.etEmail).editField.setText("guest@example.com")
        submitShowsErrorOn(R.id.etMessage)
        TestHost.await { true }
        // After all the rejected submits, the count of stored messages is unchanged.
        assertEquals(before, TestHost.backend.contactMessages().size)
        // A failed submit leaves the screen open.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun socialCardsOpenTheAppIfInstalledElseTheBrowser() {
        val screen = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        // Clicks the card and returns the URI of the intent it started.
        fun tap(id: Int) = screen.findViewById<View>(id).performClick().let { shadowOf(screen).nextStartedActivity.data.toString() }
        // With no social apps installed, each card opens its web URL.
        assertEquals("https://www.facebook.com/exampleestates/", tap(R.id.btnFacebook))
        assertEquals("https://www.instagram.com/exampleestates/", tap(R.id.btnInstagram))
        assertEquals("https://twitter.com/exampleestates", tap(R.id.btnTwitter))
        // Installing these packages into the shadow package manager makes each app count as
        // installed.
        listOf("com.facebook.katana", "com.instagram.android", "com.twitter.android").forEach {
            shadowOf(screen.packageManager).installPackage(PackageInfo().apply { packageName = it })
        }
        // With the apps present, each card uses its app's own scheme instead.
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/exampleestates/", tap(R.id.btnFacebook))
        assertEquals("instagram://exampleestates", tap(R.id.btnInstagram))
        assertEquals("twitter://exampleestates", tap(R.id.btnTwitter))
    }
}
