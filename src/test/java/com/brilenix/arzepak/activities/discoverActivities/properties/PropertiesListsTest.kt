/*
 * Drives the Discover listing screens under Robolectric against TestHost's backend. One test pads
 * the active listings to whole pages of 20, scrolls the paged list to its end, and checks that
 * every active slug appears with one index query per page. The other taps a popular-location tile
 * and checks the city screen it opens. Store edits are made under the store's lock and undone in
 * finally, so later tests see the original data.
 */
package com.brilenix.arzepak.activities.discoverActivities.properties

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.discoverActivities.popularLocation.PopularLocationActivity
import com.brilenix.arzepak.activities.propertiesList.PropertiesListActivity
import com.brilenix.arzepak.customUI.ATextView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Discover's View all listings (the active listings, paged) and popular locations (a city's listings).
@RunWith(RobolectricTestRunner::class)
class PropertiesListsTest : AppTest() {
    private val backend get() = TestHost.backend
    private val index = "/1/indexes/prod_arzepak-properties/query"
    /**
     * A listing counts as active when is_hidden is 0 and property_status is "active". It is
     * recomputed on each call, so it also counts rows a test adds to the store.
     */
    private fun active() = backend.listings().filter { it.get("is_hidden").asInt == 0 && it.get("property_status").asString == "active" }

    /** Scrolls [screen]'s list to its end until no more rows come, as a user does. */
    private fun scrollToEnd(screen: PropertiesActivity) {
        val list = screen.findViewById<RecyclerView>(R.id.rvPropertie)
        // Stops once a scroll to the last row brings no new rows. The second wait lets a pending
        // page load finish (the shimmer gone) before the row count is compared.
        do {
            val rows = list.adapter!!.itemCount
            list.scrollToPosition(rows - 1)
            TestHost.await { list.findViewHolderForAdapterPosition(rows - 1) != null || !list.isShown }
            TestHost.await { screen.findViewById<View>(R.id.rootShimer).visibility == View.GONE }
        } while (list.adapter!!.itemCount > rows)
    }

    @Test
    fun activeListingsToTheLastPage() {
        TestHost.setupProviders()
        // Whole pages of 20, so the last row of the last page asks for more.
        val added = mutableListOf<JsonObject>()
        synchronized(backend.store) {
            val model = backend.store.listings.first { it.get("property_status").asString == "active" && it.get("is_hidden").asInt == 0 }
            // Pads to a multiple of 20: with 47 active listings, 47 % 20 = 7, so 13 copies make
            // 60; with 40, the outer % 20 gives 0 copies. Each copy gets its own uuid, objectID
            // and slug.
            repeat((20 - active().size % 20) % 20) { n ->
                added += model.deepCopy().apply { addProperty("uuid", "pagefill$n"); addProperty("objectID", "pagefill$n"); addProperty("slug", "pagefill-$n") }
            }
            backend.store.listings.addAll(added)
        }
        try {
            val pages = active().size / 20
            val before = backend.hits(index)
            val screen = Robolectric.buildActivity(PropertiesActivity::class.java).setup().get()
            TestHost.await { screen.adapter!!.properties?.isNotEmpty() == true }
            scrollToEnd(screen)
            assertEquals(active().map { it.get("slug").asString }.toSet(), screen.adapter!!.properties!!.map { it.slug }.toSet())
            // One index query per page: 60 active listings must mean exactly 3 queries since the
            // screen opened.
            assertEquals(pages, backend.hits(index) - before)
        } finally {
            synchronized(backend.store) { backend.store.listings.removeAll(added) }
        }
    }

    @Test
    fun popularLocationOpensTheCitysListings() {
        TestHost.setupProviders()
        val locations = Robolectric.buildActivity(PopularLocationActivity::class.java).setup().get()
        val grid = locations.findViewById<RecyclerView>(R.id.rvPopularLocationDiscover)
        TestHost.await { grid.findViewHolderForAdapterPosition(2) != null }
        // Tile 2 must lead to Karachi in this data, as the title and listing checks below require.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val intent: Intent = shadowOf(locations).nextStartedActivity
        assertEquals(PropertiesListActivity::class.java.name, intent.component!!.className)

        val city = Robolectric.buildActivity(PropertiesListActivity::class.java, intent).setup().get()
        TestHost.await { city.adapter!!.properties?.isNotEmpty() == true }
        assertEquals("Karachi", city.findViewById<ATextView>(R.id.tvTitle).text.toString())
        assertEquals(active().filter { it.getAsJsonObject("city").get("name").asString == "Karachi" }.map { it.get("slug").asString }.toSet(),
            city.adapter!!.properties!!.map { it.slug }.toSet())
    }
}
