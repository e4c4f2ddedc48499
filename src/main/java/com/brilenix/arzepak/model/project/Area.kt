/*
 * Gson model of one priced area record tied to a floor, with its size unit and raw string
 * timestamps.
 */
package com.brilenix.arzepak.model.project

import com.brilenix.arzepak.model.config.AreaUnit
import com.google.gson.annotations.SerializedName

class Area {
    @SerializedName("area")
    var area: Double? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("deleted_at")
    var deletedAt: String? = null

    @SerializedName("floor_id")
    var floorId: Int? = null

    /**
     * Unlike the other fields, id is a non-null Int defaulting to 0, so a missing id reads as 0
     * rather than null.
     */
    @SerializedName("id")
    var id = 0

    @SerializedName("price")
    var price: Double? = null

    @SerializedName("unit")
    var unit: AreaUnit? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

}
