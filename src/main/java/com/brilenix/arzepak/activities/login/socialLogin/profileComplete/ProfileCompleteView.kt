/*
 * Screen hooks that the presenter and its OTP reply handlers call after a profile update, code
 * send or code check.
 */
package com.brilenix.arzepak.activities.login.socialLogin.profileComplete

import com.brilenix.arzepak.activities.baseActivity.BaseView
import java.security.NoSuchAlgorithmException

interface ProfileCompleteView : BaseView {
    fun userUpdated()
    fun otpSent()
    @Throws(NoSuchAlgorithmException::class)
    fun otpVerified()
}
