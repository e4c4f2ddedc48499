/*
 * Handles the two buttons of a permission dialog: id 0 closes it and opens the system's app
 * details settings screen so the user can grant access, id 1 closes it and shows a storage
 * warning, and any other id throws NullPointerException.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.utils.ToastMessageType

class AppSettingsDialogClickListener(val id: Int, val activity: Any) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        if (id != 0) {
            if (id != 1) {
                throw NullPointerException()
            } else {
                di.dismiss()
                (activity as BaseActivity).showMessage("Storage permission not granted.", ToastMessageType.WARNING)
            }
        } else {
            di.dismiss()
            // Request code 546 routes the result back to the activity's onActivityResult.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.brilenix.arzepak"))
            intent.addCategory("android.intent.category.DEFAULT")
            (activity as BaseActivity).startActivityForResult(intent, 546)
        }
    }
}
