/*
 * Follows the drawer's Map entry to the plot finder, then a city's area to its map viewer,
 * building each activity from the intent the previous one started. The cities list holds three
 * rows. The first row, Lahore, nests its own list of areas, and that list's second row opens the
 * viewer titled Bahria Town. The viewer's web view loads the backend's map document through the
 * Google Docs viewer URL.
 */
package com.brilenix.arzepak.activities.plotFinder

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.plotFinder.plotFinderPDFViewer.PlotFinderPDFViewActivity
import com.brilenix.arzepak.customUI.ATextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Drawer -> Map: the cities and their areas; an area opens its map document.
@RunWith(RobolectricTestRunner::class)
class PlotFinderTest : AppTest() {
    @Test
    fun drawerMapListsCitiesAndOpensAnAreasMap() {
        TestHost.setupProviders()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val drawer = home.findViewById<RecyclerView>(R.id.navDrawerItems)
        // A view holder exists only once the list has laid out that row, so the test waits before
        // clicking position 2.
        TestHost.await { drawer.findViewHolderForAdapterPosition(2) != null }
        drawer.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PlotFinderActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(PlotFinderActivity::class.java, intent).setup().get()
        val cities = screen.findViewById<RecyclerView>(R.id.rvPlotFinder)
        // Both conditions are awaited: the adapter count for the loaded cities, and the holder for
        // the first row's view.
        TestHost.await { cities.adapter!!.itemCount == 3 && cities.findViewHolderForAdapterPosition(0) != null }
        val lahore = cities.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Lahore", lahore.findViewById<ATextView>(R.id.tvHeader).text.toString())
        val areas = lahore.findViewById<RecyclerView>(R.id.rvLocations)
        TestHost.await { areas.findViewHolderForAdapterPosition(1) != null }
        areas.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(PlotFinderPDFViewActivity::class.java.name, open.component!!.className)

        val map = Robolectric.buildActivity(PlotFinderPDFViewActivity::class.java, open).setup().get()
        assertEquals("Bahria Town", map.findViewById<ATextView>(R.id.tvTitle).text.toString())
        // The document link is the backend's media URL with map-1 appended, passed as the viewer's
        // url parameter.
        assertEquals("https://docs.google.com/viewer?url=${TestHost.backend.store.mediaUrl}map-1",
            shadowOf(map.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
