package com.brilenix.arzepak.activities.home.fragments.discover.projects

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.FavouriteEvents
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.eventBus.FavoriteEvents
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Discover's View all projects: the projects index a page at a time, pull to refresh, favourites.
@RunWith(RobolectricTestRunner::class)
class ProjectsActivityTest : AppTest() {
    private val index = "/1/indexes/prod_arzepak-projects/query"

    @Test
    fun listsRefreshesAndFavourites() {
        TestHost.setupProviders()
        val backend = TestHost.backend
        val before = backend.hits(index)
        val screen = Robolectric.buildActivity(ProjectsActivity::class.java).setup().get()
        TestHost.await { screen.adapter!!.projects?.size == 3 }
        // Scrolled to the last row of the one page there is: no page past the end is asked for.
        val list = screen.findViewById<RecyclerView>(R.id.rvProjectsDiscover)
        list.scrollToPosition(2)
        TestHost.await { list.findViewHolderForAdapterPosition(2) != null || !list.isShown }
        TestHost.await { screen.findViewById<View>(R.id.rootShimert).visibility == View.GONE }
        assertEquals(before + 1, backend.hits(index))
        assertEquals(listOf("royal-residencia", "sea-breeze-towers", "green-valley-enclave"), screen.adapter!!.projects!!.map { it.slug })

        // Pull to refresh loads the first page again, in place of the list.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(screen.findViewById(R.id.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener
        refresh.onRefresh()
        TestHost.await { backend.hits(index) == before + 2 && screen.adapter!!.projects?.size == 3 }

        // The heart of the last row saves the project in Room (the guest's) and tells the lists.
        val events = FavouriteEvents().also { EventBus.getDefault().register(it) }
        try {
            list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<CheckableImageView>(R.id.cbFavProjectItem).performClick()
            TestHost.await { FavoriteEvents.PROJECT_DISCOVER_ADD_FAVORITE in events.seen }
            var fav: Boolean? = null
            DataClient.getInstance(screen).db.projectDao().isFavorite(null, screen.adapter!!.projects!![2].uuid) { _, v -> fav = v }
            TestHost.await { fav != null }
            assertTrue(fav!!)
        } finally {
            EventBus.getDefault().unregister(events)
        }
    }
}
