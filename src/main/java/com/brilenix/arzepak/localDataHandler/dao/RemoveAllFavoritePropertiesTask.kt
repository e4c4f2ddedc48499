/*
 * Deletes, in one statement on the background thread, the favorites stored under the caller's id
 * and those under the fixed hex digest. Guest favorites are therefore cleared along with a given
 * user's, and with a null userId only the digest's rows are removed. Either outcome returns
 * through the matching Success or Failure class on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.TaskListener
import java.math.BigInteger
import java.security.MessageDigest
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class RemoveAllFavoritePropertiesTask internal constructor(val dao:PropertyDao,val userId:String?,val completionListener: TaskListener<Boolean>): (AnkoAsyncContext<PropertyDao>) -> Unit {
    override fun invoke(AC: AnkoAsyncContext<PropertyDao>) {
        try{
            dao.removeAllFavoriteProperties(arrayOf(
                userId ?: BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray())).toString(16).padStart(32, '0'),
                BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray())).toString(16).padStart(32, '0')))
            AC.uiThread(RemoveAllFavoritePropertiesSuccess(this))
        }catch (e:Exception){
            AC.uiThread(RemoveAllFavoritePropertiesFailure(this, e))
        }
    }

}
