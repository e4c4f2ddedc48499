/*
 * Fetches cities from the remote config service and searches the local city store, reporting
 * results back through SelectCityView. getCitiesFromAPI checks connectivity first, shows progress
 * and queues the request. Each callback hides progress, then passes non-empty data to
 * view.dataLoad or shows a message. queryData forwards only non-empty search results to showList.
 * Besides the view, the class keeps no state.
 */
package com.brilenix.arzepak.activities.selectCity

import android.content.Context
import android.net.ConnectivityManager

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.utils.ToastMessageType
import com.google.gson.reflect.TypeToken

import retrofit2.Call

class SelectCityPresenter(val view: SelectCityView) : BasePresenter() {


    /**
     * With no connected network it shows a warning and returns at once, with no request made and
     * no progress shown.
     */
    fun getCitiesFromAPI(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            view.showProgress()
            val caller = RestClientV1.getInstance(context).configServices!!.getCities()
            // The TypeToken passes the full generic type ApiResponse<List<City>> to the callback,
            // since Java erases generic arguments at runtime.
            caller.enqueue(object : APICallBack<List<City>>(object : TypeToken<ApiResponse<List<City>>>() {}.type) {
                override fun onInternetError() {
                    view.hideProgress()
                    view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
                }

                override fun onSuccess(response: ApiResponse<List<City>>, code: Int) {
                    view.hideProgress()
                    // A success response whose data is null or empty is treated like an error and
                    // shown as a message, so dataLoad never receives an empty list.
                    if (response.data.isNullOrEmpty()) {
                        try {
                            // When message is null, `!!` throws and the catch falls back to the
                            // generic error string.
                            view.showMessage(response.message!!, ToastMessageType.ERROR)
                        } catch (e: Exception) {
                            view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                        }

                    } else {
                        view.dataLoad(response.data!!)
                    }
                }

                override fun onError(response: ApiResponse<List<City>>, code: Int) {
                    view.hideProgress()
                    try {
                        view.showMessage(response.message!!, ToastMessageType.ERROR)
                    } catch (e: Exception) {
                        view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                    }

                }

                // The throwable is not shown to the user; only the generic error string appears.
                override fun onFail(call: Call<ApiResponse<List<City>>>, t: Throwable) {
                    view.hideProgress()
                    view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                }
            })
        } else {
            view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
        }
    }

    /**
     * Null or empty results are ignored, so a query that matches nothing leaves the rows from the
     * previous search on screen.
     */
    fun queryData(query: String, context: Context){
        DataClient.getInstance(context).db.countryStateCityDao().searchCities(query, object : CompletionListener<List<City>?> {
            override fun onSuccess(result: List<City>?) {
                result?.let{
                    if (it.isNotEmpty()){
                        view.showList(it)
                    }
                }
            }
        })
    }

}
