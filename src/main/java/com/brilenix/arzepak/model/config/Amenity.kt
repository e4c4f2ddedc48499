package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Describes an amenity that Gson reads from JSON; being Serializable, it can be passed whole;
 * three Int flags default to 1, and selected holds local state.
 */
class Amenity : Serializable {

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("icon")
    var icon: String? = null

    /**
     * Stays 0 when the id key is absent, since Gson keeps the initializer's default.
     */
    @SerializedName("id")
    var id = 0

    @SerializedName("label")
    var label: String? = null

    @SerializedName("name")
    var name: String? = null


    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    /**
     * Keeps the value 1 when the key is absent from the JSON, as residential and plot do.
     */
    @SerializedName("commercial")
    var commercial: Int = 1

    @SerializedName("residential")
    var residential: Int = 1

    @SerializedName("plot")
    var plot: Int = 1


     /**
      * With no SerializedName, Gson would still fill this from a JSON key named selected; the
      * getter reports null as false, so readers never see null.
      */
     var selected: Boolean? = null
        get() = field ?: false

    /**
     * Builds a debug string that leaves out selected; null text fields print as the word null.
     */
    override fun toString(): String {
        return "Amenity{" +
                "updated_at = '" + updatedAt + '\'' +
                ",name = '" + name + '\'' +
                ",commercials = '" + commercial + '\'' +
                ",plots = '" + plot + '\'' +
                ",residentils = '" + residential + '\'' +
                ",icon = '" + icon + '\'' +
                ",created_at = '" + createdAt + '\'' +
                ",id = '" + id + '\'' +
                ",label = '" + label + '\'' +
                ",slug = '" + slug + '\'' +
                "}"
    }
}
