/*
 * Offers Google and Facebook sign-in over a muted, looping background video and routes the user
 * onward when the presenter reports the outcome. onCreate reads three boolean extras and creates
 * SocialLoginPresenter with this activity as its view. It registers FacebookLoginCallback against
 * the presenter's facebookManager and stores a GoogleSignIn client on the presenter. Both
 * providers return results through onActivityResult: the Google request code is handled here, and
 * other codes go to the Facebook callback manager. The presenter then calls startHomeActivity or
 * startProfileCompleteActivity.
 */
package com.brilenix.arzepak.activities.login.socialLogin

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.login.socialLogin.profileComplete.ProfileCompleteActivity
import com.brilenix.arzepak.utils.EventLogger
import com.brilenix.arzepak.utils.ToastMessageType
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

import kotlinx.android.synthetic.main.activity_social_login.*
import unnamed.SocialLoginClickListener

/*
This class is used for social logins like google and facebook
 */
class SocialLoginActivity : BaseActivity(), SocialLoginViewInterface {

    var presenter: SocialLoginPresenter? = null
    var isCallFromOnBoarding = false
    var isCallFromHome = false

    /**
     * When true, onCreate immediately calls onBackPressed, which leads to HomeActivity only if the
     * onboarding flag is also set.
     */
    private var isCallForHomrAfterRegistration = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val mPresenter = presenter
        // The Google sign-in result is recognised only by the presenter's SIGN_IN_CODE_GOOGLE, so
        // the presenter must exist before any result arrives.
        if (mPresenter != null && requestCode == mPresenter.SIGN_IN_CODE_GOOGLE) {
            val completedTask = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = completedTask.getResult(ApiException::class.java)
                // The nullable token goes through toString, so a missing account or token is sent
                // as the text "null" with provider "google".
                mPresenter.requestSocialLogin(applicationContext, account?.idToken.toString(), "google")
            } catch (e: ApiException) {
                // Offline failures show the connectivity warning; otherwise the status code is
                // appended without a separator, so code 7 gives the generic text followed by 7.
                if (!mPresenter.view.isNetworkAvailable()) {
                    mPresenter.view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
                } else {
                    mPresenter.view.showMessage(
                        applicationContext.getString(R.string.something_wrong_msg) + e.statusCode,
                        ToastMessageType.ERROR
                    )
                }
            }
        } else {
            // Any other request code is fed to the Facebook callback manager, which delivers the
            // login outcome to the FacebookLoginCallback registered in onCreate.
            val fbm = presenter?.facebookManager
            if (fbm != null) {
                fbm.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Coming from onboarding, back opens HomeActivity instead of returning to the previous screen.
     */
    override fun onBackPressed() {
        if (isCallFromOnBoarding)
            launchActivity(HomeActivity::class.java, true)
        else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_login)

        if (intent.extras != null) {
            isCallFromOnBoarding =
                intent.extras!!.getBoolean("com.brilenix.arzepak.callFromOnBoarding", false)
            isCallFromHome =
                intent.extras!!.getBoolean("com.brilenix.arzepak.callFromHome", false)
            isCallForHomrAfterRegistration =
                intent.extras!!.getBoolean("com.brilenix.arzepak.callForHomeAfterRegister", false)
            // This runs before the presenter exists, and the rest of onCreate still continues
            // afterwards.
            if (isCallForHomrAfterRegistration) onBackPressed()
        }

        //manage social logins classes
        presenter = SocialLoginPresenter(this)

        // facebook login
        val fbm: SocialLoginPresenter? = presenter
        // The application id is set before sdkInitialize so the SDK starts with it.
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(this)
        val instance: LoginManager? = LoginManager.getInstance()
        if (fbm != null) {
            // Links LoginManager results to the presenter's facebookManager, the same object
            // onActivityResult forwards to.
            instance?.registerCallback(fbm.facebookManager,
                FacebookLoginCallback(
                    fbm,
                    this@SocialLoginActivity
                )
            )
        }

        // google login
        presenter?.mGoogleSignInClient = GoogleSignIn.getClient(
            this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build()
        )

        // vv set video backgroundd
        vvLoginBg.setVideoURI(Uri.parse("android.resource://" + packageName + "/" + R.raw.login_bg_video))
        // Muting and looping are applied once the player is prepared, since the MediaPlayer is
        // only handed over then.
        vvLoginBg.setOnPreparedListener {
            it.setVolume(0f, 0f)
            it.isLooping = true
        }
        vvLoginBg.start()

        // events listener
        btnLoginFacebook.setOnClickListener(
            SocialLoginClickListener(
                SocialLoginClickListener.btnLoginFacebookClick,
                this
            )
        )
        btnLoginGoogle.setOnClickListener(
            SocialLoginClickListener(
                SocialLoginClickListener.btnLoginGoogleClick,
                this
            )
        )
        btnEmailLogin.setOnClickListener(
            SocialLoginClickListener(
                SocialLoginClickListener.btnEmailLoginClick,
                this
            )
        )
        btnCross.setOnClickListener(
            SocialLoginClickListener(
                SocialLoginClickListener.btnCross,
                this
            )
        )

        removeStatusBar()
    }

    /*
    When user is successfully logs-in
     */
    override fun startHomeActivity() {

        // log for fabook event subscribe
        var isScubsribeEventLogged = false
        // The logger is created once and reused through EventLogger.logger; the flag is set only
        // if that step completes without an exception.
        try {
            if (EventLogger.logger == null) {
                EventLogger.logger = AppEventsLogger.newLogger(this)
            }
            isScubsribeEventLogged = true
        } catch (err: Exception) {

        }
        // The Subscribe event is logged on every successful social login that reaches this method.
        if (isScubsribeEventLogged) EventLogger.logger!!.logEvent("Subscribe")

        // call to next process
        if (isCallFromHome) {
            // From home, this goes through onBackPressed, so the onboarding flag still decides
            // between HomeActivity and the default back behaviour.
            onBackPressed()
        } else {
            launchActivity(
                HomeActivity::class.java, true
            )
        }
    }

    override fun startProfileCompleteActivity() {
        // Forwards the onboarding flag so ProfileCompleteActivity knows the same origin.
        if (isCallFromOnBoarding) {
            val bundle = Bundle()
            bundle.putBoolean("com.brilenix.arzepak.callFromOnBoarding", true)
            launchActivity(
                ProfileCompleteActivity::class.java, true, bundle
            )
        } else {
            launchActivity(
                ProfileCompleteActivity::class.java, true
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Facebook logout runs only when a presenter exists and an access token is present.
        if (presenter != null && AccessToken.getCurrentAccessToken() != null) LoginManager.getInstance().logOut()
        presenter?.let { it.mGoogleSignInClient!!.signOut() }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the video, which onStop stopped, each time the screen comes back.
        vvLoginBg.start()
    }

    override fun onStop() {
        super.onStop()
        vvLoginBg.stopPlayback()
    }
}
