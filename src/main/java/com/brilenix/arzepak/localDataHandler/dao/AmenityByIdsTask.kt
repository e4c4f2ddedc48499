/*
 * Fetches the amenities whose ids are in a list on a background thread, then reports the list or
 * the exception to the listener on the UI thread. AmenityDao.getAmenity(ids, listener) starts it.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.Amenity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class AmenityByIdsTask(
    private val dao: AmenityDao,
    private val ids: List<Int>,
    private val CompletionListener: CompletionListener<List<Amenity>>
) : Function1<AnkoAsyncContext<AmenityDao>, Unit> {

    override fun invoke(p1: AnkoAsyncContext<AmenityDao>) {
        try {

            // Ids with no matching row are left out of the result.
            val result = dao.getAmenity(ids)
            p1.uiThread { CompletionListener.onSuccess(result) }

        } catch (e: Exception) {
            p1.uiThread { CompletionListener.onFailure(e) }
        }

    }

}
