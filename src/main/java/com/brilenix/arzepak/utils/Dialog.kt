/*
 * Builds the app's dialogs and launches share and dial intents from a given Context.
 * showTwoButtonDialog fills a custom layout with the title, message, icon and button texts. It
 * routes each button through DialogButtonClickListener, which passes the matching DialogInterface
 * button constant to the caller's listener and then closes the dialog. showFullScreenImage shows a
 * picture loaded by Picasso in a borderless full-screen dialog, and the intent helpers hand text
 * or a phone number to other apps.
 */
package com.brilenix.arzepak.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.squareup.picasso.Picasso

object Dialog {

    fun showTwoButtonDialog(
        context: Context,
        title: String,
        message: String,
        drawable: Int,
        positiveButtonText: String,
        negetiveButtonText: String,
        posstiveOnClick: DialogInterface.OnClickListener?,
        negativeOnClick: DialogInterface.OnClickListener?,
        cancelable: Boolean
    ) {

        // Instantiate the alert dialog
        val alertDialog = android.app.Dialog(context)

        // Load its view based on our custom View created.
        alertDialog.setContentView(R.layout.layout_custome_dialog)
        // Makes the dialog span the screen width while its height follows the content.
        alertDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Whether the user can cancel it.
        alertDialog.setCancelable(cancelable)
        val btnTitle: ATextView? = alertDialog.findViewById<ATextView>(R.id.btnTitle)
        btnTitle?.text = title
        val btnMsg: ATextView? = alertDialog.findViewById<ATextView>(R.id.btnMessage)
        btnMsg?.text = message
        val btnOk: ATextView? = alertDialog.findViewById<ATextView>(R.id.btnOk)
        btnOk?.text = positiveButtonText

        val btnCancel: ATextView? = alertDialog.findViewById<ATextView>(R.id.btnCancel)
        btnCancel?.text = negetiveButtonText
        // drawable must be a drawable resource id, and the layout must provide a dialogIcon view
        // to receive it.
        val dialogIcon1: ImageView = alertDialog.findViewById(R.id.dialogIcon)
        dialogIcon1.setImageResource(drawable)

        // Each button gets its own listener holding the dialog, so the caller's callback receives
        // the dialog with BUTTON_POSITIVE or BUTTON_NEGATIVE, as with a standard AlertDialog. A
        // null callback still closes the dialog.
        btnOk?.setOnClickListener(DialogButtonClickListener(DialogInterface.BUTTON_POSITIVE,posstiveOnClick,alertDialog))
        btnCancel?.setOnClickListener(DialogButtonClickListener(DialogInterface.BUTTON_NEGATIVE,negativeOnClick,alertDialog))

        alertDialog.show()

}

    /**
     * Shows the image at url over the whole screen; a tap closes it.
     */
    fun showFullScreenImage(context: Context, url: String) {
        val dialog = android.app.Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val imageView = ImageView(context)
        // FIT_CENTER keeps the aspect ratio and shows the whole image inside the screen.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(imageView)
        // An empty url fails to load and leaves the placeholder.
        Picasso.get().load(url.ifEmpty { null }).placeholder(R.drawable.ic_place_holder_property).into(imageView)
        dialog.show()
    }

    /**
     * Shares text as plain text through the system chooser.
     */
    fun openShareIntent(context: Context, text: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.type = "text/plain"
        // Wrapping the intent in a chooser makes the system ask for the target app each time, with
        // the given title on the picker.
        context.startActivity(Intent.createChooser(shareIntent, "Select app to Share"))
    }

    /**
     * Opens the dialer with the number filled in; nothing is dialled until the user does.
     */
    fun callPhoneIntent(context: Context, phoneNo: String) {
        // ACTION_DIAL, unlike ACTION_CALL, needs no call permission.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNo")))
    }
/**
 * Adapts a View click to DialogInterface.OnClickListener by replaying it with the stored dialog
 * and button constant.
 */
class DialogButtonClickListener(private val which: Int,
                                private val clickListener: DialogInterface.OnClickListener?,
                                private val alertDialog: android.app.Dialog?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The callback runs before dismiss, so it is called while the dialog is still showing.
        clickListener?.onClick(alertDialog, which);
        alertDialog?.dismiss()
    }

}
}
