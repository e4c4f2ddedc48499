/*
 * Dismisses the image-source dialog when its cancel button is pressed; one stateless shared
 * instance.
 */
package com.brilenix.arzepak.activities.baseActivity

import android.content.DialogInterface

/**
 * Dismisses the dialog.
 */
object PicSelectionDialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
