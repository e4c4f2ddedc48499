/*
 * Loads the session user's favourite properties from the local database and hands them to the
 * view, with progress shown until the query returns. It also keeps favPropertiesFetchedFor, which
 * the fragment reads and writes to decide whether server favourites still need fetching.
 */
package com.brilenix.arzepak.activities.home.fragments.favorite.properties

import android.content.Context
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils

class PropertiesFragmentPresenter : BasePresenter {
    var view: PropertiesFragmentView
    /**
     * The uuid of the user whose server favourites were last stored, or null when none are.
     */
    var favPropertiesFetchedFor : String?=null

    constructor(view : PropertiesFragmentView) {
        this.view = view
    }

    fun getLocalFavListing(context: Context) {
        view.showProgress()
        val dataClient = DataClient.getInstance(context)
        val propertyDao = dataClient.db.propertyDao()

        // With no session the uuid passed is null. The callback ignores the error argument, and a
        // null result becomes an empty list, so the adapter still gets a list to show.
        propertyDao.getAllFavoritesProperties(SharedPreferenceUtils.getUserSession(context)?.uuid,object : TaskListener<Any?> {
            override fun onComplete(error: Exception?, result: Any?) {
                val list = result as MutableList<Property>?
                view.hideProgress()
                view.setAdapterWithListing(list?: ArrayList())
            }
        })
    }

}
