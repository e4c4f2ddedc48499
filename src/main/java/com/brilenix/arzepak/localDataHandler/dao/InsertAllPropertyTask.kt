/*
 * Inserts the properties one by one through insert_Property, so each one also saves its amenity
 * ids and attachments. No transaction wraps the loop. If one insert throws, the earlier ones stay
 * stored and the listener gets only the exception, through InsertAllPropertyFailure on the UI
 * thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.model.propertiesListing.Property
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class InsertAllPropertyTask internal constructor(internal val dao:PropertyDao, private val properties:List<Property>, internal val completionListener: TaskListener<Boolean>): (AnkoAsyncContext<PropertyDao>) -> Unit {
    override fun invoke(AC: AnkoAsyncContext<PropertyDao>) {
        try{
            for(property in properties){
                dao.insert_Property(property)
            }
            AC.uiThread(InsertAllPropertySuccess(this))
        }catch (e:Exception){
            AC.uiThread(InsertAllPropertyFailure(this,e))
        }
    }

}
