/*
 * Loads the stored favorite rows for two ids in one query, newest id first: the caller's id and
 * the fixed hex digest used when there is no user. With a null userId both array entries are that
 * digest, so only its rows return. The list or the exception reaches the listener on the UI thread
 * through lambdas rather than separate result classes.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.model.favProperty.FavoritePropertyModel
import java.math.BigInteger
import java.security.MessageDigest
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class GetAllFavPropertiesModelsTask internal constructor(val dao:PropertyDao,val userId:String?,val completionListener: TaskListener<List<FavoritePropertyModel>>): (AnkoAsyncContext<PropertyDao>) -> Unit {
    override fun invoke(AC: AnkoAsyncContext<PropertyDao>) {
        try{
            // Looks up the user's favorites together with those kept under the MD5 hash of the app name
            val favProperties = dao.getAllFavPropertyModelsWithOrderDesc(arrayOf(
                userId ?: BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray())).toString(16).padStart(32, '0'),
                BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray())).toString(16).padStart(32, '0')))
            AC.uiThread { completionListener.onComplete(null, favProperties) }
        }catch (e:Exception){
            AC.uiThread { completionListener.onComplete(e) }
        }
    }

}
