// Stand-in for the Places SDK's autocomplete widget (com.google.android.libraries.places.widget,
// not served here; the places service is a server that can't be had): reads the picked place, or
// the error status, from the result intent's extras under the keys below; AutocompleteActivity
// holds the error result code (the activity itself would search that server).
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place

object Autocomplete {
    const val EXTRA_PLACE_ID = "place_id"
    const val EXTRA_PLACE_NAME = "place_name"
    const val EXTRA_PLACE_ADDRESS = "place_address"
    const val EXTRA_PLACE_LAT_LNG = "place_lat_lng"
    const val EXTRA_STATUS_CODE = "status_code"
    const val EXTRA_STATUS_MESSAGE = "status_message"

    @JvmStatic
    fun getPlaceFromIntent(intent: Intent) = Place(intent.getStringExtra(EXTRA_PLACE_ID),
        intent.getStringExtra(EXTRA_PLACE_NAME), intent.getStringExtra(EXTRA_PLACE_ADDRESS),
        intent.getParcelableExtra(EXTRA_PLACE_LAT_LNG))

    /** ERROR when the intent names no status code. */
    @JvmStatic
    fun getStatusFromIntent(intent: Intent) =
        Status(intent.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.ERROR), intent.getStringExtra(EXTRA_STATUS_MESSAGE))
}

object AutocompleteActivity {
    const val RESULT_ERROR = Activity.RESULT_FIRST_USER + 1
}
