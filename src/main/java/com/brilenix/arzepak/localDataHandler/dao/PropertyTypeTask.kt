/*
 * Background job that loads one property type by id and gives it, or the exception from the
 * lookup, to the callback on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.PropertyType
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class PropertyTypeTask(
    val dao: PropertyTypeDao,
    val id: Int,
    val callback: CompletionListener<PropertyType?>
) :
    (AnkoAsyncContext<PropertyTypeDao>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<PropertyTypeDao>) {

        try {

            // A missing id gives null, reported through onSuccess, not onFailure.
            val propertyType = dao.getPropertyType(id)

            context.uiThread { callback.onSuccess(propertyType) }
        } catch (e: Exception) {

            context.uiThread { callback.onFailure(e) }
        }

    }

}
