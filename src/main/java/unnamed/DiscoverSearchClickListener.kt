/*
 * Dispatches a click to one of two actions on a DiscoverSearchActivity, chosen by the id fixed at
 * construction: 0 runs back navigation and 1 clears the search field's text. The target is cast on
 * each click.
 */
package unnamed

import android.view.View
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.searchDiscover.DiscoverSearchActivity
import io.github.galvovel.customui.CustomEditField

// Handles clicks for several views; id selects the action to perform.
class DiscoverSearchClickListener(private val id: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(id){
            0 -> (target as DiscoverSearchActivity).onBackPressed()
            1 -> (target as DiscoverSearchActivity).findViewById<CustomEditField>(R.id.searchText).editField.setText("")
            else -> throw NullPointerException()
        }
    }

}
