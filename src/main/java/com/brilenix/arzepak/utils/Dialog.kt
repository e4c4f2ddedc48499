package com.brilenix.arzepak.utils

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView

object Dialog {

    /**
     * Shows a custom-layout dialog with an icon, title, message and two buttons. Nothing is
     * returned, so it closes only through its buttons or by cancel.
     */
    fun showTwoButtonDialog(
        context: Context,
        title: String,
        msg: String,
        iconResId: Int,
        btnTextPositive: String,
        btnTextNegative: String,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?,
        cancelable: Boolean
    ) {

        // Instantiate the alert dialog
        val alertDialog = android.app.Dialog(context)

        // Load its view based on our custom View created.
        alertDialog.setContentView(R.layout.layout_custome_dialog)
        // Full screen width, with height fitting the content.
        alertDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Whether the user can cancel it.
        alertDialog.setCancelable(cancelable)
        val dialogIcon: View? = alertDialog.findViewById(R.id.dialogIcon)
        val btnTitle: ATextView? = alertDialog.findViewById<ATextView>(R.id.btnTitle)
        btnTitle?.text = title
        val btnMsg: ATextView? = alertDialog.findViewById<ATextView>(R.id.btnMessage)
        btnMsg?.text = msg
        val btnOk: ATextView? = alertDialog.findViewById<ATextView>(R.id.btnOk)
        btnOk?.text = btnTextPositive

        val btnCancel: ATextView? = alertDialog.findViewById<ATextView>(R.id.btnCancel)
        btnCancel?.text = btnTextNegative
        // Unlike the lookups above, this one is non-null. The layout must hold an ImageView with
        // this id, or this line throws.
        val dialogIcon1: ImageView = alertDialog.findViewById(R.id.dialogIcon)
        dialogIcon1.setImageResource(iconResId)

        // Each button passes its DialogInterface constant to its listener, then closes the dialog.
        btnOk?.setOnClickListener(DialogButtonClickListener(DialogInterface.BUTTON_POSITIVE,positiveListener,alertDialog))
        btnCancel?.setOnClickListener(DialogButtonClickListener(DialogInterface.BUTTON_NEGATIVE,negativeListener,alertDialog))

        alertDialog.show()

}
/**
 * Adapts a DialogInterface listener to a view click. The listener runs before dismiss. A null
 * listener still dismisses.
 */
class DialogButtonClickListener(private val which: Int,
                                private val clickListener: DialogInterface.OnClickListener?,
                                private val alertDialog: android.app.Dialog?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        clickListener?.onClick(alertDialog, which);
        alertDialog?.dismiss()
    }

}
}
