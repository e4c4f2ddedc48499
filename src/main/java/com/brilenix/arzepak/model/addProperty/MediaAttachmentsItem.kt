/*
 * Describes one media attachment that Gson can map to and from JSON and that is exposed through
 * the AttachmentDelegate interface. A non-blank uuid makes isOnline true. Otherwise, imagePath or
 * localPath locates the file.
 */
package com.brilenix.arzepak.model.addProperty

import com.brilenix.arzepak.model.AttachmentDelegate
import com.brilenix.arzepak.model.Thumbnail
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MediaAttachmentsItem(
    var imagePath: String? = null,
    var localPath: String? = null,
    var name: String? = null
) : AttachmentDelegate, Serializable {

    @SerializedName("uuid")
    var uuid: String? = null

    override val thumbNail: Thumbnail? get() = null

    @SerializedName("is_main")
    var isMain = 0
    var status: Int =0

    /**
     * Throws a NullPointerException when name is null.
     */
    override val title: String get() = name!!

    /**
     * Prefers imagePath and falls back to localPath. Throws when both are null.
     */
    override val fullPath: String get() = imagePath ?: localPath!!

    fun isOnline() : Boolean{
        // A whitespace-only uuid such as "  " counts as offline.
        return uuid!=null && uuid?.trim()?.isNotEmpty() == true
    }

    override fun toString(): String {
        return "MediaAttachmentsItem{" +
                "is_main = '" + isMain + '\''+
                    ",uuid = '" + uuid + '\''+
                "}"
    }

}
