/*
 * Handles the button taps of the phone-verification dialog on the add-property screen. The id set
 * at construction picks between closing that screen and sending the user to complete the profile.
 */
package unnamed

import android.content.DialogInterface

import com.brilenix.arzepak.activities.addProperty.AddPropertyActivity
import com.brilenix.arzepak.activities.login.socialLogin.profileComplete.ProfileCompleteActivity

/**
 * capture is cast to AddPropertyActivity in both branches, so any other object throws
 * ClassCastException.
 */
class PhoneVerificationDialogClickListener(
    val id: Int,
    val capture: Any
) : DialogInterface.OnClickListener {

    /**
     * Both branches dismiss the dialog first. Id 0 finishes AddPropertyActivity; any other id
     * opens ProfileCompleteActivity.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            0 -> {
                dialog.dismiss()
                (capture as AddPropertyActivity).finish()
            }
            else -> {
                dialog.dismiss()
                (capture as AddPropertyActivity).launchActivity(ProfileCompleteActivity::class.java, false)
            }
        }
    }
}
