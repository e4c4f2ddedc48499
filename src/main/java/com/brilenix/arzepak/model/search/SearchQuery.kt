/*
 * Holds search filter values and turns them into one filter string of clauses joined by AND, where
 * each field adds a clause only when it is set. buildQuery first ORs the sub-type slugs into one
 * group. It then chains the price, purpose, status, city, room, type and land-area clauses through
 * the private append helpers, and finally ANDs the parenthesised sub-type group onto the end. The
 * helpers only return new strings and never change the fields.
 */
package com.brilenix.arzepak.model.search

import com.facebook.internal.Utility
import java.io.Serializable
import java.net.URLEncoder

class SearchQuery : Serializable {

    var minPrice: Long = 0
    var maxPrice: Long = 0
    var purpose: String? = null
    var propertyTypeName: String? = null
    var propertySubTypeName: String? = null
    var minLandArea: Long = 0
    var maxLandArea: Long = 0
    var propertyOptionBedRoom = 0
    var propertyOptionBathRoom = 0
    var cityName: String? = null
    var title: String? = null
    var propertyTypeSlug: String? = "-1"
    var subTypes: MutableList<String>? = ArrayList()

    var areaUnit : String = ""
    var drawLatLngList : String = ""

    /**
     * Adds "expression value" to query with AND. A Number counts as unset when it is zero and a
     * String when it is null or empty, so 0 means no bound: minPrice 0 adds nothing. The separator
     * is left out while query is still empty.
     */
    private fun appendAndQuery(
        query: String,
        expression: String,
        value: Any?
    ): String {
        var newQuery: String = query
        if (value is Number) {
            if (value.toLong() != 0L) {
                newQuery =
                    if (Utility.isNullOrEmpty(query)) "$expression $value" else "$query AND $expression $value"
            }
        } else if (!Utility.isNullOrEmpty(value as String?)) {
            newQuery =
                if (Utility.isNullOrEmpty(query)) "$expression $value" else "$query AND $expression $value"
        }
        return newQuery
    }

    /**
     * Wraps nestedQuery in parentheses so its ORs stay grouped inside the AND chain; a null or
     * empty nestedQuery leaves query unchanged.
     */
    private fun appendAndNestedQuery(
        query: String,
        nestedQuery: String?
    ): String {
        var newQuery = query
        if (!Utility.isNullOrEmpty(nestedQuery)) {
            newQuery =
                if (Utility.isNullOrEmpty(query)) "($nestedQuery)" else "$query AND ($nestedQuery)"
        }
        return newQuery
    }

    /**
     * Follows the same rules as appendAndQuery but joins with OR; buildQuery uses it to gather the
     * sub-type alternatives.
     */
    private fun appendOrQuery(
        query: String,
        expression: String,
        value: Any?
    ): String {
        var newQuery: String = query
        if (value is Number) {
            if (value.toLong() != 0L) {
                newQuery =
                    if (Utility.isNullOrEmpty(query)) "$expression $value" else "$query OR $expression $value"
            }
        } else if (!Utility.isNullOrEmpty(value as String?)) {
            newQuery =
                if (Utility.isNullOrEmpty(query)) "$expression $value" else "$query OR $expression $value"
        }
        return newQuery
    }

    private fun appendOrNestedQuery(
        query: String,
        nestedQuery: String?
    ): String {
        var newQuery = query
        if (!Utility.isNullOrEmpty(nestedQuery)) {
            newQuery =
                if (Utility.isNullOrEmpty(query)) "($nestedQuery)" else "$query OR ($nestedQuery)"
        }
        return newQuery
    }

    /**
     * With minPrice 100, purpose "sale" and subTypes [flat, home] (the sub types' slugs), this gives
     * "price > 100 AND purpose: sale AND property_status: active AND (property_sub_type.slug: flat
     * OR property_sub_type.slug: home)".
     */
    fun buildQuery(): String {
        var subamalquery = ""
        if (!subTypes.isNullOrEmpty()) {
            // URLEncoder turns spaces into +, so they are swapped for %20: "upper portion" becomes
            // "upper%20portion".
            for (subtype in subTypes!!) {
                // Encode the value using URLEncoder.encode
                val encodedValue = URLEncoder.encode(subtype, "UTF-8")
                // Replace + with %20 in the encoded value
                subamalquery = appendOrQuery(subamalquery, "property_sub_type.slug:", encodedValue.replace("+", "%20"))
            }
        }

        var query = ""
        query = appendAndQuery(query, "price >", minPrice)
        query = appendAndQuery(query, "price <", maxPrice)
        query = appendAndQuery(query, "purpose:", purpose)
        // This clause is added unconditionally, so every built query contains it.
        query = appendAndQuery(query, "property_status:", "active")

        var cityNAME: String? = null
        val city = cityName
        // A null city leaves cityNAME null, and an empty one encodes to an empty string, so
        // neither adds a city clause.
        if (city != null)
        {
            // Encode the value using URLEncoder.encode
            val encodedValue = URLEncoder.encode(city, "UTF-8")
            // Replace + with %20 in the encoded value
            cityNAME = encodedValue.replace("+", "%20")
        }

        query = appendAndQuery(query, "city.name:", cityNAME)
        query = appendAndQuery(query, "property_options.bedroom:", propertyOptionBedRoom)
        query = appendAndQuery(query, "property_options.bathroom:", propertyOptionBathRoom)
        query = appendAndQuery(query, "property_type.name:", propertyTypeName)
        query = appendAndQuery(query, "land_area >", minLandArea)
        query = appendAndQuery(query, "land_area <", maxLandArea)
        // The sub-type group is appended last, so it follows all other clauses.
        query = appendAndNestedQuery(query, subamalquery)
        return query
    }

    fun isFilterApplied(): Boolean {
        return buildQuery() != ""
    }

}
