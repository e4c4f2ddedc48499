/*
 * Gson model for one sub-property feature: each JSON key maps to a field through @SerializedName,
 * and toString prints every field for logging.
 */
package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

class SubPropertyFeature {

    /**
     * Numeric ids default to 0 rather than null, so a missing key cannot be told apart from an id
     * of 0.
     */
    @SerializedName("feature_id")
    var featureId: Int = 0
    @SerializedName("updated_at")
    var updatedAt: String? = null
    @SerializedName("values")
    var values: String? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("created_at")
    var createdAt: String? = null
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("label")
    var label: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("deleted_at")
    var deletedAt: String? = null

    /**
     * The output uses the JSON key names, not the Kotlin names, and a null value prints as null
     * inside the quotes.
     */
    override fun toString(): String {
        return "SubPropertyFeature{" +
                "feature_id = '" + featureId + '\''.toString() +
                ",updated_at = '" + updatedAt + '\''.toString() +
                ",values = '" + values + '\''.toString() +
                ",name = '" + name + '\''.toString() +
                ",created_at = '" + createdAt + '\''.toString() +
                ",id = '" + id + '\''.toString() +
                ",label = '" + label + '\''.toString() +
                ",type = '" + type + '\''.toString() +
                ",deleted_at = '" + deletedAt + '\''.toString() +
                "}"
    }
}
