/*
 * Gson model of the user record in a login response, holding profile, contact, location and
 * account fields mapped from snake_case JSON keys. Most fields are nullable, and several are typed
 * as Any?, so Gson fills them with whatever JSON value type arrives. fullName builds a display
 * name from the name parts.
 */
package com.brilenix.arzepak.model.login.response

import com.brilenix.arzepak.model.Attachment
import com.google.gson.annotations.SerializedName

class User {

    @SerializedName("about")
    var about: Any? = null

    @SerializedName("active")
    var active: Int? = null

    @SerializedName("address")
    var address: Any? = null

    /**
     * The JSON key profile_image maps to avatar, so the property name differs from the key.
     */
    @SerializedName("profile_image")
    var avatar: Attachment? = null

    @SerializedName("cell_no")
    var cellNo: String? = null

    @SerializedName("city_id")
    var cityId: Any? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("last_name")
    var lastName: String? = null

    /**
     * With Any?, Gson gives a Double for a JSON number and a String for a JSON string, so lat and
     * lng accept either form.
     */
    @SerializedName("lat")
    var lat: Any? = null

    @SerializedName("lng")
    var lng: Any? = null

    @SerializedName("login_source")
    var loginSource: String? = null

    @SerializedName("middle_name")
    var middleName: Any? = null

    @SerializedName("phone_no")
    var phoneNo: String? = null

    /**
     * A non-null Int that defaults to 0, read from is_cell_no_verified as an integer flag rather
     * than a boolean.
     */
    @SerializedName("is_cell_no_verified")
    var phoneNumberVerification: Int = 0

    @SerializedName("remember_token")
    var rememberToken: Any? = null

    @SerializedName("state_id")
    var stateId: Any? = null

    @SerializedName("token")
    var token: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    @SerializedName("user_type")
    var userType: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("zip")
    var zip: Any? = null

    /**
     * The parts that are there, joined by single spaces: first "Ali", no middle name and last
     * "Khan" give "Ali Khan".
     */
    val fullName: String
        get() = listOf(firstName, middleName, lastName).filter { it != null && it.toString().isNotBlank() }.joinToString(" ")
}
