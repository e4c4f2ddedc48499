package com.brilenix.arzepak.utils

import android.util.Log

object AppUtils {
    /**
     * Where a background step's exception ends when the caller has nothing else to do with it.
     */
    fun onFailure(e: Exception?) {
        Log.e("AppUtils", e?.message ?: "failure", e)
    }
}
