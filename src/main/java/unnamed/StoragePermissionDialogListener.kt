package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.utils.AppUtils.showMessage
import com.brilenix.arzepak.utils.ToastMessageType
import com.example.multiimageselection.MultipleImagesSelectionActivity

/**
 * Two groups of lambdas under one name; what they capture tells them apart.
 *
 * With a MultipleImagesSelectionActivity: variant 0 opens the storage permission settings and
 * variant 1 only shows a short toast. Any other variant throws when clicked.
 *
 * With a BaseFragment: see onFragmentClick.
 */
class StoragePermissionDialogListener(private val variant: Int, private val capture: Any) : DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (capture is BaseFragment) {
            onFragmentClick(dialog!!)
            return
        }
        val activity = capture as MultipleImagesSelectionActivity
        when (variant){
            0 -> {
                dialog!!.dismiss()
                activity.openStoragePermissionSetting()
            }
            1 -> {
                dialog!!.dismiss()
                Toast.makeText(activity, "Storage permission not granted.", Toast.LENGTH_SHORT).show()
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * Id 0 opens the app's settings page and the result returns with request code 546. The package
     * URI is fixed, so it must match the application id. Any other id only shows a warning
     * message.
     */
    private fun onFragmentClick(dialog: DialogInterface) {
        when (variant) {
            0 -> {
                dialog.dismiss()
                // Opens this app's system settings page so the permission can be granted there
                (capture as BaseFragment).startActivityForResult(Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:com.brilenix.arzepak")
                ).addCategory(Intent.CATEGORY_DEFAULT), 546)
            }
            else -> {
                dialog.dismiss()
                showMessage(capture as BaseFragment, "Storage permission not granted.", ToastMessageType.WARNING)
            }
        }
    }
}
