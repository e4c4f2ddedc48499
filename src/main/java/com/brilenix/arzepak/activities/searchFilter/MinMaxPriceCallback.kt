/*
 * Handles the reply to the price-area range request that SearchFilterPresenter.getMinMaxPrice
 * starts. Each outcome first hides the progress indicator that the call showed. It then either
 * passes the returned PriceAreaRang to the view or shows an error toast.
 */
package com.brilenix.arzepak.activities.searchFilter

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.PriceAreaRang
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.utils.ToastMessageType
import retrofit2.Call
import java.lang.reflect.Type

class MinMaxPriceCallback(private val presenter: SearchFilterPresenter, type: Type) : APICallBack<PriceAreaRang>(type) {

    /**
     * Unlike the other two failure paths, this one shows the message carried in the response
     * rather than a fixed string resource.
     */
    override fun onError(response: ApiResponse<PriceAreaRang>, errorCode: Int) {
        presenter.view.hideProgress()
        presenter.view.showMessage(response.message.toString(), ToastMessageType.ERROR)
    }

    override fun onFail(all: Call<ApiResponse<PriceAreaRang>>, t: Throwable) {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
    }

    override fun onInternetError() {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.internetAvailabilityError, ToastMessageType.ERROR)
    }

    override fun onSuccess(response: ApiResponse<PriceAreaRang>, errorCode: Int) {
        presenter.view.hideProgress()
        presenter.view.updatePriceAreaRang(response.data!!)
    }
}
