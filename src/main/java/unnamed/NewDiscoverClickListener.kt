/*
 * Routes clicks from the discover screen to a NewDiscoverFragment, with the action fixed by the id
 * given at construction. Ids 0 and 6 to 11 open another activity through the fragment's
 * launchActivity, and do so only when Utility.shouldNotAcceptClick returns false for the clicked
 * view. Ids 1 and 2 ask the fragment's presenter for discover results: 1 sends an empty query, and
 * 2 hides the keyboard and then sends the search box text. Ids 3 to 5 pass the clicked view's tag
 * to changeBottomButtonBackground. The target is cast to the fragment on every click, so it must
 * be one.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.discoverActivities.popularLocation.PopularLocationActivity
import com.brilenix.arzepak.activities.discoverActivities.properties.PropertiesActivity
import com.brilenix.arzepak.activities.home.fragments.discover.agencies.AgenciesActivity
import com.brilenix.arzepak.activities.home.fragments.discover.projects.ProjectsActivity
import com.brilenix.arzepak.activities.home.fragments.newDiscover.NewDiscoverFragment
import com.brilenix.arzepak.customUI.AEditText
import com.brilenix.arzepak.utils.Utility

// Handles clicks for the discover screen's views; id selects the action to perform.
class NewDiscoverClickListener(private val id: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(id){
            0 -> {
                // The view is asserted non-null before the check, so a null view throws instead of
                // launching.
                if (!Utility.shouldNotAcceptClick(view!!)) {
                    (target as NewDiscoverFragment).launchActivity(ProjectsActivity::class.java, false)
                }
            }
            1 -> {
                (target as NewDiscoverFragment).apply {
                    // Nothing is requested while presenter is null; activity!! throws if the
                    // fragment is detached.
                    if (presenter != null) {
                        presenter!!.requestDiscover(activity!!, "")
                    }
                }
            }
            2 -> {
                (target as NewDiscoverFragment).apply {
                    // The keyboard is hidden only when checkAlive() is true; a new View is used
                    // when nothing has focus, so a null currentFocus does not throw.
                    if(checkAlive()) {
                        val inputMethodManager = activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            (activity!!.currentFocus ?: View(activity)).windowToken, 0
                        )
                    }
                    if (presenter != null) {
                        // The query is the searchText field's current text; requireView needs the
                        // fragment's view to exist.
                        presenter!!.requestDiscover(activity!!, requireView().findViewById<AEditText>(R.id.searchText).text.toString())
                    }
                }
            }
            3 -> {
                (target as NewDiscoverFragment).apply {
                    // The tag must hold an integer string, e.g. tag "2" calls
                    // changeBottomButtonBackground(2); a missing or non-numeric tag throws.
                    changeBottomButtonBackground(view!!.tag.toString().toInt())
                }
            }
            // Same handling as id 3; the button index comes from the tag, not from id.
            4 -> {
                (target as NewDiscoverFragment).apply {
                    changeBottomButtonBackground(view!!.tag.toString().toInt())
                }
            }
            5 -> {
                (target as NewDiscoverFragment).apply {
                    changeBottomButtonBackground(view!!.tag.toString().toInt())
                }
            }
            6 -> {
                if (!Utility.shouldNotAcceptClick(view!!)) {
                    (target as NewDiscoverFragment).launchActivity(AgenciesActivity::class.java, false)
                }
            }
            7 -> {
                if (!Utility.shouldNotAcceptClick(view!!)) {
                    (target as NewDiscoverFragment).launchActivity(PropertiesActivity::class.java, false)
                }
            }
            8 -> {
                if (!Utility.shouldNotAcceptClick(view!!)) {
                    (target as NewDiscoverFragment).launchActivity(PopularLocationActivity::class.java, false)
                }
            }
            // Opens the same activity as id 0.
            9 -> {
                if (!Utility.shouldNotAcceptClick(view!!)) {
                    (target as NewDiscoverFragment).launchActivity(ProjectsActivity::class.java, false)
                }
            }
            10 -> {
                if (!Utility.shouldNotAcceptClick(view!!)) {
                    (target as NewDiscoverFragment).launchActivity(PropertiesActivity::class.java, false)
                }
            }
            // Same destination as ids 7 and 10.
            11 -> {
                if (!Utility.shouldNotAcceptClick(view!!)) {
                    (target as NewDiscoverFragment).launchActivity(PropertiesActivity::class.java, false)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
