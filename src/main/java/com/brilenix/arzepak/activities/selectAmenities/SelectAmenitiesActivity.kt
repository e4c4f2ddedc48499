/*
 * Lets the user pick amenities from a searchable list and hands the picked ones back to the
 * caller. On creation it reads the property type and any earlier selection from the intent extras,
 * and puts that selection into the adapter. It then asks the local database for amenities of that
 * type. If the result is empty or the load fails, it falls back to the presenter's network fetch.
 * Fetched data comes back through dataLoaded, which stores it and runs an empty search, so
 * showList fills the adapter. OK returns the selection under the same key it was read from, and
 * Cancel finishes without calling setResult.
 */
package com.brilenix.arzepak.activities.selectAmenities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.PropertyTypeSelected
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.adapter.SelectAmenitiesAdapter
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.config.Amenity
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_select_amenities.*

class SelectAmenitiesActivity : BaseActivity(), SelectAmenitiesView {

    var presenter: SelectAmenitiesPresenter? = null
    var adapter: SelectAmenitiesAdapter? = null
    // Stays NO_SELECTED when the intent has no extras. It filters the database load and every
    // search.
    var propertyType: PropertyTypeSelected = PropertyTypeSelected.NO_SELECTED


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_amenities)

        if (intent.extras != null)
            // Any caller that passes extras must include this key, because a missing key gives
            // null and the cast to a non-null type then throws.
            propertyType = intent.extras!!.getSerializable("PROPERTY_TYPE_EXTRA") as PropertyTypeSelected

        presenter = SelectAmenitiesPresenter(this)

        rvAmenities.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = SelectAmenitiesAdapter()
        rvAmenities.adapter = adapter

        // The OK button writes its result under this same key, so a caller can pass an earlier
        // result back in to restore the selection.
        if (intent.extras != null && intent.extras!!.containsKey("com.arzepak.selected_amenities")) {
            val selectedItems = intent.extras!!.getSerializable(
                "com.arzepak.selected_amenities"
            ) as SerializedSelectedAmenities
            if (selectedItems.amenities.isNotEmpty()) {
                // The map is keyed by amenity id, so if the incoming list holds two amenities with
                // the same id, the later one wins.
                adapter!!.selected = HashMap()

                for (amenity in selectedItems.amenities) {
                    adapter!!.selected[amenity.id] = amenity
                }

                adapter!!.notifyDataSetChanged()
            }
        }


        // Each text change starts a new search. The presenter drops results from older searches,
        // so fast typing cannot show a stale list.
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                presenter!!.searchQuery(propertyType, s.toString(), this@SelectAmenitiesActivity)
            }
        })


        btnOk.setOnClickListener {
            val amenities = ArrayList(adapter!!.selected.values)
            hideKeyboard()
            val intent = Intent()
            val extras = Bundle()
            // Copies the map's values into a list, so the result carries a list that can be
            // serialized rather than a view of the map.
            val selected = ArrayList(adapter!!.selected.values)
            extras.putSerializable(
                "com.arzepak.selected_amenities",
                SerializedSelectedAmenities(selected)
            )
            intent.putExtras(extras)
            setResult(Activity.RESULT_OK, intent)
            finishActivity(R.anim.slide_down_out, R.anim.non_anim)
        }


        btnCancel.setOnClickListener {
            finishActivity(R.anim.slide_down_out, R.anim.non_anim)
        }


        // This code, dataLoaded and the presenter each create the shared DataClient if it does not
        // exist yet, so whichever runs first sets it up.
        if (DataClient.instance == null)
            DataClient.instance =
                    DataClient(this)
        DataClient.instance!!.db.amenityDao().getAll(
            propertyType, object : CompletionListener<List<Amenity>> {
                override fun onSuccess(t: List<Amenity>) {
                    // An empty result means nothing is stored for this property type yet. The list
                    // is fetched from the network, and dataLoaded later stores and shows it.
                    if (t.isEmpty()) {
                        presenter!!.getAmenitiesFromAPI(this@SelectAmenitiesActivity)
                    } else {
                        adapter!!.amenities = t
                        adapter!!.notifyDataSetChanged()
                        adapter!!.notifyDataSetChanged()
                    }
                }

                // A failed load is handled the same way as an empty one.
                override fun onFailure(e: Exception) {
                    presenter!!.getAmenitiesFromAPI(this@SelectAmenitiesActivity)
                }
            })
    }

    override fun showList(list: List<Amenity>) {
        adapter!!.amenities = list
        adapter!!.notifyDataSetChanged()
        adapter!!.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.non_anim ,R.anim.slide_down_out)
    }

    // Stores the fetched list before showing anything. The displayed list then comes from a
    // database search filtered by property type, not from the raw response.
    override fun dataLoaded(data: List<Amenity>) {
        if (DataClient.instance == null)
            DataClient.instance =
                    DataClient(this)
        DataClient.instance!!.db.amenityDao().insertOrUpdate(
            data, object : CompletionListener<Boolean> {
                override fun onSuccess(t: Boolean) {
                    // An empty query lists every stored amenity of the current type.
                    presenter!!.searchQuery(propertyType, "", this@SelectAmenitiesActivity)
                }
            })
    }


    // Wraps the list so it can go into a Bundle as one Serializable value. At runtime each Amenity
    // must also be serializable.
    data class SerializedSelectedAmenities(var amenities: MutableList<Amenity>) : Serializable

}
