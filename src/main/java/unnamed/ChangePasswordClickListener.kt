/*
 * Handles clicks on the change-password screen, picking the action from the index fixed at
 * construction. Index 0 validates the three password fields and asks the host's presenter to
 * change the password, index 1 goes back, and any other index throws. The host is passed as Any
 * and cast to ChangePasswordActivity inside each branch, so a host of another type fails only when
 * clicked. Validation stops at the first rule that fails and reports it through the presenter's
 * view.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.changePassword.ChangePasswordActivity
import com.brilenix.arzepak.utils.ToastMessageType
import io.github.galvovel.customui.CustomEditField

class ChangePasswordClickListener(private val actionIndex: Int, private val host: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val t = actionIndex
        when (t) {
            0 -> {
                val host: ChangePasswordActivity = host as ChangePasswordActivity
                    // When the host has no presenter, the click does nothing at all.
                    if (host.presenter != null) {
                        val currentPassword: String =
                            host.findViewById<CustomEditField>(R.id.etCurrentPassword).editField.text.toString()
                        val newPassword: String =
                            host.findViewById<CustomEditField>(R.id.etNewPassword).editField.text.toString()
                        val confirmPassword: String =
                            host.findViewById<CustomEditField>(R.id.etConfirmPassword).editField.text.toString()

                        var isValidate = false

                        // Rules are checked in order, so only the first failure is shown. For
                        // example, a new password "abc" with an empty confirmation gives the
                        // empty-field toast, not the length error.
                        if (TextUtils.isEmpty(currentPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(
                                confirmPassword
                            )
                        ) {
                            host.presenter!!.view.showMessage(
                                R.string.error_msg_empty_password,
                                ToastMessageType.ERROR
                            )
                        } else if (newPassword.length < 8) {
                            // The second argument is 2 for the new-password length check and 3 for
                            // the confirmation length check below.
                            host.presenter!!.view.showErrorOnField(R.string.error_msg_password_length, 2)
                        } else if (confirmPassword.length < 8) {
                            host.presenter!!.view.showErrorOnField(R.string.error_msg_password_length, 3)
                        } else if (!TextUtils.equals(newPassword, confirmPassword)) {
                            // Reached only when both new values have at least 8 characters. For
                            // example, "password1" against "password2" gives a warning toast
                            // rather than an error.
                            host.presenter!!.view.showMessage(
                                R.string.error_msg_password_miss_match,
                                ToastMessageType.WARNING
                            )
                        } else
                            isValidate = true

                        if (isValidate) {
                            if (host.presenter != null) {
                                // The fields are read again here instead of reusing the validated
                                // values, and the presenter receives all three, including the
                                // confirmation.
                                val currentPassword: String =
                                    host.findViewById<CustomEditField>(R.id.etCurrentPassword).editField.text.toString()
                                val newPassword: String =
                                    host.findViewById<CustomEditField>(R.id.etNewPassword).editField.text.toString()
                                val confirmPassword: String =
                                    host.findViewById<CustomEditField>(R.id.etConfirmPassword).editField.text.toString()

                                host.presenter.requestChangePassword(host, currentPassword, newPassword, confirmPassword)
                            }
                        }
                    }
            }

            // Index 1 leaves the screen through the host's normal back handling.
            1 -> (host as ChangePasswordActivity).onBackPressed()
            else -> throw NullPointerException()
        }
    }
}
