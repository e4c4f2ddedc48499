// Stand-in for the Places SDK's Place (com.google.android.libraries.places.api.model: the served
// places 6.x has no name and needs Compose and newer androidx than link here; the places service
// is a server that can't be had): what Autocomplete.getPlaceFromIntent reads.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(val id: String?, val name: String?, val address: String?, val latLng: LatLng?)
