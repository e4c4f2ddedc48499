/*
 * Forwards a dropdown click, with a position and the SimpleTooltip showing the entries, to a
 * DropDownItemClickListener. Both are held as Any? and cast on each click, so a value of another
 * type throws ClassCastException only when clicked.
 */
package unnamed

import android.view.View
import com.brilenix.arzepak.customUI.tooltip.SimpleTooltip
import com.brilenix.arzepak.interfaces.DropDownItemClickListener

// Maps each dropdown entry to the position passed on to the listener
class DropDownItemClickListener2(private val id : Int, private val listener  : Any?, private val tooltip : Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            // Entry ids are not the positions sent: 0 sends 1, 1 sends −1, 2 sends 0 and 3 sends
            // 2.
            0 -> {
                (listener as DropDownItemClickListener).onItemClick(1, (tooltip as SimpleTooltip))
            }
            1 -> {
                (listener as DropDownItemClickListener).onItemClick(-1, (tooltip as SimpleTooltip))
            }
            2 -> {
                (listener as DropDownItemClickListener).onItemClick(0, (tooltip as SimpleTooltip))
            }
            3 -> {
                (listener as DropDownItemClickListener).onItemClick(2, (tooltip as SimpleTooltip))
            }
            else -> {
                // Ids outside 0–3 throw NullPointerException.
                throw NullPointerException()
            }
        }
    }

}
