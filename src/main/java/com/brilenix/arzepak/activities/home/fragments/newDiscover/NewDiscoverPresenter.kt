/*
 * Fetches discover data and featured properties from the v1 REST client and pushes the results
 * into a NewDiscoverView. Each request shows progress first, and every callback path hides it
 * again. View updates happen only when the response status is true.
 */
package com.brilenix.arzepak.activities.home.fragments.newDiscover

import android.content.Context
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.discover.Discover
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.google.gson.reflect.TypeToken
import retrofit2.Call

class NewDiscoverPresenter(view: NewDiscoverView) : BasePresenter(){
    /**
     * Kept public so that FeaturedPropertiesCallback can reach the view through the presenter.
     */
    var view: NewDiscoverView = view


    /**
     * Passes 20 and the search text to getDiscover. On success the one Discover payload is split
     * across five view updates. If `data` is null, each update receives null.
     */
    fun requestDiscover(context: Context, search: String) {
        view.showProgress()
        RestClientV1.getInstance(context).accountServices!!.getDiscover(
            20 ,
            search
        ).enqueue(object : APICallBack<Discover>(
            object : TypeToken<ApiResponse<Discover>>() {}.type
        ) {
            override fun onSuccess(response: ApiResponse<Discover>, successCode: Int) {
            view.hideProgress()
                if(response.status == true){
                    view.updateProjects(response.data?.projects)
                    view.updateProperties(response.data?.properties)
                    view.updateAgencies(response.data?.agencies)
                    view.updatePopularProjects(response.data?.popularProjects)
                    view.updateTopProperties(response.data?.topProperties)
                }
            }

            override fun onError(response: ApiResponse<Discover>, errorCode: Int) {
            view.hideProgress()
            }

            override fun onFail(all: Call<ApiResponse<Discover>>, t: Throwable) {
            view.hideProgress()
            }

            override fun onInternetError() {
            view.hideProgress()
            }
        })
    }

    /**
     * Featured properties of one property type (its id) for the purpose ("sale" or "rent").
     */
    @Suppress("UNCHECKED_CAST")
    fun requestFeaturedProperties(context: Context, propertyType: String, purpose: String) {
        // The service call is cast to Call<ApiResponse<Any>> so the separate, untyped
        // FeaturedPropertiesCallback can take it. The List<Property> TypeToken tells that callback
        // how to parse the data.
        view.showProgress()
        (RestClientV1.getInstance(context).accountServices!!.getFeaturedProperties(propertyType, purpose) as Call<ApiResponse<Any>>)
            .enqueue(FeaturedPropertiesCallback(this, object : TypeToken<ApiResponse<List<Property>>>() {}.type))
    }

}
