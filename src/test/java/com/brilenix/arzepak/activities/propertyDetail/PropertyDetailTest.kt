/*
 * Tests the property detail screen, which loads a listing by slug. The first test opens the first
 * listing of Home's pager and checks the login prompt when a guest calls. After registering a
 * user, it toggles the favourite on the server and in Room, then follows share, call, map, video
 * and image to the intents they start. The second test signs a user in, collapses the app bar and
 * toggles the favourite through the toolbar's check box. The third covers an unknown slug and
 * Retry. The class's screen qualifier applies to every test, and the second test adds a density to
 * it.
 */
package com.brilenix.arzepak.activities.propertyDetail

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.Accounts
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.home.fragments.home.HomeFragment
import com.brilenix.arzepak.activities.videoPlayer.VideoPlayerActivity
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.zoomInOutImageView.ZoomImageActivity
import com.google.android.material.appbar.AppBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// A listing opened from Home's pager: its detail by slug, favourite (server and Room), share, call
// (login first), map, video and images; an unknown slug shows the error view and Retry loads again.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PropertyDetailTest : AppTest() {
    /**
     * These are getters, so each read goes to the current application and test backend.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = TestHost.backend

    /**
     * Builds and sets up the detail screen from whatever intent the caller passes, whether Home's
     * or one made with a slug.
     */
    private fun detail(intent: Intent) = Robolectric.buildActivity(PropertyDetailActivity::class.java, intent).setup().get()

    @Test
    fun opensFromHomeFavouritesSharesCallsAndShowsMapVideoImages() {
        TestHost.setupProviders()
        DataSynchronizer.favourites.clear() // the app's memory, kept by the JVM from earlier tests
        TestHost.tourSeen()
        val a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = a.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Home's properties fill in asynchronously; the first one's uuid names the listing that
        // the pager's first page opens.
        TestHost.await { home.properties!!.isNotEmpty() }
        val uuid = home.properties!![0].uuid!!
        val listing = backend.listing(uuid)!!
        // The video link goes onto the store's own listing rather than a copy, so the detail
        // screen loads it; finally removes it again for later tests.
        synchronized(backend.store) { backend.store.listing(uuid)!!.addProperty("video_url", "https://www.youtube.com/watch?v=abc123") }
        try {
            val pager = home.requireView().findViewById<ViewPager>(R.id.pagerSearches)
            // The pager's first child is taken to be the page of properties[0].
            pager.getChildAt(0).performClick()
            val d = detail(shadowOf(a).nextStartedActivity)
            TestHost.await { d.findViewById<TextView>(R.id.tvTitle).text == listing.get("title").asString }
            val amenities = d.findViewById<RecyclerView>(R.id.rvPropertyAmenities)
            // Every amenity in the listing's "ammenities" array has a laid-out row before the
            // buttons are used.
            TestHost.await { amenities.childCount == listing.getAsJsonArray("ammenities").size() }

            // Call without a session asks to log in
            d.findViewById<View>(R.id.btnCall).performClick()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            // The dialog is dismissed before the user is registered, so the screen is used with no
            // dialog open.
            ShadowDialog.getLatestDialog().dismiss()

            // Registers a user with a unique email against the test backend in a blocking call and
            // stores the returned data as the session; the already open screen then acts for that
            // user.
            SharedPreferenceUtils.saveUserSession(app, RestClientV1.getInstance(app).accountServices.registerUser(RegistrationRequest().apply {
                fullName = "Detail User"; email = "detail-${System.nanoTime()}@example.com"; password = "secret1"; confirmPassword = "secret1"
            }).execute().body()!!.data!!)
            val user = SharedPreferenceUtils.getUserSession(app)!!.uuid!!
            d.findViewById<View>(R.id.btnFavPropertyDetail).performClick()
            // The backend's favourites map for the user shows whether the add reached the server;
            // Room is checked next.
            TestHost.await { backend.favourites(user)[uuid] == true }
            var stored: List<Property>? = null
            DataClient.getInstance(app).db.propertyDao().getAllFavoritesProperties(user, TaskListener { _, r -> stored = r })
            TestHost.await { stored != null }
            // Room holds exactly this listing as the user's favourites.
            assertEquals(listOf(uuid), stored!!.map { it.uuid })
            // A second click on the same button removes the favourite on the server.
            d.findViewById<View>(R.id.btnFavPropertyDetail).performClick()
            TestHost.await { backend.favourites(user)[uuid] == false }

            d.findViewById<View>(R.id.btnShare).performClick()
            val share = shadowOf(d).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(listing.get("slug").asString))

            d.findViewById<View>(R.id.btnCall).performClick()
            // With a session, Call dials the cell number of the listing's contact user.
            assertEquals("tel:" + listing.getAsJsonObject("contact_user").get("cell_no").asString, shadowOf(d).nextStartedActivity.dataString)

            d.findViewById<View>(R.id.mapPropertyDetail).performClick()
            // The geo URI takes the listing's lat and lng as doubles.
            assertEquals("geo:0,0?q=${listing.get("lat").asDouble},${listing.get("lng").asDouble}", shadowOf(d).nextStartedActivity.dataString)

            d.findViewById<View>(R.id.videoPropertyDetail).performClick()
            val video = shadowOf(d).nextStartedActivity
            assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
            assertEquals("https://www.youtube.com/watch?v=abc123", video.getStringExtra("com.brilenix.arzepak.VIDEO_URL"))

            d.findViewById<ViewPager>(R.id.rvPropertyMedia).getChildAt(0).findViewById<View>(R.id.ivPropertyMedia).performClick()
            assertEquals(ZoomImageActivity::class.java.name, shadowOf(d).nextStartedActivity.component!!.className)
        } finally {
            synchronized(backend.store) { backend.store.listing(uuid)!!.remove("video_url") }
        }
    }

    // A denser screen: at xhdpi the header scrolls less than the 530 px the screen takes as
    // collapsed, so the toolbar would never show its items.
    @Test @Config(qualifiers = "+xxhdpi")
    fun theCollapsedBarsFavouriteBoxAddsAndRemovesTheFavourite() {
        TestHost.setupProviders()
        DataSynchronizer.favourites.clear()
        // Accounts.signedIn provides a session before the screen opens, so the box acts for this
        // user.
        val user = Accounts.signedIn(Accounts.email("detail-box")).uuid!!
        val listing = backend.listings().first()
        val uuid = listing.get("uuid").asString
        // Opens the backend's first listing by slug directly, without going through Home.
        val d = detail(Intent(app, PropertyDetailActivity::class.java).putExtra("com.brilenix.arzepak.PROPERTY_SLUG", listing.get("slug").asString))
        TestHost.await { d.findViewById<TextView>(R.id.tvTitle).text == listing.get("title").asString }
        // Scrolled up, the header collapses and the toolbar shows its favourite box.
        d.findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, false)
        val item = d.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_item_save)
        TestHost.await { item.isVisible }
        // The menu item's action view is the check box the user taps.
        val box = item.actionView as CheckBox
        // The endpoint count is read before the click; one tap must add exactly one request.
        val adds = backend.hits("/api/property/favourites")

        box.performClick()
        TestHost.await { backend.favourites(user)[uuid] == true }
        assertEquals(adds + 1, backend.hits("/api/property/favourites"))
        // DataSynchronizer's in-memory favourites follow the server, and the box shows the new
        // state.
        assertTrue(DataSynchronizer.isFavProperty(uuid))
        assertTrue(box.isChecked)

        box.performClick()
        TestHost.await { backend.favourites(user)[uuid] == false }
        assertFalse(DataSynchronizer.isFavProperty(uuid))
        assertFalse(box.isChecked)
    }

    @Test
    fun anUnknownSlugShowsTheErrorAndRetryLoadsAgain() {
        TestHost.setupProviders()
        val d = detail(Intent(app, PropertyDetailActivity::class.java).putExtra("com.brilenix.arzepak.PROPERTY_SLUG", "no-such-listing"))
        TestHost.await { d.findViewById<View>(R.id.rootLayoutEmpty).visibility == View.VISIBLE }
        assertEquals("Property not found.", d.findViewById<TextView>(R.id.tvErrorDescription).text.toString())
        // The count is read before Retry, because the first load has already hit the endpoint.
        val before = backend.hits("/api/property/no-such-listing")
        d.findViewById<View>(R.id.btnError).performClick()
        // Exactly one more hit: Retry loads the listing once.
        TestHost.await { backend.hits("/api/property/no-such-listing") == before + 1 }
    }
}
