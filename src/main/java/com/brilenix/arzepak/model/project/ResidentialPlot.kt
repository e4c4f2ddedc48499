/*
 * Has the same shape as PlotType and Title: a value, a match level and matched words, each decoded
 * by Gson from its key.
 */
package com.brilenix.arzepak.model.project

import com.google.gson.annotations.SerializedName

class ResidentialPlot {
    @SerializedName("matchLevel")
    var matchLevel: String? = null

    @SerializedName("matchedWords")
    var matchedWords: List<Any>? = null

    @SerializedName("value")
    var value: String? = null
}
