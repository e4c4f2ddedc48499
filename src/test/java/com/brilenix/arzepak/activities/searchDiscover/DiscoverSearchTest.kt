/*
 * Drives the discover search screen under Robolectric against the test backend. The screen is
 * opened with a FROM_FRAGMENT extra of 1 and first settles at three projects. Typing a query then
 * narrows the adapter to a single slug, and the test counts hits on the search path to see how
 * many requests the query caused. The one row is favourited through its checkbox, the local
 * project store is polled until it reports the favourite, and then the row is clicked to read the
 * started activity's intent.
 */
package com.brilenix.arzepak.activities.searchDiscover

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.project.ProjectProfileActivity
import com.brilenix.arzepak.customUI.CheckableImageView
import io.github.galvovel.customui.CustomEditField
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Project text search: results a page at a time; favourite and open a project.
@RunWith(RobolectricTestRunner::class)
class DiscoverSearchTest : AppTest() {
    /**
     * Path of the search endpoint on the backend; hits on it are compared before and after typing.
     */
    private val index = "/1/indexes/prod_arzepak-projects/query"

    @Test
    fun searchesPagesFavouritesAndOpens() {
        TestHost.setupProviders()
        val backend = TestHost.backend
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(DiscoverSearchActivity::class.java,
            Intent(app, DiscoverSearchActivity::class.java).putExtra("com.brilenix.arzepak.FROM_FRAGMENT", 1)).setup().get()
        // The unfiltered first load must settle before the hit count is taken, or its requests
        // would be counted with the query's.
        TestHost.await { screen.adapter!!.projects?.size == 3 }

        val before = backend.hits(index)
        screen.findViewById<CustomEditField>(R.id.searchText).editField.setText("sea")
        TestHost.await { screen.adapter!!.projects?.map { it.slug } == listOf("sea-breeze-towers") }
        // The one row is the last of the last page: no page past the end is asked for (counted below).
        val list = screen.findViewById<RecyclerView>(R.id.rcSearchedList)
        // The view holder exists only once the RecyclerView has laid the row out, which happens
        // after the adapter update.
        TestHost.await { list.findViewHolderForAdapterPosition(0) != null }

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<CheckableImageView>(R.id.cbFavProjectItem).performClick()
        // The inner await lets the DAO callback fire. The outer one repeats the lookup until it
        // answers true, because the click's write can land after an earlier read.
        TestHost.await {
            var saved: Boolean? = null
            DataClient.getInstance(screen).db.projectDao().isFavorite(null, "0b0e000000000002", TaskListener { _, v -> saved = v })
            TestHost.await { saved != null }
            saved!!
        }
        // Exactly one search request for "sea". A difference of 2 would mean a page past the end
        // was also requested.
        assertEquals(1, backend.hits(index) - before)
        row.performClick()
        // The click is not followed by a launch; the recorded intent is inspected instead.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ProjectProfileActivity::class.java.name, next.component!!.className)
        assertEquals("sea-breeze-towers", next.getStringExtra("com.brilenix.arzepak.PROJECT_SLUG"))
    }
}
