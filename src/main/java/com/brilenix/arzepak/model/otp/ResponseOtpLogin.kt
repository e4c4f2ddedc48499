/*
 * Gson target for an OTP login response that carries only a nullable token.
 */
package com.brilenix.arzepak.model.otp

import com.google.gson.annotations.SerializedName

class ResponseOtpLogin {

    @SerializedName("token")
    var token: String? = null



}
