/*
 * Helpers that Home screen tests share. home() sets up the providers and, if an email is given,
 * registers an account and saves its session before building HomeActivity. open() lays out the
 * drawer list, clears intents already started, clicks the row whose title matches, and returns the
 * intent that click starts.
 */
package com.brilenix.arzepak.activities.baseActivity.navDrawerActivity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Home as the launcher opens it (with a new account's session, or as a guest), and its drawer's entries. */
object Drawer {
    fun home(name: String = "", email: String? = null): ActivityController<HomeActivity> {
        val app = RuntimeEnvironment.getApplication()
        TestHost.setupProviders()
        // Only when an email is given; name is used only for this registration's first name.
        if (email != null) SharedPreferenceUtils.saveUserSession(app, RestClientV1.getInstance(app).accountServices.registerUser(
            RegistrationRequest().apply { firstName = name; this.email = email; password = "secret1"; confirmPassword = "secret1" }).execute().body()!!.data!!)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().also { TestHost.await { true } }
    }

    /** Taps the drawer entry titled [title] and answers the intent it starts. */
    fun open(screen: BaseDrawerActivity, title: Int): Intent {
        val list = screen.findViewById<RecyclerView>(R.id.navDrawerItems)
        // A RecyclerView creates child rows only after measure and layout; 600 by 3000 px, exact,
        // is tall enough for every entry, so childCount is not 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 3000)
        // Clears every queued start, so the intent returned below comes from this click.
        while (shadowOf(screen).nextStartedActivity != null) Unit
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvSideMenuTitle).text == screen.getString(title) }.performClick()
        return shadowOf(screen).nextStartedActivity
    }
}
