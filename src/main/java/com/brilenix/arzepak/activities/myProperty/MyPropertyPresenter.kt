/*
 * Drives the my-property screen. Each request shows progress on the view, lazily creates the
 * shared RestClientV1 instance from the given context, enqueues an account-service call and hands
 * the outcome back to the view through a callback that hides progress first. Status changes and
 * listing use inline callbacks, while deletion uses DeletePropertyCallBack, which reaches the view
 * through the public view property. A successful listing also updates the paging fields, so they
 * always reflect the latest page loaded.
 */
package com.brilenix.arzepak.activities.myProperty

import android.content.Context
import com.algolia.search.saas.Client
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.PropertyByUserResponse
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.network.searchClient
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.ToastMessageType
import com.google.gson.reflect.TypeToken
import retrofit2.Call

class MyPropertyPresenter(var view: MyPropertyView) : BasePresenter() {


    /**
     * Both fields start at 1 before any load and are overwritten from each successful listing
     * response. For example, page 2 of lastPage 5 leaves currentPage 2 and totalPages 5.
     */
    var totalPages = 1
    var currentPage = 1
    val client: Client = searchClient("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY")

    init {
        client.getIndex("prod_arzepak-properties")
    }

    /**
     * Sends the new status for the property identified by uuid, authorised by the stored session
     * token. A stored user session with a token is required, or !! throws before the call is made.
     */
    fun requestChangeStatus(context: Context, uuid: String, status: Int) {
        view.showProgress()
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }

        RestClientV1.instance!!
            .accountServices!!
            .hideUnHideProperty(
                "bearer ${
                    SharedPreferenceUtils.getUserSession(context)!!
                        .token!!
                }", uuid, status
            ).enqueue(object : APICallBack<Any>(object : TypeToken<ApiResponse<Any>>() {}.type) {
                override fun onSuccess(response: ApiResponse<Any>, statusCode: Int) {
                    view.hideProgress()
                    // A status of false still arrives as a success, so the server's message is
                    // shown instead of updating the view.
                    if (response.status!!) {
                        view.updatePropertyStatus()
                    } else {
                        view.showMessage(response.message!!, ToastMessageType.ERROR)
                    }
                }

                override fun onError(response: ApiResponse<Any>, statusCode: Int) {
                    view.hideProgress()
                    view.showMessage(response.message.toString(), ToastMessageType.ERROR)
                }

                override fun onFail(all: Call<ApiResponse<Any>>, t: Throwable) {
                    view.hideProgress()
                    view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                }

                override fun onInternetError() {
                    view.hideProgress()
                    view.showMessage(R.string.internetAvailabilityError, ToastMessageType.ERROR)
                }


            })

    }

    /**
     * Loads one page of the user's properties. Unlike the other requests it sends no bearer token,
     * and the page number is sent as a string.
     */
    fun requestProperties(context: Context, uuid: String, page: Int) {
        view.showProgress()
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }

        RestClientV1.instance!!
            .accountServices!!
            .getPropertiesByUser(
                uuid,
                page.toString()
            )
            .enqueue(object :
                APICallBack<PropertyByUserResponse>(
                    object :
                        TypeToken<ApiResponse<PropertyByUserResponse>>()
                    {}.type
                ) {
                override fun onSuccess(
                    response: ApiResponse<PropertyByUserResponse>,
                    statusCode: Int
                ) {
                    view.hideProgress()

                    // The paging fields are set before the view gets the list, so the view can
                    // read them while handling updateProperties. The data, lastPage, page and
                    // inner list must all be non-null.
                    totalPages = response.data!!.lastPage!!
                    currentPage = response.data!!.page!!
                    view.updateProperties(response.data?.data!!)
                }

                override fun onError(response: ApiResponse<PropertyByUserResponse>, statusCode: Int) {
                    view.hideProgress()
                    view.showMessage(response.message.toString(), ToastMessageType.ERROR)
                }

                override fun onFail(
                    all: Call<ApiResponse<PropertyByUserResponse>>,
                    t: Throwable
                ) {
                    view.hideProgress()
                    view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                }

                override fun onInternetError() {
                    view.hideProgress()
                    view.showMessage(R.string.internetAvailabilityError, ToastMessageType.ERROR)
                }


            })

    }

    /**
     * Deletes one of the user's properties; DeletePropertyCallBack tells the view.
     */
    fun requestDeleteProperty(context: Context, uuid: String) {
        view.showProgress()
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }
        // This call needs a stored session token, like requestChangeStatus. The callback gets this
        // presenter so it can reach view.
        RestClientV1.instance!!.accountServices!!
            .deleteProperty("bearer ${SharedPreferenceUtils.getUserSession(context)!!.token!!}", uuid)
            .enqueue(DeletePropertyCallBack(this, DeletePropertyTypeToken().type))
    }


}
