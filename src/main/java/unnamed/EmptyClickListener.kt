/*
 * Each instance holds an id that picks a branch of onClick, and no branch has statements. The
 * companion shares one instance for id 0 and one for id 1.
 */
package unnamed

import android.view.View

class EmptyClickListener(private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {

            }
            1 -> {

            }
        }
    }

    companion object {
        val profileComplete = EmptyClickListener(0)
        val rateUs = EmptyClickListener(1)

    }
}
