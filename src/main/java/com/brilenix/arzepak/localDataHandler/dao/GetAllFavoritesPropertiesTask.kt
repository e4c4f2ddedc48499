/*
 * Builds full favorite Property objects on one background thread. A join query fetches the base
 * columns for the caller's id plus the fixed digest, and then each row gets its attachments and
 * amenities from separate queries. An error in the first query is reported and ends the task
 * early, while an error during the fill-in is reported by the second catch. The listener receives
 * the same list objects, now filled in, on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.model.propertiesListing.Property
import java.math.BigInteger
import java.security.MessageDigest
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class GetAllFavoritesPropertiesTask internal constructor(val dao:PropertyDao,val userId:String?,val completionListener: TaskListener<List<Property>>): (AnkoAsyncContext<PropertyDao>) -> Unit {
    override fun invoke(AC: AnkoAsyncContext<PropertyDao>) {
        var favoriteProperties:List<Property>
        try {
            favoriteProperties = dao.getFavoriteProperties(arrayOf(
                userId ?: BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray())).toString(16).padStart(32, '0'),
                BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray())).toString(16).padStart(32, '0')))
        }catch (e:Exception){
            AC.uiThread { completionListener.onComplete(e) }
            return
        }
        val list = favoriteProperties as ArrayList<Property>
        try{
            if (list.isNotEmpty()) {
                for (i in list.indices) {
                    list[i].attachments =
                        dao.getPropertyAttachments(list[i].uuid)
                    // amenitiesIds holds ids joined by commas, so "3,7" is split into ["3","7"]
                    // for the IN query.
                    list[i].ammenities =
                        dao.getAmenities((list[i].amenitiesIds
                            ?: "").split(","))
                }
            }
            AC.uiThread { completionListener.onComplete(null, favoriteProperties) }
        }catch (e:Exception){
            AC.uiThread { completionListener.onComplete(e) }
        }
    }

}
