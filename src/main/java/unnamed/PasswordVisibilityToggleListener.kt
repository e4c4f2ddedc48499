/*
 * Shows or masks one of the three password fields of ChangePasswordActivity when its toggle
 * changes: id 0 is the current password, 1 the new one, and any other id the confirm field.
 * Unchecked sets a PasswordTransformationMethod so the characters are masked, and checked clears
 * the transformation to null so plain text shows.
 */
package unnamed

import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.changePassword.ChangePasswordActivity

import io.github.galvovel.customui.CustomEditField

class PasswordVisibilityToggleListener(
    val id: Int,
    val capture: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (id) {
            0 -> {
                // Only the toggle state decides; the field's current masking is never read.
                if (!isChecked) {
                    (capture as ChangePasswordActivity).findViewById<CustomEditField>(R.id.etCurrentPassword).editField.transformationMethod = PasswordTransformationMethod()
                } else
                    (capture as ChangePasswordActivity).findViewById<CustomEditField>(R.id.etCurrentPassword).editField.transformationMethod = null
            }
            1 -> {
                if (!isChecked) {
                    (capture as ChangePasswordActivity).findViewById<CustomEditField>(R.id.etNewPassword).editField.transformationMethod = PasswordTransformationMethod()
                } else
                    (capture as ChangePasswordActivity).findViewById<CustomEditField>(R.id.etNewPassword).editField.transformationMethod = null
            }
            else -> {
                // Every id other than 0 and 1 falls through to here, so any such id controls the
                // confirm field.
                if (!isChecked) {
                    (capture as ChangePasswordActivity).findViewById<CustomEditField>(R.id.etConfirmPassword).editField.transformationMethod = PasswordTransformationMethod()
                } else
                    (capture as ChangePasswordActivity).findViewById<CustomEditField>(R.id.etConfirmPassword).editField.transformationMethod = null
            }
        }
    }
}
