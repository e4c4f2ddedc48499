/*
 * Screen callbacks for registration results, email checks and code verification, on top of
 * BaseView.
 */
package com.brilenix.arzepak.activities.registration

import com.brilenix.arzepak.activities.baseActivity.BaseView

interface RegistrationViewInterface : BaseView {
    fun registerSuccessfully()
    fun emailExist( free: Boolean)
    fun otpVerified()
}
