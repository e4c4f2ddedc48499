/*
 * Handles the map's locate control. It first clicks the hand toggle if that toggle's tag is "1".
 * Then, once location permission is granted, it turns on the map's my-location layer and starts
 * network location updates. If location services are off, it instead shows a dialog whose confirm
 * button opens the system location settings.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.utils.Dialog

class MapToggleClickListener(private val fragment: HomeFragment):View.OnClickListener {

    override fun onClick(v: View?) {
        val btnMapHand=fragment.requireView().findViewById<IconView>(R.id.btnMapHandToggle)

        // Tag "1" marks the hand toggle as active, so its own click handler runs before any
        // location work here.
        if(btnMapHand.tag=="1")
        {
            fragment.requireView().findViewById<IconView>(R.id.btnMapHandToggle).performClick()
        }

        if(fragment.checkLocationPermissionGranted(true)) {
            if(fragment.isLocationEnabled()){
                fragment.map?.isMyLocationEnabled=true
                // Zero minimum time and zero minimum distance ask for every network fix, delivered
                // to the fragment's locationListener.
                fragment.locationManager?.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0,
                    0F,
                    fragment.locationListener
                )
            }
            else{
                Dialog.showTwoButtonDialog(fragment.activity!!,
                    "Location",
                    "There are properties near you!Turn on your location to explore nearby properties.",
                    R.drawable.ic_location,
                    "Turn on",
                    "Deny",
                    DialogInterface.OnClickListener { dialog, id -> dialog.cancel()
                        // The settings screen is started for a result with request code 123, so
                        // the fragment's onActivityResult receives that code when the user
                        // returns.
                        fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),123)
                    },
                    DialogInterface.OnClickListener { dialog, id -> dialog.dismiss()},
                    false
                )
            }
        }
    }
}
