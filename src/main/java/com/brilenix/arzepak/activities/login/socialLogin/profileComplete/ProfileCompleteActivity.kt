/*
 * Collects a mobile number for the user in the stored session, sends it for verification, and then
 * moves the user on. onCreate loads the session into the presenter and locks and prefills the
 * number field when the session already holds one. It also wires the network spinner, the four
 * one-digit code boxes and the buttons. The presenter reports back through otpSent, which swaps
 * the number panel for the code panel and starts a one-minute resend lock, and through
 * otpVerified, which either requests a profile update or marks the stored number as verified. The
 * isCallFromOnBoarding flag is read once from the intent and decides where finishing and the back
 * button lead.
 */
package com.brilenix.arzepak.activities.login.socialLogin.profileComplete

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.brilenix.arzepak.customUI.AnimatedTextView
import com.brilenix.arzepak.model.request.EditProfileRequest
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.EventLogger
import com.facebook.appevents.AppEventsLogger
import kotlinx.android.synthetic.main.activity_profile_complete.*
import java.security.NoSuchAlgorithmException
import unnamed.ProfileCompleteClickListener

class ProfileCompleteActivity : BaseActivity(), ProfileCompleteView, TextWatcher {

    var presenter: ProfileCompletePresenter? = null
    var phoneNumber = ""
    var isCallFromOnBoarding = false
    val networkArray = arrayOf(
        "Select Network",
        "jazz",
        "telenor",
        "ufone",
        "zong"
    )
    var networkSelected = "Select Network"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile_complete)

        presenter = ProfileCompletePresenter(this)
        // The !! makes the activity throw during creation when no user session is saved, so a
        // session must exist before this screen opens.
        presenter?.userData = SharedPreferenceUtils.getUserSession(this)!!
        // The flag stays false when the intent has no extras or lacks the key.
        if(intent.extras != null) {
            isCallFromOnBoarding = intent.extras!!.getBoolean("com.brilenix.arzepak.callFromOnBoarding" ,false)
        }

        // A stored number only needs verifying, so the field is made read-only and the skip button
        // is hidden.
        if(presenter?.userData?.cellNo != null){
            etPhoneNumber.isEnabled = false
            btnSkip.visibility = View.GONE
            etPhoneNumber.setText(presenter?.userData?.cellNo)
        }


        // All four boxes share this activity as their watcher, so afterTextChanged tells them
        // apart by which box has focus.
        etVerification_code_1.addTextChangedListener(this)
        etVerification_code_2.addTextChangedListener(this)
        etVerification_code_3.addTextChangedListener(this)
        etVerification_code_4.addTextChangedListener(this)


        animatedText(tvTitlePhone, null, getString(R.string.form_mobile_title))
        animatedText(tvDescriptionPhone_1, 500L, getString(R.string.form_mobile_description_1))



        // The same layout serves the closed spinner and its dropdown rows. Position 0 is the
        // prompt entry, so networkSelected keeps "Select Network" until a real network is picked.
        val adapter = ArrayAdapter<String>(this, R.layout.layout_spinner_networks, networkArray)
        adapter.setDropDownViewResource(
            R.layout.layout_spinner_networks
        )
        spinnerNetworks.adapter = adapter

        spinnerNetworks.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // getItem returns null only for an out-of-range position, and in that case the
                // prompt value is kept.
                networkSelected = adapter.getItem(position) ?: "Select Network"
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        btnSkip.setOnClickListener {
            finish()
        }
        // Next keeps the number (without a leading 0) in phoneNumber for the verify request and
        // the verification text, so a later edit of the field does not change which number is
        // verified; Submit sends the four boxes.
        btnNext.setOnClickListener(ProfileCompleteClickListener(1, this))
        btnSubmit.setOnClickListener(ProfileCompleteClickListener(2, this))

    }

    /**
     * Animates the text
     * @param mTextView AnimatedTextView
     * @param delay long?
     * @param string string
     */
    fun animatedText(mTextView : AnimatedTextView, delay: Long?, string: String){
        // A null delay leaves the view's current delay unchanged.
        if(delay!= null) mTextView.mDelay = delay
        mTextView.animateText(string)
        mTextView.setCharacterDelay(30)
    }

    /**
     * Resend is disabled and greyed out for 60000 ms, which is one minute, and then restored. The
     * no-argument Handler posts the restore to the calling thread's looper.
     */
    override fun otpSent() {
        btnResend.isEnabled = false
        btnResend.setTextColor(ContextCompat.getColor(applicationContext, R.color.color_white_with_opacity))
        Handler().postDelayed(object : Runnable {
            override fun run() {
                btnResend.isEnabled = true
                btnResend.setTextColor(ContextCompat.getColor(applicationContext, R.color.app_color_text_white))
            }
        }, 60000)


        rootPhoneNumber.visibility = View.GONE
        rootVerification.visibility = View.VISIBLE
        animatedText(tvTitleVerification, null, getString(R.string.text_verifications))
        animatedText(
            tvDescriptionVerification_1,
            500L,
            getString(R.string.form_verifications_description_1, phoneNumber)
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun otpVerified() {
        // With no stored number, the profile update is sent only if isPhoneNumberCorrect accepts
        // phoneNumber; otherwise this method does nothing.
        if(presenter?.userData?.cellNo == null){
            if(presenter?.isPhoneNumberCorrect(phoneNumber)!!){
                val request =  EditProfileRequest()
                request.phoneNo = phoneNumber
                presenter?.updateProfile(this, request)
            }
        }else{
            // With a stored number, only the verification flag is set to 1, and the session is
            // saved again before userUpdated runs.
            presenter?.userData?.phoneNumberVerification = 1
            SharedPreferenceUtils.saveUserSession(this, presenter?.userData!!)
            userUpdated()
        }
    }

    override fun userUpdated() {
        // Creating the logger can throw. Any exception leaves loggerReady false, so the
        // "Subscribe" event is not logged but the navigation below still runs. Once created, the
        // logger is kept in EventLogger.logger for later calls.
        var loggerReady = false
        try {
            if (EventLogger.logger == null) {
                EventLogger.logger = AppEventsLogger.newLogger(this)
            }
            loggerReady = true
        } catch (e: Exception) {
            // Logger unavailable; the event is skipped
        }
        if (loggerReady) {
            EventLogger.logger!!.logEvent("Subscribe")
        }
        // From onboarding, HomeActivity is launched; otherwise this activity just closes and
        // returns to its caller.
        if(isCallFromOnBoarding){
            launchActivity(HomeActivity::class.java, true)
        }else{
            finish()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        val text = s.toString()

        // For example, typing "7" in box 1 gives length 1, so focus moves to box 2 and box 2 gets
        // the active background. Deleting the digit in box 2 leaves length 0, so focus returns to
        // box 1 and box 2 gets the inactive background. Box 1 has no backward case and box 4 has
        // no forward case, because they are the ends of the row.
        if (etVerification_code_1.isFocused) {
            if (text.length == 1) {
                etVerification_code_1.clearFocus()
                etVerification_code_2.requestFocus()
                etVerification_code_2.setBackgroundResource(R.drawable.button_round_white_bg)
            }
        } else if (etVerification_code_2.isFocused) {
            if (text.length == 1) {
                etVerification_code_2.clearFocus()
                etVerification_code_3.requestFocus()
                etVerification_code_3.setBackgroundResource(R.drawable.button_round_white_bg)
            } else {
                etVerification_code_2.clearFocus()
                etVerification_code_1.requestFocus()
                etVerification_code_2.setBackgroundResource(R.drawable.in_active_otp_bg)
            }
        } else if (etVerification_code_3.isFocused) {
            if (text.length == 1) {
                etVerification_code_3.clearFocus()
                etVerification_code_4.requestFocus()
                etVerification_code_4.setBackgroundResource(R.drawable.button_round_white_bg)
            } else {
                etVerification_code_3.clearFocus()
                etVerification_code_2.requestFocus()
                etVerification_code_3.setBackgroundResource(R.drawable.in_active_otp_bg)
            }
        } else if (etVerification_code_4.isFocused) {
            // A digit in box 4 leaves focus there; only clearing it moves focus back to box 3.
            if (text.length != 1) {
                etVerification_code_4.clearFocus()
                etVerification_code_3.requestFocus()
                etVerification_code_4.setBackgroundResource(R.drawable.in_active_otp_bg)
            }
        }
    }

    override fun onBackPressed() {
        // Back from onboarding removes the saved session and reopens social login with the
        // onboarding flag set again.
        if(isCallFromOnBoarding){
            SharedPreferenceUtils.removeUserSession(this)
            val bundle = Bundle()
            bundle.putBoolean("com.brilenix.arzepak.callFromOnBoarding" ,true)
            launchActivity(SocialLoginActivity::class.java, true, bundle)
        }else{
            super.onBackPressed()
        }
    }
}
