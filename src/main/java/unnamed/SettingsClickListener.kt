/*
 * Maps an action index fixed at construction to one settings action on the host, which is cast to
 * SettingsActivity. Index 0 opens change password, 1 goes back, 2 opens profile editing, 3 shows
 * the bottom sheet dialog, and other values throw.
 */
package unnamed

import android.view.View
import com.brilenix.arzepak.activities.changePassword.ChangePasswordActivity
import com.brilenix.arzepak.activities.settings.SettingsActivity
import com.brilenix.arzepak.activities.userEditProfile.UserEditProfileActivity

class SettingsClickListener(private val actionIndex: Int, private val host: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionIndex) {
            // Both launched screens get false as the second launchActivity argument.
            0 -> (host as SettingsActivity).launchActivity(ChangePasswordActivity::class.java, false)
            1 -> (host as SettingsActivity).onBackPressed()
            2 -> (host as SettingsActivity).launchActivity(UserEditProfileActivity::class.java, false)
            3 -> (host as SettingsActivity).showBottomSheetDialog()
            else -> throw NullPointerException()
        }
    }
}
