/*
 * Writes a list of amenities on a background thread, replacing any conflicting row, and tells the
 * listener on the UI thread whether it finished.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.Amenity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class AmenityInsertTask(private val dao: AmenityDao,
                        private val amenities: List<Amenity>?,
                        private val CompletionListener : CompletionListener<Boolean>):
    Function1<AnkoAsyncContext<AmenityDao>, Unit> {

    override fun invoke(p1: AnkoAsyncContext<AmenityDao>) {
        try {

            amenities?.let {
                // Each insert commits on its own, so if one throws, the rows before it stay
                // written and onFailure is called.
                for (amenity in amenities) {
                    dao.insertAll(amenity)
                }
            }
            p1.uiThread { CompletionListener.onSuccess(true) }

        }catch (e : Exception){
            p1.uiThread { CompletionListener.onFailure(e) }
        }
    }
}
