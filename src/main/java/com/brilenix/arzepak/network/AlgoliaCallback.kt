/*
 * Adapts Algolia's CompletionHandler. An error goes to onError. Otherwise the JSON result is
 * re-serialised and Gson-parsed into the constructor's Type, and onSuccess gets null when no
 * object came back.
 */
package com.brilenix.arzepak.network

import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.CompletionHandler
import com.brilenix.arzepak.model.AlgoliaResponse
import com.google.gson.Gson
import java.lang.reflect.Type
import org.json.JSONObject

abstract class AlgoliaCallback<T>(val type: Type): CompletionHandler {
    abstract fun onSuccess(response: AlgoliaResponse<T>?)
    abstract fun onError(error: AlgoliaException)
    final override fun requestCompleted(jsonObject: JSONObject?, error: AlgoliaException?) {
        if (error != null) {
            onError(error)

        } else {
            jsonObject?.toString()
            if (jsonObject != null) {
                // type must describe AlgoliaResponse<T>, or the fields bind wrongly.
                onSuccess(Gson().fromJson<AlgoliaResponse<T>>(jsonObject.toString(), type))
            } else {
                onSuccess(null)
            }
        }
    }
}
