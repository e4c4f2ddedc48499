/*
 * Presenter holding a LocationPickerView; it adds nothing to BasePresenter.
 */
package com.brilenix.arzepak.activities.addProperty.locationPicker

import com.brilenix.arzepak.activities.baseActivity.BasePresenter

class LocationPickerPresenter(val view: LocationPickerView) : BasePresenter() {
}
