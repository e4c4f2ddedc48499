/*
 * Sends Facebook app events for content views and for leads through one AppEventsLogger, created
 * on first use and then reused. Each log method first makes sure the logger exists. If creating it
 * throws, the method quietly skips the event.
 */
package com.brilenix.arzepak.utils

import android.content.Context
import android.os.Bundle
import com.brilenix.arzepak.model.login.response.User
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

object EventLogger {
    var logger: AppEventsLogger? = null
    enum class LeadType { PROPERTY, PROJECT, PARTNER }

    @JvmStatic
    private fun initLoggerIfRequired(context: Context?): Boolean {
        try {
            if (logger == null) {
                logger = AppEventsLogger.newLogger(context)
            }
        } catch (exception: Exception) {
            return false
        }
        return true
    }


    fun logEventView(context: Context?, contentType: String, contentData: String, contentId:String? =null) {
        if (initLoggerIfRequired(context)) {
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType) // Type of the content
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, contentData)
            // contentId defaults to null, so when it is omitted this key is stored with a null
            // value.
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
            logger!!.logEvent(
                AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
                params
            )
        }
    }

    fun logEventLead(context: Context?, leadType: LeadType, id: String, user: User?) {
        if (initLoggerIfRequired(context)) {

            val params = Bundle()
            // The key comes from the enum name, for example PROPERTY gives "PROPERTY_id".
            params.putString(leadType.name + "_id", id)
            params.putString("person_id", user?.uuid ?: "")
            // With no user, the name becomes a single space.
            params.putString("person_name", (user?.firstName ?: "") + " " + (user?.lastName ?: ""))
            params.putString("person_phone", (user?.cellNo ?: ""))
            params.putString("person_email", user?.email ?: "")
            params.putString("source","android")
            // Leads are logged under the same viewed-content event name and are told apart only by
            // their parameter keys.
            logger!!.logEvent(
                AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
                params
            )
        }
    }

}
