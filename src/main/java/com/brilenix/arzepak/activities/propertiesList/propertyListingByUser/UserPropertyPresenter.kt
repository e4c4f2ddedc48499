/*
 * Fetches one page of a user's properties through the REST account service and reports the result
 * to UserPropertyView. requestProperties shows progress and enqueues the call. Each of the four
 * callbacks hides progress before it either passes the property list to the view or shows an error
 * message. A successful response also overwrites the page counters with the loaded page and the
 * last page number.
 */
package com.brilenix.arzepak.activities.propertiesList.propertyListingByUser

import android.content.Context

import com.algolia.search.saas.Client
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.activities.myProperty.UserPropertyView
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.PropertyByUserResponse
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.AccountServicesV1
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.network.searchClient
import com.brilenix.arzepak.utils.ToastMessageType
import com.google.gson.reflect.TypeToken

import retrofit2.Call

class UserPropertyPresenter(var view: UserPropertyView):BasePresenter(){

    /**
     * Both counters start at 1 and are replaced by lastPage and page from each successful
     * response.
     */
    var totalPages: Int = 1
    var currentPage: Int = 1

    val client: Client = searchClient("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY")

    init {
        client.getIndex("prod_arzepak-properties")
    }


    fun requestProperties(context: Context, uuid:String, page:Int) {

        view.showProgress()
        // The shared REST client is created on the first request, using the context passed in.
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }
        val apiService: AccountServicesV1 = RestClientV1.instance!!.accountServices!!
        // The page number is sent to the service as a string.
        val propertiesCall: Call<ApiResponse<PropertyByUserResponse>> = apiService.getPropertiesByUser(uuid,page.toString())

        // The anonymous TypeToken subclass keeps the full generic response type, which erasure
        // would otherwise lose, and APICallBack receives it.
        val typeToken = object : TypeToken<ApiResponse<PropertyByUserResponse>>() {

        }.type
        propertiesCall.enqueue(object : APICallBack<PropertyByUserResponse>(typeToken) {
            override fun onSuccess(response: ApiResponse<PropertyByUserResponse>, code: Int) {
                view.hideProgress()
                // Assumes that data, lastPage, page and the inner list are all non-null. A null
                // throws here, after progress has already been hidden.
                totalPages = response.data!!.lastPage!!
                currentPage = response.data!!.page!!
                view.updateProperties(response.data?.data!!)
            }

            override fun onError(response: ApiResponse<PropertyByUserResponse>, code: Int) {
                view.hideProgress()
                view.showMessage(response.message.toString(), ToastMessageType.ERROR)
            }

            override fun onInternetError() {
                view.hideProgress()
                view.showMessage(R.string.internetAvailabilityError, ToastMessageType.ERROR)

            }

            override fun onFail(all: Call<ApiResponse<PropertyByUserResponse>>, t: Throwable) {
                view.hideProgress()
                view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)

            }
        })


    }




}
