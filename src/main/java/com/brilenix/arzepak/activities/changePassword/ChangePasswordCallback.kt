/*
 * Receives the change-password API result for ChangePasswordPresenter and reports it through the
 * presenter's view. Every outcome first hides the progress indicator. A success with a true status
 * shows the server message and closes the screen, while errors, failures and missing connectivity
 * show warning toasts.
 */
package com.brilenix.arzepak.activities.changePassword

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.utils.ToastMessageType

import java.lang.reflect.Type

import retrofit2.Call

class ChangePasswordCallback(private val presenter: ChangePasswordPresenter, type: Type) :
        APICallBack<Any>(type) {

    override fun onError(response: ApiResponse<Any>, code: Int) {
        presenter.view.hideProgress()
        // 400 shows the first entry of errors; 401 shows the top-level message; any other code
        // only hides progress.
        when (code) {
            400 -> {
                response.errors?.get(0)?.let {
                    it.message?.let { it1 ->
                        presenter.view.showMessage(
                            it1,
                            ToastMessageType.WARNING
                        )
                    }
                }
            }

            401 -> {

                response.message?.let { presenter.view.showMessage(it, ToastMessageType.WARNING) }
            }

        }
    }

    /**
     * On a call failure there is no server message, so a generic resource string is shown.
     */
    override fun onFail(call: Call<ApiResponse<Any>>, throwable: Throwable) {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.something_wrong_msg,ToastMessageType.WARNING)

    }

    override fun onInternetError() {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.internetAvailabilityError,ToastMessageType.WARNING)

    }

    // handle successful Response in here
    override fun onSuccess(response: ApiResponse<Any>, code: Int) {

        presenter.view.hideProgress()
        when (code) {
            200 -> {
                // status is compared with true, so a null status takes the warning branch.
                if (response.status == true) {
                    response.message?.let { presenter.view.showMessage(it, ToastMessageType.SUCCESS) }
                    presenter.view.finishActivity()
                } else {
                    response.message?.let {
                        presenter.view.showMessage(it, ToastMessageType.WARNING)
                    }
                }
            }

        }

    }

}
