/*
 * Runs social sign-in: Facebook login results go to a callback bound to this presenter, and a
 * social token with its source is posted to the account service. Progress shows before the call
 * and hides in every outcome. Failures become toasts, while success saves the session and opens
 * the home or profile-completion screen. initFacebookSDK must run before a Facebook login
 * completes for its result to be received.
 */
package com.brilenix.arzepak.activities.login.socialLogin

import android.content.Context
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.login.response.User
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.ToastMessageType
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.gson.reflect.TypeToken
import retrofit2.Call

class SocialLoginPresenter(
        var view: SocialLoginViewInterface
) : BasePresenter() {

    // Facebook Callback
    val facebookManager: CallbackManager = CallbackManager.Factory.create()

    // Google Client for Intent
    var mGoogleSignInClient: GoogleSignInClient? = null
    var SIGN_IN_CODE_GOOGLE = 9001


    fun initFacebookSDK(context: Context) {
        // Registers on the shared LoginManager, so results fed through facebookManager reach a
        // callback holding this presenter and context.
        LoginManager.getInstance().registerCallback(facebookManager, FacebookLoginCallback(this, context))
    }

    fun requestSocialLogin(context: Context, socialToken: String, socialLoginSource: String) {
        view.showProgress()
        // Getting API Instance to make api call
        if (RestClientV1.instance == null) {
            // Built lazily and reused, so later calls keep the first caller's context.
            RestClientV1.instance = RestClientV1(context)
        }
        val instance = RestClientV1.instance!!
        val accountServices = instance.accountServices!!
        val call = accountServices.socialLogin(socialLoginSource, socialToken);

        // The anonymous subclass keeps the full generic type ApiResponse<User> at runtime, which
        // erasure would otherwise drop, for APICallBack to use.
        val type = object : TypeToken<ApiResponse<User>>() {}.type

        call.enqueue(object : APICallBack<User>(type) {
            override fun onError(response: ApiResponse<User>, code: Int) {
                view.hideProgress()

                val errors = response.errors
                // Only the first error's message is shown, and nothing appears when errors or that
                // message is null.
                errors?.get(0)?.message?.let { view.showMessage(it, ToastMessageType.ERROR) }
            }

            override fun onFail(call: Call<ApiResponse<User>>, t: Throwable) {
                view.hideProgress()
                view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
            }

            override fun onSuccess(response: ApiResponse<User>, code: Int) {
                view.hideProgress()

                val user = response.data
                user?.let { SharedPreferenceUtils.saveUserSession(context, it) }

                // Users without a cell number still have to complete their profile
                if(response.data?.cellNo != null) {
                    view.startHomeActivity()
                }
                else {
                    view.startProfileCompleteActivity()
                }

            }

            override fun onInternetError() {
                view.hideProgress()

                view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
            }

        })

    }

}
