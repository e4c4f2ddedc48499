/*
 * Generic envelope for API replies: a status flag, a payload of type T, a message and field-level
 * Error entries.
 */
package com.brilenix.arzepak.model

import com.google.gson.annotations.SerializedName

class ApiResponse<T> {
    @SerializedName("status")
    var status: Boolean? = null

    @SerializedName("data")
    var data: T? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("errors")
    var errors: List<Error>? = null

}
