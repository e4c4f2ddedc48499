/*
 * Background job that loads one sub property type by its id and gives it, or the exception from
 * the lookup, to the callback on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.SubPropertyType
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class SubPropertyTypeTask(
    val dao: PropertyTypeDao,
    val id: Int,
    val callback: CompletionListener<SubPropertyType?>
) :
    (AnkoAsyncContext<PropertyTypeDao>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<PropertyTypeDao>) {

        try {

            // No matching row yields null, which still goes to onSuccess.
            val subPropertyType = dao.getSubPropertyType(id)

            context.uiThread { callback.onSuccess(subPropertyType) }
        } catch (e: Exception) {

            context.uiThread { callback.onFailure(e) }
        }

    }

}
