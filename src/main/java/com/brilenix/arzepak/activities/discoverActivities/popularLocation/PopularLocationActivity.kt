/*
 * Shows a fixed list of five cities in a two-column grid with a back button. Tapping a city hands
 * its name in a bundle to PropertiesListActivity. The activity is its adapter's ItemClickListener,
 * so taps come back through onItemClick.
 */
package com.brilenix.arzepak.activities.discoverActivities.popularLocation

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.activities.home.fragments.discover.popularLocations.PopularLocationAdapterFragment
import com.brilenix.arzepak.activities.propertiesList.PropertiesListActivity
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.popularLocation.PopularLocationsCityVise

class PopularLocationActivity : BaseActivity(), BaseView, ItemClickListener<Any?> {

    var adapter: PopularLocationAdapterFragment<PopularLocationsCityVise>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popular_location)

        findViewById<ImageView>(R.id.btnBack).setOnClickListener{
            onBackPressed()
        }
        // The five cities are fixed in code, each given a drawable, a name and a number passed
        // straight to the model.
        val list = arrayListOf<PopularLocationsCityVise>()
        list.add(PopularLocationsCityVise(R.drawable.lahore,"Lahore",12))
        list.add(PopularLocationsCityVise(R.drawable.islamabad,"Islamabad",1200))
        list.add(PopularLocationsCityVise(R.drawable.karachi,"Karachi",1423))
        list.add(PopularLocationsCityVise(R.drawable.multan,"Multan",134))
        list.add(PopularLocationsCityVise(R.drawable.faislabad,"Faisalabad",1000))


        // Two columns, so the five cities fill three rows with Faisalabad alone in the last.
        val layoutManager =GridLayoutManager(this,2)
        // The adapter receives this activity as its ItemClickListener, which is how taps reach
        // onItemClick.
        adapter = PopularLocationAdapterFragment(list, this)
        //RecycleView Features
        findViewById<RecyclerView>(R.id.rvPopularLocationDiscover)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvPopularLocationDiscover)?.adapter = adapter
        // Gives the adapter a placeholder image, the text "No Location Found" and an empty second
        // string.
        adapter?.setPlaceHolderData(R.drawable.ic_empty_property_project, "No Location Found","")
    }

    override fun onItemClick(item: Any?, position: Int, type: Int) {
        // The cast assumes the adapter only passes PopularLocationsCityVise items; position and
        // type go unused.
        val nItem = item as PopularLocationsCityVise
        // Skips launching when the activity is already finishing, such as right after back was
        // pressed.
        if (!isFinishing) {
            val bundle = Bundle()
            // Only the city name travels, under this key, for PropertiesListActivity to read.
            bundle.putString("com.brilenix.arzepak.POPULAR_LOCATION", nItem.name)
            launchActivity(PropertiesListActivity::class.java, false, bundle)
        }
    }
}
