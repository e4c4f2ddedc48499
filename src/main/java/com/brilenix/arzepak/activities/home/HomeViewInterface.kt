/*
 * Extends BaseView with the map-drawing and purpose-selection callbacks that HomeActivity
 * implements.
 */
package com.brilenix.arzepak.activities.home

import com.brilenix.arzepak.activities.baseActivity.BaseView

interface HomeViewInterface : BaseView {
    fun onMapDrawingPanelSelected(isSelected: Boolean)
    fun onPropertyPurposeSelected(type: String)
}
