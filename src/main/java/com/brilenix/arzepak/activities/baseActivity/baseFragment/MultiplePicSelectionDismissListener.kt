/*
 * Button listener that only dismisses its dialog; the picture-source dialog uses it for Cancel.
 */
package com.brilenix.arzepak.activities.baseActivity.baseFragment

import android.content.DialogInterface

object MultiplePicSelectionDismissListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }

}
