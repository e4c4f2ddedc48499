/*
 * Holds the search highlight for a plot type: its value, match level and matched words.
 */
package com.brilenix.arzepak.model.project

import com.google.gson.annotations.SerializedName

class PlotType {
    @SerializedName("matchLevel")
    var matchLevel: String? = null

    @SerializedName("matchedWords")
    var matchedWords: List<Any>? = null

    @SerializedName("value")
    var value: String? = null
}
