/*
 * Gson model for one plot location with area, name, slug, title and url strings, each null when
 * missing from the JSON.
 */
package com.brilenix.arzepak.model.plotFinder

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing Serializable lets instances go wherever java.io.Serializable is required.
 */
class Location : Serializable{
    @SerializedName("area")
    var area: String? = null

    @SerializedName("locationName")
    var locationName: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("url")
    var url: String? = null

}
