/*
 * Receives the asynchronous result of the manual login request, parsed as ApiResponse<User> using
 * the type it is constructed with. Every outcome first hides the progress that requestLogin
 * showed. Errors and failures then show a message. Success stores the returned user and tells the
 * view to move on.
 */
package com.brilenix.arzepak.activities.login.manualLogin

import android.content.Context

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.ToastMessageType

import java.lang.reflect.Type
import java.security.NoSuchAlgorithmException

import retrofit2.Call

class ManualLoginCallback(private val presenter: ManualLoginPresenter, private val context: Context, TYPE_TOKEN: Type) : APICallBack<User>(TYPE_TOKEN) {
    override fun onError(response: ApiResponse<User>, code: Int) {
        presenter.view.hideProgress()

        // Only the first error's message is shown; if errors or that message is null, the user
        // sees nothing beyond the progress closing.
        response.errors?.get(0)?.message?.let { presenter.view.showMessage(it, ToastMessageType.ERROR) }

    }

    override fun onFail(call: Call<ApiResponse<User>>, t: Throwable) {
        presenter.view.hideProgress()
        // Transport or parsing failures get a generic error text, not the throwable's details.
        presenter.view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
    }

    override fun onInternetError() {
        presenter.view.hideProgress()
        presenter.view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun onSuccess(response: ApiResponse<User>, code: Int) {
        presenter.view.hideProgress()
        // When data is null no session is saved, but onSuccessfullyLogin still runs.
        response.data?.let { SharedPreferenceUtils.saveUserSession(context, it) }
        presenter.view.onSuccessfullyLogin()

    }

}
