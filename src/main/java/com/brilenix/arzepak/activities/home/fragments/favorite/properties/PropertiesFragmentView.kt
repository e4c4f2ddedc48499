/*
 * Extends BaseFragmentView with one callback that passes a list of Property items to the view.
 */
package com.brilenix.arzepak.activities.home.fragments.favorite.properties

import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragmentView
import com.brilenix.arzepak.model.propertiesListing.Property

interface PropertiesFragmentView : BaseFragmentView {
    /**
     * The list type is non-null, so callers must pass an empty list rather than null.
     */
    fun setAdapterWithListing(properties: MutableList<Property>)
}
