/*
 * Gson model of the highlight entry for the location name field: match level, matched words and
 * value.
 */
package com.brilenix.arzepak.model.project

import com.google.gson.annotations.SerializedName

class LocationName {
    @SerializedName("matchLevel")
    var matchLevel: String? = null

    @SerializedName("matchedWords")
    var matchedWords: List<Any>? = null

    @SerializedName("value")
    var value: String? = null

}
