/*
 * Handles each outcome of the contact request for ContactUsActivity. Every path first hides the
 * progress indicator and then shows a toast. Missing internet and call failure show fixed string
 * resources, while API replies show the server's message.
 */
package com.brilenix.arzepak.activities.contactUs

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.utils.ToastMessageType
import retrofit2.Call
import java.lang.reflect.Type

class ContactUsCallback(private val contactActivity: ContactUsActivity,type: Type): APICallBack<Any>(type) {
    override fun onInternetError() {
        contactActivity.hideProgress()
        contactActivity.showMessage(R.string.internetAvailabilityError, ToastMessageType.ERROR)
    }

    override fun onSuccess(response: ApiResponse<Any>, index: Int) {
        contactActivity.hideProgress()
        // Status true shows the server's message as success and calls onBackPressed to leave the
        // screen; false shows it as an error and keeps the form open.
        if (response.status!!){
            contactActivity.showMessage(response.message!!,ToastMessageType.SUCCESS)
            contactActivity.onBackPressed()
        }else{
            contactActivity.showMessage(response.message!!,ToastMessageType.ERROR)
        }
    }

    override fun onError(response: ApiResponse<Any>, index: Int) {
        contactActivity.hideProgress()
        contactActivity.showMessage(response.message.toString(),ToastMessageType.ERROR)
    }

    override fun onFail(call: Call<ApiResponse<Any>>, t: Throwable) {
        contactActivity.hideProgress()
        contactActivity.showMessage(R.string.something_wrong_msg,ToastMessageType.ERROR)
    }
}
