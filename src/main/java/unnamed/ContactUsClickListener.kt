/*
 * Routes clicks on the contact screen by the id fixed at construction, matching the companion
 * constants: ids 0 to 2 open a social page, 3 submits the contact form and 4 opens the drawer. The
 * form path validates through the activity, sends name, email and message over the shared
 * RestClientV1 instance, and passes the reply to ContactUsCallback along with the activity and the
 * response type. Any other id throws NullPointerException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.contactUs.ContactUsActivity
import com.brilenix.arzepak.activities.contactUs.ContactUsCallback
import com.brilenix.arzepak.customUI.AEditField
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.network.RestClientV1
import com.google.gson.reflect.TypeToken

/**
 * activity must be a ContactUsActivity for every valid id, or the cast throws.
 */
class ContactUsClickListener(val id: Int, val activity: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        val fullName: String
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        if (id != 4) {
                            throw NullPointerException()
                        } else {
                            (activity as ContactUsActivity).openDrawer()
                        }
                    } else {
                        // Nothing is read or sent unless validateForm returns true.
                        if ((activity as ContactUsActivity).validateForm()) {
                            fullName = activity.findViewById<AEditField>(R.id.etName).editField.text.toString()
                            val email = activity.findViewById<AEditField>(R.id.etEmail).editField.text.toString()
                            val message = activity.findViewById<AEditField>(R.id.etMessage).editField.text.toString()
                            activity.showProgress()
                            // The client is created lazily on first use and reused on later
                            // clicks.
                            if (RestClientV1.instance == null) {
                                RestClientV1.instance = RestClientV1(activity)
                            }
                            val call = RestClientV1.instance!!.accountServices!!.contactUs(fullName, email, message)
                            // The anonymous TypeToken subclass keeps the generic ApiResponse<Any>
                            // type at runtime, so the reply can be parsed into it.
                            val type = object : TypeToken<ApiResponse<Any>>() {}.type
                            call.enqueue(ContactUsCallback(activity, type))
                        }
                    }
                } else {
                    // Open the Twitter app if installed, otherwise the web page
                    val context: Context = activity as ContactUsActivity
                    try {
                        // getPackageInfo throws when the app is not installed, which lands in the
                        // catch and opens the web page instead. A failure to start the app link
                        // falls back the same way.
                        context.packageManager.getPackageInfo("com.twitter.android", 0)
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("twitter://exampleestates")))
                    } catch (e: Exception) {
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/exampleestates")))
                    }

                }
            } else {
                // Open the Instagram app if installed, otherwise the web page
                val context: Context = activity as ContactUsActivity
                try {
                    // Same check as the branch above: a missing app or an unhandled app link falls
                    // back to the browser URL.
                    context.packageManager.getPackageInfo("com.instagram.android", 0)
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("instagram://exampleestates")))
                } catch (e: Exception) {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/exampleestates/")))
                }
            }
        } else {
            // Open the Facebook app if installed, otherwise the web page
            val context: Context = activity as ContactUsActivity
            try {
                context.packageManager.getPackageInfo("com.facebook.katana", 0)
                // The app link carries the full web URL as its href parameter, so the app is
                // pointed at the same page the fallback opens.
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/exampleestates/")))
            } catch (e: Exception) {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/exampleestates/")))
            }

        }
    }

    companion object {
        const val CLICK_FACEBOOK = 0
        const val CLICK_INSTAGRAM = 1
        const val CLICK_TWITTER = 2
        const val CLICK_SUBMIT = 3
        const val CLICK_SIDEMENU = 4
    }
}
