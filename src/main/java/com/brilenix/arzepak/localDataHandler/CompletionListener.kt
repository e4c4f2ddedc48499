package com.brilenix.arzepak.localDataHandler

interface CompletionListener<T> {
    fun onSuccess(result: T)
    /**
     * exception is nullable, so a failure can arrive without an exception object.
     */
    fun onFailure(exception: Exception?)
}
