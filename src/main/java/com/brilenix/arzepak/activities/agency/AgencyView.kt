/*
 * Declares the calls a screen exposes for showing an agency: its details, its property list and
 * count, a progress bar, and an empty-state message.
 */
package com.brilenix.arzepak.activities.agency

import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.model.propertiesListing.Property

interface AgencyView : BaseView {

    fun updateAgent(agent: Agency)

    fun updateProperties(properties: List<Property>)
    fun updateTotalNumberOfProperties(total: Int)
    fun showProgressBar()
    fun hideProgressbar()
    fun showEmptyLayout(message: String)
    fun hideEmptyLayout()
}
