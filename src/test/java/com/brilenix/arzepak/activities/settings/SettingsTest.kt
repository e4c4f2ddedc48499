/*
 * Exercises the settings screen and the two screens it launches, each test starting from an
 * account signed in through the Accounts helper. Child screens are reached by clicking a button
 * and building the activity from the intent Robolectric recorded, so they see exactly what
 * settings put in that intent. Outcomes are checked on the test backend's stored user, on
 * SharedPreferenceUtils' session and selected area, and on snackbar texts gathered by
 * Accounts.messages. Two tests also call the response callbacks directly with a status-false reply
 * to drive the refusal branch.
 */
package com.brilenix.arzepak.activities.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.theartofdev.edmodo.cropper.CropImageActivity
import java.io.File
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.Accounts
import com.brilenix.arzepak.activities.changePassword.ChangePasswordActivity
import com.brilenix.arzepak.activities.changePassword.ChangePasswordCallback
import com.brilenix.arzepak.activities.changePassword.ChangePasswordResponseType
import com.brilenix.arzepak.activities.userEditProfile.UpdateProfileCallback
import com.brilenix.arzepak.activities.userEditProfile.UpdateProfileTypeToken
import com.brilenix.arzepak.activities.userEditProfile.UserEditProfileActivity
import com.brilenix.arzepak.customUI.AEditField
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.config.AreaUnit
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response

// Settings with a session: the user shown, the area unit stored and read back, and the two
// screens it opens: change password and edit profile.
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Sets up providers and calls Accounts.freshMessages before building. Each call builds a new
     * SettingsActivity, so a second call reads stored state anew, as the area-unit test relies on.
     */
    private fun settings(): SettingsActivity {
        TestHost.setupProviders()
        Accounts.freshMessages()
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    /**
     * Clicks the button, then builds and sets up the screen from the intent that click started.
     * Setup takes the activity through create, start and resume.
     */
    private fun <T : android.app.Activity> SettingsActivity.open(button: Int, screen: Class<T>): T {
        findViewById<View>(button).performClick()
        return Robolectric.buildActivity(screen, shadowOf(this).nextStartedActivity).setup().get()
    }

    /**
     * The tests type through the custom field's inner editField.
     */
    private fun field(a: android.app.Activity, id: Int) = a.findViewById<AEditField>(id)

    @Test
    fun showsTheUserAndKeepsTheAreaUnit() {
        val email = Accounts.email("settings")
        Accounts.signedIn(email)
        var stored = false
        // Puts a unit with a test-only id and slug into Room so the picker has a known row. The
        // listener sets stored once the async insert completes.
        DataClient.getInstance(app).db.areaUnitDao().insert(listOf(AreaUnit().apply { id = 901; name = "Test Kanal"; slug = "test-kanal" }),
            object : CompletionListener<Boolean> { override fun onSuccess(t: Boolean) { stored = true } })
        TestHost.await { stored }
        val s = settings()
        assertEquals(email, s.findViewById<TextView>(R.id.tvPersonEmail).text.toString())
        assertEquals("Test User", s.findViewById<TextView>(R.id.tvPersonName).text.toString())

        s.findViewById<View>(R.id.btnArea).performClick()
        // The area button shows a dialog, and its list is taken from the latest dialog Robolectric
        // tracked.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvAreaUnit)
        var row: View? = null
        // Rows bind asynchronously, so the scan of the current children is retried until the Test
        // Kanal row appears. Only children already laid out are searched.
        TestHost.await {
            row = (0 until list.childCount).map { list.getChildAt(it) }.find { it.findViewById<TextView>(R.id.tvAreaUnit).text == "Test Kanal" }
            row != null
        }
        row!!.performClick()
        // Choosing the row stores it as the selected area at once. A freshly built settings screen
        // then shows it, so the value is read back when the screen is created.
        assertEquals("Test Kanal", SharedPreferenceUtils.getSelectedArea(app)!!.name)
        assertEquals("Test Kanal", settings().findViewById<TextView>(R.id.tvAreaName).text.toString())
    }

    @Test
    fun changesThePassword() {
        val email = Accounts.email("changepw")
        Accounts.signedIn(email, "secret1")
        val c = settings().open(R.id.btnChangePassword, ChangePasswordActivity::class.java)
        field(c, R.id.etCurrentPassword).editField.setText("secret1")
        field(c, R.id.etNewPassword).editField.setText("secret22")
        field(c, R.id.etConfirmPassword).editField.setText("secret22")
        c.findViewById<View>(R.id.btnChangePassword).performClick()
        // Success finishes the screen. The proof of the change is that the new password logs in on
        // the backend.
        TestHost.await { c.isFinishing }
        assertTrue(RestClientV1.getInstance(app).accountServices.manualLogin(email, "secret22").execute().isSuccessful)
    }

    @Test
    fun changePasswordRefusals() {
        Accounts.signedIn(Accounts.email("changepw-no"), "secret1")
        val c = settings().open(R.id.btnChangePassword, ChangePasswordActivity::class.java)
        // Fills all three fields and submits. Each call overwrites the previous input on the same
        // screen instance.
        fun change(old: String, new: String, confirm: String) {
            field(c, R.id.etCurrentPassword).editField.setText(old)
            field(c, R.id.etNewPassword).editField.setText(new)
            field(c, R.id.etConfirmPassword).editField.setText(confirm)
            c.findViewById<View>(R.id.btnChangePassword).performClick()
        }
        // With an empty current password, the empty-password text must appear among the snackbar
        // messages.
        change("", "secret22", "secret22")
        TestHost.await { app.getString(R.string.error_msg_empty_password) in Accounts.messages(c) }
        change("secret1", "secret7", "secret7")
        // Seven characters fall short of the minimum of 8. This error is set on the field itself
        // and is asserted without waiting.
        assertEquals("Password must be at least 8 characters.", Accounts.error(field(c, R.id.etNewPassword)))
        change("secret1", "secret22", "secret33")
        TestHost.await { app.getString(R.string.error_msg_password_miss_match) in Accounts.messages(c) }
        // All local checks pass here, and the refusal text is matched literally. After all four
        // refusals the screen must still be open.
        change("wrong11", "secret22", "secret22")
        TestHost.await { "The old password is wrong." in Accounts.messages(c) }
        assertFalse(c.isFinishing)

        // A reply with status false is a refusal: a warning, and the screen stays.
        val call = RestClientV1.getInstance(app).accountServices.forgotPassword("x@example.com")
        // The call object only serves as onResponse's first argument and is not executed here.
        ChangePasswordCallback(c.presenter, ChangePasswordResponseType().type)
            .onResponse(call, Response.success(ApiResponse<Any>().apply { status = false; message = "Not changed." }))
        TestHost.await { "Not changed." in Accounts.messages(c) }
        // The last snackbar title must be the warning string, so the refusal is shown as a
        // warning.
        assertEquals(app.getString(R.string.warning), Accounts.messages(c, R.id.txtSnackBarTitle).last())
        assertFalse(c.isFinishing)
    }

    @Test
    fun editsTheProfile() {
        val email = Accounts.email("edit")
        // Signing in with a phone number lets the edit form be checked as prefilled.
        Accounts.signedIn(email, cellNo = "3007778899")
        // The controller is kept so the screen can be paused and resumed later.
        val controller = Robolectric.buildActivity(UserEditProfileActivity::class.java, settings().let {
            it.findViewById<View>(R.id.btnEditProfile).performClick(); shadowOf(it).nextStartedActivity }).setup()
        val e = controller.get()
        assertEquals("3007778899", field(e, R.id.etPhoneNumber).editField.text.toString())
        assertEquals("Test User", field(e, R.id.etUserName).editField.text.toString())
        // Worked split: "Ali Raza Khan Malik" is sent as first "Ali Raza", middle "Khan" and last
        // "Malik", as the assertion below shows.
        field(e, R.id.etUserName).editField.setText("Ali Raza Khan Malik")
        field(e, R.id.etPhoneNumber).editField.setText("3117778899")
        e.findViewById<View>(R.id.btnUpdateProfile).performClick()
        // Waits both for the backend's last_name and for the progress dialog to close before the
        // session is read.
        TestHost.await { TestHost.backend.user(email)!!.get("last_name").asString == "Malik" && !e.progressDialog!!.isShowing }

        val u = TestHost.backend.user(email)!!
        assertEquals(listOf("Ali Raza", "Khan", "Malik", "3117778899"), listOf("first_name", "middle_name", "last_name", "cell_no").map { u.get(it).asString })
        val session = SharedPreferenceUtils.getUserSession(app)!!
        // The session's fullName rejoins the three parts with single spaces.
        assertEquals("Ali Raza Khan Malik 3117778899", "${session.fullName} ${session.cellNo}")
        // After a pause and resume, the phone field must still show the new number rather than the
        // old one.
        controller.pause().resume()
        assertEquals("3117778899", field(e, R.id.etPhoneNumber).editField.text.toString())

        // A reply with status false: the progress is hidden and the server's message shown.
        e.showProgress()
        // As in the password test, the call is only a carrier and is never executed.
        UpdateProfileCallback(e.presenter!!, e, UpdateProfileTypeToken().type).onResponse(
            RestClientV1.getInstance(app).accountServices.manualLogin("x@example.com", "x"),
            Response.success(ApiResponse<com.brilenix.arzepak.model.login.response.User>().apply { status = false; message = "Not updated." }))
        assertFalse(e.progressDialog!!.isShowing)
    }

    @Test
    fun changesThePhotoFromTheGallery() {
        val email = Accounts.email("photo")
        Accounts.signedIn(email)
        // Granting storage permission up front lets the photo flow go on without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val e = settings().open(R.id.btnEditProfile, UserEditProfileActivity::class.java)
        e.findViewById<View>(R.id.btnUpdatePhoto).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        // A real 40×30 PNG in the cache directory, so the cropper has an image it can decode.
        val picked = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answers the pick request with the file's URI. The screen then starts the cropper for
        // result.
        shadowOf(e).receiveResult(shadowOf(e).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val cropIntent = shadowOf(e).nextStartedActivityForResult.intent
        // The cropper activity runs for real. Its crop() sets the result code and intent, which
        // are handed back to the edit screen.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropIntent).setup().get().apply { crop() }
        shadowOf(e).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // Waits for the upload to reach the backend and for the progress dialog to close.
        TestHost.await { TestHost.backend.user(email)!!.has("profile_image") && !e.progressDialog!!.isShowing }

        val path = TestHost.backend.user(email)!!.getAsJsonObject("profile_image").get("path_full").asString
        // The session's avatar must point at the same full path the backend stored.
        assertEquals(path, SharedPreferenceUtils.getUserSession(app)!!.avatar!!.pathFull)
    }
}
