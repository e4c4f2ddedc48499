/*
 * Sends delete requests for media that is already online, on behalf of the image grid fragment,
 * which passes the session token. The request runs asynchronously through the shared FileClientV1
 * instance, and its outcome is only written to the log, so nothing comes back to the fragment or
 * its list.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_3

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log

import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragmentPresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.addProperty.MediaAttachmentsItem
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.FileClientV1

import com.google.gson.reflect.TypeToken

import retrofit2.Call

class AddPropertyFragmentStep3Presenter(view: AddPropertyFragmentStep3View) :
    BaseFragmentPresenter() {

    val TAG = AddPropertyFragmentStep3Presenter::class.java.simpleName

    fun removeImage(context: Context?, media: MediaAttachmentsItem, token: String?) {
        if (context == null) {
            return
        }

        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo

        // Without an active connection the method returns quietly and sends nothing.
        if (networkInfo != null && networkInfo.isConnected) {


            // The shared client is created lazily on first use; the media is identified by uuid,
            // falling back to imagePath, then to an empty string.
            if (FileClientV1.instance == null) {
                FileClientV1.instance = FileClientV1(context)
            }

            (FileClientV1.instance!!.fileServicesV1!!.deleteMedia(
                token ?: "",
                media.uuid ?: media.imagePath ?: ""
            ) as Call<ApiResponse<Any>>)
                .enqueue(object : APICallBack<Any>(object :
                    TypeToken<ApiResponse<Any>?>() {}.type) {
                    override fun onSuccess(response: ApiResponse<Any>, code: Int) {

                        Log.e(TAG, " OnSuccess : " + response.message)

                    }

                    override fun onError(response: ApiResponse<Any>, code: Int) {

                        Log.e(TAG, " OnError : " + response.message + " " + response.status)


                    }

                    // Left empty, so an internet error is not even logged.
                    override fun onInternetError() {
                    }

                    override fun onFail(call: Call<ApiResponse<Any>>, t: Throwable) {

                        Log.e(TAG, " OnFailure : " + t.message)


                    }
                })
        }
    }

}
