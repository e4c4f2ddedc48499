package com.brilenix.arzepak.model.config

import com.google.gson.annotations.SerializedName

/**
 * Holds one integer per config data set, each staying 0 when its JSON key is absent.
 */
class DataPackVersion {

    /**
     * Reads from the JSON key spelled ammenities, so the key must keep that spelling for the value
     * to arrive.
     */
    @SerializedName("ammenities")
    var amenities: Int = 0

    @SerializedName("approval_authorities")
    var approvalAuthorities: Int = 0

    @SerializedName("cities")
    var cities: Int = 0

    @SerializedName("countries")
    var countries: Int = 0

    @SerializedName("currencies")
    var currencies: Int = 0

    @SerializedName("packages_plans")
    var packagesPlans: Int = 0

    @SerializedName("property_types")
    var propertyTypes: Int = 0

    @SerializedName("states")
    var states: Int = 0

    @SerializedName("units")
    var units: Int = 0

    @SerializedName("user_types")
    var userTypes: Int = 0
}
