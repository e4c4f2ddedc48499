/*
 * Lists one user's properties in a vertical RecyclerView, one page at a time, through
 * UserPropertyPresenter. onCreate reads the user id, wires up the presenter and adapter, and
 * requests page 1. Pull to refresh asks for page 1 again, and loadMore asks for the page after the
 * presenter's currentPage. Results come back in updateProperties, which uses currentPage to choose
 * between replacing and appending, so currentPage must already name the delivered page when it
 * runs. Row taps arrive in onItemClick, which opens the detail screen or changes favourites.
 */
package com.brilenix.arzepak.activities.propertiesList.propertyListingByUser

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.myProperty.UserPropertyView
import com.brilenix.arzepak.activities.propertyDetail.PropertyDetailActivity
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.model.propertiesListing.Property

/**
 * The listings of one user (an agency's agent): extras com.brilenix.arzepak.UUID (the user) and
 * com.brilenix.arzepak.PROPERTY_BY (the name shown in the title).
 */
class UserPropertyActivity : BaseActivity(), UserPropertyView, ItemClickListener<Property>, PagerLoadMore {

    var presenter: UserPropertyPresenter? = null
    var adapter: UserPropertyAdapter<Property>? = null
    /**
     * Empty when the extra is missing; requests are still sent with it.
     */
    var uuid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_properties_list)
        uuid = intent.extras?.getString("com.brilenix.arzepak.UUID") ?: ""
        // A missing name leaves the title as "Properties By ".
        findViewById<ATextView>(R.id.tvTitle).text = "Properties By " + (intent.extras?.getString("com.brilenix.arzepak.PROPERTY_BY") ?: "")
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { onBackPressed() }

        presenter = UserPropertyPresenter(this)
        adapter = UserPropertyAdapter(listOf(), this, this, false)
        findViewById<RecyclerView>(R.id.rvPropertie).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvPropertie).adapter = adapter
        adapter?.setPlaceHolderData(R.drawable.oops_icon, "No Data Found", "No properties uploaded by this user")

        // A pull to refresh reloads page 1, which replaces the rows.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // The spinner stops at once, not when the response arrives.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            presenter?.requestProperties(this, uuid, 1)
        }
        presenter?.requestProperties(this, uuid, 1)
    }

    // The next page is asked for only while pages remain.
    override fun loadMore(position: Int, size: Int, delta: Int) {
        val currentPage = presenter!!.currentPage
        // For example, currentPage 2 of totalPages 3 requests page 3, and at 3 of 3 nothing is
        // asked.
        if (currentPage < presenter!!.totalPages) {
            presenter?.requestProperties(this, uuid, currentPage + 1)
        }
    }

    // Page 1 replaces the rows, later pages are appended.
    override fun updateProperties(properties: MutableList<Property>) {
        adapter?.let {
            // Turned on only once a result has come in.
            it.shouldShowPlaceholder = true
            // For example, a first page of 10 becomes a fresh copy of 10 rows, and a second page
            // of 10 then gives 20. A null list counts as empty.
            it.properties = if (presenter?.currentPage == 1) ArrayList(properties) else it.properties.orEmpty() + properties
            it.notifyDataSetChanged()
        }
    }

    // 0 opens the details, 1 adds to favourites, -1 removes from favourites.
    override fun onItemClick(item: Property, position: Int, index: Int) {
        when (index) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("com.brilenix.arzepak.PROPERTY_SLUG", item.slug)
                launchActivity(PropertyDetailActivity::class.java, false, bundle)
            }
            1 -> DataSynchronizer.addFavProperty(this, item)
            -1 -> DataSynchronizer.removeFavProperty(this, item.uuid)
        }
    }
}
