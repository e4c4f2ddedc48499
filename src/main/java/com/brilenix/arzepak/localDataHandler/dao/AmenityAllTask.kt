/*
 * Loads every amenity, or only those of one property type, on a background thread and hands the
 * list back on the UI thread. AmenityDao.getAll(type, listener) builds this task and passes it to
 * doAsync, which calls invoke.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.activities.addProperty.PropertyTypeSelected
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.Amenity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class AmenityAllTask(
    private val dao: AmenityDao,
    private val propertyTypeSelected: PropertyTypeSelected,
    private val CompletionListener: CompletionListener<List<Amenity>>
) : Function1<AnkoAsyncContext<AmenityDao>, Unit> {

    override fun invoke(p1: AnkoAsyncContext<AmenityDao>) {
        try {

            var result: List<Amenity> = ArrayList()

            // RESIDENTIAL, PLOTS and COMMERCIALS pick the type-filtered query, and any other value
            // falls back to the unfiltered list.
            when(propertyTypeSelected){

                PropertyTypeSelected.RESIDENTIAL ->  result =  dao.getAllResidential()

                PropertyTypeSelected.PLOTS -> result =  dao.getAllPlots()

                PropertyTypeSelected.COMMERCIALS -> result  = dao.getAllCommercial()


                else -> result   = dao.getAll()

            }

            p1.uiThread { CompletionListener.onSuccess(result) }

        } catch (e: Exception) {
            p1.uiThread { CompletionListener.onFailure(e) }
        }

    }

}
