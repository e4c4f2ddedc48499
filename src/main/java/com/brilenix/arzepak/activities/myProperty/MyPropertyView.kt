/*
 * Screen contract the presenter reports to: a loaded page of properties, a completed delete and a
 * completed status change.
 */
package com.brilenix.arzepak.activities.myProperty

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.propertiesListing.Property

interface MyPropertyView : BaseView {

    fun updateProperties(properties:MutableList<Property>)
    fun deleteProperty()
    fun updatePropertyStatus()
}
