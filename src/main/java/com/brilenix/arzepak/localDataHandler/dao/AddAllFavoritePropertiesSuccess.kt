/*
 * Tells AddAllFavoritePropertiesTask's listener the batch insert worked, passing a null error and
 * true.
 */
package com.brilenix.arzepak.localDataHandler.dao

class AddAllFavoritePropertiesSuccess internal constructor(private val task: AddAllFavoritePropertiesTask):(PropertyDao)->Unit{
    override fun invoke(dao: PropertyDao) {
        task.completionListener.onComplete(null,true)
    }
}
