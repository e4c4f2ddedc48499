/*
 * Narrower view contract that only receives a loaded list of properties, on top of BaseView.
 */
package com.brilenix.arzepak.activities.myProperty

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.propertiesListing.Property

interface UserPropertyView : BaseView {

    fun updateProperties(properties:MutableList<Property>)

}
