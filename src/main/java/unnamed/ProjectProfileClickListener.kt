/*
 * Handles the project profile screen's buttons by variant: calling the contact, sharing the
 * project text, reloading details by slug, and opening the location in Google Maps. Every branch
 * reads the project, presenter or slug held by the ProjectProfileActivity, so these must be ready
 * before the click.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View

import com.brilenix.arzepak.activities.project.ProjectProfileActivity
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.EventLogger

class ProjectProfileClickListener(private val variant: Int, private val activity: ProjectProfileActivity) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(variant){
            0 -> {
                // Calling needs a stored session; without one the login dialog is shown and no
                // lead is logged.
                if(SharedPreferenceUtils.getUserSession(activity) == null){
                    activity.showLoginDialog()
                }else {
                    EventLogger.logEventLead(
                        activity,
                        EventLogger.LeadType.PROJECT,
                        activity.project.uuid.toString(),
                        SharedPreferenceUtils.getUserSession(activity)
                    )
                    // A missing contact user or cell number becomes a single space, so the dial
                    // intent still starts, with a blank number.
                    var cellNo = activity.project.contactUser?.cellNo ?: " "
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$cellNo"))
                    // A SecurityException thrown while starting the dial intent is caught and
                    // dropped.
                    try {
                        activity.startActivity(intent)
                    } catch (s: SecurityException) {

                    }
                }
            }

            1 -> {
                val p = activity.project
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, p.shareableText)
                sendIntent.type = "text/plain"
                // The chooser lists every app that accepts plain-text ACTION_SEND, under the given
                // title.
                activity.startActivity(Intent.createChooser(sendIntent, "Select app to Share"))
            }

            2 -> {
                // Nothing happens when presenter is null.
                activity.presenter?.requestProjectDetail(activity,activity.slug)
            }

            3 -> {

                // Unless both coordinates are present, the click does nothing.
                if (activity.project.lat != null && activity.project.lng != null) {
                    val latitude = activity.project.lat!!
                    val longitude = activity.project.lng!!

                    // geo:0,0 with a q of lat,lng asks the map app to search for that point, for
                    // example q=24.86,67.01.
                    val gmmIntentUri = Uri.parse("geo:0,0?q=$latitude,$longitude")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    activity.startActivity(mapIntent)
                }
            }

            else -> throw NullPointerException()
        }
    }
}
