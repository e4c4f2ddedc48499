package com.brilenix.arzepak.activities.changePassword

import android.content.Context
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import retrofit2.Call
import java.lang.reflect.Type

/**
 * Holds the view; ChangePasswordCallback reaches the view through it.
 */
class ChangePasswordPresenter(var view: ChangePasswordViewInterface) {

    fun requestChangePassword(context: Context, currentPassword: String, newPassword: String, confirmPassword: String) {
        view.showProgress()
        // The shared REST client is created on first use, with the given context.
        if (RestClientV1.instance == null)
            RestClientV1.instance = RestClientV1(context)
        val call: Call<ApiResponse<Any>> =
            RestClientV1.instance!!.accountServices!!.changePassword(
                "bearer " + (SharedPreferenceUtils.getUserSession(context)?.token ?: ""),
                currentPassword,
                newPassword,
                confirmPassword
            )
        val type: Type = ChangePasswordResponseType().type
        // The callback receives the presenter together with the response type built just above.
        call.enqueue(ChangePasswordCallback(this, type))
    }
}
