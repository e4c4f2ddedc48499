/*
 * Callbacks that hand amenity lists to the screen: fetched data to store, and search results to
 * show.
 */
package com.brilenix.arzepak.activities.selectAmenities

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.config.Amenity

interface SelectAmenitiesView :
    BaseView {

    fun dataLoaded(list: List<Amenity>)
    fun showList(list: List<Amenity>)

}
