/*
 * Turns the server's reply to a send-code request into messages on the profile completion screen.
 * requestSendOTP enqueues it, and each path hides progress before reporting through
 * presenter.view.
 */
package com.brilenix.arzepak.activities.login.socialLogin.profileComplete

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.utils.ToastMessageType
import retrofit2.Call
import java.lang.reflect.Type

// Handles the response of the request that sends an OTP.
class SendOtpCallback (private val presenter: ProfileCompletePresenter, type: Type) : APICallBack<Any?>(type) {
    override fun onSuccess(response: ApiResponse<Any?>, updateStatus: Int) {
        presenter.view.hideProgress()
        
        // The server message is shown in both cases. Only the toast type depends on status being
        // exactly true, and a missing message shows as empty text.
        presenter.view.showMessage(
            response.message ?: "",
            if (response.status == true)
                ToastMessageType.SUCCESS
            else ToastMessageType.ERROR
        )
        
        // otpSent runs for any parsed reply, whether status was true or false.
        presenter.view.otpSent()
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
        // A message is shown only when the reply has errors whose first entry carries a message;
        // otherwise only the progress indicator goes away.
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
