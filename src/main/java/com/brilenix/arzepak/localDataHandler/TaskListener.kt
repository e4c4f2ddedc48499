package com.brilenix.arzepak.localDataHandler

fun interface TaskListener<in T> {
    /**
     * One callback covers both outcomes; exception and result may each be null.
     */
    fun onComplete(error: Exception?, response: T?)

    // A failure with no result
    fun onComplete(error: Exception?) = onComplete(error, null)
}
