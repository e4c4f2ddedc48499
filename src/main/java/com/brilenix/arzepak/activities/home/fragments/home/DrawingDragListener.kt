/*
 * Turns finger strokes on the drawing panel into a map polygon and a search area. Each down or
 * move event is converted from screen pixels to a LatLng and appended to the fragment's
 * drawLatLngList. On release, the collected points go into the fragment's polygonOptions, the
 * polygon is drawn on the map and the panel is hidden. The shape is then either sent as a search
 * area or, when it has too few points, map clustering is restored instead.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.DrawingPanel
import com.brilenix.arzepak.customUI.IconView
import com.google.android.gms.maps.model.LatLng
import kotlin.math.roundToInt

class DrawingDragListener(private val fragment: HomeFragment):DrawingPanel.OnDragListener {

    override fun onDragEvent(event: MotionEvent?) {
        val x=event!!.x
        val y=event.y
        val location = Point(x.roundToInt(), y.roundToInt())

        // The projection reflects the map's camera at this moment, so each point is read against
        // the current view.
        val latLng1 = fragment.map!!.projection.fromScreenLocation(location)


        when(event.action)
        {
            MotionEvent.ACTION_DOWN->{
                fragment.drawLatLngList.add(LatLng(latLng1!!.latitude,latLng1.longitude))
            }
            MotionEvent.ACTION_MOVE->{
                fragment.drawLatLngList.add(LatLng(latLng1!!.latitude,latLng1.longitude))
            }

            MotionEvent.ACTION_UP->{
                //close the drawn shape into a polygon
                fragment.polygonOptions!!.addAll(fragment.drawLatLngList)

                //stroke and fill colors
                fragment.polygonOptions!!.strokeColor(ContextCompat.getColor(fragment.activity!!, R.color.app_primary_color))
                fragment.polygonOptions!!.fillColor(ContextCompat.getColor(fragment.activity!!, R.color.app_primary_transparent_color))
                fragment.polygon= fragment.map!!.addPolygon(fragment.polygonOptions)
                fragment.drawingPanel!!.visibility=View.GONE
                fragment.showDrawingPanel(false)
                fragment.listener!!.onMapDrawingPanelSelected(false)
                // A shape needs more than three points to be searched; for example, points (1.5,
                // 2.5) and (3.0, 4.0) serialize as 1.5,2.5,3.0,4.0, with no trailing comma.
                if(fragment.drawLatLngList.size>3) {
                    var  latlngString=StringBuilder()
                    fragment.drawLatLngList.forEachIndexed { index, eachItem ->
                        latlngString.append(eachItem.latitude)
                        latlngString.append(',')
                        latlngString.append(eachItem.longitude)
                        if(index<fragment.drawLatLngList.size-1) {
                            latlngString.append(',')
                        }
                    }
                    "List size is : "+fragment.drawLatLngList.size+" /n List of lat long is "+latlngString
                    fragment.presenter?.searchQuery?.drawLatLngList=latlngString.toString()
                    fragment.presenter?.search("",0)
                }
                else{
                    // With three or fewer points, clusters are added back and the hand toggle
                    // button is clicked programmatically.
                    fragment.addClusters()
                    fragment.requireView().findViewById<IconView>(R.id.btnMapHandToggle).performClick()
                }
            }
        }
    }
}
