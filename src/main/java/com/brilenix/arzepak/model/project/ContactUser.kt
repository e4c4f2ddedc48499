/*
 * Gson model of a contact user attached to a project, covering name parts, contact numbers,
 * address and region ids, coordinates, login source, user type and a media attachment. Every field
 * is nullable and stays null when the JSON omits it. Timestamps remain raw strings and are not
 * parsed here.
 */
package com.brilenix.arzepak.model.project

import com.brilenix.arzepak.model.Attachment
import com.google.gson.annotations.SerializedName

class ContactUser {
    @SerializedName("about")
    var about: String? = null

    /**
     * active is an Int, not a Boolean, so the flag is kept exactly as sent.
     */
    @SerializedName("active")
    var active: Int? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("cell_no")
    var cellNo: String? = null

    @SerializedName("city_id")
    var cityId: Int? = null

    @SerializedName("country_id")
    var countryId: Int? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    /**
     * Latitude and longitude are separate nullable doubles; check both before using them as one
     * point.
     */
    @SerializedName("lat")
    var lat: Double? = null

    @SerializedName("lng")
    var lng: Double? = null

    @SerializedName("login_source")
    var loginSource: String? = null

    @SerializedName("media")
    var media: Attachment? = null

    @SerializedName("middle_name")
    var middleName: String? = null

    @SerializedName("phone_no")
    var phoneNo: String? = null

    @SerializedName("state_id")
    var stateId: Int? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("user_type")
    var userType: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("zip")
    var zip: Int? = null

}
