/*
 * Retrofit callback that sends each outcome of an ApiResponse call to one of four hooks a subclass
 * implements. A successful response with a body goes to onSuccess. An error response has its raw
 * body parsed by Gson into the constructor's Type and goes to onError. Transport failures go to
 * onInternetError or onFail, and onFail also receives error bodies that fail to parse.
 */
package com.brilenix.arzepak.network

import com.brilenix.arzepak.model.ApiResponse
import com.google.gson.Gson
import java.lang.reflect.Type
import java.security.NoSuchAlgorithmException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class APICallBack<T>(val type: Type) : Callback<ApiResponse<T>> {
    @Throws(NoSuchAlgorithmException::class)
    abstract fun onSuccess(response: ApiResponse<T>, code: Int)
    abstract fun onError(response: ApiResponse<T>, code: Int)
    abstract fun onFail(call: Call<ApiResponse<T>>, t: Throwable)
    abstract fun onInternetError()

    final override fun onFailure(call: Call<ApiResponse<T>>, t: Throwable) {
        // Connectivity problems are recognised by keywords in the failure message
        if (t.message?.toLowerCase()?.let { listOf("network", "connection", "unreachable", "timed out", "internet", "unable to resolve host").any { ni -> it.contains(ni) } } == true)
            onInternetError()
        else
            onFail(call, t)
    }

    final override fun onResponse(call: Call<ApiResponse<T>>, response: Response<ApiResponse<T>>) {
        if (response.isSuccessful && response.body() != null) {
            onSuccess(response.body()!!, response.code())
        } else if (response.errorBody() != null) {
            // A response body can be read only once, so the error text is kept in temp before it
            // is parsed.
            val temp = response.errorBody()!!.string()
            try {
                onError(Gson().fromJson(temp, type), response.code())
            } catch (e: Exception) {
                onFail(call, e)
            }
        } else
            onFail(call, Exception("Unknown error (both \"body\" and \"errorBody\" are null)"))
    }
}
