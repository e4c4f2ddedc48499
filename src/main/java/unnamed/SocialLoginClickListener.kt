package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.transition.ViewGroupUtilsApi14
import com.brilenix.arzepak.activities.login.manualLogin.ManualLoginActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.internal.CallbackManagerImpl
import com.facebook.internal.Validate
import com.facebook.login.LoginClient
import com.facebook.login.LoginLogger
import com.facebook.login.LoginManager
import com.facebook.login.`LoginManager$3`
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.UUID

/**
 * Dispatches on actionIndex: 0 starts Facebook login, 1 starts Google sign-in, 2 opens manual
 * login and 3 goes back. Any other index throws NullPointerException. host must be a
 * SocialLoginActivity.
 */
class SocialLoginClickListener(private val actionIndex: Int, private val host: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val t = actionIndex
        val activity: SocialLoginActivity
        val socialLoginActivity: SocialLoginActivity
        val result: Intent?
        when (t) {
            0 -> {
                activity = host as SocialLoginActivity
                if (activity.presenter != null) {
                    // Facebook login with read permission for the public profile
                    val loginManager = LoginManager.getInstance()
                    val scope = Arrays.asList("public_profile")
                    // Every requested permission is checked before a request is built. A publish
                    // or manage permission throws FacebookException, so only read permissions
                    // reach the request.
                    for (permission: String in scope) {
                        if (LoginManager.isPublishPermission(permission)) {
                            throw FacebookException(
                                String.format(
                                    "Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                    permission
                                )
                            )
                        }
                    }
                    // Each click gets a fresh random UUID as its auth id, so repeated attempts
                    // never share an id in the login events.
                    val loginRequest = LoginClient.Request(
                        loginManager.loginBehavior,
                        Collections.unmodifiableSet(HashSet(scope)),
                        loginManager.defaultAudience, loginManager.authType, FacebookSdk.getApplicationId(),
                        UUID.randomUUID().toString()
                    )
                    // The request is flagged as a re-request when an access token is already
                    // active.
                    loginRequest.isRerequest = AccessToken.isCurrentAccessTokenActive()
                    Validate.notNull(activity, "activity")
                    val logger = ViewGroupUtilsApi14.`_access$000`(activity)
                    // The start event is logged only when a logger is returned. If building the
                    // JSON extras throws, the exception is swallowed and the event goes out
                    // without "6_extras".
                    if (logger != null) {
                        var bundle: Bundle? = LoginLogger.newAuthorizationLoggingBundle(loginRequest.authId)
                        try {
                            val extras = JSONObject()
                            extras.put("login_behavior", loginRequest.loginBehavior.toString())
                            extras.put("request_code", LoginClient.getLoginRequestCode())
                            extras.put("permissions", TextUtils.join(",", loginRequest.permissions))
                            extras.put("default_audience", loginRequest.defaultAudience.toString())
                            extras.put("isReauthorize", loginRequest.isRerequest)
                            if (logger.facebookVersion != null) {
                                extras.put("facebookVersion", logger.facebookVersion)
                            }
                            bundle!!.putString("6_extras", extras.toString())
                        } catch (e: JSONException) {
                        }

                        val logger1: InternalAppEventsLogger = logger.logger!!
                        // The login-start event is sent only when automatic app event logging is
                        // enabled.
                        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                            logger1.loggerImpl.logEventImplicitly("fb_mobile_login_start", null, bundle)
                        }
                    }
                    // The Login request-code callback is registered before the activity is
                    // launched, so the result for that code reaches LoginManager.
                    CallbackManagerImpl.registerStaticCallback(
                        CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                        `LoginManager$3`(loginManager)
                    )
                    val intent = Intent()
                    Validate.sdkInitialized()
                    intent.setClass(FacebookSdk.applicationContext, FacebookActivity::class.java)
                    intent.action = loginRequest.loginBehavior.toString()
                    val bundle = Bundle()
                    bundle.putParcelable("request", loginRequest)
                    intent.putExtra("com.facebook.LoginFragment:Request", bundle)
                    var profileTracker = false
                    Validate.sdkInitialized()
                    // The activity is started only if the package manager resolves the intent. An
                    // ActivityNotFoundException from the start call is caught, which leaves the
                    // flag false.
                    if (FacebookSdk.applicationContext.packageManager.resolveActivity(
                            intent,
                            0
                        ) != null
                    ) {
                        try {
                            activity.startActivityForResult(intent, LoginClient.getLoginRequestCode())
                            profileTracker = true
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                    // When the launch fails, an ERROR completion is logged for this request and
                    // the same exception is then thrown out of onClick.
                    if (!profileTracker) {
                        val exception =
                            FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                        loginManager.logCompleteLogin(
                            activity,
                            LoginClient.Result.Code.ERROR,
                            null,
                            exception,
                            false,
                            loginRequest
                        )
                        throw exception
                    }
                }
            }

            1 -> {
                socialLoginActivity = host as SocialLoginActivity
                if (socialLoginActivity.presenter != null) {
                    result = socialLoginActivity.presenter!!.mGoogleSignInClient?.signInIntent
                    // The sign-in result comes back to the activity under the presenter's
                    // SIGN_IN_CODE_GOOGLE request code.
                    socialLoginActivity.startActivityForResult(result, socialLoginActivity.presenter!!.SIGN_IN_CODE_GOOGLE)
                }
            }
            3 -> {
                socialLoginActivity = host as SocialLoginActivity
                socialLoginActivity.onBackPressed()
            }
            2 -> {
                val extras: Bundle = Bundle()
                    socialLoginActivity = host as SocialLoginActivity
                    // The callFromHome flag is passed on only when it is true. When absent, the
                    // manual login screen sees no extra.
                    if (socialLoginActivity.isCallFromHome) {
                        extras.putBoolean("com.brilenix.arzepak.callFromHome", true)
                    }
                socialLoginActivity.launchActivity(
                    ManualLoginActivity::class.java,
                    true,
                       extras
                )
            }
            else -> throw NullPointerException()
        }
    }
}
