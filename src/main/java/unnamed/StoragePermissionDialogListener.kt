package unnamed

import android.content.DialogInterface
import android.widget.Toast

import com.example.multiimageselection.MultipleImagesSelectionActivity

/**
 * Variant 0 opens the storage permission settings and variant 1 only shows a short toast. Any
 * other variant throws when clicked.
 */
class StoragePermissionDialogListener(private val variant: Int, private val activity: MultipleImagesSelectionActivity) : DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface?, which: Int) {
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
}
