/*
 * Holds the contact person attached to a property listing, as Gson reads it from the JSON keys
 * named in each @SerializedName. Every field is a nullable val that starts as null, so a key
 * missing from the payload leaves that field null. Nothing in the class changes a value after
 * parsing.
 */
package com.brilenix.arzepak.model.propertiesListing

import com.brilenix.arzepak.model.Attachment
import com.google.gson.annotations.SerializedName

class ContactUser {

    @SerializedName("about")
    val about: String? = null

    @SerializedName("active")
    val active: Int? = null

    @SerializedName("address")
    val address: String? = null

    /**
     * agencyId is a String, while cityId, countryId and stateId are Int, so compare each against a
     * value of the matching type.
     */
    @SerializedName("agency_id")
    val agencyId: String? = null

    @SerializedName("cell_no")
    val cellNo: String? = null

    @SerializedName("city_id")
    val cityId: Int? = null

    @SerializedName("country_id")
    val countryId: Int? = null

    @SerializedName("created_at")
    val createdAt: String? = null

    @SerializedName("email")
    val email: String? = null

    @SerializedName("first_name")
    val firstName: String? = null

    @SerializedName("last_name")
    val lastName: String? = null

    /**
     * lat and lng are Double and stay null when no coordinates were sent.
     */
    @SerializedName("lat")
    val lat: Double? = null

    @SerializedName("lng")
    val lng: Double? = null

    @SerializedName("login_source")
    val loginSource: String? = null

    /**
     * This is a single Attachment, unlike the list that Property keeps in attachments.
     */
    @SerializedName("media")
    val media: Attachment? = null

    @SerializedName("middle_name")
    val middleName: String? = null

    @SerializedName("phone_no")
    val phoneNo: String? = null

    @SerializedName("profile_image_media_id")
    val profileImageMediaId: String? = null

    @SerializedName("remember_token")
    val rememberToken: String? = null

    @SerializedName("social_id")
    val socialId: String? = null

    @SerializedName("social_token")
    val socialToken: String? = null

    @SerializedName("state_id")
    val stateId: Int? = null

    @SerializedName("updated_at")
    val updatedAt: String? = null

    @SerializedName("user_type")
    val userType: String? = null

    @SerializedName("username")
    val username: String? = null

    @SerializedName("uuid")
    val uuid: String? = null

    @SerializedName("zip")
    val zip: Int? = null

}
