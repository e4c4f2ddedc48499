package com.brilenix.arzepak.model.project

import com.google.gson.annotations.SerializedName

/**
 * The city highlight: the city object's name, shaped as the other highlight types.
 */
class CityHighLightResult {
    @SerializedName("name")
    var name: Name? = null
}
