package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable so instances can be passed whole. The slug getter throws when slug and name are
 * both null. " New Homes" becomes "new-homes".
 */
class SubPropertyType(

): Serializable {

    @SerializedName("parent_id")
    var parentId: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("id")
    var id: Int? = null

    // Treated as not selected until set
    var isSelected: Boolean? = null
        get() = field ?: false

    @SerializedName("property_type_for")
    var propertyTypeFor: String? = null

    // Falls back to a slug built from the name when none was received
    @SerializedName("slug")
    var slug: String? = null
        get() = field ?: name!!.trim().toLowerCase().replace(" ", "-")

    }
