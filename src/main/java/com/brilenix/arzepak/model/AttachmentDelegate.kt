package com.brilenix.arzepak.model

import java.io.Serializable

/**
 * fullPath, thumbNail and title may be null.
 */
interface AttachmentDelegate: Serializable {
    val fullPath: String?

    val thumbNail: Thumbnail?

    val title: String?

}
