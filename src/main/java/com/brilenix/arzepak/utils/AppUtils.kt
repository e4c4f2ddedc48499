package com.brilenix.arzepak.utils

import android.util.Log
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment

object AppUtils {
    /**
     * Where a background step's exception ends when the caller has nothing else to do with it.
     */
    fun onFailure(e: Exception?) {
        Log.e("AppUtils", e?.message ?: "failure", e)
    }

    /**
     * The fragment's message bar with its default title and duration.
     */
    fun showMessage(fragment: BaseFragment, msg: String, type: ToastMessageType) {
        fragment.showMessage(msg, type)
    }
}
