/*
 * Passes the exception caught by InsertPropertyTask to its completion listener when run on the UI
 * thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

class InsertPropertyFailure internal constructor(private val task:InsertPropertyTask, private val exception: Exception):(PropertyDao)->Unit{
    override fun invoke(dao: PropertyDao) {
        task.completionListener.onComplete(exception)
    }
}
