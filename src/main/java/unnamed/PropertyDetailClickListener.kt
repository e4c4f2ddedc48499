/*
 * Handles the property-detail screen's buttons, with each instance running the one action its id
 * selects against the owner cast to PropertyDetailActivity and its current property. An action
 * either toggles the favourite through DataSynchronizer and updates the button, starts another
 * activity by intent (share chooser, dialer, map, video player), or asks the presenter to reload
 * by slug.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.propertyDetail.PropertyDetailActivity
import com.brilenix.arzepak.activities.videoPlayer.VideoPlayerActivity
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.EventLogger

// id selects the handler: 0 = favourite, 1 = share, 2 = call, 3 = map, 4 = video, 5 = reload
class PropertyDetailClickListener(private val id : Int, private val owner : Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                (owner as PropertyDetailActivity).isFromBottomSave = true
                // Toggles the favourite. A property already saved is removed and its button
                // unchecked, otherwise it is added and checked, and renderFav runs after either
                // change.
                if (DataSynchronizer.isFavProperty(owner.property.uuid)){
                    DataSynchronizer.removeFavProperty(owner,owner.property.uuid)
                    owner.findViewById<CheckableImageView>(R.id.btnFavPropertyDetail).isChecked = false
                    owner.renderFav()
                }else{
                    DataSynchronizer.addFavProperty(owner,owner.property)
                    owner.findViewById<CheckableImageView>(R.id.btnFavPropertyDetail).isChecked = true
                    owner.renderFav()
                }
            }
            1 -> {
                val property = (owner as PropertyDetailActivity).property
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, property.getShareableText())
                sendIntent.type = "text/plain"
                owner.startActivity(Intent.createChooser(sendIntent, "Select app to Share"))
            }
            2 -> {
                // With no stored user session only the login dialog is shown and no lead is
                // logged. Otherwise the lead is logged with that session before dialling.
                if (SharedPreferenceUtils.getUserSession((owner as PropertyDetailActivity)) == null){
                    owner.showLoginDialog()
                }else{
                    EventLogger.logEventLead(owner, EventLogger.LeadType.PROPERTY,owner.property.uuid.toString(),SharedPreferenceUtils.getUserSession(owner))
                    // A missing contact user or cell number gives the URI "tel:" with no number
                    // after it.
                    val cellNo = owner.property.contactUser?.cellNo ?: ""
                    val uri = Uri.parse("tel:$cellNo")
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    // A SecurityException from starting the dialer is caught and ignored, so the
                    // click then has no visible effect.
                    try{
                        owner.startActivity(intent)
                    }catch (s: SecurityException){

                    }
                }
            }
            3 -> {

                // Both coordinates are asserted non-null, so a property without lat or lng throws
                // NullPointerException here.
                val existingLat = (owner as PropertyDetailActivity).property.lat!!
                val existingLng = owner.property.lng!!

                val uri = "geo:0,0?q=${existingLat},${existingLng}"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                // The intent is limited to the Google Maps package. If that app is absent,
                // startActivity throws ActivityNotFoundException, which is not caught.
                intent.setPackage("com.google.android.apps.maps")
                owner.startActivity(intent)
            }
            4 -> {
                val bundle = Bundle()
                bundle.putString("com.brilenix.arzepak.VIDEO_URL",(owner as PropertyDetailActivity).property.videoLink())
                owner.launchActivity(VideoPlayerActivity::class.java, false, bundle)
            }
            // The reload is skipped when presenter is null, because of the safe call.
            5 -> {
                (owner as PropertyDetailActivity).presenter?.requestPropertyDetail(owner, owner.slug)
            }

            else -> {
                // Ids outside 0–5 throw NullPointerException.
                throw NullPointerException()
            }
        }
    }

}
