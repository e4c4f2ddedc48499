/*
 * Turns the server's reply to a one-time-code check into updates on the profile completion screen.
 * ProfileCompletePresenter enqueues the verify call with this callback and an OtpVerifyTypeToken
 * type. Every outcome first hides the progress indicator that requestOTPVerify showed. It then
 * reports through presenter.view, which is read when the reply arrives.
 */
package com.brilenix.arzepak.activities.login.socialLogin.profileComplete

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.utils.ToastMessageType
import retrofit2.Call
import java.lang.reflect.Type
import java.security.NoSuchAlgorithmException

class OtpVerifyCallback (private val presenter: ProfileCompletePresenter, type: Type) : APICallBack<Any?>(type) {
    @Throws(NoSuchAlgorithmException::class)
    override fun onSuccess(response: ApiResponse<Any?>, updateStatus: Int) {
        presenter.view.hideProgress()
        
        // Only a status of exactly true counts as verified. A false or null status shows the
        // server message, or empty text when the reply has no message.
        if (response.status == true) {
            presenter.view.otpVerified()
        } else {
            presenter.view.showMessage(
                response.message ?: "",
                ToastMessageType.ERROR
            )
        }
    }
    
    override fun onInternetError() {
        presenter.view.hideProgress()
        presenter.view.showMessage(
            R.string.internetAvailabilityError,
            ToastMessageType.WARNING
        )
    }
    
    override fun onError(response: ApiResponse<Any?>, RQCode: Int) {
        presenter.view.hideProgress()
        response?.errors?.get( 0 )?.message?.let {
            presenter.view.showMessage(
                it,
                ToastMessageType.ERROR
            )
        }
    }
    
    override fun onFail(all: Call<ApiResponse<Any?>>, t: Throwable) {
        presenter.view.hideProgress()
        presenter.view.showMessage(
            R.string.something_wrong_msg,
            ToastMessageType.ERROR
        )
    }
    
}
