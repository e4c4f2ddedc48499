/*
 * Routes clicks on the manual login screen by the action index fixed at construction; the
 * companion object names each value. Index 0 validates email and password and asks the presenter
 * to log in, 1 opens social login, 2 opens registration, 3 opens password recovery, and any other
 * index throws. The host arrives as Any and is cast to ManualLoginActivity in each branch. The
 * password is checked only after the email passes, so at most one validation message appears per
 * click.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.login.manualLogin.ManualLoginActivity
import com.brilenix.arzepak.activities.login.manualLogin.ManualLoginPresenter
import com.brilenix.arzepak.activities.login.socialLogin.SocialLoginActivity
import com.brilenix.arzepak.activities.passwordRecovery.PasswordRecoveryActivity
import com.brilenix.arzepak.activities.registration.RegistrationActivity
import com.brilenix.arzepak.customUI.AEditField
import io.github.galvovel.customui.CustomEditField
import java.util.regex.Pattern

class ManualLoginClickListener(private val actionIndex: Int, private val host: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> {
                val host: ManualLoginActivity = host as ManualLoginActivity
                // The keyboard is hidden before anything else, even when the presenter turns out
                // to be null.
                host.hideKeyboard()
                if (host.presenter != null) {
                    val email: String =
                        host.findViewById<AEditField>(R.id.etManualLoginEmail).editField.text.toString()
                    val password: String =
                        host.findViewById<CustomEditField>(R.id.etManualLoginPassword).editField.text.toString()


                    // emailValidated starts false and only a regex match sets it.
                    // passwordValidated is a val assigned exactly once on every path below.
                    var emailValidated = false
                    val passwordValidated: Boolean
                    // Validating Email
                    if (TextUtils.isEmpty(email)) {
                        host.presenter!!.view.emailValidationMsg(R.string.error_msg_empty_email)
                    } else {
                        val pattern = Pattern.compile("^[_A-Za-z0-9+-]+" + "(\\.[_A-Za-z0-9+-]+)*@" + "[A-Za-z0-9-]+" + "(\\.[A-Za-z0-9-]+)*" + "(\\.[A-Za-z]{2,})$")
                        val matcher = pattern.matcher(email)
                        if (matcher.matches()) {
                            emailValidated = true
                        } else {
                            host.presenter!!.view.emailValidationMsg(R.string.error_msg_wrong_email)
                        }
                    }
                    // An invalid email leaves the password unchecked, so no password message
                    // appears alongside the email one.
                    if (emailValidated) {
                        if (TextUtils.isEmpty(password)) {
                            host.presenter!!.view.passwordValidationMsg(R.string.error_msg_empty_password)
                            passwordValidated = false
                        } else
                            passwordValidated = true
                    } else {
                        passwordValidated = false
                    }
                    if (passwordValidated) {
                            // The presenter and both field values are fetched again here, and the
                            // application context is passed rather than the activity itself.
                            val presenter: ManualLoginPresenter = (host as ManualLoginActivity?)!!.presenter!!
                            val context: Context = (host as ManualLoginActivity?)!!.applicationContext
                            val email: String =
                                (host as ManualLoginActivity?)!!.findViewById<AEditField>(R.id.etManualLoginEmail).editField.text.toString()
                            val password: String =
                                (host as ManualLoginActivity?)!!.findViewById<CustomEditField>(R.id.etManualLoginPassword).editField.text.toString()

                            presenter.requestLogin(context, email, password)
                    }
                }
            }

            1 -> {
                val host = host as ManualLoginActivity
                // This branch passes true as the second argument to launchActivity, as the
                // registration branch does, while the recovery branch passes false.
                host.launchActivity(SocialLoginActivity::class.java, true)
            }
            2 -> {
                val extras: Bundle = Bundle()
                val context: Context = (host as ManualLoginActivity?)!!
                // The callFromHome flag is forwarded to registration only when it is set;
                // otherwise the extras bundle is sent empty.
                if ((context as ManualLoginActivity).isCallFromHome) {
                    extras.putBoolean("com.brilenix.arzepak.callFromHome", true)
                }
                (host as ManualLoginActivity?)!!.launchActivity(RegistrationActivity::class.java, true, extras)
            }

            3 -> {
                val host = host as ManualLoginActivity
                host.launchActivity(
                    PasswordRecoveryActivity::class.java,
                    false
                )
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * These constants match the indices handled in onClick and are meant for callers that build
     * the listener.
     */
    companion object {
        const val btnManualLoginClick = 0
        const val btnManualLoginCloseClick = 1
        const val btnCreateNewAccountClick = 2
        const val btnForgotPasswordClickButton = 3
    }
}
