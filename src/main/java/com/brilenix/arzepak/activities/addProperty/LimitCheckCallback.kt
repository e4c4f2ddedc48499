/*
 * Handles the response of a property-limit check for the add-property presenter. Only a result
 * whose data status is false reaches the view, through onCheckLimit, with the top-level message
 * (empty if null) and top-level status.
 */
package com.brilenix.arzepak.activities.addProperty

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.limitForAddProperty.LimitCheck
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.utils.ToastMessageType

import java.lang.reflect.Type

import retrofit2.Call

class LimitCheckCallback(
    private val presenter: AddPropertyPresenter,
    type: Type
) : APICallBack<LimitCheck>(
    type
) {
    override fun onSuccess(response: ApiResponse<LimitCheck>, resultCode: Int) {
        if (!response.data?.status!!) {
            presenter.view.onCheckLimit(response.message ?: "", response.status!!)
        }
    }

    /**
     * Server errors and transport failures are ignored; only a missing connection produces a
     * toast.
     */
    override fun onError(error: ApiResponse<LimitCheck>, resultCode: Int) {
    }

    override fun onFail(call: Call<ApiResponse<LimitCheck>>, t: Throwable) {
    }

    override fun onInternetError() {
        presenter.view.showMessage(R.string.internetAvailabilityError, ToastMessageType.ERROR)
    }

}
