package com.brilenix.arzepak.model.agency.listing

import com.brilenix.arzepak.model.Thumbnail
import com.google.gson.annotations.SerializedName

/**
 * The no-arg constructor lets Gson apply the field defaults below.
 */
class ProfileImage() {

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("original_local_path")
    var originalLocalPath: String? = null

    @SerializedName("original_random_name")
    var originalRandomName: String? = null

    @SerializedName("original_random_name_ext")
    var originalRandomNameExt: String? = null

    @SerializedName("thumbnail")
    var thumbnail: Thumbnail? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("uuid")
    var uuid: String? = null

    /**
     * Like the other fields, pathFull starts null; Gson keeps this default only when the key
     * is absent, and an explicit JSON null replaces it.
     */
    @SerializedName("path_full")
    var pathFull: String? = null

}
