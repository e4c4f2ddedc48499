/*
 * Handles the two buttons of a camera permission dialog on a BaseActivity. One opens this app's
 * system settings page and the other dismisses the dialog with a warning message.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.utils.ToastMessageType

class CameraPermissionDialogListener(private val variant: Int, private val activity: BaseActivity) : DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (variant){
            0 -> {
                dialog!!.dismiss()
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + "com.brilenix.arzepak"))
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The settings screen's result returns to this activity's onActivityResult under
                // request code 556.
                activity.startActivityForResult(intent, 556)
            }
            1 -> {
                dialog!!.dismiss()
                activity.showMessage("Camera permission not granted.", ToastMessageType.WARNING)
            }
            else -> throw NullPointerException()
        }
    }
}
