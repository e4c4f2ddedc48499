/*
 * Describes an uploaded file as Gson reads it from the server, plus fields for its original local
 * file and its owning project or property. It implements AttachmentDelegate, so callers can show
 * any attachment through fullPath, thumbNail and title, which read pathFull, thumbnail and name.
 */
package com.brilenix.arzepak.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigInteger
import java.security.MessageDigest

class Attachment : AttachmentDelegate, Serializable {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("name")
    var name: String? = null

    // Defaults to the zero-padded MD5 hex of the app name
    @SerializedName("uuid")
    var uuid: String =
        BigInteger(1, MessageDigest.getInstance("MD5").digest("Arz-e-Pak".toByteArray()))
            .toString(16)
            .padStart(32, '0')

    @SerializedName("thumbnail")
    var thumbnail: Thumbnail? = null

    @SerializedName("path_full")
    var pathFull: String? = null

    @SerializedName("original_local_path")
    var originalLocalPath: String? = null

    @SerializedName("original_random_name")
    var originalRandomName: String? = null

    @SerializedName("original_random_name_ext")
    var originalRandomNameExt: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    var projectID: String? = null

    var propertyID: String? = null

    /**
     * Narrows the nullable interface type with !!, so reading it throws NullPointerException while
     * pathFull is null; thumbNail and title behave the same with their fields.
     */
    override val fullPath: String
        get() = pathFull!!

    override val thumbNail: Thumbnail
        get() = thumbnail!!

    override val title: String
        get() = name!!

}
