package com.brilenix.arzepak.model

import java.io.Serializable

/**
 * Only thumbNail is non-null; fullPath and title may be null.
 */
interface AttachmentDelegate: Serializable {
    val fullPath: String?

    val thumbNail: Thumbnail

    val title: String?

}
