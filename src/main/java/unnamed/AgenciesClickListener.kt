/*
 * Routes clicks on an agencies screen by the id given at construction: id 0 asks the presenter for
 * the agent list with argument 1, and any other id goes back.
 */
package unnamed

import android.view.View

import com.brilenix.arzepak.activities.home.fragments.discover.agencies.AgenciesActivity

class AgenciesClickListener(
    val id: Int,
    val capture: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                (capture as AgenciesActivity).presenter?.requestAgentList(capture, 1)
            }
            else -> {
                (capture as AgenciesActivity).onBackPressed()
            }
        }
    }
}
