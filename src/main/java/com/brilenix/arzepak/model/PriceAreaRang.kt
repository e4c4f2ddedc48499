/*
 * Gson model for minimum and maximum area and price bounds; each stays null when its key is
 * absent.
 */
package com.brilenix.arzepak.model

import com.google.gson.annotations.SerializedName

class PriceAreaRang {
    @SerializedName("min_area")
    var minArea: Float? = null

    @SerializedName("max_area")
    var maxArea: Float? = null

    @SerializedName("min_price")
    var minPrice: Float? = null

    @SerializedName("max_price")
    var maxPrice: Float? = null

}
