/*
 * Shows the email and password login screen and sends the user to the next screen once the server
 * accepts the credentials. onCreate reads two boolean extras from the launching intent and builds
 * a ManualLoginPresenter with this activity as its view. It then attaches a
 * ManualLoginClickListener to each button, tagged with a per-button constant. Results come back
 * through the ManualLoginViewInterface methods: validation messages go to the matching field, and
 * onSuccessfullyLogin picks the next screen from isCallFromHome.
 */
package com.brilenix.arzepak.activities.login.manualLogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity

import kotlinx.android.synthetic.main.activity_manual_login.*
import unnamed.ManualLoginClickListener

/*
This class is used for manual login
 */
class ManualLoginActivity : BaseActivity(), ManualLoginViewInterface,
    TextWatcher {

    /**
     * Read from the intent in onCreate; when true, a successful login opens SocialLoginActivity
     * with the after-registration flag instead of HomeActivity.
     */
    var isCallFromHome = false

    /**
     * Only checked in onCreate, where true immediately forwards the same flag to
     * SocialLoginActivity.
     */
    private var isCallForHomrAfterRegistration = false

    /**
     * lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ManualLoginPresenter

    override fun onBackPressed() {
        // Runs whatever listener is attached to the close button, so system back and the close
        // button take the same path; super.onBackPressed is not called here.
        btnManualLoginClose.performClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_login)

        // Extras are null when the activity is started without a bundle, and both flags then keep
        // their false defaults.
        if (intent.extras != null) {
            isCallFromHome =
                intent.extras!!.getBoolean("com.brilenix.arzepak.callFromHome", false)
            isCallForHomrAfterRegistration =
                intent.extras!!.getBoolean("com.brilenix.arzepak.callForHomeAfterRegister", false)
            if (isCallForHomrAfterRegistration) {
                val bundle = Bundle()
                bundle.putBoolean("com.brilenix.arzepak.callForHomeAfterRegister", true)
                // onCreate does not return after this launch, so the presenter and listeners below
                // are still set up.
                launchActivity(
                    SocialLoginActivity::class.java,
                    true,
                    bundle
                )
            }
        }

        // The presenter keeps this activity as its view, so the progress, message and success
        // callbacks land here.
        presenter = ManualLoginPresenter(this)

        removeStatusBar()

        //attach listeners
        etManualLoginEmail.editField.addTextChangedListener(this)
        etManualLoginPassword.editField.addTextChangedListener(this)
        // One listener class serves all four buttons, and the constant passed with this activity
        // tells it which button fired.
        btnManualLogin.setOnClickListener(ManualLoginClickListener(ManualLoginClickListener.btnManualLoginClick, this))
        btnManualLoginClose.setOnClickListener(ManualLoginClickListener(ManualLoginClickListener.btnManualLoginCloseClick, this))
        btnCreateNewAccount.setOnClickListener(ManualLoginClickListener(ManualLoginClickListener.btnCreateNewAccountClick, this))
        // Unchecked restores dot masking with a PasswordTransformationMethod; checked clears the
        // transformation so the password shows as plain text.
        cbPasswordVisibility.setOnCheckedChangeListener { button, isChecked ->
            if (!isChecked) {
                etManualLoginPassword.editField.transformationMethod = PasswordTransformationMethod()
            }else {
                etManualLoginPassword.editField.transformationMethod = null
            }
        }
        btnForgotPassword.setOnClickListener(ManualLoginClickListener(ManualLoginClickListener.btnForgotPasswordClickButton, this))

        //check for location permission
        checkLocationPermissionGranted()
    }

    /*
    This callback is used when already has user account and user is logged in to his existing account successfully
     */
    override fun onSuccessfullyLogin() {
        // Called after ManualLoginCallback has saved the session; for example, callFromHome=true
        // leads to SocialLoginActivity with callForHomeAfterRegister=true, which that activity
        // handles at once by calling its onBackPressed.
        if (isCallFromHome) {
            val bundle = Bundle()
            bundle.putBoolean("com.brilenix.arzepak.callForHomeAfterRegister", true)
            launchActivity(
                SocialLoginActivity::class.java,
                true,
                bundle
            )
        } else {
            launchActivity(
                HomeActivity::class.java, true
            )
        }
    }

    /**
     * The id is passed unchanged to the email field's showErrorMsg; passwordValidationMsg does the
     * same for the password field.
     */
    override fun emailValidationMsg(messageId: Int) {
        etManualLoginEmail.showErrorMsg(messageId)
    }

    override fun passwordValidationMsg(messageId: Int) {
        etManualLoginPassword.showErrorMsg(messageId)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
