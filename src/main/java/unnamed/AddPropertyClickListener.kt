/*
 * Runs one of two add-property screen actions, chosen by an integer id fixed at construction. The
 * owner is held as Any? and cast to AddPropertyActivity on each click.
 */
package unnamed

import android.view.View
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.AddPropertyActivity
import com.brilenix.arzepak.customUI.NonSwappableViewPager

// id selects the handler: 0 = back, 1 = previous page
class AddPropertyClickListener(private val id : Int, private val owner : Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                (owner as AddPropertyActivity).onBackPressed()
            }
            1 -> {
                (owner as AddPropertyActivity).hideKeyboard()
                val vpAddProperty = owner.findViewById<NonSwappableViewPager>(R.id.vpAddProperty)
                // On the first page (index 0) nothing happens. Otherwise, for example from page 2,
                // requestChangePage is called with 2 and 1.
                if (vpAddProperty.currentItem != 0){
                    owner.requestChangePage(owner.findViewById<NonSwappableViewPager>(R.id.vpAddProperty).currentItem,owner.findViewById<NonSwappableViewPager>(R.id.vpAddProperty).currentItem-1)
                }
            }
            else -> {
                // Any id other than 0 or 1 throws NullPointerException on click, not at
                // construction.
                throw NullPointerException()
            }
        }
    }

}
