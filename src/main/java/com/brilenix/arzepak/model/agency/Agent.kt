/*
 * Maps an agent record from JSON. Agency reads its firstName, lastName, address and nested city to
 * build the agent display text. The other fields are held as parsed, with nullable types, so
 * absent keys stay null.
 */
package com.brilenix.arzepak.model.agency

import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.model.config.Country
import com.google.gson.annotations.SerializedName
import java.math.BigInteger
import java.security.MessageDigest

class Agent {
    // Default id: MD5 hex of a fixed seed, zero-padded to 32 characters
    @SerializedName("uuid")
    var uuid: String = BigInteger(1, MessageDigest.getInstance("MD5").digest("Demo-Estate".toByteArray())).toString(16).padStart(32, '0')

    @SerializedName("first_name")
    var firstName: String? = null

    /**
     * Not part of Agency.getAgentName, which joins only the first and last names.
     */
    @SerializedName("middle_name")
    var middleName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("username")
    var username: String? = null

    /**
     * A nullable integer, unlike Agency.verified, so a missing key gives null rather than 0.
     */
    @SerializedName("active")
    var active: Int? = null

    @SerializedName("login_source")
    var loginSource: String? = null

    @SerializedName("user_type")
    var userType: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("address")
    var address: String? = null

    @SerializedName("zip")
    var zip: String? = null

    @SerializedName("phone_no")
    var phoneNo: String? = null

    @SerializedName("cell_no")
    var cellNo: String? = null

    @SerializedName("city_id")
    var cityId: Int? = null

    /**
     * Typed Any?, so its runtime type follows the JSON value that arrives.
     */
    @SerializedName("state_id")
    var stateId: Any? = null

    @SerializedName("country_id")
    var countryId: Int? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null

    /**
     * The coordinates stay null when absent rather than defaulting to zero.
     */
    @SerializedName("lat")
    var lat: Double? = null

    @SerializedName("lng")
    var lng: Double? = null

    @SerializedName("about")
    var about: String? = null

    @SerializedName("city")
    var city: City? = null

    @SerializedName("country")
    var country: Country? = null
}
