/*
 * Describes one property type or floor plan of a project, decoded by Gson. It carries area and
 * price ranges, media and nested Area entries, and Project holds these under property_types.
 */
package com.brilenix.arzepak.model.project

import com.brilenix.arzepak.model.Attachment
import com.google.gson.annotations.SerializedName

class ProjectFloorPlan {
    @SerializedName("areas")
    var areas: List<Area>? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("floor_name")
    var floorName: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("max_area")
    var maxArea: Double? = null

    @SerializedName("max_price")
    var maxPrice: Double? = null

    @SerializedName("media")
    var media: Attachment? = null

    @SerializedName("min_area")
    var minArea: Double? = null

    @SerializedName("min_price")
    var minPrice: Double? = null

    @SerializedName("plot_type")
    var plotType: String? = null
    var projectID: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null
}
