/*
 * Read-only contract for a city entry: an integer image, a name and a location count.
 */
package com.brilenix.arzepak.model.popularLocation

interface PopularLocationDelegate {
    val cityImage : Int
    val cityName : String
    val numberOfLocations: Long
}
