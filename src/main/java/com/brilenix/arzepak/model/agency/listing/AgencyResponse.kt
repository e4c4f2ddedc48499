/*
 * Holds one page of agencies parsed by Gson, together with its paging counters; each field stays
 * null when its key is absent from the JSON.
 */
package com.brilenix.arzepak.model.agency.listing

import com.brilenix.arzepak.model.agency.Agency
import com.google.gson.annotations.SerializedName

class AgencyResponse {

    @SerializedName("data")
    var data: List<Agency>? = null

    @SerializedName("lastPage")
    var lastPage: Int? = null

    @SerializedName("page")
    var page: Int? = null

    @SerializedName("perPage")
    var perPage: Int? = null

    @SerializedName("total")
    var total: Int? = null
}
