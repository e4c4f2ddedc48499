/*
 * One page of a user's Property listings with its paging counts; every field is nullable, so an
 * absent key leaves it null.
 */
package com.brilenix.arzepak.model

import com.brilenix.arzepak.model.propertiesListing.Property
import com.google.gson.annotations.SerializedName

class PropertyByUserResponse {

    @SerializedName("data")
    var data: MutableList<Property>? = null

    @SerializedName("lastPage")
    var lastPage: Int? = null

    @SerializedName("page")
    var page: Int? = null

    @SerializedName("perPage")
    var perPage: Int? = null

    @SerializedName("total")
    var total: Int? = null

}
