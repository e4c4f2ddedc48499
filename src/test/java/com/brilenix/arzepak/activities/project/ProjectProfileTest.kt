/*
 * Tests the project profile screen, which loads a project by the slug passed in its intent. The
 * first test adds a copy of the store's first project with its own id, slug and property types. It
 * then walks the tabs, floor plans, image pager, favourite, share, location and call. The second
 * test checks that reopening a saved project posts no second favourite event, and the third covers
 * an unknown slug and Retry. In the first two tests, the projects added to the shared backend
 * store are removed in finally and the FavouriteEvents listener is unregistered, so later tests
 * see the store and the bus as before.
 */
package com.brilenix.arzepak.activities.project

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.FavouriteEvents
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.eventBus.FavoriteEvents
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.zoomInOutImageView.ZoomImageActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// A project's profile, opened by slug from a project card.
@RunWith(RobolectricTestRunner::class)
class ProjectProfileTest : AppTest() {
    /**
     * This is a getter, so each use reads the backend TestHost holds at that moment.
     */
    private val backend get() = TestHost.backend
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds and sets up the activity with the slug under the extra key the screen reads.
     */
    private fun open(slug: String) = Robolectric.buildActivity(ProjectProfileActivity::class.java,
        Intent(app, ProjectProfileActivity::class.java).putExtra("com.brilenix.arzepak.PROJECT_SLUG", slug)).setup().get()

    @Test
    fun tabsFloorPlansFavouriteCallShareLocationImages() {
        TestHost.setupProviders()
        // A project with property types, one of them without a floor-plan image.
        val project = synchronized(backend.store) {
            val s = backend.store
            fun media(id: String) = s.attachment(s.media[id]!!)
            // deepCopy leaves the store's first project untouched; the copy gets a new uuid,
            // objectID and slug, so it is found only by this test's slug.
            s.projects[0].deepCopy().apply {
                addProperty("uuid", "0b0e0000000000f1"); addProperty("objectID", "0b0e0000000000f1"); addProperty("slug", "floor-plan-court")
                add("property_types", JsonArray().apply {
                    // Type A and Type C carry media and Type B does not, so three property types
                    // give two floor plans.
                    add(com.google.gson.JsonObject().apply { addProperty("id", 1); addProperty("floor_name", "Type A"); add("media", media("project-1")) })
                    add(com.google.gson.JsonObject().apply { addProperty("id", 2); addProperty("floor_name", "Type B") })
                    add(com.google.gson.JsonObject().apply { addProperty("id", 3); addProperty("floor_name", "Type C"); add("media", media("logo-1")) })
                })
                getAsJsonObject("developer").addProperty("cell_no", "3007654321")
            }.also { s.projects += it }
        }
        // The listener is registered before the screen opens, so no favourite event the screen
        // posts is missed.
        val events = FavouriteEvents().also { EventBus.getDefault().register(it) }
        try {
            val screen = open("floor-plan-court")
            // The title comes from the copied first project; waiting for it means the load by slug
            // has finished.
            TestHost.await { screen.findViewById<ATextView>(R.id.tvTitle).text.toString() == "Royal Residencia" }
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rootFeatures).visibility)
            // The amenities list shows one row per entry of the project's "ammenities" array.
            assertEquals(project.getAsJsonArray("ammenities").size(), screen.findViewById<RecyclerView>(R.id.rvFeatures).adapter!!.itemCount)

            // The tabs; the floor plans are the property types with an image, each opening its own.
            val tabs = screen.findViewById<TabLayout>(R.id.tabProjectDetail)
            tabs.getTabAt(1)!!.select()
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rootPropertyType).visibility)
            assertEquals(3, screen.findViewById<RecyclerView>(R.id.rvPropertyType).adapter!!.itemCount)
            val types = screen.findViewById<RecyclerView>(R.id.rvPropertyType)
            TestHost.await { types.findViewHolderForAdapterPosition(0) != null }
            // The types have no prices: the label leaves them blank.
            val price = types.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ATextView>(R.id.tvPriceRange).text.toString()
            assertFalse(price, "null" in price)
            tabs.getTabAt(2)!!.select()
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rootPaymentPlan).visibility)
            tabs.getTabAt(3)!!.select()
            assertEquals(View.GONE, screen.findViewById<View>(R.id.rootFeatures).visibility)
            val plans = screen.findViewById<RecyclerView>(R.id.rvFloorPlan)
            // There are two plans, for Type A and Type C; position 1 is Type C, whose media is
            // logo-1.
            assertEquals(2, plans.adapter!!.itemCount)
            TestHost.await { plans.findViewHolderForAdapterPosition(1) != null }
            plans.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            var zoom = shadowOf(screen).nextStartedActivity
            assertEquals(ZoomImageActivity::class.java.name, zoom.component!!.className)
            @Suppress("UNCHECKED_CAST")
            val gallery = zoom.getSerializableExtra("com.brilenix.arzepak.MEDIA_LIST") as List<Attachment>
            // The viewer receives the whole media list plus a position, and the entry at that
            // position must be the clicked plan's image, logo-1.
            assertEquals("logo-1", gallery[zoom.getIntExtra("com.brilenix.arzepak.MEDIA_LIST_POSITION", -1)].uuid)

            // The project's images open the zoom viewer too.
            val pager = screen.findViewById<ViewPager>(R.id.rvProjectMedia)
            TestHost.await { pager.childCount > 0 }
            pager.getChildAt(0).findViewById<ImageView>(R.id.ivPropertyMedia).performClick()
            zoom = shadowOf(screen).nextStartedActivity
            assertEquals(ZoomImageActivity::class.java.name, zoom.component!!.className)

            // Favourite: Room (the guest's) and the event the lists listen to.
            screen.findViewById<View>(R.id.btnFavProjectDetail).performClick()
            TestHost.await { FavoriteEvents.PROJECT_DISCOVER_ADD_FAVORITE in events.seen }
            var saved: Boolean? = null
            // Asks Room, with a null user as the guest's key, whether this project's uuid is
            // saved; the listener fills saved when the query completes, hence the wait.
            DataClient.getInstance(screen).db.projectDao().isFavorite(null, "0b0e0000000000f1", TaskListener { _, v -> saved = v })
            TestHost.await { saved != null }
            assertTrue(saved!!)

            // Share, location.
            screen.findViewById<View>(R.id.shareProject).performClick()
            val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            // The shared text ends with the project's path, built from its slug.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/project/floor-plan-court"))
            screen.findViewById<View>(R.id.tvLocations).performClick()
            // The map intent puts the project's coordinates into a geo URI.
            assertEquals("geo:0,0?q=31.3906,74.2447", shadowOf(screen).nextStartedActivity.data.toString())

            // Calling needs a session: a guest is asked to log in; a user dials the contact.
            val call = screen.findViewById<View>(R.id.btnCall)
            assertEquals(View.VISIBLE, call.visibility)
            call.performClick()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            // No activity is started: the guest only sees the dialog.
            assertEquals(null, shadowOf(screen).nextStartedActivity)
            // Registers a user against the test backend in a blocking call and saves the returned
            // data as the session, so the next click finds a user.
            SharedPreferenceUtils.saveUserSession(app, RestClientV1.getInstance(app).accountServices.registerUser(RegistrationRequest().apply {
                fullName = "Project Caller"; email = "project-caller@example.com"; password = "secret1"; confirmPassword = "secret1"
            }).execute().body()!!.data!!)
            call.performClick()
            val dial = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:3001234567", dial.data.toString())
        } finally {
            EventBus.getDefault().unregister(events)
            // The added copy is removed even when an assertion has failed.
            synchronized(backend.store) { backend.store.projects.remove(project) }
        }
    }

    @Test
    fun reopeningASavedProjectSavesNothingAgain() {
        TestHost.setupProviders()
        val project = synchronized(backend.store) {
            backend.store.projects[0].deepCopy().apply {
                addProperty("uuid", "0b0e0000000000f2"); addProperty("objectID", "0b0e0000000000f2"); addProperty("slug", "saved-court")
            }.also { backend.store.projects += it }
        }
        val events = FavouriteEvents().also { EventBus.getDefault().register(it) }
        try {
            val first = open("saved-court")
            TestHost.await { first.findViewById<ATextView>(R.id.tvTitle).text.toString() == "Royal Residencia" }
            first.findViewById<View>(R.id.btnFavProjectDetail).performClick()
            // The first open's save is confirmed before the list is cleared, so afterwards the
            // list holds only what the second open posts.
            TestHost.await { FavoriteEvents.PROJECT_DISCOVER_ADD_FAVORITE in events.seen }
            events.seen.clear()

            // Opened again, it shows as saved; a re-save would post its event a database round trip
            // later, so the test gives it a second.
            val again = open("saved-court")
            TestHost.await { again.findViewById<CheckableImageView>(R.id.btnFavProjectDetail).isChecked }
            // The loop stops at the first event or at the deadline, whichever comes first; an
            // empty list after that means nothing was posted in the window.
            val until = System.currentTimeMillis() + 1000
            TestHost.await { events.seen.isNotEmpty() || System.currentTimeMillis() > until }
            assertEquals(emptyList<FavoriteEvents>(), events.seen)
        } finally {
            EventBus.getDefault().unregister(events)
            synchronized(backend.store) { backend.store.projects.remove(project) }
        }
    }

    @Test
    fun unknownSlugShowsTheErrorAndRetries() {
        TestHost.setupProviders()
        val screen = open("no-such-project")
        TestHost.await { screen.findViewById<View>(R.id.rootLayoutEmpty).visibility == View.VISIBLE }
        assertEquals("Project not found.", screen.findViewById<ATextView>(R.id.tvErrorDescription).text.toString())
        screen.findViewById<View>(R.id.btnError).performClick()
        // Two hits are the first load and the one Retry made, and the error view must be showing
        // again after the second.
        TestHost.await { backend.hits("/api/project/no-such-project") == 2 && screen.findViewById<View>(R.id.rootLayoutEmpty).visibility == View.VISIBLE }
    }
}
