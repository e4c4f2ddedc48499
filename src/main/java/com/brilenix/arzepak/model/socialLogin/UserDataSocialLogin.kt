/*
 * Gson model of a user record. Each field is bound to a snake_case JSON key and stays null when
 * that key is absent from the payload.
 */
package com.brilenix.arzepak.model.socialLogin

import com.google.gson.annotations.SerializedName

class UserDataSocialLogin {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    /**
     * Typed Any?, so Gson fills it with whatever JSON arrives: a String, a Double for any number,
     * a map for an object, or null. Callers must check the runtime type before using it.
     */
    @SerializedName("middle_name")
    var middleName: Any? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("about")
    var about: Any? = null

    @SerializedName("address")
    var address: Any? = null

    @SerializedName("city_id")
    var cityId: Any? = null

    @SerializedName("state_id")
    var stateId: Any? = null

    @SerializedName("user_type")
    var userType: String? = null

    @SerializedName("phone_no")
    var phoneNo: Any? = null

    @SerializedName("cell_no")
    var cellNo: Any? = null

    @SerializedName("zip")
    var zip: Any? = null

    @SerializedName("remember_token")
    var rememberToken: Any? = null

    @SerializedName("active")
    var active: Int? = null

    @SerializedName("login_source")
    var loginSource: String? = null

    @SerializedName("profile_image_media_id")
    var profileImageMediaId: Any? = null

    @SerializedName("lat")
    var lat: Any? = null

    @SerializedName("lng")
    var lng: Any? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("jwt_token")
    var jwtToken: String? = null

    /**
     * Timestamps are kept as raw strings, and this model does no date parsing.
     */
    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null
}
