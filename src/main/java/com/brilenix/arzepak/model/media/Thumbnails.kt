/*
 * Gson model with two nullable thumbnail strings, small and medium.
 */
package com.brilenix.arzepak.model.media

import com.google.gson.annotations.SerializedName

data class Thumbnails(
    @SerializedName("small")  val small: String? = null,
    @SerializedName("medium") val medium: String? = null
)
