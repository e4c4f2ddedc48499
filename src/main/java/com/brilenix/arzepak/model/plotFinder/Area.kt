/*
 * Gson model of one named area with its slug and nested Location entries; each field stays null
 * when absent.
 */
package com.brilenix.arzepak.model.plotFinder

import com.google.gson.annotations.SerializedName

class Area {
    @SerializedName("area")
    var area: String? = null

    @SerializedName("locations")
    var locations: List<Location>? = null

    @SerializedName("slug")
    var slug: String? = null
}
