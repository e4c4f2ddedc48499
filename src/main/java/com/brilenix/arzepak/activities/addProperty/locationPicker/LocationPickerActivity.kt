package com.brilenix.arzepak.activities.addProperty.locationPicker

import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.customUI.AEditText
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import unnamed.LocationPickerClickListener

/**
 * Picks a property's location: the typed text is looked up with the device's geocoder, the places
 * found are listed, and the one tapped fills latlngFromPlacesAPi and addressName, which the done
 * button returns as LatLng_Extras and ADDRESS_NAME_EXTRA.
 */
class LocationPickerActivity : BaseActivity(), LocationPickerView, ItemClickListener<AutocompletePrediction> {

    var presenter: LocationPickerPresenter? = null
    var adapter: AdapterPlaces? = null
    var latlngFromPlacesAPi: LatLng? = null
    var addressName: String? = null

    // The addresses behind the listed predictions, in the same order.
    private var addresses: List<Address> = listOf()

    // True while the field is given a picked address, so that text starts no search.
    private var showingPick = false

    // Counts lookups and picks, so that only the latest lookup's result is listed.
    private var searchSeq = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_picker)
        presenter = LocationPickerPresenter(this)

        adapter = AdapterPlaces(clickListener = this)
        findViewById<RecyclerView>(R.id.rvPlaces).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvPlaces).adapter = adapter

        findViewById<View>(R.id.btnCross).setOnClickListener(LocationPickerClickListener(0, this))
        findViewById<View>(R.id.btnPickLocation).setOnClickListener(LocationPickerClickListener(1, this))
        findViewById<View>(R.id.btnBack).setOnClickListener(LocationPickerClickListener(2, this))

        findViewById<AEditText>(R.id.searchText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!showingPick) findPlaces(s.toString().trim())
            }
        })
    }

    /**
     * Lists up to five places named like the query; an empty query or a failed lookup lists none.
     */
    fun findPlaces(query: String) {
        val seq = ++searchSeq
        if (query.isEmpty()) {
            showPlaces(listOf())
            return
        }
        doAsync {
            val found: List<Address> = try {
                Geocoder(this@LocationPickerActivity).getFromLocationName(query, 5) ?: listOf()
            } catch (e: Exception) {
                listOf()
            }
            uiThread { if (seq == it.searchSeq) it.showPlaces(found) }
        }
    }

    private fun showPlaces(found: List<Address>) {
        addresses = found
        adapter!!.predictions = found.mapIndexed { i, address ->
            AutocompletePrediction(i.toString(), address.getAddressLine(0) ?: address.featureName ?: "")
        }.toMutableList()
        adapter!!.notifyDataSetChanged()
    }

    override fun onItemClick(item: AutocompletePrediction, position: Int, index: Int) {
        val address = addresses[position]
        latlngFromPlacesAPi = LatLng(address.latitude, address.longitude)
        onUpdateEditTextWithLatestAddress(address)
    }

    override fun onUpdateEditTextWithLatestAddress(address: Address) {
        addressName = address.getAddressLine(0) ?: address.featureName
        showingPick = true
        findViewById<AEditText>(R.id.searchText).setText(addressName)
        showingPick = false
        searchSeq++
        showPlaces(listOf())
    }
}
