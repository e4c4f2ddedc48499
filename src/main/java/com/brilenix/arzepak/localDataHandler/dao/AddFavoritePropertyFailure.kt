/*
 * Passes the exception caught by AddFavoritePropertyTask to its completion listener when run on
 * the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

class AddFavoritePropertyFailure internal constructor(private val task: AddFavoritePropertyTask, private val exception: Exception):(PropertyDao)->Unit{
    override fun invoke(dao: PropertyDao) {
        task.completionListener.onComplete(exception)
    }
}
