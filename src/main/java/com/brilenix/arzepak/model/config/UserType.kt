/*
 * Gson model for a user type with its id, name and timestamps; the timestamps stay raw strings and
 * are never parsed as dates.
 */
package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

public class UserType {

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("deleted_at")
    var deletedAt: String? = null

    /**
     * Every value is wrapped in single quotes, the Int id included, so an unset id prints as id =
     * '0'.
     */
    override fun toString(): String {
        return "UserType{" +
                "updated_at = '" + updatedAt + '\''.toString() +
                ",name = '" + name + '\''.toString() +
                ",created_at = '" + createdAt + '\''.toString() +
                ",id = '" + id + '\''.toString() +
                ",deleted_at = '" + deletedAt + '\''.toString() +
                "}"
    }
}
