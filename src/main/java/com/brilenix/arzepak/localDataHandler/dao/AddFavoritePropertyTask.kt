/*
 * Stores one favorite on the background thread exactly as given, leaving its userID untouched, and
 * returns the result to the UI thread through AddFavoritePropertySuccess or
 * AddFavoritePropertyFailure.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.model.favProperty.FavoritePropertyModel
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class AddFavoritePropertyTask internal constructor(val dao:PropertyDao,val favProperty:FavoritePropertyModel,val completionListener: TaskListener<Boolean>): (AnkoAsyncContext<PropertyDao>) -> Unit {
    override fun invoke(AC: AnkoAsyncContext<PropertyDao>) {
        try{
            // A conflict on this plain @Insert throws, which sends control to the Failure path.
            dao.addFavoriteProperty(favProperty)
            AC.uiThread(AddFavoritePropertySuccess(this))
        }catch (e:Exception){
            AC.uiThread(AddFavoritePropertyFailure(this,e))
        }
    }

}
