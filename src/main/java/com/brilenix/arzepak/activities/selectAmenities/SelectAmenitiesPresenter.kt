/*
 * Loads amenities from the remote API and searches the local database, passing the results to a
 * SelectAmenitiesView. getAmenitiesFromAPI checks connectivity first and shows progress. Each of
 * its callbacks hides progress before reporting. A non-empty list goes to view.dataLoaded, and any
 * other outcome becomes an error or warning message. searchQuery sends a wildcard-wrapped query to
 * the database and passes the matches to view.showList, but only if no newer search has started.
 * The network and database clients are shared single instances, created on first use.
 */
package com.brilenix.arzepak.activities.selectAmenities

import android.content.Context
import android.net.ConnectivityManager
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.PropertyTypeSelected
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.config.Amenity
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.utils.ToastMessageType
import com.google.gson.reflect.TypeToken
import retrofit2.Call

class SelectAmenitiesPresenter(val view: SelectAmenitiesView) : BasePresenter() {

    fun getAmenitiesFromAPI(context: Context) {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active connection it only shows a warning. Progress is never shown in that case,
        // so no hideProgress call is needed.
        if (connMgr.activeNetworkInfo != null && connMgr.activeNetworkInfo!!.isConnected) {
            view.showProgress()

            if (RestClientV1.instance == null)
                RestClientV1.instance =
                        RestClientV1(context)

            // The TypeToken gives APICallBack the full generic response type, which type erasure
            // would otherwise hide.
            RestClientV1.instance!!.configServices!!.getAmenities()
                    .enqueue(object : APICallBack<List<Amenity>>(
                        object :
                            TypeToken<ApiResponse<List<Amenity>>>() {}.type
                    ) {
                        public override fun onSuccess(response: ApiResponse<List<Amenity>>, code: Int) {
                            view.hideProgress()

                            // A successful response without amenities is reported as an error,
                            // because storing nothing would leave the list empty with no
                            // explanation.
                            if (response.data == null || response.data!!.isEmpty()) {
                                // When the server sends no message, the !! throws. The catch then
                                // shows the generic string resource instead.
                                try {
                                    view.showMessage(response.message!!, ToastMessageType.ERROR)
                                } catch (e: Exception) {
                                    view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                                }
                            } else {
                                view.dataLoaded(response.data!!)
                            }
                        }

                        override fun onError(response: ApiResponse<List<Amenity>>, code: Int) {
                            view.hideProgress()

                            // Same message fallback as the success path: a null server message
                            // falls back to the generic text.
                            try {
                                view.showMessage(response.message!!, ToastMessageType.ERROR)
                            } catch (e: Exception) {
                                view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                            }

                        }

                        override fun onFail(call: Call<ApiResponse<List<Amenity>>>, t: Throwable) {
                            view.hideProgress()
                            view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                        }

                        override fun onInternetError() {
                            view.hideProgress()
                            view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
                        }
                    })
        } else {
            view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
        }
    }

    // Counts searches, so that only the latest search's result is listed.
    private var searchSeq = 0

    fun searchQuery(propertyTypeSelected: PropertyTypeSelected, query: String, context: Context) {
        // Each call takes a new number. Typing "po" and then "poo" gives searches 1 and 2. If
        // search 1 finishes last, 1 no longer equals searchSeq (2), so its result is ignored.
        val seq = ++searchSeq
        if (DataClient.instance == null)
            DataClient.instance =
                    DataClient(context)
        // The query is wrapped in percent signs before it reaches the DAO, so an empty query
        // becomes "%%".
        DataClient.instance!!.db.amenityDao()
            .search(propertyTypeSelected, "%$query%", object :
                CompletionListener<List<Amenity>> {
                override fun onSuccess(t: List<Amenity>) {
                    if (seq == searchSeq) view.showList(t)
                }
            })
    }
}
