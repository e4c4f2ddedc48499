/*
 * View contract adding one callback that hands the picker an Address.
 */
package com.brilenix.arzepak.activities.addProperty.locationPicker

import android.location.Address
import com.brilenix.arzepak.activities.baseActivity.BaseView

interface LocationPickerView : BaseView {

    fun onUpdateEditTextWithLatestAddress(address: Address)

}
