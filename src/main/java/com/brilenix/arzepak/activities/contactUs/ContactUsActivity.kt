/*
 * Runs the Contact Us screen inside the navigation drawer. On creation it logs a "Contact" event,
 * fills name and email from any saved user session, and hooks the social, submit and side-menu
 * buttons to ContactUsClickListener instances keyed by a click constant. Submit is gated by
 * validateForm, so the listener only sees a form that passed every check.
 */
package com.brilenix.arzepak.activities.contactUs

import android.os.Bundle
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.BaseDrawerActivity
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.DrawerActivities
import com.brilenix.arzepak.customUI.AEditField
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.EventLogger
import com.facebook.appevents.AppEventsLogger
import unnamed.ContactUsClickListener
import java.util.regex.Pattern

class ContactUsActivity : BaseDrawerActivity() {
    override fun currentScreen(): DrawerActivities {
        return DrawerActivities.ContactUS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentView(R.layout.activity_contact_us)

        //LOGGING EVENT
        var isLoggerReady = false
        // EventLogger.logger is shared and built only while still null, so later screens reuse one
        // logger; if building it throws, isLoggerReady stays false and the event is skipped
        // instead of crashing the screen.
        try {
            if (EventLogger.logger == null) {
                EventLogger.logger = AppEventsLogger.newLogger(this)
            }
            isLoggerReady = true
        } catch (e: Exception) {
        }
        if (isLoggerReady) {
            EventLogger.logger!!.logEvent("Contact")
        }

        // The session is read again for each field; with no session both fields keep whatever the
        // layout gave them.
        if (SharedPreferenceUtils.getUserSession(this) != null) {
            findViewById<AEditField>(R.id.etName).editField.setText(
                SharedPreferenceUtils.getUserSession(
                    this
                )!!.fullName
            )
            findViewById<AEditField>(R.id.etEmail).editField.setText(
                SharedPreferenceUtils.getUserSession(
                    this
                )!!.email
            )
        }

        findViewById<CardView>(R.id.btnFacebook).setOnClickListener(ContactUsClickListener(ContactUsClickListener.CLICK_FACEBOOK, this))
        findViewById<CardView>(R.id.btnInstagram).setOnClickListener(ContactUsClickListener(ContactUsClickListener.CLICK_INSTAGRAM, this))
        findViewById<CardView>(R.id.btnTwitter).setOnClickListener(ContactUsClickListener(ContactUsClickListener.CLICK_TWITTER, this))
        // Validation runs before the submit listener is built, and the clicked view is passed to
        // its onClick, so an invalid form never reaches CLICK_SUBMIT.
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            if (validateForm()) {
                ContactUsClickListener(ContactUsClickListener.CLICK_SUBMIT, this).onClick(it)
            }
        }
        findViewById<IconView>(R.id.btnSideMenuToggle).setOnClickListener(ContactUsClickListener(ContactUsClickListener.CLICK_SIDEMENU, this))
    }

    // Checks the fields in order and shows the first error found
    fun validateForm(): Boolean {
        // Returns true only when name, email format and message all pass; name uses isNullOrBlank,
        // so "  " fails, while email uses isNullOrEmpty, so a spaces-only email passes that check,
        // trims to "" and gets the wrong-email message instead.
        var isValid = false
        if (findViewById<AEditField>(R.id.etName).editField.text.isNullOrBlank()) {
            findViewById<AEditField>(R.id.etName).showErrorMsg(R.string.error_msg_empty_name)
        } else if (findViewById<AEditField>(R.id.etEmail).editField.text.isNullOrEmpty()) {
            findViewById<AEditField>(R.id.etEmail).showErrorMsg(R.string.error_msg_empty_email)
        } else {
            val email = findViewById<AEditField>(R.id.etEmail).editField.text.toString().trim()
            val pattern = Pattern.compile("^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$")
            val matcher = pattern.matcher(email)
            if (!matcher.matches()) {
                findViewById<AEditField>(R.id.etEmail).showErrorMsg(R.string.error_msg_wrong_email)
            } else if (findViewById<AEditField>(R.id.etMessage).editField.text.isNullOrEmpty()) {
                findViewById<AEditField>(R.id.etMessage).showErrorMsg(R.string.error_msg_empty_msg)
            } else {
                isValid = true
            }
        }
        return isValid
    }
}
