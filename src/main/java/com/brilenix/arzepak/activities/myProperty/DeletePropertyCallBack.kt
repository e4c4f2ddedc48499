/*
 * Reports the outcome of a delete-property request to the presenter's view. Every outcome first
 * hides the progress indicator shown by requestDeleteProperty. A confirmed delete then calls
 * deleteProperty on the view, and any other result shows an error message.
 */
package com.brilenix.arzepak.activities.myProperty

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.utils.ToastMessageType
import retrofit2.Call
import java.lang.reflect.Type

class DeletePropertyCallBack(private val presenter: MyPropertyPresenter, type: Type) : APICallBack<Any>(type) {

    override fun onSuccess(response: ApiResponse<Any>, statusCode: Int) {
        presenter.view.hideProgress()
        // A response can arrive successfully yet carry status false, and then the server's message
        // is shown instead. Both status and message must be non-null here, or !! throws.
        if (response.status!!) {
            presenter.view.deleteProperty()
        } else {
            presenter.view.showMessage(response.message!!, ToastMessageType.ERROR)
        }
    }

    override fun onError(response: ApiResponse<Any>, statusCode: Int) {
        presenter.view.hideProgress()
        presenter.view.showMessage(response.message.toString(), ToastMessageType.ERROR)
    }

    override fun onFail(call: Call<ApiResponse<Any>>, t: Throwable) {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)

    }

    override fun onInternetError() {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.internetAvailabilityError, ToastMessageType.ERROR)
    }
}
