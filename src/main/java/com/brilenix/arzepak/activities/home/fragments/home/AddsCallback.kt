/*
 * Handles the reply to the ad request that HomeFragmentPresenter.requestAdds sends. When the
 * status is true, it stores the main-grid ads in the AddsPreference singleton. A reply whose
 * status is not true leaves the stored list as it was. An error, a lost connection or a failure
 * only hides the presenter view's progress indicator.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.adds.ResponseAdd
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.singleton.AddsPreference

import java.lang.reflect.Type

import retrofit2.Call

class AddsCallback(private val presenter: HomeFragmentPresenter, type: Type) : APICallBack<ResponseAdd>(type) {
    /**
     * Success does not hide progress. The search callback does that.
     */
    override fun onSuccess(response: ApiResponse<ResponseAdd>, code: Int) {
        if (response.status == true) {
            // If the reply carries no ads or no main grid, an empty list is stored, so a later
            // read never sees null.
            AddsPreference.instance!!.addsList = response.data!!.adds?.mainGrid ?: ArrayList()

        }
    }

    override fun onError(response: ApiResponse<ResponseAdd>, code: Int) {
        presenter.view.hideProgress()

    }

    override fun onInternetError() {
        presenter.view.hideProgress()
    }

    override fun onFail(call: Call<ApiResponse<ResponseAdd>>, t: Throwable) {
        presenter.view.hideProgress()
    }
}
