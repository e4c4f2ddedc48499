/*
 * Starts the manual login call for the view it holds. requestLogin shows progress, creates the
 * shared RestClientV1 on first use, and enqueues manualLogin with a ManualLoginCallback. That
 * callback hides the progress and reports back to the same view.
 */
package com.brilenix.arzepak.activities.login.manualLogin

import android.content.Context
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.network.RestClientV1
import retrofit2.Call
import java.lang.reflect.Type

/*
Presenter class created for ManualLoginActivity
 */
class ManualLoginPresenter(var view: ManualLoginViewInterface) : BasePresenter() {

    fun requestLogin(context: Context, email: String, password: String) {
        view.showProgress()
        // The client is built from the first context passed and reused by later calls.
        if (RestClientV1.instance == null)
            RestClientV1.instance = RestClientV1(context)
        val call: Call<ApiResponse<User>> =
            RestClientV1.instance!!.accountServices.manualLogin(email, password)
        // The TypeToken subclass keeps the generic ApiResponse<User> type at runtime for the
        // callback's parsing.
        val type: Type = ManualLoginTypeToken().type
        call.enqueue(ManualLoginCallback(this, context, type))
    }
}
