/*
 * A click listener that ignores clicks for ids 0 and 1, with one shared instance of each kept in
 * the companion.
 */
package unnamed

import android.view.View

class NoOpClickListener2(private val id : Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> {}
            1 -> {}
            else -> {
                throw NullPointerException()
            }
        }
    }
    companion object {
        val first = NoOpClickListener2(0)
        val second = NoOpClickListener2(1)
    }
}
