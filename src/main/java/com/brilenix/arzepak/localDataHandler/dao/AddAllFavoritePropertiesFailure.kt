/*
 * Passes the exception caught by AddAllFavoritePropertiesTask to that task's completion listener
 * when run on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

class AddAllFavoritePropertiesFailure internal constructor(private val task: AddAllFavoritePropertiesTask, private val exception: Exception):(PropertyDao)->Unit{
    override fun invoke(dao: PropertyDao) {
        task.completionListener.onComplete(exception)
    }
}
