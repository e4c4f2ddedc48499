/*
 * Gson model of a project image row that links a media Attachment with its id and timestamps.
 */
package com.brilenix.arzepak.model.project

import com.brilenix.arzepak.model.Attachment
import com.google.gson.annotations.SerializedName

class MainImage {
    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("id")
    var id: Int? = null

    /**
     * main_image is an Int rather than a Boolean, so callers compare its value directly.
     */
    @SerializedName("main_image")
    var mainImage: Int? = null

    @SerializedName("media")
    var media: Attachment? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

}
