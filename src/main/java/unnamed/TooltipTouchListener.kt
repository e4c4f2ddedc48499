/*
 * Touch handling for a SimpleTooltip: variant 0 reacts to touches outside it and variant 1 to
 * touches on its own view. The return value, usually mModal, decides whether the touch is
 * consumed.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

import com.brilenix.arzepak.customUI.tooltip.SimpleTooltip

class TooltipTouchListener(private val variant: Int, private val tooltip: SimpleTooltip) : View.OnTouchListener{

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (variant){
            0 -> {
                if (tooltip.mDismissOnOutsideTouch) {
                    tooltip.dismiss()
                }
                // ACTION_UP still triggers a click on the touched view, even after the tooltip was
                // dismissed.
                if (event!!.action == MotionEvent.ACTION_UP) {
                    v!!.performClick()
                }
                tooltip.mModal
            }
            1 -> {
                // Only points strictly inside the view count, so x=0 or x=width is outside; an
                // inside touch either dismisses and returns mModal or returns false to pass it on.
                if (event!!.x > 0 && event.x < v!!.width && event.y > 0 && event.y < v.height) {
                    if (tooltip.mDismissOnInsideTouch) {
                        tooltip.dismiss()
                        return tooltip.mModal
                    }
                    return false
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    v!!.performClick()
                }
                tooltip.mModal
            }
            else -> throw NullPointerException()
        }
    }
}
