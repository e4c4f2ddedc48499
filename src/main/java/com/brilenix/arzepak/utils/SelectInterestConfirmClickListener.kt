/*
 * On a click, hands a new list copied from the adapter's current selections to the item listener,
 * with two zero arguments, and then closes the dialog.
 */
package com.brilenix.arzepak.utils

import android.view.View
import com.brilenix.arzepak.activities.userEditProfile.InterestListAdapter
import com.brilenix.arzepak.interfaces.ItemClickListener
import java.util.ArrayList

class SelectInterestConfirmClickListener(
    val clickListener: ItemClickListener<ArrayList<Any?>>,
    val adapter: InterestListAdapter,
    val dialog: android.app.Dialog
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        clickListener.onItemClick(ArrayList(adapter.selected.values) as ArrayList<Any?>,0,0);
        dialog.dismiss()
    }
}
