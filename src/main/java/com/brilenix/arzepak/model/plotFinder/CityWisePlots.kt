/*
 * Gson model that pairs a city name with its areas, each parsed as a Location.
 */
package com.brilenix.arzepak.model.plotFinder

import com.google.gson.annotations.SerializedName

class CityWisePlots {
    @SerializedName("areas")
    var areas: List<Location>? = null

    @SerializedName("cityName")
    var cityName: String? = null

}
