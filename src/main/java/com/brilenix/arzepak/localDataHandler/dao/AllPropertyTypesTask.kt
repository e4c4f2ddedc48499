/*
 * Background job that reads all property_type rows and delivers the list, or any exception from
 * the read, to the callback on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.PropertyType
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class AllPropertyTypesTask(
    val dao: PropertyTypeDao,
    val callback: CompletionListener<List<PropertyType>>
) :
    (AnkoAsyncContext<PropertyTypeDao>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<PropertyTypeDao>) {

        try {

            // An empty table gives an empty list, still reported as success.
            val list = dao.allPropertyType

            context.uiThread { callback.onSuccess(list) }
        } catch (e: Exception) {

            context.uiThread { callback.onFailure(e) }
        }

    }

}
