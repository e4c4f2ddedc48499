/*
 * Holds a property feature read from JSON, together with its nested sub-features, which Gson
 * parses into SubPropertyFeature objects.
 */
package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

class PropertyFeature {

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("deleted_at")
    var deletedAt: String? = null

    @SerializedName("feature_type")
    var featureType: String? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    /**
     * Stays null when the key is absent, while an empty JSON array gives an empty list instead.
     */
    @SerializedName("sub_features")
    var subFeatures: List<SubPropertyFeature>? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null
    /**
     * Prints subFeatures through the list's own toString, so that part of the output depends on
     * SubPropertyFeature's toString.
     */
    override fun toString(): String {
        return "PropertyFeature{" +
                "feature_type = '" + featureType + '\'' +
                ",updated_at = '" + updatedAt + '\'' +
                ",name = '" + name + '\'' +
                ",created_at = '" + createdAt + '\'' +
                ",id = '" + id + '\'' +
                ",deleted_at = '" + deletedAt + '\'' +
                ",sub_features = '" + subFeatures + '\'' +
                "}"
    }
}
