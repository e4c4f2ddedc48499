/*
 * Screen contract the presenter drives: progress on or off, an empty layout with a message, or the
 * loaded property.
 */
package com.brilenix.arzepak.activities.propertyDetail

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.propertiesListing.Property

interface PropertyDetailView : BaseView {
    fun showProgressBar()
    fun hideProgressBar()
    fun showEmptyLayout(message: String)
    fun updatePropertyDetail(property: Property)
}
