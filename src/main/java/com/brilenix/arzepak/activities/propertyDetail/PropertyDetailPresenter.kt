/*
 * Fetches one property's detail by slug and drives a PropertyDetailView through the request. The
 * progress bar is shown first. Each outcome of the asynchronous call then hides it and shows
 * either the property or an empty layout with a message. The shared RestClientV1 instance is
 * created on first use and reused afterwards.
 */
package com.brilenix.arzepak.activities.propertyDetail

import android.content.Context
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.google.gson.reflect.TypeToken
import retrofit2.Call

class PropertyDetailPresenter(var view: PropertyDetailView) : BasePresenter() {

    /**
     * Request server api to get property detail data
     * @param context it is used for getting string resources and creating the rest client
     *
     * It does not return anything, it manipulate views responsible for showing detail data
     */
    fun requestPropertyDetail(context: Context, slug: String) {
        view.showProgressBar()
        // Only the first call builds the shared client, using that call's context.
        if (RestClientV1.instance == null) RestClientV1.instance = RestClientV1(context)
        val propertyService = RestClientV1.instance!!.accountServices!!
        val callPropertyDetail = propertyService.propertyDetail(slug)
        // The TypeToken keeps the full generic type ApiResponse<Property>, which a plain class
        // literal loses to erasure, and hands it to APICallBack.
        val oType = object : TypeToken<ApiResponse<Property>>() {}.type
        callPropertyDetail.enqueue(object : APICallBack<Property>(oType) {
            override fun onError(response: ApiResponse<Property>, index: Int) {
                view.hideProgressBar()
                // Kotlin's toString on a null message yields the text "null", which then appears
                // in the empty layout.
                view.showEmptyLayout(response.message.toString())
            }

            override fun onFail(call: Call<ApiResponse<Property>>, t: Throwable) {
                view.hideProgressBar()
                view.showEmptyLayout(context.getString(R.string.something_wrong_msg))
            }

            override fun onInternetError() {
                // Unlike the other callbacks, this one shows the empty layout before hiding the
                // progress bar.
                view.showEmptyLayout(context.getString(R.string.internetAvailabilityError))
                view.hideProgressBar()
            }

            override fun onSuccess(response: ApiResponse<Property>, index: Int) {
                view.hideProgressBar()
                // data is asserted non-null, so a success carrying no data throws inside this
                // callback.
                view.updatePropertyDetail(response.data!!)
            }

        })
    }
}
