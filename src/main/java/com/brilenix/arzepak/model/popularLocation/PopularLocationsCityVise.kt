/*
 * Implements PopularLocationDelegate by forwarding each getter to a mutable constructor property,
 * so later changes show through the interface.
 */
package com.brilenix.arzepak.model.popularLocation

class PopularLocationsCityVise(var image: Int,var name : String,var locations:Long) : PopularLocationDelegate {
    override val cityImage: Int
        get() =image
    override val cityName: String
        get() = name
    override val numberOfLocations: Long
        get() = locations
}
