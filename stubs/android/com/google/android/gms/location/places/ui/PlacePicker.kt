// Stand-in for the old Places picker (com.google.android.gms.location.places.ui, not served here;
// the places service is a server that can't be had): getPlace reads the picked place from the
// result intent's extras, under the keys below (a missing one reads as null).
package com.google.android.gms.location.places.ui

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.places.Place

object PlacePicker {
    const val EXTRA_PLACE_ID = "place_id"
    const val EXTRA_PLACE_NAME = "place_name"
    const val EXTRA_PLACE_ADDRESS = "place_address"
    const val EXTRA_PLACE_LAT_LNG = "place_lat_lng"

    @JvmStatic
    fun getPlace(intent: Intent, context: Context?) = Place(intent.getStringExtra(EXTRA_PLACE_ID),
        intent.getCharSequenceExtra(EXTRA_PLACE_NAME), intent.getCharSequenceExtra(EXTRA_PLACE_ADDRESS),
        intent.getParcelableExtra(EXTRA_PLACE_LAT_LNG))
}
