/*
 * Copies a range seek bar's current min and max into the filter screen. Variant 0 fills the price
 * fields and variant 1 the area fields, each updating both the shown text and the activity's
 * selected-value floats. Both bounds must be non-null or the !! throws.
 */
package unnamed

import android.util.Log

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.searchFilter.SearchFilterActivity
import com.brilenix.arzepak.customUI.AEditText
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener

class SearchFilterRangeListener(private val variant: Int, private val activity: SearchFilterActivity) : OnRangeSeekbarChangeListener{

    override fun valueChanged(minValue: Number?, maxValue: Number?) {
        when (variant){
            0 -> {
                // Price text is truncated to a whole number, so 1500.7 shows as 1500, while the
                // stored float keeps the fraction.
                activity.findViewById<AEditText>(R.id.tvMinPrice).setText(minValue!!.toLong().toString())
                activity.findViewById<AEditText>(R.id.tvMaxPrice).setText(maxValue!!.toLong().toString())
                activity.minPriceSelectedValue = minValue.toFloat()
                activity.maxPriceSelectedValue = maxValue.toFloat()
                Log.e("TAG", "${maxValue.toFloat()} , ${maxValue.toLong()} , ${maxValue.toFloat().toLong()} , ${maxValue.toLong().toFloat()} , ${maxValue.toLong()*1f}")
            }
            1 -> {
                // Area text is not truncated; the Number's own toString is used, so fractions or a
                // trailing .0 can appear.
                activity.findViewById<AEditText>(R.id.tvMinArea).setText(minValue!!.toString())
                activity.findViewById<AEditText>(R.id.tvMaxArea).setText(maxValue!!.toString())
                activity.minAreaSelectedValue = minValue.toFloat()
                // The maximum area is stored as the seek bar reports it, like the minimum.
                activity.maxAreaSelectedValue = maxValue.toFloat()
            }
            else -> throw NullPointerException()
        }
    }
}
