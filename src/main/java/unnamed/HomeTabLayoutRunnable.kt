/*
 * Reads measured sizes of HomeActivity views, so it yields useful numbers only once those views
 * have been measured. Id 0 resizes the current-tab curve and icon from the curve's height, while
 * id 1 and any other id store a measured width in a view's tag.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.customUI.IconView

class HomeTabLayoutRunnable(
    val id: Int,
    val capture: Any
) : Runnable {

    override fun run() {
        when (id) {
            // The curve's width becomes 1.74 times its measured height and the icon a square of
            // 0.85 times that height; for example, a height of 100 px gives a 174 px curve and an
            // 85 by 85 px icon.
            0 -> {
                (capture as HomeActivity).findViewById<View>(R.id.currentTabBottomCurve).layoutParams.width = (capture.findViewById<View>(R.id.currentTabBottomCurve).measuredHeight * 1.74f).toInt()
                // Reassigning the same params object is what makes the view request a new layout
                // with the changed width.
                capture.findViewById<View>(R.id.currentTabBottomCurve).layoutParams = capture.findViewById<View>(R.id.currentTabBottomCurve).layoutParams
                capture.findViewById<IconView>(R.id.currentTabIcon).layoutParams.width = (capture.findViewById<View>(R.id.currentTabBottomCurve).measuredHeight * .85f).toInt()
                capture.findViewById<IconView>(R.id.currentTabIcon).layoutParams.height = capture.findViewById<IconView>(R.id.currentTabIcon).layoutParams.width
                capture.findViewById<IconView>(R.id.currentTabIcon).layoutParams = capture.findViewById<IconView>(R.id.currentTabIcon).layoutParams

            }
            1 -> {
                (capture as HomeActivity).findViewById<View>(R.id.leftBg).tag = capture.findViewById<View>(R.id.leftBg).measuredWidth
            }
            else -> {
                (capture as HomeActivity).findViewById<LinearLayout>(R.id.btnDiscoverTab).tag = capture.findViewById<LinearLayout>(R.id.btnDiscoverTab).measuredWidth
            }
        }
    }
}
