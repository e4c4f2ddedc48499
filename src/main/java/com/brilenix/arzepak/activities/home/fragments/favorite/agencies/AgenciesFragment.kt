/*
 * Shows the current user's favourite agencies from the local agency DAO: getFavoriteAgencies
 * replaces the adapter's list with each read, onResume and matching EventBus events trigger it,
 * and an unticked heart removes the favourite and then reads again.
 */
package com.brilenix.arzepak.activities.home.fragments.favorite.agencies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.agency.AgencyActivity
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.model.eventBus.FavoriteEvents
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Favourites' second tab: the user's favourite agencies from the local database, read again on
 * every resume and whenever an agency favourite event is posted while the tab is started.
 */
class AgenciesFragment : BaseFragment(), ItemClickListener<Agency> {

    var adapter: AdapterAgencies<Agency>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_agencies, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter starts with no list; the first read on resume fills it.
        adapter = AdapterAgencies(null, this)
        view.findViewById<RecyclerView>(R.id.rvAgencies).layoutManager = LinearLayoutManager(view.context)
        view.findViewById<RecyclerView>(R.id.rvAgencies).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        getFavoriteAgencies()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so events arrive only while the fragment is
        // started; those posted while it is stopped are covered by the read in onResume.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, where the adapter is touched; any FavoriteEvents name
     * beginning AGENCY_, such as AGENCY_DISCOVER_ADD_FAVORITE from the discover page, triggers a
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteEvent(event: FavoriteEvents) {
        if (event.name.startsWith("AGENCY_")) getFavoriteAgencies()
    }

    fun getFavoriteAgencies() {
        // Uses the session's uuid, which is null without a session; a null result shows an empty
        // list.
        DataClient.getInstance(requireContext()).db.agencyDao().getAllFavoriteAgencies(
            SharedPreferenceUtils.getUserSession(requireContext())?.uuid,
            TaskListener<List<Agency>> { _, agencies ->
                adapter?.agencies = agencies ?: ArrayList()
                adapter?.notifyDataSetChanged()
            })
    }

    /**
     * 0 opens the agency; -1 (the heart unticked) removes it from the favourites.
     */
    override fun onItemClick(item: Agency, position: Int, index: Int) {
        // Other indexes are ignored; after a -1 removal the listener reads the list again so the
        // row disappears.
        when (index) {
            // Opens AgencyActivity with the slug only when checkAlive passes.
            0 -> if (checkAlive()) {
                val bundle = Bundle()
                bundle.putString("com.brilenix.arzepak.AGENCY_SLUG", item.slug)
                launchActivity(AgencyActivity::class.java, false, bundle)
            }
            -1 -> DataClient.getInstance(requireContext()).db.agencyDao().removeFavorite(
                SharedPreferenceUtils.getUserSession(requireContext())?.uuid, item,
                TaskListener<Boolean> { _, _ -> getFavoriteAgencies() })
        }
    }
}
