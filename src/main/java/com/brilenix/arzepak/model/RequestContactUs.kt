/*
 * Request body for the contact-us form, sent as name, email and message keys.
 */
package com.brilenix.arzepak.model

import com.google.gson.annotations.SerializedName

class RequestContactUs {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("message")
    var message: String? = null

}
