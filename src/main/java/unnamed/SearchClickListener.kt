/*
 * Handles two clicks on the search screen by action index: 0 empties the search text field, 1 goes
 * back, and any other index throws.
 */
package unnamed

import android.view.View
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.searchFilter.searchText.SearchActivity
import io.github.galvovel.customui.CustomEditField

/**
 * The host is nullable here, and each branch casts it to SearchActivity? and then asserts
 * non-null, so a null host fails with a NullPointerException on click.
 */
class SearchClickListener(private val actionIndex: Int, private val host: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> {
                val searchTextEt = (host as SearchActivity?)!!.findViewById<CustomEditField>(R.id.searchText)
                searchTextEt.editField.setText("")
            }
            1 -> (host as SearchActivity?)!!.onBackPressed()
            else -> throw NullPointerException()
        }
    }
}
