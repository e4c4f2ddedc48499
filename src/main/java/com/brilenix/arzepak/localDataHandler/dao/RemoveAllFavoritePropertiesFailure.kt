/*
 * Passes the exception caught by RemoveAllFavoritePropertiesTask to its completion listener when
 * run on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

class RemoveAllFavoritePropertiesFailure internal constructor(private val task: RemoveAllFavoritePropertiesTask, private val exception: Exception):(PropertyDao)->Unit{
    override fun invoke(dao: PropertyDao) {
        task.completionListener.onComplete(exception)
    }
}
