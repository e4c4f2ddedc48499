/*
 * Top-level advert response; its "properties" object is read into the adds field.
 */
package com.brilenix.arzepak.model.adds

import com.google.gson.annotations.SerializedName

class ResponseAdd {
    @SerializedName("properties")
    var adds: AddsMain? = null
}
