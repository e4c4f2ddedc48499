/*
 * Holds medium and small thumbnail strings, each null when its key is absent.
 */
package com.brilenix.arzepak.model.project

import com.google.gson.annotations.SerializedName

class Thumbnail {
    @SerializedName("medium")
    var medium: String? = null

    @SerializedName("small")
    var small: String? = null
}
