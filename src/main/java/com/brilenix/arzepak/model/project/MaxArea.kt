/*
 * Gson model of the max area highlight entry: match level, matched words and value.
 */
package com.brilenix.arzepak.model.project

import com.google.gson.annotations.SerializedName

class MaxArea {
    @SerializedName("matchLevel")
    var matchLevel: String? = null

    @SerializedName("matchedWords")
    var matchedWords: List<Any>? = null

    @SerializedName("value")
    var value: String? = null

}
