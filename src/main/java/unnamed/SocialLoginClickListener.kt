/*
 * Routes clicks on the social login screen by the action index fixed at construction; the
 * companion object names each value. Index 0 starts a Facebook login asking for the public
 * profile, 1 starts Google sign-in through the presenter's client, 2 opens manual email login, 3
 * goes back, and any other index throws. The host is cast to SocialLoginActivity in each branch.
 * The Facebook and Google branches do nothing when the presenter is null.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brilenix.arzepak.activities.login.manualLogin.ManualLoginActivity
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.facebook.login.LoginManager

class SocialLoginClickListener(private val actionIndex: Int, private val host: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val t = actionIndex
        // These vals are declared without values, and each one is assigned at most once, in
        // whichever branch runs.
        val activity: SocialLoginActivity
        val socialLoginActivity: SocialLoginActivity
        val result: Intent?
        when (t) {
            0 -> {
                activity = host as SocialLoginActivity
                if (activity.presenter != null) {
                    // Facebook login with read permission for the public profile
                    LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile"))
                }
            }

            1 -> {
                socialLoginActivity = host as SocialLoginActivity
                if (socialLoginActivity.presenter != null) {
                    result = socialLoginActivity.presenter!!.mGoogleSignInClient?.signInIntent
                    // The request code comes from the presenter's SIGN_IN_CODE_GOOGLE, so the
                    // activity's result handling can match the reply to this request.
                    socialLoginActivity.startActivityForResult(result, socialLoginActivity.presenter!!.SIGN_IN_CODE_GOOGLE)
                }
            }
            // The branches are listed as 0, 1, 3, 2; the order does not matter, since each index
            // matches exactly one branch.
            3 -> {
                socialLoginActivity = host as SocialLoginActivity
                socialLoginActivity.onBackPressed()
            }
            2 -> {
                val extras: Bundle = Bundle()
                    socialLoginActivity = host as SocialLoginActivity
                    // As in the manual login listener's registration branch, the callFromHome flag
                    // is forwarded only when it is set, and launchActivity is given true.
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

    companion object {
        const val btnLoginFacebookClick = 0
        const val btnLoginGoogleClick = 1
        const val btnEmailLoginClick = 2
        const val btnCross = 3
    }
}
