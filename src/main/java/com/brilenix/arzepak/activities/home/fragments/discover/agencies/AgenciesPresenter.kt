/*
 * Fetches one page of agencies from the server and reports to AgenciesView: progress is shown
 * before the call and hidden by each of the four callbacks, and only a successful answer with
 * status true reaches updateAgencies.
 */
package com.brilenix.arzepak.activities.home.fragments.discover.agencies

import android.content.Context
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.agency.listing.AgencyResponse
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.utils.ToastMessageType
import com.google.gson.reflect.TypeToken
import retrofit2.Call

class AgenciesPresenter(var view: AgenciesView) : BasePresenter() {

    /**
     * Pages start at 1; each answer hands its page, the page number and the last page to the view.
     */
    fun requestAgentList(context: Context, page: Int) {
        view.showProgress()
        // The page goes out as a string, and the TypeToken hands APICallBack the full generic type
        // ApiResponse<AgencyResponse>, which a class literal would lose to erasure.
        RestClientV1.getInstance(context).accountServices!!.getAgentList(page.toString())
            .enqueue(object : APICallBack<AgencyResponse>(object : TypeToken<ApiResponse<AgencyResponse>>() {}.type) {
                override fun onSuccess(response: ApiResponse<AgencyResponse>, code: Int) {
                    view.hideProgress()
                    // A false or null status hides the progress but changes nothing and shows no
                    // message.
                    if (response.status == true) {
                        // Missing fields fall back to the requested page: asking for page 3 with
                        // no lastPage gives lastPage 3, so AgenciesActivity asks for nothing
                        // further.
                        view.updateAgencies(response.data?.data ?: ArrayList(), response.data?.page ?: page, response.data?.lastPage ?: page)
                    }
                }

                override fun onError(response: ApiResponse<AgencyResponse>, code: Int) {
                    view.hideProgress()
                    view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                }

                override fun onFail(call: Call<ApiResponse<AgencyResponse>>, t: Throwable) {
                    view.hideProgress()
                    view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                }

                override fun onInternetError() {
                    view.hideProgress()
                    view.showMessage(R.string.internetAvailabilityError, ToastMessageType.ERROR)
                }
            })
    }
}
