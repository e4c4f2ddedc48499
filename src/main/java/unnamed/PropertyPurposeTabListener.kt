/*
 * Switches the sell or rent choice on AddPropertyFragmentStep1: id 0 selects sale and any other id
 * selects rent. Each branch paints the chosen button in the primary colour with a white icon and
 * text, and resets the other button to white with the normal text colour. It then writes the
 * purpose string into the fragment's requestObject.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_1.AddPropertyFragmentStep1
import com.brilenix.arzepak.customUI.ATextView

class PropertyPurposeTabListener(
    val id: Int,
    val capture: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            // requireView() throws if the fragment has no view, and context!! throws once it is
            // detached, so this must run only while the fragment is attached and its view exists.
            0 -> {
                (capture as AddPropertyFragmentStep1).requireView().findViewById<LinearLayout>(R.id.btnRent).setBackgroundColor(Color.WHITE)
                capture.requireView().findViewById<ImageView>(R.id.btnRentImg).setColorFilter(ContextCompat.getColor(capture.context!!, R.color.app_color_text), PorterDuff.Mode.SRC_IN)
                capture.requireView().findViewById<ATextView>(R.id.btnRentTxt).setTextColor(ContextCompat.getColor(capture.context!!, R.color.app_color_text))
                capture.requireView().findViewById<LinearLayout>(R.id.btnSell).setBackgroundColor(ContextCompat.getColor(capture.context!!, R.color.app_primary_color))
                capture.requireView().findViewById<ImageView>(R.id.btnSellImg).setColorFilter(ContextCompat.getColor(capture.context!!, R.color.app_color_text_white), PorterDuff.Mode.SRC_IN)
                capture.requireView().findViewById<ATextView>(R.id.btnSellTxt).setTextColor(ContextCompat.getColor(capture.context!!, R.color.app_color_text_white))
                // The string "sale", not "sell", is what gets stored as the purpose.
                capture.requestObject.purpose = "sale"
            }

            else -> {
                (capture as AddPropertyFragmentStep1).requireView().findViewById<LinearLayout>(R.id.btnSell).setBackgroundColor(Color.WHITE)
                capture.requireView().findViewById<ImageView>(R.id.btnSellImg).setColorFilter(ContextCompat.getColor(capture.context!!, R.color.app_color_text), PorterDuff.Mode.SRC_IN)
                capture.requireView().findViewById<ATextView>(R.id.btnSellTxt).setTextColor(ContextCompat.getColor(capture.context!!, R.color.app_color_text))
                capture.requireView().findViewById<LinearLayout>(R.id.btnRent).setBackgroundColor(ContextCompat.getColor(capture.context!!, R.color.app_primary_color))
                capture.requireView().findViewById<ImageView>(R.id.btnRentImg).setColorFilter(ContextCompat.getColor(capture.context!!, R.color.app_color_text_white), PorterDuff.Mode.SRC_IN)
                capture.requireView().findViewById<ATextView>(R.id.btnRentTxt).setTextColor(ContextCompat.getColor(capture.context!!, R.color.app_color_text_white))
                // The rent branch mirrors the sale one with the two buttons swapped, and stores
                // "rent".
                capture.requestObject.purpose = "rent"
            }
        }
    }
}
