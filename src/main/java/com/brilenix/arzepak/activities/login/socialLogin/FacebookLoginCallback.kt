/*
 * Exchanges a Facebook login for an app session. On success, it asks the Graph API for the user's
 * profile and, once that answers, passes the current access token to the presenter's
 * requestSocialLogin with "facebook" as the provider. A cancel does nothing. An error logs out any
 * Facebook token still held, then shows a network warning when offline and a general error
 * otherwise.
 */
package com.brilenix.arzepak.activities.login.socialLogin

import android.content.Context
import android.os.Bundle
import com.brilenix.arzepak.R
import com.brilenix.arzepak.utils.ToastMessageType
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject

/**
 * Facebook login result: the token is exchanged for an app session through the presenter.
 */
class FacebookLoginCallback(private val presenter: SocialLoginPresenter, private val activity: Context) : FacebookCallback<LoginResult> {

    override fun onSuccess(loginResult: LoginResult?) {
        val accessToken = loginResult?.accessToken

        val request = GraphRequest.newMeRequest(accessToken, object : GraphRequest.GraphJSONObjectCallback {
            override fun onCompleted(jsonObject: JSONObject, graphResponse: GraphResponse) {
                // The token sent is the one the SDK holds when the profile request completes, not
                // the one from loginResult.
                val accessToken: AccessToken = AccessToken.getCurrentAccessToken()

                val userName: String = graphResponse.jsonObject.getString("name")

                presenter.requestSocialLogin(activity, accessToken.token, "facebook")
            }
        })
        val params = Bundle()
        params.putString("fields", "email,id,name,gender, birthday")
        request.parameters = params
        request.executeAsync()
    }

    override fun onCancel() {

    }

    override fun onError(error: FacebookException?) {
        // Logging out here means the next attempt does not start with the failed session's token.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
        if (!presenter.view.isNetworkAvailable()) {
            presenter.view.showMessage(R.string.internetAvailabilityError, ToastMessageType.WARNING)
        } else {
            presenter.view.showMessage(R.string.something_wrong_msg, ToastMessageType.ERROR)
        }
    }
}
