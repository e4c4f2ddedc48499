/*
 * Holds a highlighted title entry: its value, match level and matched words, any of which Gson may
 * leave null.
 */
package com.brilenix.arzepak.model.project

import com.google.gson.annotations.SerializedName

class Title {
    @SerializedName("matchLevel")
    var matchLevel: String? = null

    @SerializedName("matchedWords")
    var matchedWords: List<Any>? = null

    @SerializedName("value")
    var value: String? = null
}
