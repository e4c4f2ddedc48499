/*
 * Gson model of a project developer with contact details, address, coordinates, slug and uuid,
 * plus logo and cover images as Attachment objects; every field is nullable.
 */
package com.brilenix.arzepak.model.project

import com.brilenix.arzepak.model.Attachment
import com.google.gson.annotations.SerializedName

class Developer {
    @SerializedName("address")
    var address: String? = null

    @SerializedName("cell_no")
    var cellNo: String? = null

    @SerializedName("cover")
    var cover: Attachment? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    /**
     * details is typed Any, so Gson yields whatever the JSON holds (a map, list, string, number or
     * boolean), and callers must check the type before use.
     */
    @SerializedName("details")
    var details: Any? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("lat")
    var lat: Double? = null

    @SerializedName("lng")
    var lng: Double? = null

    @SerializedName("logo")
    var logo: Attachment? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("phone_no")
    var phoneNo: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("uuid")
    var uuid: String? = null

}
