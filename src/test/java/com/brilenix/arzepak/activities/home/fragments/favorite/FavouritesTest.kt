/*
 * Drives HomeActivity under Robolectric against TestHost.backend and checks the Favourites tab
 * from the server's data through Room to the screen. The first test registers a new user, seeds
 * two server favourites with times 2000 and 1000, and waits for the sync to write both rows
 * through propertyDao. It then pulls to refresh and checks the titles, unhearts the top row until
 * server and Room agree, and refreshes again. It ends by hearting an agency on Discover and
 * unhearting it in the Agencies tab. The second test holds the backend's store lock so the
 * favourites reply can only come after Home is destroyed.
 */
package com.brilenix.arzepak.activities.home.fragments.favorite

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Fav
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.Accounts
import com.brilenix.arzepak.activities.addProperty.row
import com.brilenix.arzepak.activities.home.HomeActivity
import com.brilenix.arzepak.activities.home.fragments.favorite.agencies.AgenciesFragment
import com.brilenix.arzepak.activities.home.fragments.newDiscover.AdapterAgencies
import com.brilenix.arzepak.activities.home.fragments.newDiscover.NewDiscoverFragment
import com.brilenix.arzepak.activities.home.fragments.favorite.properties.PropertiesFragment
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Home's Favourites tab: the user's favourite listings synced from the server into Room, in the
// order of their favourite time, one removed (server and Room); the favourite agencies from Room.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FavouritesTest : AppTest() {
    /**
     * A getter, so each test reads the application Robolectric created for its own run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = TestHost.backend

    /**
     * Reads only the rows the RecyclerView has laid out, in on-screen order, and skips children
     * without a tvPropertyTitle, so it shows what the user sees rather than the adapter's data.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvPropertyTitle)?.text?.toString() }

    @Test
    fun favouriteListingsAreSyncedListedAndRemovedAgenciesListedAndRemoved() {
        TestHost.setupProviders()
        DataSynchronizer.favourites.clear() // the app's memory, kept by the JVM from earlier tests
        TestHost.tourSeen()
        // The nanoTime suffix gives each run an unused email. The returned data becomes the
        // session, and the !! fail the test at once if registration answers without a body.
        SharedPreferenceUtils.saveUserSession(app, RestClientV1.getInstance(app).accountServices.registerUser(RegistrationRequest().apply {
            fullName = "Fav User"; email = "fav-${System.nanoTime()}@example.com"; password = "secret1"; confirmPassword = "secret1"
        }).execute().body()!!.data!!)
        val user = SharedPreferenceUtils.getUserSession(app)!!.uuid!!
        // older gets favourite time 1000 and newer 2000. They are put in the map newer first, so
        // the expected older-first order cannot come from insertion order.
        val (older, newer) = backend.listings().take(2)
        // The backend reads this map on its own threads, so the write is done under the same lock.
        synchronized(backend.store) {
            backend.store.favourites[user] = linkedMapOf(newer.get("uuid").asString to Fav(true, 2000), older.get("uuid").asString to Fav(true, 1000))
        }
        val a = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        a.findViewById<View>(R.id.btnFavTab).performClick()
        // The PropertiesFragment is a child of one of Home's fragments; single() fails if none or
        // more than one is found.
        val properties = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PropertiesFragment>().single()
        val list = properties.requireView().findViewById<RecyclerView>(R.id.rvPropertiesDiscover)
        // Reads the user's favourites straight from Room through the DAO's callback and blocks
        // until it answers, giving their uuids in the DAO's order.
        fun stored(): List<String> {
            var stored: List<Property>? = null
            DataClient.getInstance(app).db.propertyDao().getAllFavoritesProperties(user, TaskListener { _, r -> stored = r })
            TestHost.await { stored != null }
            return stored!!.map { it.uuid!! }
        }
        // The sync's rows reach Room after the list was read: the user pulls to refresh
        TestHost.await { stored().size == 2 }
        // The fragment's own SwipeRefreshLayout, whose listener is triggered below.
        val swipe = properties.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // mListener is the layout's private listener field. Calling it runs the fragment's refresh
        // as a pull gesture would, without any touch events.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        pull.onRefresh()
        // Expected order is ascending favourite time: older (1000) above newer (2000).
        TestHost.await { titles(list) == listOf(older.get("title").asString, newer.get("title").asString) }

        // The list may reload before Room holds the removal (the server's reply can come first): pulled again
        list.getChildAt(0).findViewById<View>(R.id.cbFav).performClick()
        // The server keeps the entry but marks it false, while Room drops the row. Both must hold
        // before the list is refreshed.
        TestHost.await { backend.favourites(user)[older.get("uuid").asString] == false && stored() == listOf(newer.get("uuid").asString) }
        pull.onRefresh()
        TestHost.await { titles(list) == listOf(newer.get("title").asString) }

        // An agency hearted on Discover shows in the Agencies tab, which Home keeps resumed
        // (the guest's favourites, kept in Room by earlier tests, are listed too: one not among them)
        val tab = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<AgenciesFragment>().single()
        // tab was looked up while the Favourites tab was showing. The same instance is read after
        // coming back, because Home keeps it.
        a.findViewById<View>(R.id.btnDiscoverTab).performClick()
        val discover = a.supportFragmentManager.fragments.filterIsInstance<NewDiscoverFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rvAgencyNewDiscover)
        // Waits until Discover has agencies to pick from and the Agencies tab has loaded its list,
        // which may be empty.
        TestHost.await { discover.adapter!!.itemCount > 0 && tab.adapter!!.agencies != null }
        val shown = tab.adapter!!.agencies!!.map { it.getAgencyName() }
        // Picks the first Discover agency not yet in the tab. If every one is already there,
        // indexOfFirst gives -1 and the next line throws.
        val i = (discover.adapter as AdapterAgencies<*>).agencies!!.indexOfFirst { it.getAgencyName() !in shown }
        val agency = (discover.adapter as AdapterAgencies<*>).agencies!![i] as Agency
        discover.row(i).findViewById<View>(R.id.cbFavAgency).performClick()
        a.findViewById<View>(R.id.btnFavTab).performClick()
        val agencies = tab.requireView().findViewById<RecyclerView>(R.id.rvAgencies)
        // Finds the agency's row by its title among the laid-out rows; it returns null once the
        // row has left the list.
        fun row() = (0 until agencies.childCount).map { agencies.getChildAt(it) }.find { it.findViewById<TextView>(R.id.tvTitleAgencyItem).text == agency.getAgencyName() }
        // A checked heart shows that the favourite written on Discover reached this tab.
        TestHost.await { row()?.findViewById<CheckableImageView>(R.id.cbFavAgency)?.isChecked == true }
        row()!!.findViewById<View>(R.id.cbFavAgency).performClick()
        // Unhearting from the tab itself removes the row.
        TestHost.await { row() == null }
    }

    @Test
    fun leavingHomeBeforeTheFavouritesArriveDoesNotCrash() {
        TestHost.setupProviders()
        TestHost.tourSeen()
        // The signed-in user's uuid is what the presenter must record below.
        val user = Accounts.signedIn(Accounts.email("fav"))
        // Baseline count, so the await below sees only the request this Home makes.
        val asked = backend.hits("/api/properties/favourites")
        // The backend answers nothing while the test holds its store: the user leaves Home before the reply
        val properties = synchronized(backend.store) {
            // setup() runs create, start and resume, which sends the favourites request. The reply
            // waits on the lock held here.
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
            val properties = home.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PropertiesFragment>().single()
            // Home is torn down while the lock is still held, so the fragment's view is already
            // gone when the reply is handled.
            home.pause().stop().destroy()
            properties
        }
        // Passing means the late reply was handled after destroy without throwing, and the
        // presenter stored the user's uuid as fetched.
        TestHost.await { backend.hits("/api/properties/favourites") > asked && properties.presenter!!.favPropertiesFetchedFor == user.uuid }
    }
}
