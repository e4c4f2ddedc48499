package com.brilenix.arzepak.activities

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import io.github.galvovel.customui.CustomEditField
import org.robolectric.RuntimeEnvironment

/** Test steps around accounts: an account made on the backend stand-in, what a screen shows. */
object Accounts {
    private var n = 0
    private val app get() = RuntimeEnvironment.getApplication()

    /** A fresh email address, unique in the JVM. */
    fun email(tag: String) = "$tag-${System.nanoTime()}-${++n}@example.com"

    /** Registers an account through the app's client (cell number given or none) and keeps its session. */
    fun signedIn(email: String, password: String = "secret1", cellNo: String = ""): User =
        RestClientV1.getInstance(app).accountServices.registerUser(RegistrationRequest().apply {
            fullName = "Test User"; firstName = "Test"; lastName = "User"; this.email = email
            this.password = password; confirmPassword = password; phoneNumber = cellNo
        }).execute().body()!!.data!!.also { SharedPreferenceUtils.saveUserSession(app, it) }

    /**
     * Forgets the message bars of earlier tests: the material library keeps the one shown in a
     * static manager, and one left there from a test whose main looper is gone holds back the next.
     */
    fun freshMessages() = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        .getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)

    /** Texts of the messages (snack bars) the screen shows; their headings with [id] R.id.txtSnackBarTitle. */
    fun messages(a: Activity, id: Int = R.id.txtSnackBarMsg): List<String> = mutableListOf<String>().also { out ->
        fun walk(v: View) {
            if (v.id == id) out += (v as TextView).text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.window.decorView)
    }

    /** The error a CustomEditField shows (null when none). */
    fun error(f: CustomEditField): String? =
        CustomEditField::class.java.getDeclaredField("errorMsg").apply { isAccessible = true }.get(f) as String?
}
