/*
 * Four serializable property-category choices, with NO_SELECTED meaning nothing chosen yet.
 */
package com.brilenix.arzepak.activities.addProperty

import java.io.Serializable

enum class PropertyTypeSelected : Serializable {
    PLOTS,
    RESIDENTIAL,
    COMMERCIALS,
    NO_SELECTED
}
