/*
 * Background job that inserts each given property type followed by its sub types, then reports
 * true or the caught exception to the callback on the UI thread through the two handler classes.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.PropertyType
import com.brilenix.arzepak.model.config.SubPropertyType
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class InsertPropertyTypeTask(
    val dao: PropertyTypeDao,
    val propertyTypes: List<PropertyType>?,
    val callback: CompletionListener<Boolean>
) :
    (AnkoAsyncContext<PropertyTypeDao>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<PropertyTypeDao>) {

        try {
            // A null or empty list skips all inserts and still reports success.
            if (!propertyTypes.isNullOrEmpty()) {

                for (propertyType: PropertyType in propertyTypes) {
                    /**inserting property type**/
                    dao.insert(propertyType)
                    /**checking if sub property types exist for that particular property type**/
                    if (!propertyType.subTypes.isNullOrEmpty()) {
                        /**inserting sub property types**/
                        for (subPropertyType: SubPropertyType in propertyType.subTypes!!) {
                            // With Room's default abort strategy a duplicate key throws here; rows
                            // inserted before the throw are not rolled back by this loop.
                            dao.insert(subPropertyType)
                        }
                    }

                }

            }

            context.uiThread(InsertSuccessHandler(this))
        } catch (e: Exception) {

            context.uiThread(InsertFailureHandler(this, e))
        }


    }

}
