/*
 * Pairs an area with a value, both nullable strings read from JSON.
 */
package com.brilenix.arzepak.model.propertiesListing

import com.google.gson.annotations.SerializedName

class OtherUnit {
    @SerializedName("area")
    var area: String? = null

    @SerializedName("value")
    var value: String? = null
}
