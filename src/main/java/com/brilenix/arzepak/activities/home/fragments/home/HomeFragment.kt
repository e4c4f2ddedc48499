/*
 * Runs the home search page around one shared listing list: presenter results arrive in
 * setAdapterWithListing, which replaces or extends properties, refreshes the card pager and the
 * list and redraws the map clusters. Both adapters read properties through a delegate rather than
 * holding a copy. Rent or buy, the filter screen (request 400) and the search screen (401) each
 * restart the presenter's search at page 0. The map and the first results can arrive in either
 * order, and addClusters copes with both. A one-shot location listener centres the map on the
 * first fix.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.activities.demoActivity.MarkerClusterRenderer
import com.brilenix.arzepak.activities.home.HomeStatusRequest
import com.brilenix.arzepak.activities.home.HomeViewInterface
import com.brilenix.arzepak.activities.propertyDetail.PropertyDetailActivity
import com.brilenix.arzepak.adapter.PropertyAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.DrawingPanel
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.customUI.WrapHeightViewPager
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.interfaces.CommonMemoryListDelegate
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.ClusterItem
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.model.search.SearchQuery
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.clustering.ClusterManager

import java.math.BigInteger
import java.security.MessageDigest

import unnamed.HomeFragmentClickListener

/**
 * Home's middle page: the listings found by the search on a map (clusters and a pager of cards) or
 * in a list, with rent/buy, text search, filters, map type and area drawing. Its listeners live in
 * this package and in unnamed/HomeFragmentClickListener.
 */
class HomeFragment : BaseFragment(), HomeFragmentView, HomeStatusRequest, ItemClickListener<Property?> {

    /**
     * Null when the host activity does not implement HomeViewInterface, since onAttach uses a safe
     * cast.
     */
    var listener: HomeViewInterface? = null
    var presenter: HomeFragmentPresenter? = null
    var map: GoogleMap? = null
    var polygon: Polygon? = null
    var polygonOptions: PolygonOptions? = null
    var drawLatLngList: ArrayList<LatLng> = ArrayList()
    var drawingPanel: DrawingPanel? = null
    /**
     * Read by the pager, the list and addClusters; indexes here are the positions stored in
     * cluster items.
     */
    var properties: ArrayList<Property>? = ArrayList()
    var locationManager: LocationManager? = null
    var locationListener: LocationListener? = null

    /**
     * Created once in addClusters after the map is ready, then reused.
     */
    var clusterManager: ClusterManager<com.google.maps.android.clustering.ClusterItem?>? = null
    var pagerAdapter: PropertyPagerAdapter<Property>? = null
    var adapter: PropertyAdapter<Property>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? HomeViewInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter = HomeFragmentPresenter(this)
        drawingPanel = view.findViewById(R.id.drawingPanel)
        drawingPanel!!.dragListener = DrawingDragListener(this)
        locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // One fix is enough: the map moves there and the updates stop.
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: android.location.Location) {
                map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 13f))
                locationManager?.removeUpdates(this)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }

        // Both the map's pager and the list read the fragment's current listings.
        val listings = object : CommonMemoryListDelegate<Property> {
            // A null list counts as empty, so the adapters show nothing instead of failing.
            override fun size(): Int = properties?.size ?: 0
            // Reads the field on every call, so a new ArrayList assigned on page 0 is seen by both
            // adapters without handing it to them again.
            override fun item(index: Int): Property = properties!![index]
        }
        // The pager and the list each get their own PagerLoadMoreListener and AddItemClickListener
        // over this fragment.
        pagerAdapter = PropertyPagerAdapter(listings, PagerLoadMoreListener(this), this, AddItemClickListener(this))
        view.findViewById<WrapHeightViewPager>(R.id.pagerSearches).adapter = pagerAdapter
        adapter = PropertyAdapter(listings, this, PagerLoadMoreListener(this), true, AddItemClickListener(this))
        view.findViewById<RecyclerView>(R.id.listSearches).layoutManager = LinearLayoutManager(view.context)
        view.findViewById<RecyclerView>(R.id.listSearches).adapter = adapter
        // A pull to refresh is handled by RefreshListener; hideProgress turns the spinner off.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(RefreshListener(this))

        // Each button passes its own id, 0 to 5, to HomeFragmentClickListener, which tells them
        // apart by it.
        view.findViewById<ATextView>(R.id.btnRent).setOnClickListener(HomeFragmentClickListener(0, this))
        view.findViewById<ATextView>(R.id.btnBuy).setOnClickListener(HomeFragmentClickListener(1, this))
        view.findViewById<LinearLayout>(R.id.searchRoot).setOnClickListener(HomeFragmentClickListener(2, this))
        view.findViewById<IconView>(R.id.btnFilter).setOnClickListener(HomeFragmentClickListener(3, this))
        view.findViewById<IconView>(R.id.btnMapChangeToggle).setOnClickListener(HomeFragmentClickListener(4, this))
        view.findViewById<IconView>(R.id.btnMapHandToggle).setOnClickListener(HomeFragmentClickListener(5, this))
        view.findViewById<IconView>(R.id.btnListMapToggle).setOnClickListener(ListMapToggleClickListener(this))
        view.findViewById<IconView>(R.id.btnMapCurrentToggle).setOnClickListener(MapToggleClickListener(this))

        (childFragmentManager.findFragmentById(R.id.mapHome) as SupportMapFragment?)?.getMapAsync { googleMap ->
            map = googleMap
            // The map arrives later; once it does, this plots whatever listings already loaded,
            // since an earlier call returned without a map.
            addClusters()
        }

        // The first search, empty text at page 0, starts only when requestAdds invokes this
        // lambda.
        presenter!!.requestAdds(requireContext()) { presenter?.search("", 0) }

        // The tour runs until its first step is dismissed (MenuDismissListener saves the flag).
        val key = BigInteger(1, MessageDigest.getInstance("MD5").digest("userSawSearchGuide".toByteArray(Charsets.UTF_8))).toString(16).padStart(32, '0')
        // The flag's key is the MD5 of that text as 32 lowercase hex digits, padStart restoring
        // leading zeros that BigInteger.toString(16) drops; it is read from the private
        // com.brilenix.arzepak.user preferences and defaults to false, so without a saved flag the
        // tour is shown.
        if (!requireActivity().getSharedPreferences("com.brilenix.arzepak.user", Context.MODE_PRIVATE).getBoolean(key, false)) {
            // Posted so ShowcaseRunnable runs after onViewCreated returns and the view has been
            // attached.
            view.post(ShowcaseRunnable(this))
        }
    }

    override fun onDestroyView() {
        // Stops location updates for this listener so no fix reaches a map whose view is gone.
        locationListener?.let { locationManager?.removeUpdates(it) }
        super.onDestroyView()
    }

    override fun hideProgress() {
        super.hideProgress()
        // The view may already be gone when an answer arrives, hence the safe calls.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    /**
     * Page 0 replaces the listings, later pages are appended.
     */
    override fun setAdapterWithListing(propertiesList: List<Property>, hitsPerPage: Int) {
        // A null presenter counts as page 0, since ?: binds tighter than ==.
        if (presenter?.currentPage ?: 0 == 0) {
            properties = ArrayList(propertiesList)
        } else {
            properties!!.addAll(propertiesList)
        }
        pagerAdapter?.hitsPerPage = hitsPerPage
        pagerAdapter?.notifyDataSetChanged()
        adapter?.notifyDataSetChanged()
        // Redraws the clusters from the updated list; with no map yet this returns at once.
        addClusters()
    }

    /**
     * 0 opens the listing, 1 and -1 add it to or remove it from the favourites.
     */
    override fun onItemClick(item: Property?, position: Int, index: Int) {
        when (index) {
            0 -> {
                if (checkAlive()) {
                    val bundle = Bundle()
                    bundle.putString("com.brilenix.arzepak.PROPERTY_SLUG", item!!.slug)
                    launchActivity(PropertyDetailActivity::class.java, false, bundle)
                }
            }
            // Adding hands DataSynchronizer the whole Property, removing only its uuid.
            1 -> DataSynchronizer.addFavProperty(requireContext(), item!!)
            -1 -> DataSynchronizer.removeFavProperty(requireContext(), item!!.uuid)
        }
    }

    /**
     * Shows the drawing panel over the map and hides the listing pager while drawing.
     */
    fun showDrawingPanel(show: Boolean) {
        drawingPanel?.visibility = if (show) View.VISIBLE else View.GONE
        // rootPager takes the opposite state of the panel, so exactly one of them shows.
        requireView().findViewById<LinearLayout>(R.id.rootPager).visibility = if (show) View.GONE else View.VISIBLE
    }

    fun isLocationEnabled(): Boolean {
        // True when either the GPS or the network provider is on; without a LocationManager it is
        // false.
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true ||
                locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
    }

    /**
     * Puts the current listings that have coordinates on the map as clusters (one manager, its items
     * replaced, so a drawn area stays on the map).
     */
    fun addClusters() {
        // Without a map there is nothing to draw; the getMapAsync callback calls again later.
        val googleMap = map ?: return
        if (clusterManager == null) {
            clusterManager = ClusterManager<com.google.maps.android.clustering.ClusterItem?>(context, googleMap)
            clusterManager!!.renderer = MarkerClusterRenderer(context, googleMap, clusterManager)
            // Registering the manager for camera idle and marker clicks lets it recluster on zoom
            // and handle marker taps.
            googleMap.setOnCameraIdleListener(clusterManager)
            googleMap.setOnMarkerClickListener(clusterManager)
        }
        val clusterManager = clusterManager!!
        clusterManager.clearItems()
        // Listings without lat or lng are skipped but keep their index: with 10 listings and the
        // third lacking coordinates, 9 markers carry positions 0, 1 and 3 to 9.
        properties?.forEachIndexed { position, property ->
            if (property.lat != null && property.lng != null) {
                clusterManager.addItem(ClusterItem(LatLng(property.lat!!, property.lng!!), property.title, property.locationName, position = position))
            }
        }
        // Redraws the markers after the item changes.
        clusterManager.cluster()
    }

    /**
     * 1 selects rent, 2 selects sale.
     */
    fun changeButtonBackground(type: Int) {
        // Any value other than 1 selects buy, not only 2.
        val selected = if (type == 1) R.id.btnRent else R.id.btnBuy
        val other = if (type == 1) R.id.btnBuy else R.id.btnRent
        requireView().findViewById<ATextView>(selected).setBackgroundResource(R.drawable.round_selected_bg_category)
        requireView().findViewById<ATextView>(selected).setTextColor(ContextCompat.getColor(requireContext(), R.color.app_color_text_white))
        requireView().findViewById<ATextView>(other).setBackgroundResource(R.drawable.round_un_selected_bg_category)
        requireView().findViewById<ATextView>(other).setTextColor(ContextCompat.getColor(requireContext(), R.color.app_color_text))
        // Posted: the click listener sets the query's purpose right after this call.
        requireView().post { presenter?.search(presenter!!.searchedText, 0) }
    }

    /**
     * Left empty: this page takes no action on the purpose passed through HomeStatusRequest.
     */
    override fun onPropertyPurposeSelected(type: String) {
    }

    /**
     * 400 brings the filters back (DATA), 401 the search text (TEXT); each starts a new search.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or one without data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            400 -> {
                // Replaces the whole filter query, then searches the current text from page 0.
                presenter?.searchQuery = data.getSerializableExtra("DATA") as SearchQuery
                presenter?.search(presenter!!.searchedText, 0)
            }
            401 -> {
                // A missing TEXT extra becomes an empty search.
                presenter?.searchedText = data.getStringExtra("TEXT") ?: ""
                presenter?.search(presenter!!.searchedText, 0)
            }
        }
    }
}
