/*
 * One entry of ApiResponse.errors: a message and the field it concerns.
 */
package com.brilenix.arzepak.model

import com.google.gson.annotations.SerializedName

class Error {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("field")
    var field: String? = null
}
