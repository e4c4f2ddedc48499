/*
 * Small and medium thumbnail variants; Serializable because Attachment, which holds one, is
 * Serializable.
 */
package com.brilenix.arzepak.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Thumbnail : Serializable {
    @SerializedName("small")
    var small: String? = null

    @SerializedName("medium")
    var medium: String? = null

}
