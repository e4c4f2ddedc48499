/*
 * Maps a search location's location_name and objectID keys through Gson; both fields start null.
 */
package com.brilenix.arzepak.model.search

import com.google.gson.annotations.SerializedName

class SearchLocation {
    @SerializedName("location_name")
    var locationName: String? = null
    @SerializedName("objectID")
    var objectID: String? = null
}
