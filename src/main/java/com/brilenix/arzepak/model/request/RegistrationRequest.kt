/*
 * Carries the fields of a sign-up request, with Gson's SerializedName mapping each property to the
 * key it is written under, such as phoneNumber to cell_no and fullName to username. Every string
 * starts empty except loginSource, which defaults to web, and phoneNetwork, which starts null.
 */
package com.brilenix.arzepak.model.request

import com.google.gson.annotations.SerializedName

class RegistrationRequest {
    @SerializedName("username")
    var fullName = ""
    @SerializedName("first_name")
    var firstName = ""
    @SerializedName("middle_name")
    var middleName = ""
    @SerializedName("last_name")
    var lastName = ""
    @SerializedName("email")
    var email = ""
    @SerializedName("cell_no")
    var phoneNumber = ""
    @SerializedName("password")
    var password = ""
    @SerializedName("password_confirmation")
    var confirmPassword = ""
    @SerializedName("user_type_id")
    var userTypeID = ""
    @SerializedName("login_source")
    var loginSource = "web"
    @SerializedName("agency_name")
    var agencyName = ""
    @SerializedName("network")
    var phoneNetwork: String? = null
}
