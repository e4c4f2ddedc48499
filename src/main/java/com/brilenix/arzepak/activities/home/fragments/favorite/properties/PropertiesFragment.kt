/*
 * Shows the signed-in user's favourite properties in a list backed by the local database. The
 * presenter reads favourites from the database and passes them to setAdapterWithListing, which
 * orders them by the time each was favourited before the adapter shows them. Between onStart and
 * onStop the fragment is registered with DataSynchronizer, and each onFavouriteUpdate triggers a
 * fresh local read. On resume, when the network is up and favourites have not yet been fetched for
 * the current user, it syncs favourites, downloads the server list, stores it locally and calls
 * DataSynchronizer.updateFavourites.
 */
package com.brilenix.arzepak.activities.home.fragments.favorite.properties

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.algolia.search.saas.Client
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.activities.propertyDetail.PropertyDetailActivity
import com.brilenix.arzepak.adapter.PropertyAdapter
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.dataSychronizer.delegate.FavDelegate
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.adds.Add
import com.brilenix.arzepak.model.favProperty.FavoritePropertyModel
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.network.APICallBack
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.network.searchClient
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.fragment_properties.*
import retrofit2.Call
import java.util.ArrayList
import java.util.Collections
import com.brilenix.arzepak.adapter.DEFAULT_EMPTY_CLICK_CODE

/**
 * Acts as the presenter's view, the favourites delegate, the row click and load-more listener for
 * the adapter, and the swipe-refresh listener.
 */
class PropertiesFragment : BaseFragment(),PropertiesFragmentView,FavDelegate,ItemClickListener<Any?>,PagerLoadMore, SwipeRefreshLayout.OnRefreshListener {

    var presenter: PropertiesFragmentPresenter? = null
    var adapter: PropertyAdapter<Property>?=null

    val client = searchClient("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY")
    val index = client.getIndex("prod_arzepak-properties")

    /**
     * Only lists of two or more are sorted, in ascending favourite time, so the earliest favourite
     * comes first.
     */
    override fun setAdapterWithListing(list: MutableList<Property>) {
        if (list.size>1)
            Collections.sort(list, FavouriteTimeComparator)
        adapter?.updateList(list)

    }

    /**
     * Reached through DataSynchronizer only while registered; it needs the fragment attached,
     * since context is forced non-null.
     */
    override fun onFavouriteUpdate() {
        presenter!!.getLocalFavListing(context!!)
    }

    /**
     * Updates that carry a list are ignored; this fragment always rereads the database instead.
     */
    override fun onFavouriteUpdate(list: List<FavoritePropertyModel>) {
    }


    override fun showProgress() {
        swipeRefreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        // Uses ?. because hideProgress is also reached from network and database callbacks, which
        // can arrive once the view is gone.
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun loadMore(limit: Int, page: Int, pagePosition: Int) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_properties, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter exists only after this runs; onResume, onRefresh and onFavouriteUpdate
        // force it non-null.
        presenter = PropertiesFragmentPresenter(this)

        rvPropertiesDiscover.layoutManager = LinearLayoutManager(view.context)
        // Ad clicks are cast to Add but nothing else is done with them.
        adapter = PropertyAdapter(ArrayList(), this,this, addClick =  object : ItemClickListener<Any?> {
            override fun onItemClick(item: Any?, position: Int, action: Int) {
                val add = item as Add

            }
        } )
        rvPropertiesDiscover.adapter = adapter
        // onItemClick maps DEFAULT_EMPTY_CLICK_CODE to a reload.
        adapter?.setPlaceHolderData(R.drawable.oops_icon,getString(R.string.no_favourites),getString(R.string.no_favourites_description))

        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registered under the class name, and onStop removes the same key, so updates reach this
        // fragment only while it is started.
        DataSynchronizer.registerFavsDelegate(javaClass.name,this)

    }

    override fun onStop() {
        super.onStop()
        DataSynchronizer.unregisterFavsDelegate(javaClass.name)
    }

    override fun onResume() {
        super.onResume()
        // favPropertiesFetchedFor is cleared on sign-out so the next user triggers a fresh fetch;
        // for a user already fetched, nothing below runs.
        val presenter = this.presenter!!
        val context = this.context!!

        val user = SharedPreferenceUtils.getUserSession(context)
        if (user == null) {
            presenter.favPropertiesFetchedFor = null
        } else {

            if (presenter.view.isNetworkAvailable() && user.uuid != presenter.favPropertiesFetchedFor) {
                // Offline without a session only the local favourites are synced
                val sessionUser = SharedPreferenceUtils.getUserSession(context)
                if (sessionUser == null && (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected != true) {
                    DataSynchronizer.localSyncFavourites(context)
                } else {
                    DataSynchronizer.syncFavProperty(context, sessionUser)
                }

                val restClientV1 = RestClientV1.getInstance(context)
                // accountServices is forced non-null, so a null service throws here.
                restClientV1.accountServices!!.let { apiService ->

                    val call = apiService.getAllFavProperties("bearer " + user?.token)

                    call.enqueue(object : APICallBack<List<Property>>(object : TypeToken<ApiResponse<List<Property>>>() {}.type) {
                        override fun onSuccess(response: ApiResponse<List<Property>>, code: Int) {

                            presenter.view.hideProgress()
                            // Set only on success, so an error or failed call leaves it unchanged
                            // and the next onResume tries again.
                            presenter.favPropertiesFetchedFor = (user.uuid)

                            val dataClient = DataClient.getInstance(context)
                            val propertyDao = dataClient.db.propertyDao()

                            // A null data field is stored as an empty list.
                            propertyDao.insertAllProperty(response.data
                                    ?: ArrayList(), object : TaskListener<Any?> {
                                override fun onComplete(error: Exception?, result: Any?) {
                                    result as Boolean?
                                    DataSynchronizer.updateFavourites(ArrayList())
                                }
                            })
                            // Runs without waiting for the insert above; its completion callback
                            // calls updateFavourites a second time.
                            DataSynchronizer.updateFavourites(ArrayList())

                        }

                        // Each failure path only stops the spinner and logs.
                        override fun onError(response: ApiResponse<List<Property>>, code: Int) {
                            presenter.view.hideProgress()
                            Log.e("FavProperty Fetch", "Fail with code: $code")
                        }

                        override fun onFail(call: Call<ApiResponse<List<Property>>>, t: Throwable) {
                            presenter.view.hideProgress()
                            Log.e("FavProperty Fetch", "Fail: " + t.localizedMessage)
                        }

                        override fun onInternetError() {
                            presenter.view.hideProgress()
                            Log.e("FavProperty Fetch", "Fail due to internet problem")
                        }


                    })
                }
            }
        }

    }


    /**
     * Compares favourite timestamps looked up in DataSynchronizer.favourites by uuid. If either
     * item is not a Property, the map is null, an entry is missing or favouriteAt is null, the
     * exception is swallowed and 0 is returned, so that pair counts as equal. Example: favouriteAt
     * 5 against 9 gives a negative result, so the first item sorts ahead.
     */
    private object FavouriteTimeComparator : Comparator<Any?> {
        override fun compare(x: Any?, y: Any?): Int {
            try {
                x as Property
                y as Property
                return DataSynchronizer.favourites!![x.uuid]!!.favouriteAt!!.compareTo(DataSynchronizer.favourites!![y.uuid]!!.favouriteAt!!)
            } catch (ignored : Exception){}

            return 0
        }
    }

    /**
     * Action 0 opens the detail screen, -1 removes the favourite, and the empty-state code
     * reloads; other codes are ignored.
     */
    override fun onItemClick(item: Any?, position: Int, action: Int) {
        val property = item as Property?

        when (action) {
            0 -> {
                if (checkAlive()) {
                    val bundle = Bundle()
                    // The detail screen receives only the slug under this key.
                    bundle.putString("com.brilenix.arzepak.PROPERTY_SLUG", property!!.slug)
                    launchActivity(PropertyDetailActivity::class.java,false, bundle)
                }
            }
            -1 -> {
                // Removal goes through DataSynchronizer by uuid; this fragment does not change the
                // adapter itself.
                DataSynchronizer.removeFavProperty(context!!,property!!.uuid)

            }
            DEFAULT_EMPTY_CLICK_CODE -> onRefresh()
        }
    }

    override fun onRefresh() {
        // The swipe spinner is cleared first, but getLocalFavListing turns it back on through
        // showProgress until the database callback hides it.
        swipeRefreshLayout.isRefreshing = false
        presenter!!.getLocalFavListing(context!!)
    }

}
