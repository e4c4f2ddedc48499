/*
 * Handles the featured-properties response for NewDiscoverPresenter. It hides the progress
 * indicator on every outcome. Only a success whose status is true passes its data to the view.
 */
package com.brilenix.arzepak.activities.home.fragments.newDiscover

import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.network.APICallBack
import java.lang.reflect.Type
import retrofit2.Call

class FeaturedPropertiesCallback(private val presenter: NewDiscoverPresenter, type: Type) : APICallBack<Any>(type) {
    override fun onSuccess(response: ApiResponse<Any>, successCode: Int) {
        presenter.view.hideProgress()
        if(response.status == true){
            // The cast relies on the TypeToken that the presenter passes in, which parses `data`
            // as a list of Property.
            presenter.view.updateFeaturedProperties(response.data!! as MutableList<Property>)
        }
    }

    override fun onError(response: ApiResponse<Any>, errorCode: Int) {
        presenter.view.hideProgress()
    }

    override fun onFail(all: Call<ApiResponse<Any>>, t: Throwable) {
        presenter.view.hideProgress()
    }

    override fun onInternetError() {
        presenter.view.hideProgress()
    }
}
