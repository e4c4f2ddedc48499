/*
 * Sets each favorite's userID to the caller's id, or to a fixed hex MD5 digest when that id is
 * null. It then stores the whole list in one DAO call off the main thread and reports through the
 * Success or Failure class on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.model.favProperty.FavoritePropertyModel
import java.math.BigInteger
import java.security.MessageDigest
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class AddAllFavoritePropertiesTask internal constructor(val dao:PropertyDao, val favProperties:List<FavoritePropertyModel>, val userId:String?, val completionListener: TaskListener<Boolean>): (AnkoAsyncContext<PropertyDao>) -> Unit {
    override fun invoke(AC: AnkoAsyncContext<PropertyDao>) {
        try{
            // BigInteger drops leading zero digits, so padStart restores all 32 hex characters of
            // the 16-byte digest; the models are changed in place before the insert.
            favProperties.forEach {
                // Without a user the favorites are kept under the MD5 hash of the app name
                it.userID = userId ?: BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray()))
                    .toString(16).padStart(32, '0')
            }
            dao.addAllFavoriteProperties(favProperties)
            AC.uiThread(AddAllFavoritePropertiesSuccess(this))
        }catch (e:Exception){
            AC.uiThread(AddAllFavoritePropertiesFailure(this,e))
        }
    }

}
