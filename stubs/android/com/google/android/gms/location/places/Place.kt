// Stand-in for the old Places API's Place (com.google.android.gms.location.places, not served
// here; the places service is a server that can't be had): what PlacePicker.getPlace reads.
package com.google.android.gms.location.places

import com.google.android.gms.maps.model.LatLng

class Place(val id: String?, val name: CharSequence?, val address: CharSequence?, val latLng: LatLng?)
