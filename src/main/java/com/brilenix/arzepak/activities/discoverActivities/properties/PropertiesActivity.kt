/*
 * Shows a paged, pull-to-refresh list of properties fetched from a search index. onCreate sets the
 * title, requests page 0 and binds the adapter. search shows the shimmer, queries one page with
 * the current filters, and on success either replaces the adapter's rows (page 0) or appends to
 * them. The success callback writes currentPage and totalPages, and loadMore reads them to decide
 * whether to request the next page. Item clicks open a detail screen or change favourites through
 * DataSynchronizer.
 */
package com.brilenix.arzepak.activities.discoverActivities.properties

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.Client
import com.algolia.search.saas.Index
import com.algolia.search.saas.Query
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.propertyDetail.PropertyDetailActivity
import com.brilenix.arzepak.adapter.PropertyAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.model.AlgoliaResponse
import com.brilenix.arzepak.model.adds.Add
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.network.AlgoliaCallback
import com.brilenix.arzepak.network.searchClient
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.reflect.TypeToken

open class PropertiesActivity : BaseActivity(),ItemClickListener<Any?>,PagerLoadMore {
    /**
     * The scroll arguments are ignored; another page is requested only while currentPage (from 0)
     * is below the last page, totalPages - 1.
     */
    override fun loadMore( totalItemCount: Int, lastVisibleItem: Int, visibleThreshold: Int) {
        if(currentPage<totalPages - 1)
        {
            search(currentPage+1)
        }
    }
    /**
     * Hides the list and runs the shimmer in its place, and clears the swipe spinner so only the
     * shimmer shows while a page loads.
     */
    override fun showProgress() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        findViewById<FrameLayout>(R.id.rootShimer).visibility =View.VISIBLE
        findViewById<RecyclerView>(R.id.rvPropertie).visibility = View.GONE
        findViewById<ShimmerFrameLayout>(R.id.rootShimer).startShimmerAnimation()
    }

    /**
     * Zero-based index of the last page received and the page count reported by the search.
     * Example: with totalPages 3, pages 0 to 2 exist, so after page 2 loadMore makes no request.
     */
    var currentPage: Int = 0
    var totalPages: Int = 0
    /**
     * Page size copied from each response into the adapter.
     */
    var hitsPerPage: Int = 20

    override fun hideProgress() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        findViewById<FrameLayout>(R.id.rootShimer).visibility =View.GONE
        findViewById<ViewGroup>(R.id.rvPropertie).visibility = View.VISIBLE
        findViewById<ShimmerFrameLayout>(R.id.rootShimer).stopShimmerAnimation()
    }

    // viewId: 0 opens the details, 1 adds to favourites, -1 removes from favourites
    override fun onItemClick(item: Any?, adapterPos: Int, viewId: Int) {
        // A null item is ignored, and the cast throws if the item is not a Property.
        val property = item as Property?
        if (property != null) {
            when (viewId) {
                0 -> {
                    val bundle = Bundle()
                    bundle.putString("com.brilenix.arzepak.PROPERTY_SLUG", property.slug)
                    launchActivity(PropertyDetailActivity::class.java, false, bundle)
                }

                1 -> {
                    DataSynchronizer.addFavProperty(this, property)

                }

                -1 -> {
                    DataSynchronizer.removeFavProperty(this, property.uuid)
                }
            }
        }
    }



    /**
     * Read only in onCreate, so a later change does not reach the header.
     */
    var title = "Properties"
    // The search's filters; the lists opened for a city or for chosen listings narrow them.
    var filters = "property_status:active"

    override fun onResume() {
        super.onResume()
        // Rebinds the rows each time the screen returns to the foreground.
        adapter!!.notifyDataSetChanged()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_properties_list)
        findViewById<ATextView>(R.id.tvTitle).text = title
        // This request starts before the adapter is created; the callback reaches the adapter
        // through safe calls, so it uses whatever adapter is set when the response arrives.
        search(0)
        // Refreshing restarts at page 0, which replaces the rows instead of appending.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            search(0) }
        findViewById<RecyclerView>(R.id.rvPropertie).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


        adapter = PropertyAdapter(
            list,
            this, this,
            addClick = object : ItemClickListener<Any?> {
                override fun onItemClick(item: Any?, viewId: Int, adapterPos: Int) {
                    val add: Add = item as Add
                }
            }

        )
        findViewById<RecyclerView>(R.id.rvPropertie).adapter = adapter
        // Stays false until the first successful response sets it to true.
        adapter?.shouldShowPlaceholder=false
        adapter?.setPlaceHolderData(
            R.drawable.oops_icon,
            "No Data Found",
            "Please try again data is lost by some "
        )

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * The client and the index are built once for each activity instance.
     */
    val client: Client = searchClient("YOUR_ALGOLIA_APP_ID",
        "YOUR_ALGOLIA_SEARCH_KEY")
    val index: Index = client.getIndex("prod_arzepak-properties")

    var list: List<Property> = ArrayList()
    var adapter: PropertyAdapter<Property>? = null
    fun search(page: Int) {
        showProgress()
        // Empty query text matches every record, so the filters alone choose the hits.
        val query = Query("")
        // Asks the search to return value counts for these attributes alongside the hits.
        query.setFacets("title",
            "description",
            "location_name",
            "price",
            "purpose",
            "city.name",
            "property_options.bedroom",
            "property_options.bathroom",
            "land_area",
            "property_type",
            "property_sub_type")
        query.set("filters", filters)
        query.set("page",page)

        // The TypeToken keeps the generic type so the callback can deserialize into
        // AlgoliaResponse<List<Property>>.
        val type1 =
            object : TypeToken<AlgoliaResponse<List<Property>>>() {}.type

        index.searchAsync(query, object : AlgoliaCallback<List<Property>>(type1) {
            override fun onError(error: AlgoliaException) {
                hideProgress()

            }

            override fun onSuccess(response: AlgoliaResponse<List<Property>>?) {
                adapter?.shouldShowPlaceholder=true
                hideProgress()
                // list holds only this page of hits, and the !! calls throw if the response or its
                // data is null.
                list=response!!.data!!
                totalPages=response.totalPages
                currentPage = response.currentPageIndex
                hitsPerPage = response.hitsPerPage
                adapter?.notifyDataSetChanged()
                    // Page 0 replaces the adapter's contents, and a later page is appended to the
                    // adapter's own properties list. Example: with hitsPerPage 20, after pages 0
                    // and 1 the adapter holds 40 items while list holds the last 20.
                    if (response.currentPageIndex == 0) {
                        adapter?.hitsPerPage = hitsPerPage
                        adapter?.updateList(list)
                    } else {
                        adapter?.hitsPerPage = hitsPerPage
                        adapter?.let {
                            val oldItems = it.properties
                            oldItems!!.addAll(list)
                            it.notifyDataSetChanged()
                        }
                    }

            }

        })
    }
}
