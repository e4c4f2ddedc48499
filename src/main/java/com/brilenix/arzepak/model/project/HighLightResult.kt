/*
 * Gson model gathering the per-field highlight entries for a project search hit; each nested
 * object carries the same match level, matched words and value trio for one field.
 */
package com.brilenix.arzepak.model.project

import com.google.gson.annotations.SerializedName

class HighLightResult {
    @SerializedName("city")
    var city: CityHighLightResult? = null

    @SerializedName("commercial_plot")
    var commercialPlot: CommercialPlot? = null

    @SerializedName("location_name")
    var locationName: LocationName? = null

    @SerializedName("max_area")
    var maxArea: MaxArea? = null

    @SerializedName("max_price")
    var maxPrice: MaxPrice? = null

    @SerializedName("min_area")
    var minArea: MinArea? = null

    @SerializedName("min_price")
    var minPrice: MinPrice? = null

    /**
     * property_types is a list, one highlight per property type, unlike the other single-object
     * fields.
     */
    @SerializedName("property_types")
    var propertyTypes: List<PropertyTypeHighLight>? = null

    @SerializedName("residential_plot")
    var residentialPlot: ResidentialPlot? = null

    @SerializedName("title")
    var title: Title? = null

}
