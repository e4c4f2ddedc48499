/*
 * Screen listing agencies in a two-column grid with a back button, titling itself by the
 * AGENCY_TYPE intent extra. The adapter is given a list created empty here, so rows appear only
 * once items are added to that list and the adapter is notified.
 */
package com.brilenix.arzepak.activities.agenciesList

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.activities.baseActivity.BaseView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.agency.listing.AgencyModel
import kotlinx.android.synthetic.main.activity_agencies_list.*

class AgenciesListActivity : BaseActivity(), BaseView, ItemClickListener<AgencyModel> {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agencies_list)


        btnBack.setOnClickListener { onBackPressed() }


        var agencies  = ArrayList<AgencyModel>()


        val gridLayoutManager  = GridLayoutManager(this , 2);

        rvAgenciesList?.layoutManager = gridLayoutManager
        rvAgenciesList?.adapter = AdapterAgenciesList<AgencyModel>(agencies , this)


        // Types 1, 2 and 3 map to the titanium, silver and platinum titles; a missing extra reads
        // as 0 and, like any other value, leaves the layout's title unchanged.
        when(intent.getIntExtra("AGENCY_TYPE" , 0)){
            1 -> {
                tvTitle.text = getString(R.string.titanium_package)
            }
            2 -> {
                tvTitle.text = getString(R.string.silver_package)

            }
            3 -> {
                tvTitle.text = getString(R.string.platinum_package)
            }
        }


    }


    override fun onItemClick(t: AgencyModel, position: Int, id: Int) {
        if (!isFinishing) {

        }
    }


}
