/*
 * Dispatches clicks on an agency screen by the id fixed at construction, with capture cast to
 * AgencyActivity in every branch. Id 0 opens the agency logo in a zoomable image viewer, 1 lists
 * the properties of the agency's agent, 2 reloads the agency profile through the presenter by
 * slug, and 3 shares the agency's text through a chooser. Any other id dials the agency phone when
 * a user session exists, and otherwise shows the login dialog.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.brilenix.arzepak.activities.agency.AgencyActivity
import com.brilenix.arzepak.activities.propertiesList.propertyListingByUser.UserPropertyActivity
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.EventLogger
import com.brilenix.arzepak.zoomInOutImageView.ZoomImageActivity

import java.util.ArrayList

class AgencyActionListener(
    val id: Int,
    val capture: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val bundle = Bundle()
                val agencyImages = ArrayList<Attachment>()
                // Nothing happens when the logo or its full path is null; otherwise a one-item
                // list is handed to the viewer at position 0.
                if ((capture as AgencyActivity).agency?.logo?.pathFull != null) {
                    agencyImages.add(capture.agency?.logo!!)
                    bundle.putSerializable("com.brilenix.arzepak.MEDIA_LIST", agencyImages)
                    bundle.putInt("com.brilenix.arzepak.MEDIA_LIST_POSITION", 0)
                    bundle.putString("com.brilenix.arzepak.MEDIA_LIST_LOGO", "NoLogo")
                    bundle.putString("com.brilenix.arzepak.MEDIA_LIST_TITLE", capture.agency?.agencyName1)
                    capture.launchActivity(ZoomImageActivity::class.java, false, bundle)
                }
            }
            1 -> {
                val bundle = Bundle()
                // Both agency and its agent are asserted non-null with !!, so this branch throws
                // if either is missing.
                bundle.putString("com.brilenix.arzepak.UUID", (capture as AgencyActivity).agency!!.agent!!.uuid)
                bundle.putString("com.brilenix.arzepak.PROPERTY_BY", capture.agency!!.agencyName1)
                capture.launchActivity(UserPropertyActivity::class.java, false, bundle)
            }
            2 -> {
                (capture as AgencyActivity).presenter?.requestGetAgencyProfile(capture, capture.slugID)
            }

            3 -> {

                val shareInfo = (capture as AgencyActivity).agency!!
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareInfo.getShareableText())
                shareIntent.type = "text/plain"
                capture.startActivity(Intent.createChooser(shareIntent, "Select app to Share"))

            }
            else -> {
                if (SharedPreferenceUtils.getUserSession(capture as AgencyActivity) == null) {
                    capture.showLoginDialog()
                } else {
                    // The lead is logged before the dialer opens, passing the session read again
                    // from shared preferences.
                    EventLogger.logEventLead(capture, EventLogger.LeadType.PARTNER, capture.agency?.getUUID().toString(), SharedPreferenceUtils.getUserSession(capture))
                    try {
                        // A null phone number gives a bare "tel:" URI, and a SecurityException
                        // from starting the dialer is caught and ignored.
                        capture.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (capture.agency!!.phoneNo ?: ""))))
                    } catch (e: SecurityException) {
                    }
                }
            }
        }
    }
}
