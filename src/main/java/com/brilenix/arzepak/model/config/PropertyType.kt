package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Holds a Serializable property type read from JSON; its nested sub-types come from the key
 * subTypes rather than a snake_case key.
 */
class PropertyType : Serializable {

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("parent_id")
    var parentId: Int? = null

    @SerializedName("property_type_for")
    var propertyTypeFor: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("subTypes")
    var subTypes: ArrayList<SubPropertyType>? = null

    /**
     * Starts as an empty string when the key is absent, but Gson sets fields by reflection, so an
     * explicit JSON null is stored as null.
     */
    @SerializedName("name")
    var name: String = ""
}
