/*
 * Gson model of a social-login reply: a nullable status flag and the User it returns.
 */
package com.brilenix.arzepak.model.socialLogin

import com.brilenix.arzepak.model.login.response.User
import com.google.gson.annotations.SerializedName

class ResponseSocialLogin {
    @SerializedName("status")
    var status: Boolean? = null

    @SerializedName("data")
    var data: User? = null
}
