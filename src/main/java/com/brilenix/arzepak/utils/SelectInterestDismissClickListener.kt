/*
 * Closes the given dialog on any click, whatever view was clicked.
 */
package com.brilenix.arzepak.utils

import android.view.View

class SelectInterestDismissClickListener(
    val dialog: android.app.Dialog
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
