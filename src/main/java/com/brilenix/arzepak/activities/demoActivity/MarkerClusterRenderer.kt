/*
 * Draws map cluster items as markers whose icon is a bitmap made from one reused 100×100 ImageView
 * holding the item's pin drawable, titled with the item's title. Cluster circles take the app's
 * secondary color. Per item, the drawable is set on the shared view before IconGenerator turns it
 * into a bitmap, so that order must hold.
 */
package com.brilenix.arzepak.activities.demoActivity

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

class MarkerClusterRenderer(var context:Context?, map: GoogleMap?,
                            clusterManager: ClusterManager<ClusterItem?>?) :
    DefaultClusterRenderer<ClusterItem>(context, map, clusterManager) {

    /**
     * Sets the marker image view to 100×100 pixels, the unit ViewGroup.LayoutParams takes.
     */
    val MARKER_DIMENSION=100
    var iconGenerator: IconGenerator? = IconGenerator(context)
    var markerImageView: ImageView? = null

    init {
        markerImageView = ImageView(context)
        markerImageView!!.layoutParams =
            ViewGroup.LayoutParams(MARKER_DIMENSION, MARKER_DIMENSION)
        // A null background drops the generator's default bubble, leaving only the pin image in
        // the icon.
        iconGenerator!!.setBackground(null)
        iconGenerator!!.setContentView(markerImageView)
    }

    /**
     * clusterSize is ignored, so clusters of every count get the same color.
     */
    override fun getColor(clusterSize: Int): Int {
        return ContextCompat.getColor(context!!,R.color.app_secondary_color)
    }

    override fun onBeforeClusterItemRendered(
        item: ClusterItem,
        markerOptions: MarkerOptions
    ) {
        // The cast needs every item to be the app's model ClusterItem; any other ClusterItem
        // throws ClassCastException here.
        val clusterItem = item as com.brilenix.arzepak.model.ClusterItem

        markerImageView?.setImageDrawable(
            ContextCompat.getDrawable(
                context!!,
                clusterItem.pin
            )
        )
        // markerImageView is shared by all items, so its drawable must be set before makeIcon
        // captures it; the next item overwrites it.
        val bitmap = iconGenerator?.makeIcon()
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        markerOptions.title(clusterItem.title)
    }
}
