/*
 * Holds a Serializable city read from JSON; latitude falls back to 0.0 when its key is absent,
 * while longitude stays null, so callers must handle the two differently.
 */
package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class City : Serializable {
    @SerializedName("id")
    var id : Int? = null

    @SerializedName("latitude")
    var latitude : Double = 0.0

    @SerializedName("longitude")
    var longitude : Double? = null

    @SerializedName("name")
    var name : String? = null

    @SerializedName("state")
    var state : String? = null

    @SerializedName("state_id")
    var stateId : Int? = null
}
