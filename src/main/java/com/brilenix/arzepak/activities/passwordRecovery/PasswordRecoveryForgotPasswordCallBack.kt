/*
 * Handles the reply to a password recovery request, and hides the activity's progress indicator on
 * every outcome. A status of true swaps the form container for the confirmation message. A false
 * status, an error payload, a failed call or a lost connection each show a toast instead.
 */
package com.brilenix.arzepak.activities.passwordRecovery

import android.view.View
import android.widget.LinearLayout

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.utils.ToastMessageType

import java.lang.reflect.Type

import retrofit2.Call

class PasswordRecoveryForgotPasswordCallBack(private val activity: PasswordRecoveryActivity, type: Type) : APICallBack<Any>(type) {

    override fun onSuccess(response: ApiResponse<Any>, index: Int) {
        activity.hideProgress()

        // Only a status equal to true swaps the views; any other value shows the response's own
        // message as a warning.
        if (response.status == true) {

            val rootView = activity.findViewById<LinearLayout>(R.id.rootView)
            rootView.visibility = View.GONE

            val rootViewMsg = activity.findViewById<LinearLayout>(R.id.rootMsgPasswordRecovery)
            rootViewMsg.visibility = View.VISIBLE

        } else {
            activity.showMessage(response.message.toString(), ToastMessageType.WARNING)
        }
    }

    override fun onError(response: ApiResponse<Any>, index: Int) {
        activity.apply {
            // Only the first error's message is shown. If the list or the message is null, no
            // toast appears, but progress is still hidden.
            val messages = response.errors?.get(0)?.message
            messages?.also {
                activity.showMessage(it, ToastMessageType.ERROR)
            }
            hideProgress()
        }
    }

    override fun onFail(call: Call<ApiResponse<Any>>, t: Throwable) {
        activity.apply {
            showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
            hideProgress()
        }
    }

    override fun onInternetError() {
        activity.apply {
            showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
            hideProgress()
        }
    }

}
