package com.brilenix.arzepak.activities.home.fragments.discover.agencies

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.agency.AgencyActivity
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils

import unnamed.AgenciesClickListener

/**
 * All agencies, a page at a time (the next page when the last row shows); back and reload are
 * unnamed/AgenciesClickListener's ids.
 */
class AgenciesActivity : BaseActivity(), AgenciesView, ItemClickListener<Agency>, PagerLoadMore {

    var presenter: AgenciesPresenter? = null
    var adapter: AdapterAgencies<Agency>? = null
    var currentPage = 0
    var lastPage = 1
    // True while a page is asked for; onCreate asks for page 1.
    private var loading = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agencies)
        presenter = AgenciesPresenter(this)
        adapter = AdapterAgencies(null, this, this)
        findViewById<RecyclerView>(R.id.rvAgencies).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvAgencies).adapter = adapter
        findViewById<View>(R.id.btnReload).setOnClickListener(AgenciesClickListener(0, this))
        findViewById<View>(R.id.btnBack).setOnClickListener(AgenciesClickListener(1, this))
        presenter?.requestAgentList(this, 1)
    }

    /**
     * Page 1 replaces the list, later pages are appended.
     */
    override fun updateAgencies(agencies: List<Agency>, page: Int, lastPage: Int) {
        currentPage = page
        this.lastPage = lastPage
        adapter?.agencies = if (page <= 1) ArrayList(agencies) else (adapter?.agencies ?: ArrayList()) + agencies
        adapter?.notifyDataSetChanged()
    }

    // Every answer ends the request, so a page that failed is asked for again.
    override fun hideProgress() {
        super.hideProgress()
        loading = false
    }

    override fun loadMore(currentPage: Int, startPage: Int, totalPages: Int) {
        if (this.currentPage < lastPage && !loading) {
            loading = true
            presenter?.requestAgentList(this, this.currentPage + 1)
        }
    }

    /**
     * 0 opens the agency; 1 and -1 (the heart ticked or unticked) add it to or remove it from the
     * favourites.
     */
    override fun onItemClick(item: Agency, position: Int, index: Int) {
        val userId = SharedPreferenceUtils.getUserSession(this)?.uuid
        when (index) {
            0 -> if (!isFinishing) {
                val bundle = Bundle()
                bundle.putString("com.brilenix.arzepak.AGENCY_SLUG", item.slug)
                launchActivity(AgencyActivity::class.java, false, bundle)
            }
            1 -> DataClient.getInstance(this).db.agencyDao().addFavorite(userId, item, TaskListener<Any?> { _, _ -> })
            -1 -> DataClient.getInstance(this).db.agencyDao().removeFavorite(userId, item, TaskListener<Any?> { _, _ -> })
        }
    }
}
