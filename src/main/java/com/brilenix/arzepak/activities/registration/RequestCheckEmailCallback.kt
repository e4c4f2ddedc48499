/*
 * Turns the reply to the email check into calls on the presenter's view. Progress is hidden in
 * every outcome. A status of true reports emailExist, and the other cases show the server message,
 * the first error's message, or a fixed string resource. The class is open, so it can be
 * subclassed.
 */
package com.brilenix.arzepak.activities.registration

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.utils.ToastMessageType

import java.lang.reflect.Type

import retrofit2.Call

open class RequestCheckEmailCallback( private val presenter: RegistrationPresenter , type: Type) : APICallBack<Any?>(type) {
    override fun onSuccess( response: ApiResponse<Any?>, code: Int) {
        presenter.view.hideProgress()
        if (response.status == true) {
            // This branch runs only when status is true, so the !! always yields true.
            presenter.view.emailExist( response.status!!)
        } else {
            presenter.view.showMessage(response.message.toString(), ToastMessageType.WARNING)
        }
    }

    override fun onError( response: ApiResponse<Any?>, code: Int) {
        presenter.view.hideProgress()
        // Only the first error's message is shown; nothing appears when errors or that message is
        // null.
        response.errors?.let {
            it[0]?.let { element ->
                element.message?.let { it ->
                    presenter.view.showMessage(it , ToastMessageType.ERROR)
                }
            }
        }
    }

    override fun onFail( call: Call<ApiResponse<Any?>>, t: Throwable) {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
    }

    override fun onInternetError() {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.internetAvailabilityError,ToastMessageType.WARNING)
    }

}
