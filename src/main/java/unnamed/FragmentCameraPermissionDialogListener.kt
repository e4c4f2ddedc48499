/*
 * Handles the two buttons of a camera-permission dialog on a BaseFragment: id 0 dismisses it and
 * opens the app's settings page, and any other id dismisses it and shows a warning toast.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.utils.AppUtils.showMessage
import com.brilenix.arzepak.utils.ToastMessageType

class FragmentCameraPermissionDialogListener(
    val id: Int,
    val capture: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (id) {
            0 -> {
                // The settings screen is started for a result, so its return reaches the fragment
                // under request code 556.
                dialog.dismiss()
                // Opens this app's system settings page so the permission can be granted there
                (capture as BaseFragment).startActivityForResult(Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:com.brilenix.arzepak")
                ).addCategory(Intent.CATEGORY_DEFAULT), 556)
            }
            else -> {
                dialog.dismiss()
                showMessage(capture as BaseFragment, "Camera permission not granted.", ToastMessageType.WARNING)
            }
        }
    }
}
