/*
 * Searches amenity names with a LIKE pattern on a background thread, narrowed by property type,
 * and reports the matches or the exception on the UI thread. AmenityDao.search(type, q, listener)
 * starts it.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.activities.addProperty.PropertyTypeSelected
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.Amenity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class AmenitySearchTask (
    private val dao: AmenityDao,
    private val propertyTypeSelected: PropertyTypeSelected,
private val q : String,

    private val CompletionListener: CompletionListener<List<Amenity>>
) : Function1<AnkoAsyncContext<AmenityDao>, Unit> {

    override fun invoke(p1: AnkoAsyncContext<AmenityDao>) {
        try {

            var result: List<Amenity>  = ArrayList()

            // Uses the same mapping as the load-all task: RESIDENTIAL, PLOTS and COMMERCIALS use
            // the type-filtered search, and any other value searches all types.
            when(propertyTypeSelected){

                PropertyTypeSelected.RESIDENTIAL ->  result =  dao.searchResidential(q)

                PropertyTypeSelected.PLOTS -> result =  dao.searchPlots(q)

                PropertyTypeSelected.COMMERCIALS -> result  = dao.searchCommercial(q)


                else -> result   = dao.search(q)


            }

            p1.uiThread { CompletionListener.onSuccess(result) }

        } catch (e: Exception) {
            p1.uiThread { CompletionListener.onFailure(e) }
        }

    }



}
