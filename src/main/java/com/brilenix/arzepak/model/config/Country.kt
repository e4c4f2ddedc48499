/*
 * Holds a country parsed by Gson from JSON; every field is nullable and stays null when its key is
 * absent.
 */
package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

class Country {
    @SerializedName("id")
    var id : Int? = null

    @SerializedName("name")
    var name : String? = null

    @SerializedName("phoneCode")
    var phoneCode : String? = null

    @SerializedName("sortname")
    var sortname : String? = null
}
