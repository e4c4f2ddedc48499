/*
 * Drives HomeActivity under Robolectric and compares what HomeFragment shows with results computed
 * from TestHost's backend store through visible. open() prepares providers and the tour flag and
 * waits until properties is filled, so each test starts after the first search. Screens started
 * for a result are built from Home's recorded intent, and their result intent is delivered back
 * with receiveResult. Store edits are made under the store's lock and undone in finally blocks.
 * The map is replaced by a proxy-based GoogleMap whose projection turns pixels into fixed
 * coordinates.
 */
package com.brilenix.arzepak.activities.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.R
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.activities.home.fragments.home.HomeFragment
import com.brilenix.arzepak.activities.home.fragments.newDiscover.NewDiscoverFragment
import com.brilenix.arzepak.activities.searchFilter.SearchFilterActivity
import com.brilenix.arzepak.activities.searchFilter.searchText.SearchActivity
import com.brilenix.arzepak.activities.web.WebActivity
import com.brilenix.arzepak.model.search.SearchQuery
import com.brilenix.arzepak.services.ConfigService
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import io.github.galvovel.customui.CustomEditField
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import com.brilenix.arzepak.activities.selectCity.SelectCityActivity
import com.brilenix.arzepak.customUI.IconView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import me.toptas.fancyshowcase.FancyShowCaseView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Duration

// Home as the splash opens it: the bottom tabs and drawer, the listing search on the map pager and
// the list, rent/sale, pull to refresh, paging, ads, the drawn area and the first-run tour.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest : AppTest() {
    private val backend get() = TestHost.backend
    /**
     * Visible means is_hidden is not 1 (a missing field also counts) and status "active". It is
     * rebuilt on every read, so store changes made inside a test show up.
     */
    private val visible get() = backend.listings().filter { it.get("is_hidden")?.asInt != 1 && it.get("property_status").asString == "active" }

    /** Opens Home (the tour already seen unless [tour]) and waits for its first search. */
    private fun open(tour: Boolean = false): ActivityController<HomeActivity> {
        TestHost.setupProviders()
        // The flag is set to !tour, so the overlay only appears when a test asks for it.
        TestHost.tourSeen(!tour)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().also { c ->
            TestHost.await { home(c.get()).properties!!.isNotEmpty() }
        }
    }

    /**
     * Exactly one HomeFragment must be attached, or single() throws. After a recreation it has to
     * be looked up again.
     */
    private fun home(a: HomeActivity) = a.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    private fun <T : View> HomeFragment.v(id: Int): T = requireView().findViewById(id)

    /** Runs [body] with [n] extra copies of the first listing in the stand-in, removed afterwards. */
    private fun withExtraListings(n: Int, body: () -> Unit) {
        val extra = (1..n).map { i -> visible[0].apply { addProperty("uuid", "ex7ra$i"); addProperty("slug", "extra-$i") } }
        synchronized(backend.store) { backend.store.listings.addAll(extra) }
        // The extras are dropped by their ex7ra uuid prefix in finally, so a failing body still
        // leaves the store trimmed.
        try { body() } finally { synchronized(backend.store) { backend.store.listings.removeAll { it.get("uuid").asString.startsWith("ex7ra") } } }
    }

    private fun refresh(home: HomeFragment) {
        // Fetches the layout's private mListener by reflection and calls onRefresh directly. This
        // runs the fragment's refresh handler without a pull gesture and depends on that field
        // name inside SwipeRefreshLayout.
        val layout = home.v<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun tabsMoveTheCurveAndIconDrawerOpensBackTwiceLeaves() {
        val a = open().get()
        val pager = a.findViewById<ViewPager>(R.id.viewPager)
        val curve = a.findViewById<View>(R.id.currentTabBottomCurve)
        // Horizontal centre in window coordinates: the curve counts as moved when its centre
        // matches the tapped tab's centre.
        fun centre(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[0] + v.width / 2
        // An offscreen 720x1280 bitmap that the decor view is drawn into on each poll.
        val frame = Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888))
        // Each triple is the tab button, the expected pager page and the expected icon: Discover
        // is page 0, Home page 1 and Favourites page 2.
        for ((tab, page, icon) in listOf(Triple(R.id.btnDiscoverTab, 0, IconView.Icon.BINOCULARS),
                Triple(R.id.btnFavTab, 2, IconView.Icon.HEART), Triple(R.id.btnHomeTab, 1, IconView.Icon.HOME_CHIMNEY))) {
            a.findViewById<View>(tab).performClick()
            // Each frame is drawn, as the screen does, so that the pager's scroll runs
            TestHost.await(Duration.ofMillis(20)) { a.window.decorView.draw(frame); pager.currentItem == page && centre(curve) == centre(a.findViewById(tab)) }
            // The current-tab glyph's first character code must equal the icon's value plus the
            // fixed offset 59648. The assertion message names the icon.
            assertEquals("$icon", (icon.icon + 59648), a.findViewById<IconView>(R.id.currentTabIcon).text.toString()[0].code)
            // The tapped tab's own button turns INVISIBLE once it is selected.
            assertEquals(View.INVISIBLE, a.findViewById<View>(tab).visibility)
        }

        a.findViewById<View>(R.id.btnSideMenuToggle).performClick()
        TestHost.await(Duration.ofMillis(20)) { a.window.decorView.draw(frame); a.isDrawerOpen() }
        // With the drawer open, a back press only closes the drawer.
        a.onBackPressed()
        TestHost.await(Duration.ofMillis(20)) { a.window.decorView.draw(frame); !a.isDrawerOpen() }
        a.onBackPressed()
        // Only waits 2100 ms. After it, the next press leaves Home open and the press right after
        // finishes it, so leaving takes two presses in a row.
        TestHost.await(Duration.ofMillis(2100)) { true }
        a.onBackPressed()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun searchesOnOpenPagesRefreshesTogglesAndRentSaleSearchAgain() {
        val c = open()
        var home = home(c.get())
        // The first search returns every visible listing, compared by uuid as a set.
        assertEquals(visible.map { it.get("uuid").asString }.toSet(), home.properties!!.map { it.uuid }.toSet())

        // Fifteen extra listings push the result past one page. The refresh shows 20, and moving
        // the pager to its last page fetches the rest.
        withExtraListings(15) {
            refresh(home)
            TestHost.await { home.properties!!.size == 20 }
            val pager = home.v<ViewPager>(R.id.pagerSearches)
            pager.currentItem = pager.adapter!!.count - 1
            TestHost.await { home.properties!!.size == visible.size }
            // currentPage reads 1 once the second page has loaded.
            assertEquals(1, home.presenter!!.currentPage)
        }

        home.v<View>(R.id.btnListMapToggle).performClick()
        // The toggle swaps to the list: listParent is shown and mapHomeParent is gone.
        TestHost.await(Duration.ofMillis(100)) { home.v<View>(R.id.listParent).visibility == View.VISIBLE && home.v<View>(R.id.mapHomeParent).visibility == View.GONE }

        home.v<View>(R.id.btnRent).performClick()
        // Rent reruns the search, and every listing returned must have purpose rent.
        TestHost.await { home.properties!!.isNotEmpty() && home.properties!!.all { it.purpose == "rent" } }
        val discover = c.get().supportFragmentManager.fragments.filterIsInstance<NewDiscoverFragment>().single()
        // The Discover tab's purpose follows Home's rent/sale choice.
        assertEquals("rent", discover.purpose)

        // After a recreation the pages come back from the fragment manager: sale still reaches discover.
        c.recreate()
        // The old fragment belonged to the destroyed activity, so the new one is fetched.
        home = home(c.get())
        TestHost.await { home.properties!!.isNotEmpty() }
        home.v<View>(R.id.btnBuy).performClick()
        TestHost.await { home.properties!!.all { it.purpose == "sale" } && c.get().supportFragmentManager.fragments.filterIsInstance<NewDiscoverFragment>().single().purpose == "sale" }
    }

    @Test
    fun adsFillEverySixthSlotAndOpenTheirLink() {
        // n listings with n % 6 == 5 (n + n / 6 slots would end on an ad) and the ads loaded
        withExtraListings((visible.size until visible.size + 6).first { it % 6 == 5 } - visible.size) {
            // With 9 visible listings, the lambda above picks 11 and adds 2. Then slots = 11 + 11
            // / 5 = 13, and slot 5 must hold an ad.
            val n = visible.size
            val slots = n + n / 5
            val a = open().get()
            val home = home(a)
            val pager = home.v<ViewPager>(R.id.pagerSearches)
            assertEquals(slots, pager.adapter!!.count)
            // Jumps without animation; slot 5 must be an ad page with an ivAdd view.
            pager.setCurrentItem(5, false)
            TestHost.await { pager.findViewById<View>(R.id.ivAdd) != null }
            pager.setCurrentItem(slots - 1, false) // the ad page at 5 is destroyed
            // The last slot shows the last listing's title, not an ad.
            TestHost.await { (0 until pager.childCount).any { pager.getChildAt(it).findViewById<TextView>(R.id.tvPropertyTitle)?.text == home.properties!![n - 1].propertyTitle } }

            home.v<View>(R.id.btnListMapToggle).performClick()
            val list = home.v<RecyclerView>(R.id.listSearches)
            list.scrollToPosition(5)
            // The list uses the same slot count as the pager, and slot 5 must be bound before it
            // is tapped.
            TestHost.await(Duration.ofMillis(100)) { list.adapter!!.itemCount == slots && list.findViewHolderForAdapterPosition(5) != null }
            list.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
            val web = shadowOf(a).nextStartedActivity
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            val ads = backend.store.ads.getAsJsonObject("properties").getAsJsonArray("mainGrid").map { it.asJsonObject.get("cta").asString }
            // Tapping the ad opens WebActivity, with its link taken from one of the mainGrid ads'
            // cta values.
            assertTrue(web.getStringExtra("com.brilenix.arzepak.WEB_LINK") in ads)
            list.scrollToPosition(slots - 1)
            // The list's last row, like the pager's last page, is the last listing.
            TestHost.await(Duration.ofMillis(100)) { list.findViewHolderForAdapterPosition(slots - 1)?.itemView?.findViewById<TextView>(R.id.tvPropertyTitle)?.text == home.properties!![n - 1].propertyTitle }
        }
    }

    @Test
    fun withoutAdsEverySlotIsAListing() {
        // remove returns the removed properties ads, so finally can put them back.
        val ads = synchronized(backend.store) { backend.store.ads.remove("properties") }
        try {
            val home = home(open().get())
            val pager = home.v<ViewPager>(R.id.pagerSearches)
            // With no ads, every slot is a listing and the count equals the number of visible
            // listings.
            assertEquals(visible.size, pager.adapter!!.count)
            pager.setCurrentItem(5, false)
            home.v<View>(R.id.btnListMapToggle).performClick()
            val list = home.v<RecyclerView>(R.id.listSearches)
            list.scrollToPosition(5)
            TestHost.await(Duration.ofMillis(100)) { list.findViewHolderForAdapterPosition(5)?.itemView?.findViewById<TextView>(R.id.tvPropertyTitle) != null }
            assertEquals(visible.size, list.adapter!!.itemCount)
        } finally {
            synchronized(backend.store) { backend.store.ads.add("properties", ads) }
        }
    }

    /**
     * The GoogleMap that Play services would hand getMapAsync: screen pixel (x, y) is the point
     * (31.55 - y / 10000, 74.30 + x / 10000). Its other calls do nothing.
     */
    private fun playServicesMap(): GoogleMap {
        // Builds a dynamic proxy for an interface. When answer returns Unit, the call falls back
        // to defaults: identity equals and hashCode, false, 0, 0f, "id" for strings, a nested stub
        // for interface returns, and null otherwise.
        fun stub(type: Class<*>, answer: (String, Array<Any?>?) -> Any? = { _, _ -> Unit }): Any =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
                when (val r = answer(m.name, args)) {
                    Unit -> when {
                        m.name == "equals" -> self === args!![0]
                        m.name == "hashCode" -> System.identityHashCode(self)
                        m.returnType == Boolean::class.javaPrimitiveType -> false
                        m.returnType == Int::class.javaPrimitiveType -> 0
                        m.returnType == Float::class.javaPrimitiveType -> 0f
                        m.returnType == String::class.java -> "id"
                        m.returnType.isInterface -> stub(m.returnType)
                        else -> null
                    }
                    else -> r
                }
            }
        // Primes BitmapDescriptorFactory with a stub before the map is handed to Home.
        BitmapDescriptorFactory.zza(stub(com.google.android.gms.internal.maps.zze::class.java) as com.google.android.gms.internal.maps.zze)
        val bounds = LatLngBounds(LatLng(31.0, 74.0), LatLng(32.0, 75.0))
        // Only the projection answers. fromScreenLocation maps (1500, 700) to (31.55 - 0.07, 74.30
        // + 0.15) = (31.48, 74.45). toScreenLocation always gives (0, 0). The visible region spans
        // latitude 31..32 and longitude 74..75.
        val projection = stub(IProjectionDelegate::class.java) { name, args ->
            when (name) {
                "fromScreenLocation" -> (ObjectWrapper.unwrap(args!![0] as IObjectWrapper) as Point).let { LatLng(31.55 - it.y / 10000.0, 74.30 + it.x / 10000.0) }
                "toScreenLocation" -> ObjectWrapper.wrap(Point(0, 0))
                "getVisibleRegion" -> VisibleRegion(bounds.southwest, bounds.southwest, bounds.northeast, bounds.northeast, bounds)
                else -> Unit
            }
        }
        // The map delegate answers only getProjection and a camera at (31.5, 74.3), zoom 12; other
        // calls take the stub defaults.
        return GoogleMap(stub(IGoogleMapDelegate::class.java) { name, _ ->
            when (name) {
                "getProjection" -> projection
                "getCameraPosition" -> CameraPosition(LatLng(31.5, 74.3), 12f, 0f, 0f)
                else -> Unit
            }
        } as IGoogleMapDelegate)
    }

    @Test
    fun aDrawnAreaOfMoreThanThreePointsSearchesInsideIt() {
        val a = open().get()
        val home = home(a)
        // Assigned directly, so the fragment works with the stub instead of waiting for
        // getMapAsync.
        home.map = playServicesMap()
        // The hand toggle opens the drawing panel and hides the bottom tabs.
        home.v<View>(R.id.btnMapHandToggle).performClick()
        val panel = home.drawingPanel!!
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.homeBottomTab).visibility)

        // A square around DHA Phase 6, Lahore (31.4697, 74.4551): x 1500..1700, y 700..900.
        val t = SystemClock.uptimeMillis()
        // Down, three moves, and up back at the start trace a closed square; all events share time
        // t.
        listOf(MotionEvent.ACTION_DOWN to Point(1500, 700), MotionEvent.ACTION_MOVE to Point(1700, 700),
            MotionEvent.ACTION_MOVE to Point(1700, 900), MotionEvent.ACTION_MOVE to Point(1500, 900),
            MotionEvent.ACTION_UP to Point(1500, 700)).forEach { (action, p) ->
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.x.toFloat(), p.y.toFloat(), 0))
        }
        assertEquals(View.GONE, panel.visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.homeBottomTab).visibility)
        // Releasing ends drawing and leaves the traced points in the search query.
        assertTrue(home.presenter!!.searchQuery.drawLatLngList.isNotEmpty())
        // Through the projection, x 1500..1700 and y 700..900 give lat 31.46..31.48 and lng
        // 74.45..74.47, the bounds used here.
        val inside = visible.filter { it.get("lat").asDouble in 31.46..31.48 && it.get("lng").asDouble in 74.45..74.47 }
        // The area must split the data, so the check cannot pass on an empty or unfiltered result.
        assertTrue(inside.isNotEmpty() && inside.size < visible.size)
        TestHost.await { home.properties!!.map { it.uuid }.toSet() == inside.map { it.get("uuid").asString }.toSet() }
    }

    @Test
    fun theDrawingToggleTappedAgainLeavesDrawingWithoutAnArea() {
        val a = open().get()
        val home = home(a)
        home.map = playServicesMap()
        home.v<View>(R.id.btnMapHandToggle).performClick()
        assertEquals(View.VISIBLE, home.drawingPanel!!.visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.homeBottomTab).visibility)

        // A second tap without drawing closes the panel and brings the tabs back.
        home.v<View>(R.id.btnMapHandToggle).performClick()
        assertEquals(View.GONE, home.drawingPanel!!.visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.homeBottomTab).visibility)
    }

    @Test
    fun tourStepsFollowEachOtherAndTheFirstDismissalEndsItForGood() {
        val c = open(tour = true)
        val decor = c.get().window.decorView as ViewGroup
        // The topmost tour overlay on the decor view, or null when none is attached.
        fun overlay() = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<FancyShowCaseView>().lastOrNull()
        val prefs = c.get().getSharedPreferences("com.brilenix.arzepak.user", Activity.MODE_PRIVATE)
        var steps = 0
        while (true) {
            // Just waits 100 ms so the next step can be added before looking.
            TestHost.await(Duration.ofMillis(100)) { true }
            // The loop ends once no attached overlay is found.
            val step = overlay()?.takeIf { it.parent != null } ?: break
            val t = SystemClock.uptimeMillis()
            // A tap at (1, 1) dismisses the current step.
            step.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            step.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
            // After the first dismissal, the tour key is already true in the user prefs, so the
            // tour counts as seen even if it is left unfinished.
            steps++
            if (steps == 1) assertTrue(prefs.getBoolean(TestHost.tourKey, false))
            // The dismissed step must detach before the next iteration looks for another.
            TestHost.await(Duration.ofMillis(500)) { step.parent == null }
        }
        // The tour must run exactly eight steps.
        assertEquals(8, steps)

        // Home is torn down and rebuilt without open(), so only the flag written by the first
        // dismissal keeps the tour away.
        c.pause().stop().destroy()
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        TestHost.await(Duration.ofMillis(100)) { home(again).properties!!.isNotEmpty() }
        val d = again.window.decorView as ViewGroup
        // No overlay appears on the second start.
        assertTrue((0 until d.childCount).none { d.getChildAt(it) is FancyShowCaseView })
    }

    /** Runs the config service once, as the app does at start, so Room holds types, units and cities. */
    private fun syncConfig() {
        val service = Robolectric.buildService(ConfigService::class.java).create().startCommand(0, 0).get()
        TestHost.await { shadowOf(service).isStoppedBySelf }
    }

    /**
     * Depth-first search in child order for a TextView whose text equals text exactly. A child's
     * subtree is searched before its later siblings, and the result is null when nothing matches.
     */
    private fun ViewGroup.withText(text: String): View? = (0 until childCount).map { getChildAt(it) }.firstNotNullOfOrNull {
        if (it is TextView && it.text.toString() == text) it else (it as? ViewGroup)?.withText(text)
    }

    private fun View.tap() {
        var v: View = this
        // Climbs from the view to the nearest ancestor with a click listener, so a label is tapped
        // through its clickable row.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    @Test
    fun textSearchPicksALocationAndHomeSearchesWithIt() {
        val a = open().get()
        val home = home(a)
        // Opens SearchActivity for a result; nextStartedActivityForResult below consumes that
        // record.
        home.v<View>(R.id.searchRoot).performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        // Typing clifton must bring "Clifton Block 5, Karachi" as the first suggestion.
        search.findViewById<CustomEditField>(R.id.searchText).editField.setText("clifton")
        val rows = search.findViewById<RecyclerView>(R.id.rvLocationList)
        TestHost.await { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvLocationName)?.text == "Clifton Block 5, Karachi" }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(search.isFinishing)
        // Delivers the search screen's result intent back to Home as RESULT_OK for the recorded
        // request.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        // Home then searches that location alone, so every listing's locationName is that row's
        // name.
        TestHost.await { home.properties!!.map { it.locationName } == listOf("Clifton Block 5, Karachi") }
    }

    @Test
    fun filtersComeBackAppliedAndResetHomeSearchesWithThem() {
        syncConfig()
        val a = open().get()
        val home = home(a)
        // The smallest land_area among visible listings, which the filter screen must show as its
        // area minimum.
        val minArea = visible.minOf { it.get("land_area").asDouble }.toFloat()
        fun filters(): ActivityController<SearchFilterActivity> {
            home.v<View>(R.id.btnFilter).performClick()
            // peek leaves the start record in place; apply or the back path later consumes it with
            // nextStartedActivityForResult.
            val c = Robolectric.buildActivity(SearchFilterActivity::class.java, shadowOf(a).peekNextStartedActivityForResult().intent).setup()
            val f = c.get()
            // Ready once the types show Residential, the area minimum is set, the area spinner has
            // a view, and the category adapter holds types.
            TestHost.await { f.findViewById<ViewGroup>(android.R.id.content).withText("Residential") != null &&
                f.minAreaValue == minArea && f.findViewById<Spinner>(R.id.spinnerArea).selectedView != null && f.categoryListAdapter!!.types != null }
            return c
        }
        fun SearchFilterActivity.type(name: String) = findViewById<ViewGroup>(android.R.id.content).withText(name)!!.tap()
        // Applies and returns the result to Home the way the system would, consuming the start
        // record peeked in filters().
        fun apply(f: SearchFilterActivity) {
            f.findViewById<View>(R.id.btnApply).performClick()
            assertTrue(f.isFinishing)
            val started = shadowOf(a).nextStartedActivityForResult
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(f).resultIntent)
        }

        // Deselecting a type, then back on the screen; a new area unit starts the thumbs at the bounds
        val fc = filters()
        var f = fc.get()
        // Tapping Plots twice selects and then deselects it, and the screen must survive a pause
        // and resume afterwards.
        f.type("Plots"); f.type("Plots")
        fc.pause().resume()
        val area = f.findViewById<CrystalRangeSeekbar>(R.id.rangeSeekbarArea)
        // A typed minimum of minArea + 2 and a maximum of 10, confirmed with Done, move the min
        // thumb to minArea + 2.
        f.findViewById<TextView>(R.id.tvMinArea).text = (minArea + 2).toLong().toString()
        f.findViewById<TextView>(R.id.tvMaxArea).text = "10"
        f.findViewById<TextView>(R.id.tvMinArea).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(minArea + 2, area.selectedMinValue.toFloat())
        // Spinner position 1 is another area unit; the min thumb must return from minArea + 2 to
        // minArea.
        f.findViewById<Spinner>(R.id.spinnerArea).setSelection(1)
        TestHost.await { area.selectedMinValue.toFloat() == minArea }
        f.onBackPressed()
        // Backing out sends no result, but the start record is still taken so the next peek sees
        // the next launch.
        shadowOf(a).nextStartedActivityForResult

        // Residential, sub type House (its slug "home" differs from its name), 4 to 12 Marla, then
        // the city: back from its picker, the choices stay
        val mc = filters()
        f = mc.get()
        f.type("Residential")
        // Sub types load after a type is chosen, so House is awaited first.
        TestHost.await { f.findViewById<ViewGroup>(R.id.rvCategoryListFilter).withText("House") != null }
        f.type("House")
        // Area unit 3 makes the bar span 0 to 19.
        f.findViewById<Spinner>(R.id.spinnerArea).setSelection(3)
        val marla = f.findViewById<CrystalRangeSeekbar>(R.id.rangeSeekbarArea)
        TestHost.await { marla.selectedMinValue.toFloat() == 0f && marla.selectedMaxValue.toFloat() == 19f }
        // Done with a maximum cleared leaves both bars as they are
        f.findViewById<TextView>(R.id.tvMaxArea).text = ""
        f.findViewById<TextView>(R.id.tvMaxPrice).text = ""
        f.findViewById<TextView>(R.id.tvMinArea).text = "4"
        f.findViewById<TextView>(R.id.tvMinPrice).text = "100000"
        f.findViewById<TextView>(R.id.tvMaxArea).onEditorAction(EditorInfo.IME_ACTION_DONE)
        f.findViewById<TextView>(R.id.tvMinPrice).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(19f, marla.selectedMaxValue.toFloat())
        assertEquals(0f, f.findViewById<CrystalRangeSeekbar>(R.id.rangeSeekbarPrice).selectedMinValue.toFloat())
        // Now a max of 12 with the min of 4, confirmed from the min field; then prices 100000 to
        // 60000000, confirmed from the max price field.
        f.findViewById<TextView>(R.id.tvMaxArea).text = "12"
        f.findViewById<TextView>(R.id.tvMinArea).onEditorAction(EditorInfo.IME_ACTION_DONE)
        f.findViewById<TextView>(R.id.tvMinPrice).text = "100000"
        f.findViewById<TextView>(R.id.tvMaxPrice).text = "60000000"
        f.findViewById<TextView>(R.id.tvMaxPrice).onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The city picker is started for a result, and pause mirrors the filter screen leaving the
        // foreground while the picker is shown.
        f.findViewById<View>(R.id.selectCity).performClick()
        mc.pause()
        val pick = shadowOf(f).nextStartedActivityForResult
        val city = Robolectric.buildActivity(SelectCityActivity::class.java, pick.intent).setup().get()
        city.findViewById<EditText>(R.id.etSearchCity).setText("Lahore")
        val cities = city.findViewById<RecyclerView>(R.id.rvCityList)
        TestHost.await { cities.withText("Lahore") != null }
        cities.withText("Lahore")!!.tap()
        // The chosen city comes back to the filter screen, which must keep the earlier choices and
        // show Lahore.
        shadowOf(f).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(city).resultIntent)
        mc.resume()
        assertEquals("Lahore", f.findViewById<TextView>(R.id.tvPropertyCityName).text.toString())
        apply(f)
        val q = home.presenter!!.searchQuery
        // The query carries the type slug, the minimum price as typed, and the city. The House sub
        // type is sent by its slug, home.
        assertEquals(Triple("residential", 100000L, "Lahore"), Triple(q.propertyTypeName, q.minPrice, q.cityName))
        assertEquals(listOf("home"), q.subTypes)
        // Expected listings have type id 1, a price strictly between the typed bounds, Lahore,
        // House, and land_area divided by 272.251 tested as Marla; for example, 1089.004 is
        // exactly 4 Marla.
        fun lahoreHouses(marla: (Double) -> Boolean) = visible.filter { l -> l.get("property_type_id").asInt == 1 && l.get("price").asLong in 100001..59999999 &&
            l.getAsJsonObject("city").get("name").asString == "Lahore" && l.getAsJsonObject("property_sub_type").get("name").asString == "House" &&
            marla(l.get("land_area").asDouble / 272.251) }
        val expected = lahoreHouses { it in 4.0..12.0 }
        assertTrue(expected.isNotEmpty())
        TestHost.await { home.properties!!.map { it.uuid }.toSet() == expected.map { it.get("uuid").asString }.toSet() }

        // Reopened with Marla, the bar keeps the 12 Marla maximum, also back from another screen;
        // applied unchanged, it finds up to 12 Marla
        val rc = filters()
        f = rc.get()
        val bar = f.findViewById<CrystalRangeSeekbar>(R.id.rangeSeekbarArea)
        // The maximum is compared within 0.01 because the restored value is a float that need not
        // be exactly 12.
        TestHost.await { bar.selectedMinValue.toFloat() == 0f && Math.abs(bar.selectedMaxValue.toFloat() - 12f) < 0.01f }
        rc.pause().resume()
        TestHost.await { Math.abs(bar.selectedMaxValue.toFloat() - 12f) < 0.01f }
        apply(f)
        // Applied unchanged, the minimum area is 0, so only the 12 Marla cap, the price bounds,
        // the city and House remain.
        assertEquals(0L, home.presenter!!.searchQuery.minLandArea)
        // Strictly below 12 Marla is expected, not up to and including 12.
        val upTo12 = lahoreHouses { it < 12 }
        assertTrue(upTo12.isNotEmpty())
        TestHost.await { home.properties!!.map { it.uuid }.toSet() == upTo12.map { it.get("uuid").asString }.toSet() }

        f = filters().get()
        // The applied residential type travels into the next filter screen.
        assertEquals("residential", f.presenter!!.searchQuery.propertyTypeName)
        f.findViewById<View>(R.id.btnReset).performClick()
        // Reset clears the type, so the sub-type list is empty.
        TestHost.await { f.categoryListAdapter!!.itemCount == 0 } // no type, no sub types
        apply(f)
        // With no filters left, Home shows every visible listing again.
        TestHost.await { home.properties!!.size == visible.size }
        assertEquals(0L, home.presenter!!.searchQuery.minLandArea)

        // A Home without a query sends none: the screen starts from a fresh one
        val empty = Robolectric.buildActivity(SearchFilterActivity::class.java, Intent(a, SearchFilterActivity::class.java).putExtra("DATA", null as SearchQuery?)).setup().get()
        // With DATA set to null, the presenter still has a query, and its type name is null.
        assertEquals(null, empty.presenter!!.searchQuery.propertyTypeName)
    }
}
