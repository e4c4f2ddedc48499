/*
 * Holds an approval authority as Gson fills it from JSON; every field is nullable and stays null
 * when its key is absent.
 */
package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

class ApprovalAuthority {
    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null
    /**
     * Builds a debug string labelled with the JSON key names; any null field prints as the text
     * null.
     */
    override fun toString(): String {
        return "ApprovalAuthority{" +
                "updated_at = '" + updatedAt + '\'' +
                ",name = '" + name + '\'' +
                ",created_at = '" + createdAt + '\'' +
                ",id = '" + id + '\'' +
                "}"
    }
}
