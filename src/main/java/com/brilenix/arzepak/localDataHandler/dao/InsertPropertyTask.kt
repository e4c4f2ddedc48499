/*
 * Saves one property with its amenity ids and attachments through insert_Property on the
 * background thread, then reports through InsertPropertySuccess or InsertPropertyFailure on the UI
 * thread. An error partway can leave the property row saved without all of its attachments.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.model.propertiesListing.Property
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class InsertPropertyTask internal constructor(val dao:PropertyDao,val property:Property,val completionListener: TaskListener<Boolean>): (AnkoAsyncContext<PropertyDao>) -> Unit {
    override fun invoke(AC: AnkoAsyncContext<PropertyDao>) {
        try{
            dao.insert_Property(property)
            AC.uiThread(InsertPropertySuccess(this))
        }catch (e:Exception){
            AC.uiThread(InsertPropertyFailure(this,e))
        }
    }

}
