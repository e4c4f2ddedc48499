/*
 * Handles clicks on the password recovery screen: ids 0 and 1 both go back, and id 2 validates the
 * email field and, if it passes, requests forgotPassword for that address through the shared
 * RestClientV1 instance. Validation errors are shown on the field itself, and any other id throws
 * NullPointerException.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.passwordRecovery.PasswordRecoveryForgotPasswordCallBack
import com.brilenix.arzepak.activities.passwordRecovery.PasswordRecoveryActivity
import com.brilenix.arzepak.customUI.AEditField
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.network.RestClientV1
import com.google.gson.reflect.TypeToken
import java.util.regex.Pattern

class PasswordRecoveryClickListener(val id: Int, val activity: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        var isValid: Boolean
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    throw NullPointerException()
                } else {
                    isValid = true
                    // isValid starts true and each failed check clears it, so the request is sent
                    // only when the email is neither empty nor malformed.
                    var emailAddress = (activity as PasswordRecoveryActivity).findViewById<AEditField>(R.id.etEmailAddress).editField.text.toString()
                    if (TextUtils.isEmpty(emailAddress)) {
                        isValid = false
                        activity.findViewById<AEditField>(R.id.etEmailAddress).showErrorMsg(R.string.error_msg_empty_email)
                    } else {
                        if (!Pattern.compile("^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$").matcher(emailAddress).matches()) {
                            isValid = false
                            activity.findViewById<AEditField>(R.id.etEmailAddress).showErrorMsg(R.string.error_msg_wrong_email)
                        }
                    }
                    if (isValid) {
                        emailAddress = activity.findViewById<AEditField>(R.id.etEmailAddress).editField.text.toString()
                        activity.showProgress()
                        // The shared client is created on first use with this activity and reused
                        // afterwards.
                        if (RestClientV1.instance == null) {
                            RestClientV1.instance = RestClientV1(activity)
                        }
                        val call = RestClientV1.instance!!.accountServices!!.forgotPassword(emailAddress)
                        val type = object : TypeToken<ApiResponse<Any>>() {}.getType()
                        // The request runs asynchronously. Its reply is parsed as ApiResponse<Any>
                        // through the type token and handed to PasswordRecoveryForgotPasswordCallBack.
                        call.enqueue(PasswordRecoveryForgotPasswordCallBack(activity, type))
                    }
                }
            } else {
                (activity as PasswordRecoveryActivity).onBackPressed()
            }
        } else {
            (activity as PasswordRecoveryActivity).onBackPressed()
        }

    }
}
