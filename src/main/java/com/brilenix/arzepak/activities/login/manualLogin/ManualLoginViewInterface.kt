/*
 * Declares the screen callbacks the manual login presenter and callback invoke, beyond those
 * inherited from BaseView.
 */
package com.brilenix.arzepak.activities.login.manualLogin

import com.brilenix.arzepak.activities.baseActivity.BaseView

/*
View interface for the ManualLogin Activity
 */
interface ManualLoginViewInterface : BaseView {

    fun emailValidationMsg(message: Int)
    fun passwordValidationMsg(message: Int)
    fun onSuccessfullyLogin()
}
