/*
 * Click listener whose two variants both do nothing; ZERO and ONE are shared instances, and other
 * variants throw.
 */
package unnamed

import android.view.View

class NoOpClickListener(private val variant: Int) : View.OnClickListener {


    companion object {
        val ZERO = NoOpClickListener(0)
        val ONE = NoOpClickListener(1)
    }

    override fun onClick(v: View?)
    {
        when(variant){
            0 -> {}
            1 -> {}
            else -> throw NullPointerException()
        }
    }
}
