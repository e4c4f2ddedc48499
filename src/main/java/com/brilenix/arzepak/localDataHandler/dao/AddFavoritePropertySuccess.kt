/*
 * Tells AddFavoritePropertyTask's listener the insert worked, with a null error and true.
 */
package com.brilenix.arzepak.localDataHandler.dao

class AddFavoritePropertySuccess internal constructor(private val task: AddFavoritePropertyTask):(PropertyDao)->Unit{
    override fun invoke(dao: PropertyDao) {
        task.completionListener.onComplete(null,true)
    }
}
