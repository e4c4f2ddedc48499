/*
 * Gson model of an uploaded file's path and file ID, plus optional thumbnails.
 */
package com.brilenix.arzepak.model.media

import com.google.gson.annotations.SerializedName

data class MediaFile(
    @SerializedName("path")      val path: String? = null,
    @SerializedName("file_id")   val fileId: String? = null,
    @SerializedName("thumbnails") val thumbnails: Thumbnails? = null
)
