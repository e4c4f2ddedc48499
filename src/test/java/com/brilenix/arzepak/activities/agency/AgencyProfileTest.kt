/*
 * Opens the agency profile by slug and drives it like a user would. The long test first adds
 * cloned listings to the shared backend store and registers an event collector. It then checks, in
 * order, the count and first page, the paged View all screen, the agency favourite in Room,
 * sharing, the logo zoom, and a call that needs a session. Last it favourites a listing on the
 * server. The finally block restores the store and unregisters the collector, so other tests see
 * the backend as it was. The second test only checks the error view for an unknown slug.
 */
package com.brilenix.arzepak.activities.agency

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.FavouriteEvents
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.propertiesList.propertyListingByUser.UserPropertyActivity
import com.brilenix.arzepak.adapter.PropertyAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.eventBus.FavoriteEvents
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.zoomInOutImageView.ZoomImageActivity
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// An agency's profile, opened by slug from an agency card, on a phone's screen (its header's
// collapse threshold is in pixels).
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AgencyProfileTest : AppTest() {
    /**
     * A getter, so each read goes to TestHost's current backend.
     */
    private val backend get() = TestHost.backend
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The slug travels under the full extra key; setup() takes the screen through resume before it
     * is returned.
     */
    private fun open(slug: String) = Robolectric.buildActivity(AgencyActivity::class.java,
        Intent(app, AgencyActivity::class.java).putExtra("com.brilenix.arzepak.AGENCY_SLUG", slug)).setup().get()

    @Test
    fun listingsViewAllFavouritesShareCallLogo() {
        TestHost.setupProviders()
        // The contact_user uuid whose listings are cloned and counted.
        val agent = "0a6e000000000001"
        // Seven more listings (12 in all): View all shows, and the profile's first page holds 10.
        val extra: List<JsonObject> = synchronized(backend.store) {
            (6..12).map { n -> backend.store.listings.first { it.getAsJsonObject("contact_user").get("uuid").asString == agent }.deepCopy().apply {
                // Each clone gets its own uuid, objectID and slug from n, so 6..12 adds seven
                // listings, agency6 to agency12. deepCopy leaves the source listing as it was.
                addProperty("uuid", "agency$n"); addProperty("objectID", "agency$n"); addProperty("slug", "agency-$n")
            } }.also { backend.store.listings += it }
        }
        // The collector is registered before any click, so the favourite event cannot be missed.
        val events = FavouriteEvents().also { EventBus.getDefault().register(it) }
        try {
            // The expected slugs are read back through the backend's own listings call, after the
            // clones were added.
            val own = backend.listings().filter { it.getAsJsonObject("contact_user").get("uuid").asString == agent }.map { it.get("slug").asString }
            val screen = open("posh-estates")
            // The count text equals own.size only once the profile has loaded.
            TestHost.await { screen.findViewById<ATextView>(R.id.tvNumberOfProperties).text.toString() == own.size.toString() }
            assertEquals("Posh Estates", screen.findViewById<ATextView>(R.id.tvAgencyName).text.toString())
            val rows = screen.findViewById<RecyclerView>(R.id.rvAgencyProperties)
            // The profile shows just its first page of 10, although the agent has more.
            assertEquals(10, (rows.adapter as PropertyAdapter<*>).properties!!.size)

            // View all: all the agent's listings, page after page as the user scrolls.
            screen.findViewById<View>(R.id.btnViewAll).performClick()
            // nextStartedActivity takes the intent off the shadow's queue, so a later read sees
            // only newer starts.
            val all = shadowOf(screen).nextStartedActivity
            assertEquals(UserPropertyActivity::class.java.name, all.component!!.className)
            // The list screen is built from the captured intent, so it gets the extras View all
            // put there.
            val listings = Robolectric.buildActivity(UserPropertyActivity::class.java, all).setup().get()
            val list = listings.findViewById<RecyclerView>(R.id.rvPropertie)
            TestHost.await { listings.adapter!!.properties?.size == 10 }
            // Scrolling to the last row of the first page, index 9, is what loads the next page.
            list.scrollToPosition(9)
            TestHost.await { listings.adapter!!.properties?.size == own.size }
            // The slugs are compared as sets, so page order is not checked.
            assertEquals(own.toSet(), listings.adapter!!.properties!!.map { it.slug }.toSet())

            // Favourite the agency: Room (the guest's) and the event.
            screen.findViewById<View>(R.id.cbFavAgency).performClick()
            TestHost.await { FavoriteEvents.AGENCY_DISCOVER_ADD_FAVORITE in events.seen }
            var saved: Boolean? = null
            // The guest has no user id, hence null; the DAO answers through its callback, which
            // the next await waits on.
            DataClient.getInstance(screen).db.agencyDao().isFavoriteAgency(null, "0a9e000000000001", TaskListener { _, v -> saved = v })
            TestHost.await { saved != null }
            assertTrue(saved!!)

            // Share; the logo opens the zoom viewer.
            screen.findViewById<View>(R.id.btnShare).performClick()
            // The share intent is wrapped in a chooser, so the text is read from its EXTRA_INTENT.
            assertTrue(shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                .getStringExtra(Intent.EXTRA_TEXT)!!.contains("Posh Estates"))
            screen.findViewById<View>(R.id.rvImage).performClick()
            assertEquals(ZoomImageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

            // Calling needs a session; a user dials the agency and favourites a listing on the server.
            screen.findViewById<View>(R.id.btnCall).performClick()
            // With no session, tapping call shows a dialog and starts no dialer.
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertEquals(null, shadowOf(screen).nextStartedActivity)
            // Registers through the app's REST client with a blocking execute, and uses the
            // returned user as the session.
            val user = RestClientV1.getInstance(app).accountServices.registerUser(RegistrationRequest().apply {
                fullName = "Agency Caller"; email = "agency-caller@example.com"; password = "secret1"; confirmPassword = "secret1"
            }).execute().body()!!.data!!
            SharedPreferenceUtils.saveUserSession(app, user)
            screen.findViewById<View>(R.id.btnCall).performClick()
            assertEquals("tel:0423571234", shadowOf(screen).nextStartedActivity.data.toString())
            // The row's view holder exists only after the list has laid out, so the test waits for
            // it.
            TestHost.await { rows.findViewHolderForAdapterPosition(0) != null }
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckableImageView>(R.id.cbFav).performClick()
            TestHost.await { backend.favourites(user.uuid!!).isNotEmpty() }
            // Exactly one server favourite, and its key is the uuid of one of the agent's
            // listings.
            assertTrue(backend.favourites(user.uuid!!).keys.single() in backend.listings().filter { it.get("slug").asString in own }.map { it.get("uuid").asString })
        } finally {
            EventBus.getDefault().unregister(events)
            // The clones are removed under the same lock, so the store is left as other tests
            // expect.
            synchronized(backend.store) { backend.store.listings.removeAll(extra) }
        }
    }

    @Test
    fun unknownSlugShowsTheError() {
        TestHost.setupProviders()
        val screen = open("no-such-agency")
        // An unknown slug ends with the empty layout shown, not an exception.
        TestHost.await { screen.findViewById<View>(R.id.rootLayoutEmpty).visibility == View.VISIBLE }
        assertEquals("Agency not found.", screen.findViewById<ATextView>(R.id.tvErrorDescription).text.toString())
    }
}
