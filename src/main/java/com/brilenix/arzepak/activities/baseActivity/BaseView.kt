/*
 * Contract an activity implements so presenters and callbacks can drive progress display, keyboard
 * hiding, closing, connectivity checks and toast messages.
 */
package com.brilenix.arzepak.activities.baseActivity

import com.brilenix.arzepak.utils.ToastMessageType

// contract
interface BaseView {
    fun showProgress()
    fun hideProgress()
    fun hideKeyboard()
    fun finishActivity()
    fun isNetworkAvailable() : Boolean
    fun showMessage(message: String, toastMessageType: ToastMessageType) : Unit
    fun showMessage(resourceId: Int, toastMessageType: ToastMessageType) : Unit
}
