/*
 * Background job that lists the sub property types belonging to one property type id and delivers
 * them, or the caught exception, to the callback on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.SubPropertyType
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class SubPropertyTypesTask(
    val dao: PropertyTypeDao,
    val propertyTypeId: Int,
    val callback: CompletionListener<List<SubPropertyType>>
) :
    (AnkoAsyncContext<PropertyTypeDao>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<PropertyTypeDao>) {

        try {

            // An id with no sub types gives an empty list, reported as success.
            val list = dao.getAllSubPropertyType(propertyTypeId)

            context.uiThread { callback.onSuccess(list) }
        } catch (e: Exception) {

            context.uiThread { callback.onFailure(e) }
        }

    }

}
