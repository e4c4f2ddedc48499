/*
 * Handles the login dialog's negative button by dismissing the dialog; a null dialog throws.
 */
package com.brilenix.arzepak.activities.project

import android.content.DialogInterface

object LoginDialogNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
