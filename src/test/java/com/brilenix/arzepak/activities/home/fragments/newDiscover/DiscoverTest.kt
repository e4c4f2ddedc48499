/*
 * Opens HomeActivity and reads the adapters of its NewDiscoverFragment to check each feed section
 * against TestHost.backend. The first test compares the sections with the backend's data. It then
 * searches twice, first with one city and then with no matches, after which all five section roots
 * are GONE. Next it switches the featured listings with the type buttons and HomeFragment's rent
 * button, and clicks each View all button to check which activity it starts. The second test keeps
 * the backend down for Home's first feed load, then retries by tapping the empty placeholder of
 * recent projects and counts /api/discover hits.
 */
package com.brilenix.arzepak.activities.home.fragments.newDiscover

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.discoverActivities.popularLocation.PopularLocationActivity
import com.brilenix.arzepak.activities.discoverActivities.properties.PropertiesActivity
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.home.fragments.discover.agencies.AgenciesActivity
import com.brilenix.arzepak.activities.home.fragments.discover.projects.ProjectsActivity
import com.brilenix.arzepak.activities.home.fragments.home.HomeFragment
import com.brilenix.arzepak.customUI.AEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Home's first page: the discover feed, its search, the featured listings by type and purpose,
// and the View all buttons.
@RunWith(RobolectricTestRunner::class)
class DiscoverTest : AppTest() {
    /**
     * A getter, so each test uses whatever TestHost.backend is current.
     */
    private val backend get() = TestHost.backend

    @Test
    fun feedSearchFeaturedAndViewAll() {
        TestHost.setupProviders()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val discover = home.supportFragmentManager.fragments.filterIsInstance<NewDiscoverFragment>().single()
        // The feed loads asynchronously. Nothing is compared until agencies are set and the
        // featured list has items.
        TestHost.await { discover.agenciesAdapter!!.agencies != null && !discover.featuredAdapter!!.properties.isNullOrEmpty() }

        // The expected latest listings are the backend's unhidden, active ones in backend order.
        // The adapter must hold exactly the first 20 of them.
        val visible = backend.listings().filter { it.get("is_hidden").asInt == 0 && it.get("property_status").asString == "active" }
        // Slugs are compared in order, so this also checks the latest section keeps the backend's
        // order.
        assertEquals(visible.take(20).map { it.get("slug").asString }, discover.propertiesAdapter!!.properties!!.map { it.slug })
        assertEquals(listOf("posh-estates", "sea-view-realtors", "capital-property-advisors"), discover.agenciesAdapter!!.agencies!!.map { it.slug })
        assertEquals(3, discover.recentProjectsAdapter!!.projects!!.size)
        assertEquals(listOf("royal-residencia", "sea-breeze-towers"), discover.popularProjectsAdapter!!.projects!!.map { it.slug })
        assertEquals(listOf("5eed000000000001"), discover.featuredAdapter!!.properties!!.map { it.uuid })

        // The search box searches the feed again; sections left empty are hidden.
        val root = discover.requireView()
        // Only the text is set; the search runs on the button click below.
        root.findViewById<AEditText>(R.id.searchText).setText("Karachi")
        root.findViewById<View>(R.id.btnSearch).performClick()
        // The agencies count dropping to 1 marks the search reply as applied; the other sections
        // are checked after that.
        TestHost.await { discover.agenciesAdapter!!.agencies!!.size == 1 }
        assertEquals(listOf("sea-view-realtors"), discover.agenciesAdapter!!.agencies!!.map { it.slug })
        assertEquals(listOf("sea-breeze-towers"), discover.recentProjectsAdapter!!.projects!!.map { it.slug })
        assert(discover.propertiesAdapter!!.properties!!.all { it.city?.name == "Karachi" })
        root.findViewById<AEditText>(R.id.searchText).setText("nowhere at all")
        root.findViewById<View>(R.id.btnSearch).performClick()
        // An empty agencies list marks the no-match reply as applied.
        TestHost.await { discover.agenciesAdapter!!.agencies!!.isEmpty() }
        // Every section left empty is hidden, not shown as an empty list.
        for (id in listOf(R.id.rootLatestProperty, R.id.rootTopProperties, R.id.rootRecentProjects, R.id.rootPopularProjects, R.id.rootAgencies))
            assertEquals(View.GONE, root.findViewById<View>(id).visibility)

        // The type buttons and Home's rent/sale choice load the featured listings.
        root.findViewById<View>(R.id.btnCommercials).performClick()
        // Each type button replaces the featured list with a single listing of that type.
        TestHost.await { discover.featuredAdapter!!.properties!!.map { it.uuid } == listOf("5eed000000000005") }
        root.findViewById<View>(R.id.btnResidential).performClick()
        TestHost.await { discover.featuredAdapter!!.properties!!.map { it.uuid } == listOf("5eed000000000001") }
        // The rent button belongs to HomeFragment, a separate fragment, yet it reloads Discover's
        // featured list.
        home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView().findViewById<View>(R.id.btnRent).performClick()
        TestHost.await { discover.featuredAdapter!!.properties!!.map { it.uuid } == listOf("5eed000000000002") }

        // View all opens the lists.
        mapOf(R.id.btnViewAllRecentProjects to ProjectsActivity::class.java, R.id.btnViewAllPopularProjects to ProjectsActivity::class.java,
            R.id.btnViewAllAgencies to AgenciesActivity::class.java, R.id.btnViewAllLatestProperty to PropertiesActivity::class.java,
            R.id.btnViewAllPopularLocations to PopularLocationActivity::class.java).forEach { (button, screen) ->
            root.findViewById<View>(button).performClick()
            // nextStartedActivity removes the intent it returns, so each loop pass sees only the
            // one its own click started. mapOf keeps the order given.
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aFailedFeedRetriesFromAnEmptySection() {
        TestHost.setupProviders()
        // Baseline, so the final count holds exactly this test's two feed requests.
        val before = backend.hits("/api/discover")
        // The failure is switched off in finally, so later tests get a working backend even if the
        // await fails.
        backend.down = true
        val discover = try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            home.supportFragmentManager.fragments.filterIsInstance<NewDiscoverFragment>().single().also {
                // Waits until the failed call is counted and the progress dialog is closed,
                // meaning the failure has been handled.
                TestHost.await { backend.hits("/api/discover") == before + 1 && !it.progressDialog!!.isShowing }
            }
        } finally {
            backend.down = false
        }
        // After the failure, recent projects holds only its empty placeholder row at position 0.
        val projects = discover.requireView().findViewById<RecyclerView>(R.id.rvRecentProjectsNewDiscover)
        TestHost.await { projects.findViewHolderForAdapterPosition(0) != null }
        // Tapping the placeholder asks for the feed again, now with the backend up.
        projects.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.emptyRoot).performClick()
        TestHost.await { discover.recentProjectsAdapter!!.projects?.size == 3 }
        // Exactly two calls: the failed first load and the retry.
        assertEquals(before + 2, backend.hits("/api/discover"))
    }
}
