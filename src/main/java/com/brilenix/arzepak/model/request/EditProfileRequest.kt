package com.brilenix.arzepak.model.request

import com.google.gson.annotations.SerializedName

/**
 * Gson body of update_user, with the keys the User model reads back.
 */
class EditProfileRequest {
    @SerializedName("first_name")
    var firstName: String? = null
    @SerializedName("middle_name")
    var middleName: String? = null
    @SerializedName("last_name")
    var lastName: String? = null
    @SerializedName("cell_no")
    var phoneNo: String? = null
}
