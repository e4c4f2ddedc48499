/*
 * Forwards a clicked dialog button to an optional DialogInterface.OnClickListener, passing the
 * dialog and 0 as the button index, or dismisses the dialog when no listener was given. Ids 0 and
 * 1 take the same path, and any other id throws NullPointerException.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.view.View

class DialogButtonClickListener(val id: Int, val listener: Any?, val dialog: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        if (id != 0) {
            if (id != 1) {
                throw NullPointerException()
            } else {
                if (listener as DialogInterface.OnClickListener? != null) {
                    (listener as DialogInterface.OnClickListener).onClick(dialog as Dialog, 0)
                } else {
                    (dialog as Dialog).dismiss()
                }
            }
        } else {
            if (listener as DialogInterface.OnClickListener? != null) {
                (listener as DialogInterface.OnClickListener).onClick(dialog as Dialog, 0)
            } else {
                (dialog as Dialog).dismiss()
            }
        }
    }
}
