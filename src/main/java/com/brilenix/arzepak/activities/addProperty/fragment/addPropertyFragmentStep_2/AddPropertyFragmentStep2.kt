/*
 * Second step of adding a property: a fragment that gathers title, price, land area with its unit,
 * city, map location, description, furnished flag, room counts and amenities into one
 * RequestAddProperty. onViewCreated wires the fields, loads area units from the local database and
 * builds the room-count and amenity lists. Child screens (location picker, city chooser, amenity
 * chooser) report back through onActivityResult, which writes into requestObject and the matching
 * field, while the property type arrives over EventBus between onStart and onStop. The host fills
 * the form with updateRequestStatus, checks it with validateSelf and reads it back with
 * requestStatusUpdate, all sharing requestObject.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.PropertyTypeSelected
import com.brilenix.arzepak.activities.addProperty.locationPicker.LocationPickerActivity
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.activities.selectAmenities.SelectAmenitiesActivity
import com.brilenix.arzepak.activities.selectCity.SelectCityActivity
import com.brilenix.arzepak.customUI.AEditField
import com.brilenix.arzepak.customUI.AEditText
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.StatusRequest
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.localDataHandler.dao.AmenityDao
import com.brilenix.arzepak.localDataHandler.dao.AreaUnitDao
import com.brilenix.arzepak.localDataHandler.dao.CountryStateCityDao
import com.brilenix.arzepak.model.addProperty.PropertyOption
import com.brilenix.arzepak.model.addProperty.PropertyOptions
import com.brilenix.arzepak.model.addProperty.RequestAddProperty
import com.brilenix.arzepak.model.config.Amenity
import com.brilenix.arzepak.model.config.AreaUnit
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.utils.AppUtils
import com.brilenix.arzepak.utils.Parser
import com.brilenix.arzepak.utils.Parser.maxDecimalTo
import com.brilenix.arzepak.utils.ToastMessageType
import com.brilenix.arzepak.utils.Utility
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.gson.Gson

import io.github.galvovel.customui.CustomEditField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.math.BigDecimal


class AddPropertyFragmentStep2 : BaseFragment(), StatusRequest {

    /**
     * Shared state that every handler and picker result writes into. updateRequestStatus swaps in
     * the caller's object, so later writes, including the furnished flag, land on that object, and
     * requestStatusUpdate returns it.
     */
    var requestObject = RequestAddProperty()
    /**
     * Only entry of the price spinner; the field's formatted label uses the same currency prefix.
     */
    val priceArray = arrayOf("PKR")
    /**
     * Stays RESIDENTIAL until an event arrives. It decides whether the house features block shows,
     * is sent to the amenity chooser and, for PLOTS, makes requestStatusUpdate zero the room
     * counts.
     */
    var selectedPropertyType = PropertyTypeSelected.RESIDENTIAL
    /**
     * Null until onViewCreated creates it, so the callbacks below that dereference it with !! rely
     * on the view having been created first.
     */
    var areaUnitAdapter: AreaUnitAdapter? = null
    /**
     * Created by the first initOptionAdapter call; later calls only replace its list.
     */
    var optionAdapter: PropertyOptionsAdapter? = null
    /**
     * Holds the chosen amenities; requestStatusUpdate reads their ids from its list.
     */
    var amenitiesAdapter: AmenitiesTagAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.layout_add_property_step_2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Delivered only while registered, that is between onStart and onStop; an event posted outside
     * that window is not seen here.
     */
    @Subscribe
    fun onPropertyTypeSelected(propertyTypeSelected: PropertyTypeSelected) {
        selectedPropertyType = propertyTypeSelected
        Log.e(this::class.java.simpleName, selectedPropertyType.name)
        // Plots hide the whole house features block; any other type shows it again.
        if (propertyTypeSelected == PropertyTypeSelected.PLOTS) {
            requireView().findViewById<LinearLayout>(R.id.houses_features).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.houses_features).visibility =
                View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop so the subscriber never stays registered after the
        // fragment stops.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Results are told apart by request code: 111 from the location picker,
     * SelectCityActivity.REQUEST_CODE from the city chooser and 311 from the amenity chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result must carry an Intent; it is only used when both the LatLng and the
                // address name extras are present, otherwise nothing changes.
                data!!.let { rawIntent ->
                    if (rawIntent.extras?.containsKey("LatLng_Extras") == true && rawIntent.extras?.containsKey(
                            "ADDRESS_NAME_EXTRA"
                        ) == true
                    ) {
                        var latLng =
                            rawIntent.extras?.getParcelable<LatLng>("LatLng_Extras")
                        // A missing address name becomes an empty string rather than null, so
                        // locationName is never null from this path.
                        var addressName = if (rawIntent.extras?.get("ADDRESS_NAME_EXTRA") != null)
                            rawIntent.extras?.get("ADDRESS_NAME_EXTRA") as String + "" else
                            ""
                        this.requestObject.locationName = addressName
                        // A missing LatLng leaves both coordinates at 0.0.
                        this.requestObject.lat = latLng?.latitude ?: 0.0
                        this.requestObject.lng = latLng?.longitude ?: 0.0
                        // The disabled location field mirrors the picked name because
                        // requestStatusUpdate reads locationName back from it and validateSelf
                        // rejects it when blank.
                        this.requireView().findViewById<AEditField>(R.id.etPropertyLocation)
                            .editField.setText(addressName)
                    }
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                val status = data?.let { Autocomplete.getStatusFromIntent(it) }
                showMessage(
                    status?.statusMessage ?: "Unable to get location",
                    ToastMessageType.ERROR
                )
            }
        } else if (SelectCityActivity.REQUEST_CODE == requestCode) {
            // Returns null when nothing was chosen, leaving cityId and the field untouched. A
            // returned city must have a non-null id.
            val city = SelectCityActivity.getActivityResult(requestCode, resultCode, data)
            if (city != null) {
                requestObject.cityId = city.id!!
                this.requireView().findViewById<AEditField>(R.id.selectCity).editField
                    .setText(city.name)
            }

        } else if (requestCode == 311 && resultCode == Activity.RESULT_OK) {
            // Yields the list only when the result carries the serialized selection; any other
            // result gives null.
            val amenities: MutableList<Amenity>? = if ((requestCode == 311) && (resultCode == Activity.RESULT_OK) && (data != null) && (data.extras != null) && data.extras!!.containsKey(
                    "com.arzepak.selected_amenities"
                )
            ) (data.extras!!.getSerializable(
                "com.arzepak.selected_amenities"
            ) as SelectAmenitiesActivity.SerializedSelectedAmenities).amenities else null
            // The returned list replaces the adapter's whole selection; a null result keeps the
            // previous one.
            amenities?.let {
                val adapter = this.amenitiesAdapter!!
                adapter.amenities = it
                adapter.notifyDataSetChanged()
            }

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ATextView>(R.id.btnFurnishedNo).performClick()
        // Disabled so the location can only come from the picker, which also sets lat and lng.
        this.requireView().findViewById<AEditField>(R.id.etPropertyLocation).editField
            .setEnabled(false)
        requireView().findViewById<CustomEditField>(R.id.etPropertyPrice).editField
            .addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    // Runs on each keystroke, so the label below the price always shows "PKR "
                    // plus whatever Utility.getStringUnits returns for the current text.
                    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                        this@AddPropertyFragmentStep2.requireView()
                            .findViewById<ATextView>(R.id.tvFormattedPrice).text =
                            "PKR " + Utility.getStringUnits(text)
                    }
                }
            )

        this.requireView().findViewById<View>(R.id.btnLocationRoot).setOnClickListener {
            startPlacePicker()
        }


        // The empty bundle passes no extras; the chosen city comes back under
        // SelectCityActivity.REQUEST_CODE.
        this.requireView().findViewById<View>(R.id.selectCityParent).setOnClickListener {
            val bundle = Bundle()
            this.startActivityForResult(
                Intent(activity, SelectCityActivity::class.java).apply {
                    this.putExtras(bundle)
                },
                SelectCityActivity.REQUEST_CODE
            )
            requireActivity().overridePendingTransition(R.anim.slide_up_in, R.anim.non_anim)
        }

        this.requireView().findViewById<ATextView>(R.id.btnFurnishedNo)
            .setOnClickListener {
                // 2 stands for No; selectFurnishedButton treats any value other than 1 as No.
                selectFurnishedButton(2)
            }

        this.requireView().findViewById<ATextView>(R.id.btnFurnishedYes)
            .setOnClickListener {
                // 1 is the only value that marks the property as furnished.
                selectFurnishedButton(1)
            }

        //Amenities recyclerview ----------------------

        val layoutManagerBuilder: ChipsLayoutManager.Builder =
            ChipsLayoutManager.newBuilder(activity)

        // Amenity tags flow horizontally, wrapping into rows, with each item centred by the
        // gravity resolver; withLastRow(true) applies the row strategy to the final row as well.
        layoutManagerBuilder.setChildGravity(Gravity.TOP)
        layoutManagerBuilder.setScrollingEnabled(true)
        layoutManagerBuilder.setGravityResolver { Gravity.CENTER }
        layoutManagerBuilder.setOrientation(ChipsLayoutManager.HORIZONTAL)
        val strategyBuilder =
            layoutManagerBuilder.setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
        strategyBuilder.withLastRow(true)

        this.requireView().findViewById<RecyclerView>(R.id.rvAmenities).layoutManager =
            strategyBuilder.build()

        // Starts with no amenities. Only a click reporting viewId 1 is acted on: it opens the
        // amenity chooser with the current selection and the property type, and the answer returns
        // under request code 311.
        this.amenitiesAdapter =
            AmenitiesTagAdapter(null, object : ItemClickListener<Any?> {
                override fun onItemClick(item: Any?, position: Int, viewId: Int) {
                    if (viewId == 1) {

                        Log.e(AddPropertyFragmentStep2::class.java.simpleName, selectedPropertyType.name)
                        // With nothing chosen yet, the chooser gets an empty list instead of null.
                        val selectedAmenities: MutableList<Amenity> =
                            amenitiesAdapter?.amenities ?: ArrayList<Amenity>()
                        val bundle = Bundle()
                        bundle.putSerializable(
                            "com.arzepak.selected_amenities",
                            SelectAmenitiesActivity.SerializedSelectedAmenities(selectedAmenities)
                        )
                        bundle.putSerializable("PROPERTY_TYPE_EXTRA", selectedPropertyType)
                        val intent = Intent(activity, SelectAmenitiesActivity::class.java)
                        intent.putExtras(bundle)
                        startActivityForResult(intent, 311)
                        activity!!.overridePendingTransition(R.anim.slide_up_in, R.anim.non_anim)
                    }
                }
            })

        this.requireView().findViewById<RecyclerView>(R.id.rvAmenities).adapter = amenitiesAdapter

        //Price Spinner
        val dataAdapter = ArrayAdapter<String>(
            activity!!,
            R.layout.layout_spinner,
            priceArray
        )
        // The dropdown rows reuse the closed spinner's layout.
        dataAdapter.setDropDownViewResource(R.layout.layout_spinner)
        requireView().findViewById<Spinner>(R.id.spinnerPriceAddPropertyStep_2)?.adapter =
            dataAdapter

        //Area Spinner
        areaUnitAdapter = AreaUnitAdapter()
        var adapter = this.areaUnitAdapter
        requireView().findViewById<Spinner>(R.id.spinnerUnitAddPropertyStep_2)?.adapter =
            adapter

        // DataClient is created lazily with the application context when absent; every later
        // database access in this fragment repeats the same check.
        val applicationContext = context!!.applicationContext
        if (DataClient.instance == null) {
            DataClient.instance = DataClient(applicationContext, null)
        }
        val db = DataClient.instance!!.db
        val areaUnitDao: AreaUnitDao = db.areaUnitDao()
        // Loads all area units asynchronously. The first one becomes the default areaUnitId, so a
        // form where the spinner is never touched still carries a unit; an empty list leaves
        // areaUnitId unchanged. The list is copied into a new ArrayList for the adapter.
        areaUnitDao.getAll(object : CompletionListener<Any?> {
            override fun onSuccess(value: Any?) {
                var areaUnits = value as List<AreaUnit>
                if (areaUnits.isNotEmpty()) {
                    requestObject.areaUnitId = areaUnits.get(0).id
                }
                areaUnitAdapter!!.areaUnits = ArrayList(areaUnits)
                areaUnitAdapter!!.notifyDataSetChanged()
            }

            override fun onFailure(error: Exception) {
                AppUtils.onFailure(error)
            }
        })

        // Keeps areaUnitId in step with the spinner. Items that are not AreaUnit are ignored, and
        // losing the selection writes -1.
        requireView().findViewById<Spinner>(R.id.spinnerUnitAddPropertyStep_2)?.onItemSelectedListener =
            object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    var selectedAreaUnit: AreaUnit?
                    var item = areaUnitAdapter!!.getItem(pos)
                    if (item is AreaUnit) {
                        selectedAreaUnit = item
                        selectedAreaUnit?.let {
                            requestObject.areaUnitId = it.id
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    requestObject.areaUnitId = -1
                }
            }

        // With null every count starts at 0.
        initOptionAdapter(null)
    }

    /**
     * Builds four counters in a fixed order, Rooms, Baths, Floors and Kitchens, keyed bedroom,
     * bathroom, floor and kitchen, taking counts from the given options or 0 when absent. The
     * first call creates and attaches the adapter; later calls only swap its list, so counts
     * edited in the UI are replaced.
     */
    fun initOptionAdapter(propertyOptions: PropertyOptions?) {
        var config = ArrayList<PropertyOption>()
        config.add(
            PropertyOption(
                "Rooms",
                "bedroom",
                propertyOptions?.bedroom ?: 0
            )
        )
        config.add(
            PropertyOption(
                "Baths",
                "bathroom",
                propertyOptions?.bathroom ?: 0
            )
        )
        config.add(
            PropertyOption(
                "Floors",
                "floor",
                propertyOptions?.floor ?: 0
            )
        )
        config.add(
            PropertyOption(
                "Kitchens",
                "kitchen",
                propertyOptions?.kitchen ?: 0
            )
        )
        // The layout manager and adapter are attached once, on the first call.
        if (optionAdapter == null) {
            optionAdapter = PropertyOptionsAdapter(config)
            this.requireView().findViewById<RecyclerView>(R.id.rvPropertyOptions).layoutManager =
                LinearLayoutManager(
                    activity
                )
            this.requireView().findViewById<RecyclerView>(R.id.rvPropertyOptions).adapter =
                optionAdapter

        } else {
            optionAdapter?.options = config
            optionAdapter?.notifyDataSetChanged()
        }


    }

    /**
     * The picker starts only when checkAlive() passes; its result is handled under request code
     * 111.
     */
    fun startPlacePicker() {
        if (checkAlive()) {
            this.startActivityForResult(Intent(activity!!, LocationPickerActivity::class.java), 111)
        }
    }

    /**
     * Copies the form into requestObject and returns that same object. Numbers that fail to parse
     * fall back to zero: a price typed as "12,000" is not a valid Long, so price becomes 0, and an
     * empty land area becomes 0.0. City, area unit, lat and lng are not read here; they were set
     * earlier by the pickers and the spinner.
     */
    override fun requestStatusUpdate(): RequestAddProperty {
        this.requestObject.title =
            (this.requireView().findViewById<CustomEditField>(R.id.etPropertyName).editField
                .getText().toString())


        val price =
            this.requireView().findViewById<CustomEditField>(R.id.etPropertyPrice).editField
                .getText().toString()

        val priceLong = try {
            price.toLong()
        } catch (ex: Exception) {
            0L
        }
        this.requestObject.price = priceLong

        val landArea =
            this.requireView().findViewById<CustomEditField>(R.id.etPropertyLandArea).editField
                .getText().toString()

        val landAreaDouble = try {
            landArea.toDouble()
        } catch (ex: Exception) {
            0.0
        }
        this.requestObject.landArea = landAreaDouble

        // Overwrites the picked name with the field text; the two match unless updateRequestStatus
        // filled the field.
        requestObject.locationName =
            this.requireView().findViewById<AEditField>(R.id.etPropertyLocation).editField
                .getText().toString()

        val description = this.requireView().findViewById<AEditText>(R.id.etPropertyDescription)
        this.requestObject.description = description.text.toString()
        // Each option's toString() is joined with commas inside braces, and Gson parses the result
        // into PropertyOptions. So every option must render as one JSON member whose key matches a
        // PropertyOptions field. The furnished flag the Yes/No buttons set is carried over.
        this.requestObject.propertyOptions = run {
            var string: String = "{"
            optionAdapter!!.options.forEach { it -> string += it.toString() + "," }
            // Drops the trailing comma left by the loop: "{A,B," becomes "{A,B", then the brace
            // below closes it.
            string = string.removeRange(string.length - 1..string.length - 1)
            string += "}"
            Gson().fromJson(
                string,
                PropertyOptions::class.java
            ).also { it.isFurnished = requestObject.propertyOptions.isFurnished }
        }
        // Only amenity ids are sent; a null or empty selection gives an empty list, never null.
        val amenitiesAdapterNow = amenitiesAdapter!!
        this.requestObject.amenities =
             (if (amenitiesAdapterNow.amenities == null || amenitiesAdapterNow.amenities!!.isEmpty()) ArrayList<Int>() else amenitiesAdapterNow.amenities!!.mapTo(ArrayList<Int>()) { it -> it.id })
        // Plots carry no rooms, so whatever the counters and furnished buttons show is overwritten
        // with false and zeros.
        if (selectedPropertyType == PropertyTypeSelected.PLOTS) {
            requestObject.propertyOptions.isFurnished = false
            requestObject.propertyOptions.bedroom = 0
            requestObject.propertyOptions.kitchen = 0
            requestObject.propertyOptions.floor = 0
            requestObject.propertyOptions.bathroom = 0
        }
        return this.requestObject

    }

    /**
     * Sets the furnished flag and restyles both buttons so the chosen one is filled with white
     * text and the other is bordered with normal text colour. Any type other than 1 selects No.
     */
    fun selectFurnishedButton(type: Int) {
        if (type != 1) {
            requestObject.propertyOptions.isFurnished = false
            this.requireView().findViewById<ATextView>(R.id.btnFurnishedNo)
                .setBackgroundResource(R.drawable.button_round_login_bg)
            this.requireView().findViewById<ATextView>(R.id.btnFurnishedNo)
                .setTextColor(ContextCompat.getColor(context!!, R.color.app_color_white))

            this.requireView().findViewById<ATextView>(R.id.btnFurnishedYes)
                .setBackgroundResource(R.drawable.feild_round_border)
            this.requireView().findViewById<ATextView>(R.id.btnFurnishedYes)
                .setTextColor(ContextCompat.getColor(context!!, R.color.app_color_text))
        } else {
            requestObject.propertyOptions.isFurnished = true
            this.requireView().findViewById<ATextView>(R.id.btnFurnishedNo)
                .setBackgroundResource(R.drawable.feild_round_border)
            this.requireView().findViewById<ATextView>(R.id.btnFurnishedNo)
                .setTextColor(ContextCompat.getColor(context!!, R.color.app_color_text))

            this.requireView().findViewById<ATextView>(R.id.btnFurnishedYes)
                .setBackgroundResource(R.drawable.button_round_login_bg)
            this.requireView().findViewById<ATextView>(R.id.btnFurnishedYes)
                .setTextColor(ContextCompat.getColor(context!!, R.color.app_color_white))
        }
    }

    /**
     * Fills the form from an existing request. The text fields are set at once, while the city
     * name, amenities and area unit come from asynchronous database lookups that may finish after
     * this method returns. Price and land area are written with toString, so a land area of 5
     * shows as "5.0".
     */
    override fun updateRequestStatus(requestAddProperty: RequestAddProperty) {
        this.requestObject = requestAddProperty
        this.requireView().findViewById<CustomEditField>(R.id.etPropertyName).editField
            .setText(requestAddProperty.title)
        this.requireView().findViewById<CustomEditField>(R.id.etPropertyPrice).editField
            .setText(requestAddProperty.price.toString())
        this.requireView().findViewById<CustomEditField>(R.id.etPropertyLandArea).editField
            .setText(requestAddProperty.landArea.toString())

        val cityContext = context!!
        if (DataClient.instance == null) {
            DataClient.instance = DataClient(cityContext, null)
        }
        val cityDb = DataClient.instance!!.db
        val countryStateCityDao: CountryStateCityDao = cityDb.countryStateCityDao()
        // Resolves the stored city id to its name for display; cityId itself is already in
        // requestObject, and a null result leaves the field unchanged.
        countryStateCityDao
            .getCity(requestAddProperty.cityId, object : CompletionListener<Any?> {
                override fun onSuccess(value: Any?) {
                    val city = value as City?
                    city?.let {
                        requireView().findViewById<AEditField>(R.id.selectCity).editField
                            .setText(it.name)
                    }

                }

                override fun onFailure(error: Exception) {
                    AppUtils.onFailure(error)
                }
            })
        this.requireView().findViewById<AEditField>(R.id.etPropertyLocation).editField
            .setText(requestAddProperty.locationName)
        this.requireView().findViewById<AEditText>(R.id.etPropertyDescription)
            .setText(requestAddProperty.description)
        // Runs after requestObject was replaced, so the flag is written into the new request as
        // well as restyling the buttons.
        if (requestAddProperty.propertyOptions.isFurnished) selectFurnishedButton(1) else selectFurnishedButton(
            2
        )
        // Replaces the counters with the stored counts.
        initOptionAdapter(requestAddProperty.propertyOptions)

        val amenityContext = context!!
        if (DataClient.instance == null) {
            DataClient.instance = DataClient(amenityContext, null)
        }
        val amenityDb = DataClient.instance!!.db
        val amenityDao: AmenityDao = amenityDb.amenityDao()
        // Turns the stored amenity ids back into Amenity objects and replaces the adapter's list
        // with them.
        amenityDao
            .getAmenity(
                requestAddProperty.amenities,
                object : CompletionListener<Any?> {
                    override fun onSuccess(value: Any?) {
                        var amenities = value as List<Amenity>
                        val adapter = amenitiesAdapter!!
                        adapter.amenities = ArrayList(amenities)
                        adapter.notifyDataSetChanged()
                    }

                    override fun onFailure(error: Exception) {
                        AppUtils.onFailure(error)
                    }
                })

        val areaUnitContext = context!!
        if (DataClient.instance == null) {
            DataClient.instance = DataClient(areaUnitContext, null)
        }
        val areaUnitDb = DataClient.instance!!.db
        val areaUnitDao: AreaUnitDao = areaUnitDb.areaUnitDao()
        // Finds the stored unit's position in the spinner list, converts the typed land area from
        // the stored unit to the first unit in that list, and then selects the stored unit.
        areaUnitDao
            .getAreaUnit(requestAddProperty.areaUnitId, object : CompletionListener<Any?> {
                override fun onSuccess(value: Any?) {
                    val areaUnit = value as AreaUnit?
                    val areaUnitAdapterNow = areaUnitAdapter
                    if (areaUnitAdapterNow != null && areaUnit != null) {
                        var prevPosition = -1
                        (areaUnitAdapterNow.areaUnits)?.let {
                            if (it.isNotEmpty()) {
                                prevPosition = it.indexOfFirst { unit ->
                                    unit.id == areaUnit.id
                                }
                            }
                        }

                        // The first unit of the list filled by onViewCreated's getAll; that list
                        // must already be loaded and non-empty here.
                        var newAreaUnitId = areaUnitAdapter!!.areaUnits!![0].id
                        if (newAreaUnitId > 0) {
                            val previousLandCoverage = try {
                                this@AddPropertyFragmentStep2.requireView()
                                    .findViewById<CustomEditField>(R.id.etPropertyLandArea)
                                    .editField.text.toString().toDouble()
                            } catch (ex: Exception) {
                                0.0
                            }
                            // Converting only makes sense for an area that parses to a positive
                            // number; empty or zero input is left as typed.
                            if (!(previousLandCoverage <= 0)) {
                                val unitContext = this@AddPropertyFragmentStep2.context!!
                                if (DataClient.instance == null) {
                                    DataClient.instance = DataClient(unitContext, null)
                                }
                                val unitDb = DataClient.instance!!.db
                                val unitDao: AreaUnitDao = unitDb.areaUnitDao()
                                unitDao
                                    .getAreaUnit(
                                        newAreaUnitId,
                                        object : CompletionListener<Any?> {
                                            override fun onSuccess(value: Any?) {
                                                var convertedValue = 0.0
                                                var newUnit = value as AreaUnit?
                                                newUnit?.let { it ->
                                                    val newUnitMultiple =
                                                        Parser.getSquareFeetMultiple(it.slug)
                                                    val currentLandArea = try {
                                                        this@AddPropertyFragmentStep2.requireView()
                                                            .findViewById<CustomEditField>(R.id.etPropertyLandArea)
                                                            .editField.text.toString().toDouble()
                                                    } catch (ex: Exception) {
                                                        0.0
                                                    }
                                                    // With getSquareFeetMultiple giving 4 for the first
                                                    // unit and 2 for the stored one, an area of 3
                                                    // becomes 4 × 3 / 2 = 6.
                                                    convertedValue = newUnitMultiple * currentLandArea / Parser.getSquareFeetMultiple(
                                                        areaUnit.slug
                                                    )

                                                    // Written back with up to two decimals, so 7.5
                                                    // Marla stays 7.5.
                                                    this@AddPropertyFragmentStep2.requireView()
                                                        .findViewById<CustomEditField>(R.id.etPropertyLandArea)
                                                        .editField
                                                        .setText(BigDecimal(convertedValue).maxDecimalTo(2))
                                                }

                                            }

                                            override fun onFailure(error: Exception) {
                                                AppUtils.onFailure(error)
                                            }

                                        })
                            }
                        }

                        // When the stored unit is in the list, selecting its position lets the
                        // spinner listener from onViewCreated write its id into requestObject if
                        // the position changes; otherwise the spinner stays where it was.
                        if (prevPosition >= 0) {
                            this@AddPropertyFragmentStep2.requireView()
                                .findViewById<Spinner>(R.id.spinnerUnitAddPropertyStep_2)
                                ?.setSelection(prevPosition)

                        }
                    }
                }

                override fun onFailure(error: Exception) {
                    AppUtils.onFailure(error)
                }
            })

        // Both branches enable the city and location controls, so they stay usable whether or not
        // the request has a uuid.
        if (requestAddProperty.uuid != null && requestAddProperty.uuid!!.trim()
                .isNotEmpty()
        ) {
            requireView().findViewById<View>(R.id.selectCityParent).isEnabled = true
            requireView().findViewById<View>(R.id.btnLocationRoot).isEnabled = true

        } else {
            requireView().findViewById<View>(R.id.selectCityParent).isEnabled = true
            requireView().findViewById<View>(R.id.btnLocationRoot).isEnabled = true
        }
    }

    /**
     * Checks fields in a fixed order, title, price, land area, city, location and description, and
     * stops at the first failure. That field shows its message and takes focus, and false is
     * returned. The price uses the same Long parse as requestStatusUpdate, so "12,000" is rejected
     * here as invalid.
     */
    override fun validateSelf(): Boolean {
        var isValidated = true
        val title =
            this.requireView().findViewById<CustomEditField>(R.id.etPropertyName).editField
                .getText().toString()
        if (title.trim().isEmpty()) {
            isValidated = false
            this.requireView().findViewById<CustomEditField>(R.id.etPropertyName)
                .showErrorMsg("Please enter property title")
            this.requireView().findViewById<CustomEditField>(R.id.etPropertyName)
                .requestFocus()
            return isValidated
        }

        val price =
            this.requireView().findViewById<CustomEditField>(R.id.etPropertyPrice).editField
                .getText().toString()
        val priceLong = try {
            price.toLong()
        } catch (ex: Exception) {
            0L
        }
        if (priceLong <= 0) {
            isValidated = false
            this.requireView().findViewById<CustomEditField>(R.id.etPropertyPrice)
                .showErrorMsg("Please enter valid price")
            this.requireView().findViewById<CustomEditField>(R.id.etPropertyPrice)
                .requestFocus()
            return isValidated
        }

        val landArea =
            this.requireView().findViewById<CustomEditField>(R.id.etPropertyLandArea).editField
                .getText().toString()

        val landAreaDouble = try {
            landArea.toDouble()
        } catch (ex: Exception) {
            0.0
        }

        if (landAreaDouble <= 0) {
            isValidated = false
            this.requireView().findViewById<CustomEditField>(R.id.etPropertyLandArea)
                .showErrorMsg("Please enter valid area")
            this.requireView().findViewById<CustomEditField>(R.id.etPropertyLandArea)
                .requestFocus()
            return isValidated
        }

        // The city is checked through requestObject.cityId, not the field text, so it has to come
        // from the city chooser or updateRequestStatus.
        if (requestObject.cityId <= 0) {
            isValidated = false
            this.requireView().findViewById<AEditField>(R.id.selectCity)
                .showErrorMsg("Please select city")
            this.requireView().findViewById<AEditField>(R.id.selectCity)
                .requestFocus()
            return isValidated
        }
        val propertyLocation =
            this.requireView().findViewById<AEditField>(R.id.etPropertyLocation).editField
                .getText().toString()
        if (propertyLocation.trim().isEmpty()) {
            isValidated = false
            this.requireView().findViewById<AEditField>(R.id.etPropertyLocation)
                .showErrorMsg("Please enter location")
            this.requireView().findViewById<AEditField>(R.id.etPropertyLocation)
                .requestFocus()
            return isValidated
        }

        val description = this.requireView().findViewById<AEditText>(R.id.etPropertyDescription)
        // The description view gets no inline error; a toast reports it instead, and the view
        // still takes focus.
        if (description.text.toString().trim().isEmpty()) {
            isValidated = false
            showMessage(
                "Please enter property description",
                ToastMessageType.ERROR
            )
            this.requireView().findViewById<AEditText>(R.id.etPropertyDescription)
                .requestFocus()
            return isValidated
        }
        return isValidated
    }

}
