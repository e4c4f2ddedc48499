package com.brilenix.arzepak.localDataHandler

interface CompletionListener<in T> {
    fun onSuccess(result: T)
    /**
     * A failure always carries its exception. Listeners that do not override this ignore failures.
     */
    fun onFailure(exception: Exception) {}
}
