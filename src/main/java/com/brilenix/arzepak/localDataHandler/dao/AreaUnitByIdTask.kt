/*
 * Looks up one area unit by id on a background thread and reports it on the UI thread.
 * AreaUnitDao.getAreaUnit(id, listener) starts it.
 */
package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.AreaUnit
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class AreaUnitByIdTask (
    private val dao: AreaUnitDao,
   private val id : Int,
    private val CompletionListener: CompletionListener<AreaUnit?>
) : Function1<AnkoAsyncContext<AreaUnitDao>, Unit> {

    override fun invoke(p1: AnkoAsyncContext<AreaUnitDao>) {
        try {

            // When no row has the id, the result is null, and it still goes to onSuccess.
            val result = dao.getAreaUnit(id)
            p1.uiThread { CompletionListener.onSuccess(result) }

        } catch (e: Exception) {
            p1.uiThread { CompletionListener.onFailure(e) }
        }

    }



}
