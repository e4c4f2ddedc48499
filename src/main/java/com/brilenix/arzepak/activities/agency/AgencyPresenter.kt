/*
 * Fetches an agency profile by slug and an agent's first page of listings by uuid, driving the
 * AgencyView's progress and empty-layout states. Both requests lazily create the shared
 * RestClientV1 instance before use. The profile request handles its callbacks inline, while the
 * listings request hands them to AgencyPropertiesCallBack with a reusable TypeToken subclass.
 */
package com.brilenix.arzepak.activities.agency

import android.content.Context
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.google.gson.reflect.TypeToken
import retrofit2.Call

class AgencyPresenter(val view: AgencyView): BasePresenter() {


    fun requestGetAgencyProfile(context: Context , slug : String){

        // Progress is shown and any earlier empty layout hidden before the request; every callback
        // branch below hides the progress bar again.
        view.showProgressBar()
        view.hideEmptyLayout()


        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }


        val call: Call<ApiResponse<Agency>> =
            RestClientV1.instance!!.accountServices!!.getAgentProfile(slug)

        // The anonymous subclass captures the full generic type, which a plain class literal would
        // lose to erasure, and hands it to APICallBack.
        val type = object : TypeToken<ApiResponse<Agency>>() {}.type

        call.enqueue(object : APICallBack<Agency>(type) {
            override fun onSuccess(
                response: ApiResponse<Agency>,
                index: Int
            ) {

                view.hideProgressbar()



                // A null status takes the else branch too.
                if (response.status == true) {


                    view.updateAgent(response.data!!)


                } else {

                    // A false status shows the server's message, or the connectivity message if none.
                    view.showEmptyLayout(response.message?.toString() ?: context.getString(R.string.internetAvailabilityError))

                }
            }

            override fun onError(
                response: ApiResponse<Agency>,
                index: Int
            ) {
                view.hideProgressbar()
                view.showEmptyLayout(response.message.toString())
            }

            override fun onFail(
                all: Call<ApiResponse<Agency>>,
                t: Throwable
            ) {

                view.hideProgressbar()
                view.showEmptyLayout(t.message.toString())
            }

            override fun onInternetError() {
                view.hideProgressbar()
                view.showEmptyLayout(context.getString(R.string.internetAvailabilityError))

            }
        })



    }

    /**
     * Loads the first page of the agent's listings; AgencyPropertiesCallBack reports it.
     */
    fun requestProperties(context: Context, uuid: String) {
        // Uses showProgress, whose matching hideProgress runs in every AgencyPropertiesCallBack
        // branch.
        view.showProgress()
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }
        RestClientV1.instance!!.accountServices!!.getPropertiesByUser(uuid, "1")
            .enqueue(AgencyPropertiesCallBack(this, AgencyPropertiesTypeToken().type))
    }

}
