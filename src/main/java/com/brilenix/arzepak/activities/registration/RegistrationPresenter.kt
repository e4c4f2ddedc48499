/*
 * Sends the registration wizard's server requests (sign-up, email check, sending a one-time code
 * and verifying it) through RestClientV1 and turns each reply into calls on the view. Every
 * request is enqueued asynchronously. Its callback sorts the outcome into one of five cases:
 * success with status true, success with any other status, an error body, a transport failure, or
 * no connection. A successful sign-up stores the returned user with SharedPreferenceUtils, and the
 * code requests put the token of the stored session into their bearer header.
 * RequestCheckEmailCallback handles the email check's outcomes and reaches the screen through this
 * presenter's view.
 */
package com.brilenix.arzepak.activities.registration

import android.content.Context

import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.ToastMessageType

import com.google.gson.reflect.TypeToken

import retrofit2.Call

/**
 * view is public so RequestCheckEmailCallback can reach the screen through the presenter.
 */
class RegistrationPresenter(var view : RegistrationViewInterface){


    /**
     * Progress is shown first, and each of the four callback outcomes hides it again.
     */
    fun requestRegistration(context: Context , registrationRequest: RegistrationRequest){
        view.showProgress()
        // Builds the shared client on first use, while the other requests go through
        // RestClientV1.getInstance.
        if (RestClientV1.instance == null) {
            RestClientV1.instance = RestClientV1(context)
        }
        val call = RestClientV1.instance!!.accountServices.registerUser(registrationRequest) as Call<ApiResponse<User?>>
        // The anonymous TypeToken keeps the full generic type, which erasure would otherwise lose,
        // so APICallBack can parse the body as ApiResponse<User?>.
        val type = object : TypeToken<ApiResponse<User?>?>() {}.type
        call.enqueue(object : APICallBack<User?>(type) {
            override fun onSuccess(response: ApiResponse<User?>, code: Int) {
                view.hideProgress()
                // A null status counts as a refusal and shows the server message.
                if (response.status == true) {
                    view.showMessage(R.string.success_msg_register ,ToastMessageType.SUCCESS)
                    // The session is saved only when data is present, but registerSuccessfully is
                    // called either way.
                    response.data?.let {
                        SharedPreferenceUtils.saveUserSession(context, it)
                    }

                    view.registerSuccessfully()
                } else {
                    view.showMessage(response.message.toString() , ToastMessageType.WARNING)
                }
            }

            override fun onError(response: ApiResponse<User?>, code: Int) {
                view.hideProgress()
                // Only the first error's message is shown; a null errors list or a null message
                // shows nothing.
                response.errors?.let {
                    it[0]?.let { element ->
                        element.message?.let { it ->
                            view.showMessage(it ,ToastMessageType.ERROR)
                        }
                    }
                }
            }

            override fun onFail(call: Call<ApiResponse<User?>>, t: Throwable) {
                view.hideProgress()
                // The throwable is not shown, so every transport failure gives the same generic
                // message.
                view.showMessage(R.string.something_wrong_msg , ToastMessageType.ERROR)
            }

            override fun onInternetError() {
                view.hideProgress()
                view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
            }
        })

    }

    /**
     * Asks the server whether the email can be registered; RequestCheckEmailCallback reports back.
     */
    fun emailCheckExist(email: String) {
        // view must be a Context here, because the cast fails for any other implementation.
        view.showProgress()
        (RestClientV1.getInstance(view as Context).accountServices.checkEmail(email) as Call<ApiResponse<Any?>>)
            .enqueue(RequestCheckEmailCallback(this, RequestCheckEmailType().type))
    }

    fun responseOnCheckEmail(data: Any?, email: String) {
        // Reports true whatever data and email hold.
        view.emailExist(true)
    }

    fun checkEmailError(code: Int) {
        view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
    }

    fun failCheckEmail(t: Throwable) {
        view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
    }

    /**
     * Asks the server to send a one-time code to mobileNumber for the code step; only a refusal
     * is shown.
     */
    fun sendOtp(mobileNumber: String, network: String) {
        // Unlike verifyOtp, this request neither shows nor hides progress.
        val context = view as Context
        (RestClientV1.getInstance(context).accountServices
            .sendOTP("bearer ${SharedPreferenceUtils.getUserSession(context)?.token}", mobileNumber, network) as Call<ApiResponse<Any?>>)
            .enqueue(object : APICallBack<Any?>(RequestCheckEmailType().type) {
                override fun onSuccess(response: ApiResponse<Any?>, code: Int) {
                    if (response.status != true) {
                        view.showMessage(response.message.toString(), ToastMessageType.WARNING)
                    }
                }

                override fun onError(response: ApiResponse<Any?>, code: Int) {
                    response.errors?.get(0)?.message?.let { view.showMessage(it, ToastMessageType.ERROR) }
                }

                override fun onFail(call: Call<ApiResponse<Any?>>, t: Throwable) {
                    view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                }

                override fun onInternetError() {
                    view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
                }
            })
    }

    /**
     * Sends the code typed for mobileNumber; a verified number moves the wizard on.
     */
    fun verifyOtp(mobileNumber: String, otp: String) {
        view.showProgress()
        val context = view as Context
        (RestClientV1.getInstance(context).accountServices
            .verifyOTP("bearer ${SharedPreferenceUtils.getUserSession(context)?.token}", mobileNumber, otp) as Call<ApiResponse<Any?>>)
            .enqueue(object : APICallBack<Any?>(RequestCheckEmailType().type) {
                override fun onSuccess(response: ApiResponse<Any?>, code: Int) {
                    view.hideProgress()
                    // Only a status of true calls otpVerified; any other status shows the server
                    // message.
                    if (response.status == true) {
                        view.otpVerified()
                    } else {
                        view.showMessage(response.message.toString(), ToastMessageType.WARNING)
                    }
                }

                override fun onError(response: ApiResponse<Any?>, code: Int) {
                    view.hideProgress()
                    // Same first-error rule as registration: only the message of errors[0] is
                    // shown.
                    response.errors?.get(0)?.message?.let { view.showMessage(it, ToastMessageType.ERROR) }
                }

                override fun onFail(call: Call<ApiResponse<Any?>>, t: Throwable) {
                    view.hideProgress()
                    view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
                }

                override fun onInternetError() {
                    view.hideProgress()
                    view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
                }
            })
    }
}
