/*
 * Holds one advertisement entry read from JSON: a call-to-action label, a link and an id.
 */
package com.brilenix.arzepak.model.adds

import com.google.gson.annotations.SerializedName

class Add {
    @SerializedName("cta")
    var cta: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("uuid")
    var uuid: String? = null
}
