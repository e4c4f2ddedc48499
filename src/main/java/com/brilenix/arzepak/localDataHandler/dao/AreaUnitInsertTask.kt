/*
 * Saves a list of area units on a background thread, replacing conflicting rows, and reports true
 * or the exception to the listener on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.AreaUnit
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class AreaUnitInsertTask(private val dao: AreaUnitDao,
                        private val areaUnits: List<AreaUnit>?,
                        private val CompletionListener : CompletionListener<Boolean>):
    Function1<AnkoAsyncContext<AreaUnitDao>, Unit> {

    override fun invoke(p1: AnkoAsyncContext<AreaUnitDao>) {
        try {



            areaUnits?.let {
                // Units are inserted one call at a time, so a failure partway leaves the earlier
                // ones saved before onFailure runs.
                for (ar in areaUnits) {
                    dao.insertAll(ar)
                }
            }

            p1.uiThread { CompletionListener.onSuccess(true) }

        }catch (e : Exception){
            p1.uiThread { CompletionListener.onFailure(e) }
        }
    }
}
