/*
 * Handles the three buttons of the location-picker screen, choosing the action by the id fixed at
 * construction: 0 clears the search box, 1 returns the chosen coordinates and address name to the
 * caller, and 2 goes back. On every click the captured object is cast to LocationPickerActivity,
 * so it must be that activity.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.locationPicker.LocationPickerActivity
import com.brilenix.arzepak.customUI.AEditText
import com.brilenix.arzepak.utils.ToastMessageType

class LocationPickerClickListener(val id: Int, val capture: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Ids other than 0, 1 and 2 reach the else branch and throw NullPointerException.
        when (id) {
            0 -> {
                (capture as LocationPickerActivity).findViewById<AEditText>(R.id.searchText).setText("")
            }
            1 -> {
                val bundle = Bundle()
                if ((capture as LocationPickerActivity).latlngFromPlacesAPi != null) {
                    bundle.putParcelable("LatLng_Extras", capture.latlngFromPlacesAPi)
                    bundle.putString("ADDRESS_NAME_EXTRA", capture.addressName)
                } else {
                    capture.showMessage("Please select location", ToastMessageType.WARNING)
                }
                // The extras are merged into the activity's own launching intent, which is then
                // handed back as the result before the screen closes.
                capture.intent.putExtras(bundle)
                capture.setResult(Activity.RESULT_OK, capture.intent)
                capture.finish()
            }
            2 -> {
                (capture as LocationPickerActivity).onBackPressed()
            }
            else -> throw NullPointerException()
        }
    }
}
