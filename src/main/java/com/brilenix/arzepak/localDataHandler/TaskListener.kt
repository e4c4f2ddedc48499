package com.brilenix.arzepak.localDataHandler

interface TaskListener<T> {
    /**
     * One callback covers both outcomes; exception and result may each be null.
     */
    fun onComplete(exception: Exception?, result: T?)
}
