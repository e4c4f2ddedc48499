/*
 * Wraps a map marker's coordinates, title and optional snippet so the Maps utility clustering code
 * can group it; pin holds a drawable resource ID.
 */
package com.brilenix.arzepak.model

import com.brilenix.arzepak.R
import com.google.android.gms.maps.model.LatLng

class ClusterItem(var mLatLng: LatLng, var mTitle: String, var mSnippet: String?, var pin: Int = R.drawable.home_pin, var position: Int) : com.google.maps.android.clustering.ClusterItem {

    override fun getPosition(): LatLng {
        return mLatLng
    }

    override fun getTitle(): String {
        return mTitle
    }

    override fun getSnippet(): String {
        // Callers get an empty string, never null, when no snippet was given.
        return mSnippet ?: ""
    }
}
