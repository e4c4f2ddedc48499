/*
 * Requests a project's details by slug and steers a ProjectProfileView through the request: the
 * progress bar is shown and the empty layout hidden before the call. Each of the four callback
 * outcomes hides the progress bar, then either hands the Project to the view or puts a message in
 * the empty layout.
 */
package com.brilenix.arzepak.activities.project

import android.content.Context
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.AccountServicesV1
import com.brilenix.arzepak.network.RestClientV1
import com.google.gson.reflect.TypeToken
import retrofit2.Call

class ProjectProfilePresenter(var view: ProjectProfileView) : BasePresenter() {
    /**
     * Method for getting project details from server.
     */
    fun requestProjectDetail(context: Context,slug:String) {
        view.showProgressBar()
        view.hideEmptyLayout()
        // The shared RestClientV1 is built on first use and reused by later requests.
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }
        val requestServices: AccountServicesV1? = RestClientV1.instance!!.accountServices
        val call: Call<ApiResponse<Project>> = requestServices!!.getProjectProfile(slug)
        // The TypeToken keeps the full generic type ApiResponse<Project>, which is given to
        // APICallBack.
        val type = object : TypeToken<ApiResponse<Project>>() {}.type
        call.enqueue(object :APICallBack<Project>(type){
            override fun onError(response: ApiResponse<Project>, requestCode: Int) {
                view.hideProgressBar()
                view.showEmptyLayout(response.message.toString())
            }

            override fun onFail(
                all: Call<ApiResponse<Project>>,
                t: Throwable
            ) {
                view.hideProgressBar()
                view.showEmptyLayout(context.getString(R.string.something_wrong_msg))
            }

            override fun onInternetError() {
                view.hideProgressBar()
                view.showEmptyLayout(context.getString(R.string.internetAvailabilityError))
            }

            override fun onSuccess(
                response: ApiResponse<Project>,
                requestCode: Int
            ) {
                view.hideProgressBar()
                // A null status is not equal to true, so it shows the message just as a false one
                // does; when status is true, data must be non-null.
                if(response.status==true){
                    view.updateProject(response.data!!)
                }
                else
                {
                    view.showEmptyLayout(response.message.toString())
                }
            }
        })
    }
}
