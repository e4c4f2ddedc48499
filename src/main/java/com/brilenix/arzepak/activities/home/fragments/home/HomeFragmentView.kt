/*
 * Is the view the home presenter drives. It receives each page of search hits with its page size.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragmentView
import com.brilenix.arzepak.model.propertiesListing.Property

interface HomeFragmentView : BaseFragmentView {
    fun setAdapterWithListing(propertiesList: List<Property>, hitsPerPage: Int)
}
