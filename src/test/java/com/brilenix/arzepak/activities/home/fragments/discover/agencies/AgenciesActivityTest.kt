/*
 * Drives the agencies list screen under Robolectric. Eight copies of the first agency are added so
 * that two pages are needed, then the test pages to the end, hearts an agency and opens it. It
 * checks request counts on /api/agencies, Room's favourite state through a listener-based lookup,
 * and the intent sent to AgencyActivity. The copies are removed in finally.
 */
package com.brilenix.arzepak.activities.home.fragments.discover.agencies

import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.agency.AgencyActivity
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Discover's View all agencies: the agencies a page at a time, favourite one, open one.
@RunWith(RobolectricTestRunner::class)
class AgenciesActivityTest : AppTest() {
    private val backend get() = TestHost.backend

    /** What a Room lookup answers. */
    private fun saved(lookup: (TaskListener<Boolean>) -> Unit): Boolean {
        // Passes a listener to the lookup, waits until it has been called, and returns the value
        // it received.
        var answer: Boolean? = null
        lookup(TaskListener { _, v -> answer = v })
        TestHost.await { answer != null }
        return answer!!
    }

    @Test
    fun pagesToTheEndFavouritesAndOpens() {
        TestHost.setupProviders()
        val added = mutableListOf<JsonObject>()
        synchronized(backend.store) {
            repeat(8) { n ->
                added += backend.store.agencies[0].deepCopy().apply { addProperty("uuid", "agencyfill$n"); addProperty("slug", "agency-fill-$n") }
            }
            backend.store.agencies.addAll(added)
        }
        try {
            val before = backend.hits("/api/agencies")
            val screen = Robolectric.buildActivity(AgenciesActivity::class.java).setup().get()
            // The first page holds 10 agencies.
            TestHost.await { screen.adapter!!.agencies?.size == 10 }
            // The last row bound again (as on scrolling back and forth) before page 2 answers.
            screen.loadMore(9, 0, 10)
            // The same call twice must still fetch page 2 only once.
            screen.loadMore(9, 0, 10)
            val list = screen.findViewById<RecyclerView>(R.id.rvAgencies)
            list.scrollToPosition(9)
            // Page 2 adds the eleventh and last agency.
            TestHost.await { screen.adapter!!.agencies!!.size == 11 }
            list.scrollToPosition(10)
            TestHost.await { list.findViewHolderForAdapterPosition(10) != null }

            // The heart saves the agency in Room (the guest's); a tap on the row opens its profile.
            val row = list.findViewHolderForAdapterPosition(10)!!.itemView
            row.findViewById<CheckableImageView>(R.id.cbFavAgency).performClick()
            // isFavoriteAgency is queried with a null user and the uuid of the copy at row 10,
            // agencyfill7.
            TestHost.await { saved { DataClient.getInstance(screen).db.agencyDao().isFavoriteAgency(null, "agencyfill7", it) } }
            // Page 1, then page 2 once; nothing after the last page.
            assertEquals(2, backend.hits("/api/agencies") - before)
            // No row is duplicated by the repeated loadMore.
            assertEquals(11, screen.adapter!!.agencies!!.map { it.uuid }.distinct().size)
            row.performClick()
            val next = shadowOf(screen).nextStartedActivity
            assertEquals(AgencyActivity::class.java.name, next.component!!.className)
            // The profile is opened by slug, passed under the AGENCY_SLUG extra.
            assertEquals("agency-fill-7", next.getStringExtra("com.brilenix.arzepak.AGENCY_SLUG"))
        } finally {
            synchronized(backend.store) { backend.store.agencies.removeAll(added) }
        }
    }
}
