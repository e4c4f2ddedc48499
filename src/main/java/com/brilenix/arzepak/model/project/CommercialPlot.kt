/*
 * Gson model of the highlight entry for the commercial plot field: match level, matched words and
 * value.
 */
package com.brilenix.arzepak.model.project

import com.google.gson.annotations.SerializedName

class CommercialPlot {
    @SerializedName("matchLevel")
    var matchLevel: String? = null

    /**
     * Typed List<Any>, so Gson fills it with whatever JSON types arrive.
     */
    @SerializedName("matchedWords")
    var matchedWords: List<Any>? = null

    @SerializedName("value")
    var value: String? = null

}
