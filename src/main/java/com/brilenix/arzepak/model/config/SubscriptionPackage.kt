/*
 * Gson model for a subscription package: Gson fills the annotated fields from the server's JSON
 * keys, and toString prints them back under those same key names.
 */
package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

class SubscriptionPackage {

    @SerializedName("features")
    var features: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("package_name")
    var packageName: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("deleted_at")
    var deletedAt: String? = null

    @SerializedName("slug")
    var slug: String? = null

    /**
     * The price is a whole Int that defaults to 0, so a missing package_price key reads the same
     * as a price of 0.
     */
    @SerializedName("package_price")
    var packagePrice: Int=0

    /**
     * Features is printed as the raw string received, with no parsing.
     */
    override fun toString(): String {
        return "SubscriptionPackage{" +
                "features = '" + features + '\''.toString() +
                ",updated_at = '" + updatedAt + '\''.toString() +
                ",package_name = '" + packageName + '\''.toString() +
                ",created_at = '" + createdAt + '\''.toString() +
                ",id = '" + id + '\''.toString() +
                ",deleted_at = '" + deletedAt + '\''.toString() +
                ",slug = '" + slug + '\''.toString() +
                ",package_price = '" + packagePrice + '\''.toString() +
                "}"
    }
}
