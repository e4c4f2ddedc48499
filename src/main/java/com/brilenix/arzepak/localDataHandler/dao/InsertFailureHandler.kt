/*
 * UI-thread step that forwards the exception caught by an insert task to that task's callback.
 */
package com.brilenix.arzepak.localDataHandler.dao

class InsertFailureHandler(
    val task: InsertPropertyTypeTask,
    val e: Exception
) :
    (PropertyTypeDao) -> Unit{

    override fun invoke(it: PropertyTypeDao) {
        task.callback.onFailure(e)
    }

}
