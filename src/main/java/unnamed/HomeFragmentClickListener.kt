/*
 * Handles the home screen's search and map controls, chosen by the id fixed at construction: ids 0
 * and 1 set the purpose to rent or sale, 2 opens text search, 3 opens the filter screen, 4
 * switches the map type and 5 toggles freehand area drawing. The two toggles keep their on/off
 * state in the clicked view's tag, "0" for off and "1" for on, and flip it on each click. All
 * state lives on the HomeFragment, which this class reads and resets directly: its presenter's
 * searchQuery, its listener, map, polygon and drawing panel. Any other id throws
 * NullPointerException.
 */
package unnamed

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.searchFilter.SearchFilterActivity
import com.brilenix.arzepak.activities.searchFilter.searchText.SearchActivity
import com.brilenix.arzepak.activities.home.fragments.home.HomeFragment
import com.brilenix.arzepak.customUI.IconView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PolygonOptions

class HomeFragmentClickListener(val id: Int, val fragment: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        var tb: Bundle
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        if (id != 4) {
                            if (id != 5) {
                                throw NullPointerException()
                            } else {
                                // Tag "0" means drawing is off, so this branch turns it on. The
                                // tag becomes "1" only after the reset below completes.
                                if (view.tag.toString() == "0") {
                                    (fragment as HomeFragment).requireView().findViewById<IconView>(R.id.btnMapHandToggle).setTextColor(ContextCompat.getColor(fragment.context!!, R.color.app_secondary_color))
                                    fragment.requireView().findViewById<IconView>(R.id.btnMapHandToggle).setIcon(IconView.Icon.CROSS)
                                    fragment.showDrawingPanel(true)
                                    // listener must be non-null here, unlike in the purpose
                                    // branches, which check it first.
                                    fragment.listener!!.onMapDrawingPanelSelected(true)
                                    // Any previously drawn polygon is taken off the map before a
                                    // new shape starts.
                                    if (fragment.polygon != null) {
                                        fragment.polygon!!.remove()
                                    }
                                    fragment.drawingPanel!!.visibility = View.VISIBLE
                                    // Reset the drawing panel to an empty path with a fresh paint
                                    val drawingPanel = fragment.drawingPanel!!
                                    // Clearing the paths and zeroing the four bound points drops
                                    // the last shape, so no bounds from it remain.
                                    drawingPanel.paths.clear()
                                    drawingPanel.pointXMin.set(0, 0)
                                    drawingPanel.pointYmin.set(0, 0)
                                    drawingPanel.pointxMax.set(0, 0)
                                    drawingPanel.pointYmax.set(0, 0)
                                    drawingPanel.mPaint = Paint()
                                    drawingPanel.mPaint.isAntiAlias = true
                                    drawingPanel.mPaint.isDither = true
                                    drawingPanel.mPaint.color = ContextCompat.getColor(drawingPanel.mContext, R.color.colorPrimary)
                                    drawingPanel.mPaint.style = Paint.Style.STROKE
                                    drawingPanel.mPaint.strokeJoin = Paint.Join.ROUND
                                    drawingPanel.mPaint.strokeCap = Paint.Cap.ROUND
                                    drawingPanel.mPaint.strokeWidth = 10.0f
                                    drawingPanel.mCanvas = Canvas()
                                    // The fresh Path becomes both the current path and the only
                                    // entry in paths, so drawing starts from a list holding one
                                    // empty path.
                                    val path = Path()
                                    drawingPanel.mPath = path
                                    drawingPanel.paths.add(path)
                                    // Clearing the map, the coordinate list and the polygon
                                    // options means the next polygon is built only from the new
                                    // drawing.
                                    fragment.map!!.clear()
                                    fragment.drawLatLngList = ArrayList()
                                    fragment.polygonOptions = PolygonOptions()
                                    view.tag = "1"
                                } else {
                                    // This turns drawing off: the tag flips first, then the button
                                    // returns to its idle color and pointer icon.
                                    view.tag = "0"
                                    (fragment as HomeFragment).requireView().findViewById<IconView>(R.id.btnMapHandToggle).setTextColor(-16777216)
                                    fragment.requireView().findViewById<IconView>(R.id.btnMapHandToggle).setIcon(IconView.Icon.POINTER)
                                    fragment.showDrawingPanel(false)
                                    fragment.listener!!.onMapDrawingPanelSelected(false)
                                    // Blanking drawLatLngList removes the drawn area from the
                                    // saved query, so later searches are not limited to it. The
                                    // presenter and searchQuery may each be null here.
                                    if (fragment.presenter != null && fragment.presenter!!.searchQuery != null) {
                                        fragment.presenter!!.searchQuery!!.drawLatLngList = ""
                                    }
                                    if (fragment.polygon != null) {
                                        fragment.polygon!!.remove()
                                    }
                                    // properties must be non-null. When it is empty, a new search
                                    // runs with empty text and 0.
                                    if (fragment.properties!!.isEmpty()) {
                                        fragment.presenter?.search("", 0)
                                    }
                                }
                            }
                        } else {
                            // Tag "0" means the normal map is showing, so this branch hides
                            // rootTopView and switches to hybrid. Tag "1" shows rootTopView again
                            // and returns to the normal type.
                            if (view.tag.toString() == "0") {
                                (fragment as HomeFragment).requireView().findViewById<ImageView>(R.id.rootTopView).visibility = View.GONE
                                view.tag = "1"
                                fragment.requireView().findViewById<IconView>(R.id.btnMapChangeToggle).setTextColor(ContextCompat.getColor(fragment.context!!, R.color.app_secondary_color))
                                fragment.requireView().findViewById<IconView>(R.id.btnMapChangeToggle).setIcon(IconView.Icon.GLOBE_FILL)
                                fragment.map!!.setMapType(GoogleMap.MAP_TYPE_HYBRID)
                            } else {
                                (fragment as HomeFragment).requireView().findViewById<ImageView>(R.id.rootTopView).visibility = View.VISIBLE
                                view.tag = "0"
                                fragment.requireView().findViewById<IconView>(R.id.btnMapChangeToggle).setTextColor(-16777216)
                                fragment.requireView().findViewById<IconView>(R.id.btnMapChangeToggle).setIcon(IconView.Icon.GLOBE)
                                fragment.map!!.setMapType(GoogleMap.MAP_TYPE_NORMAL)
                            }
                        }
                    } else {
                        // checkAlive gates the whole branch and is checked again after the bundle
                        // is built, just before the launch.
                        if ((fragment as HomeFragment).checkAlive()) {
                            tb = Bundle()
                            if (fragment.presenter == null) {
                                // With no presenter, the filter screen receives a null DATA extra
                                // instead of a query.
                                tb.putSerializable("DATA", null)
                            } else {
                                tb.putSerializable("DATA", fragment.presenter!!.searchQuery)
                            }
                            if (fragment.checkAlive()) {
                                val intent = Intent(fragment.activity!!, SearchFilterActivity::class.java)
                                intent.putExtras(tb)
                                // Request code 400 routes the result to this fragment's
                                // onActivityResult. The slide_down_in enter animation is paired
                                // with the non_anim exit animation.
                                fragment.startActivityForResult(intent, 400, ActivityOptions.makeCustomAnimation(fragment.activity, R.anim.slide_down_in, R.anim.non_anim).toBundle())
                            }
                        }
                    }
                } else {
                    tb = Bundle()
                    // presenter must be non-null here. Its searchedText goes into the extras under
                    // the SEARCH_TEXT key, and the result returns with request code 401.
                    tb.putString("com.brilenix.arzepak.SEARCH_TEXT", (fragment as HomeFragment).presenter!!.searchedText)
                    fragment.startActivityForResult(Intent(fragment.activity, SearchActivity::class.java).putExtras(tb), 401)
                }
            } else {
                (fragment as HomeFragment).changeButtonBackground(2)
                // The button background is already updated before this point, so a missing
                // presenter or searchQuery only skips the query change.
                if (fragment.presenter != null) {
                    fragment.presenter!!.searchQuery?.purpose = "sale"
                }
                // The listener is told the purpose even when no query was updated.
                if (fragment.listener != null) {
                    fragment.listener!!.onPropertyPurposeSelected("sale")
                }
            }
        } else {
            (fragment as HomeFragment).changeButtonBackground(1)
            if (fragment.presenter != null) {
                fragment.presenter!!.searchQuery?.purpose = "rent"
            }
            if (fragment.listener != null) {
                fragment.listener!!.onPropertyPurposeSelected("rent")
            }
        }

    }
}
