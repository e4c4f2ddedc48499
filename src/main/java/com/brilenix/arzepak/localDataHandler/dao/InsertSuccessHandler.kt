/*
 * UI-thread step that reports a finished insert task's success as true; the DAO argument goes
 * unused.
 */
package com.brilenix.arzepak.localDataHandler.dao

class InsertSuccessHandler(val task: InsertPropertyTypeTask):
    (PropertyTypeDao) -> Unit {

    override fun invoke(it: PropertyTypeDao) {
        task.callback.onSuccess(true)
    }

}
