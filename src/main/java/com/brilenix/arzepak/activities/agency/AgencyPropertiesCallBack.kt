/*
 * Handles the agent listings response for AgencyPresenter, reporting through the presenter's view.
 * Every outcome first hides the progress indicator; success passes the listing items and their
 * total count to the view, while errors, failures and connectivity loss show an error message.
 */
package com.brilenix.arzepak.activities.agency

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.PropertyByUserResponse
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.utils.ToastMessageType
import retrofit2.Call
import java.lang.reflect.Type

class AgencyPropertiesCallBack (
    private val presenter: AgencyPresenter,
    type: Type
) : APICallBack<PropertyByUserResponse>(
    type
) {
    override fun onSuccess(response: ApiResponse<PropertyByUserResponse>, index: Int) {
        presenter.view.hideProgress()
        // Success relies on data, its list and its total all being non-null.
        presenter.view.updateProperties(response.data?.data!!)
        presenter.view.updateTotalNumberOfProperties(response.data?.total!!)
    }

    override fun onError(response: ApiResponse<PropertyByUserResponse>, index: Int) {
        presenter.view.hideProgress()
        presenter.view.showMessage( response.message.toString(), ToastMessageType.ERROR)
    }

    override fun onFail(all: Call<ApiResponse<PropertyByUserResponse>>, t: Throwable) {
        presenter.view.hideProgress()
        // A transport failure shows a generic string rather than the Throwable's text.
        presenter.view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
    }

    override fun onInternetError() {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.internetAvailabilityError, ToastMessageType.ERROR)
    }
}
