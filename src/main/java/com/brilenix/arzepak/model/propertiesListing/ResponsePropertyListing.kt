/*
 * Holds the top-level listing response: a status flag, message text, and the paged Listing under
 * data.
 */
package com.brilenix.arzepak.model.propertiesListing

import com.google.gson.annotations.SerializedName

class ResponsePropertyListing {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: Boolean? = null

    @SerializedName("data")
    var data: Listing? = null

}
