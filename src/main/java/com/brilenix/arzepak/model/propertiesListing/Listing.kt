/*
 * Holds one page of property results: data holds the Property items, while page, perPage, lastPage
 * and total hold the paging counters, all nullable.
 */
package com.brilenix.arzepak.model.propertiesListing

import com.google.gson.annotations.SerializedName

class Listing {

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
