/*
 * Runs the search filter screen: price and area range bars, each mirrored by a pair of editable
 * min/max fields, an area-unit spinner, a property-type list that picks which sub-type categories
 * load, room and bath counts, and a city label. The filter's state lives in the presenter's
 * SearchQuery, which the caller may replace. onCreate wires the listeners and loads property types
 * and area units from the local database through callbacks. The first onResume copies the query
 * into the widgets through render. Area values on the bar are in the selected unit: the spinner
 * sets areaUnitValue and areaMaxRestrictedValue, and updatePriceAreaRang reloads the spinner with
 * isFirstTimeArea set so the query's stored maximum comes back.
 */
package com.brilenix.arzepak.activities.searchFilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_1.CategoryListAdapter
import com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_2.AreaUnitAdapter
import com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_2.PropertyOptionsAdapter
import com.brilenix.arzepak.activities.baseActivity.BaseActivity
import com.brilenix.arzepak.adapter.PropertyTypeViewAdapter
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.PriceAreaRang
import com.brilenix.arzepak.model.addProperty.PropertyOption
import com.brilenix.arzepak.model.config.AreaUnit
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.model.config.PropertyType
import com.brilenix.arzepak.model.config.SubPropertyType
import com.brilenix.arzepak.model.search.SearchQuery
import com.brilenix.arzepak.utils.Parser
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_seacrh_filter_1.*
import com.brilenix.arzepak.activities.selectCity.SelectCityActivity

class SearchFilterActivity : BaseActivity(),SearchFilterView {
    /**
     * Lower bound that setSeekBarAreaValue gives the area bar, and the min thumb onItemSelected
     * starts from; updatePriceAreaRang replaces it with the received minArea.
     */
    var minAreaValue = 0.0f
    private var areaUnitAdapter: AreaUnitAdapter? = null
    /**
     * Fixed upper bound of the price bar; render also uses it as the max thumb when the query's
     * maxPrice is 0, and a typed max price above it is ignored.
     */
    var maxPriceValue = 9.9999994E8f
    /**
     * Upper bound in setSeekBarAreaValue and the default max thumb whenever a unit is selected.
     */
    var maxAreaValue = 15000.0f

    var presenter: SearchFilterPresenter? = null
    private val priceArray = arrayOf("PKR")
    /**
     * The four selected values follow the thumbs as last reported by the bars' change listeners.
     */
    var minPriceSelectedValue: Float = 0f
    var maxPriceSelectedValue: Float = 0f
    var minAreaSelectedValue: Float = 0f
    var maxAreaSelectedValue: Float = 15000f
    var optionAdapter: PropertyOptionsAdapter? = null
    var categoryListAdapter: CategoryListAdapter? = null
    /**
     * Multiplier from Parser.getSquareFeetMultiple for the selected unit; the query's maxLandArea
     * is divided by it to get a bar value.
     */
    var areaUnitValue: Float = 1f
    /**
     * Area bar maximum for the selected unit, from getMaxUnitValue; the area fields reject a typed
     * max above it.
     */
    private var areaMaxRestrictedValue: Float = 1f
    private var segmentViewAdapter: PropertyTypeViewAdapter? = null
    /**
     * When true, the next unit selection moves the max thumb to the query's maxLandArea converted
     * to that unit, then clears the flag.
     */
    private var isFirstTimeArea: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seacrh_filter_1)
        presenter = SearchFilterPresenter(this)

        // preparing data for seekbar
        presenter!!.getMinMaxPrice(this)
        // Both bars get default ranges here, before any query is shown; render replaces the thumbs
        // on the first resume.
        setSeekBarAreaValue(minAreaValue, maxAreaValue)
        setSeekBarPriceValue(0.0f, maxPriceValue)
        // The caller passes a SearchQuery under "DATA" (null when it has none: the presenter's
        // fresh query stays).
        val bundle = this.intent?.extras?.getSerializable("DATA") as SearchQuery?
        if (bundle != null) presenter?.searchQuery = bundle

        // Starts with no list; initCategoryList fills it. Multi-selection lets several sub-type
        // slugs from the query show as selected.
        categoryListAdapter = CategoryListAdapter(null)
        categoryListAdapter!!.enableMultiSelection = true
        rvCategoryListFilter.adapter = categoryListAdapter
        ViewCompat.setNestedScrollingEnabled(rvPropertyOptions, false)
        btnBack.setOnClickListener { onBackPressed() }

        // On Done the pair of price fields moves the bar, and the action is consumed either way.
        // Other actions return false, so default handling goes on. A min above the bar's current
        // max thumb, or a max above maxPriceValue, leaves the bar as it was and returns before the
        // keyboard is hidden. Example: with the max thumb at 500000, a typed min of 600000 changes
        // nothing.
        tvMinPrice.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Both fields must be filled; with either one empty the bar is unchanged.
                    if (tvMinPrice.text?.isEmpty() == false && tvMaxPrice.text?.isEmpty() == false) {
                        val minPrice = tvMinPrice.text.toString().toFloat()
                        // The check is against the bar's selected max, not against the number
                        // typed in the max field.
                        if (minPrice>rangeSeekbarPrice.selectedMaxValue.toFloat()){
                            return true
                        }
                        val maxPrice = tvMaxPrice.text.toString().toFloat()
                        if (maxPrice>maxPriceValue){
                            return true
                        }
                        setSeekBarPriceValue(tvMinPrice.text.toString().toFloat(), tvMaxPrice.text.toString().toFloat())
                    }
                    hideKeyboard()
                    return true
                }
                return false
            }
        })

        // Same rules as the min field, so Done in either field applies the pair.
        tvMaxPrice.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (tvMinPrice.text?.isEmpty() == false && tvMaxPrice.text?.isEmpty() == false) {
                        val minPrice = tvMinPrice.text.toString().toFloat()
                        if (minPrice>rangeSeekbarPrice.selectedMaxValue.toFloat()){
                            return true
                        }
                        val maxPrice = tvMaxPrice.text.toString().toFloat()
                        if (maxPrice>maxPriceValue){
                            return true
                        }
                        setSeekBarPriceValue(tvMinPrice.text.toString().toFloat(), tvMaxPrice.text.toString().toFloat())
                    }
                    hideKeyboard()
                    return true
                }
                return false
            }
        })


        // The area fields follow the price fields' rules, but the limit is the selected unit's
        // areaMaxRestrictedValue. The bar is rebuilt here directly, because setSeekBarAreaValue
        // would set maxAreaValue as the bound instead.
        tvMinArea.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (tvMinArea.text?.isEmpty() == false && tvMaxArea.text?.isEmpty() == false) {

                        val minPrice = tvMinArea.text.toString().toFloat()
                        if (minPrice>rangeSeekbarArea.selectedMaxValue.toFloat()){
                            return true
                        }
                        val maxPrice = tvMaxArea.text.toString().toFloat()
                        if (maxPrice>areaMaxRestrictedValue){
                            return true
                        }
                        rangeSeekbarArea.setMinValue(0f).setAbsoluteMinValue(0f)
                        rangeSeekbarArea.setMaxValue(areaMaxRestrictedValue).setAbsoluteMaxValue(areaMaxRestrictedValue)
                        rangeSeekbarArea.setMinStartValue(tvMinArea.text.toString().toFloat()).setAbsoluteMinStartValue(tvMinArea.text.toString().toFloat())
                        rangeSeekbarArea.setMaxStartValue(tvMaxArea.text.toString().toFloat()).setAbsoluteMaxStartValue(tvMaxArea.text.toString().toFloat()).apply()

                    }
                    hideKeyboard()
                    return true
                }
                return false
            }
        })

        // Mirrors the min area field, so Done in either one applies both values.
        tvMaxArea.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (tvMinArea.text?.isEmpty() == false && tvMaxArea.text?.isEmpty() == false) {

                        val minPrice = tvMinArea.text.toString().toFloat()
                        if (minPrice>rangeSeekbarArea.selectedMaxValue.toFloat()){
                            return true
                        }
                        val maxPrice = tvMaxArea.text.toString().toFloat()
                        if (maxPrice>areaMaxRestrictedValue){
                            return true
                        }
                        rangeSeekbarArea.setMinValue(0f).setAbsoluteMinValue(0f)
                        rangeSeekbarArea.setMaxValue(areaMaxRestrictedValue).setAbsoluteMaxValue(areaMaxRestrictedValue)
                        rangeSeekbarArea.setMinStartValue(tvMinArea.text.toString().toFloat()).setAbsoluteMinStartValue(tvMinArea.text.toString().toFloat())
                        rangeSeekbarArea.setMaxStartValue(tvMaxArea.text.toString().toFloat()).setAbsoluteMaxStartValue(tvMaxArea.text.toString().toFloat()).apply()

                    }
                    hideKeyboard()
                    return true
                }
                return false
            }
        })


        // price seekbar
        rangeSeekbarPrice.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            minPriceSelectedValue = minValue.toFloat()
            maxPriceSelectedValue = maxValue.toFloat()
            // The fields show whole numbers: a thumb at 1234.7 is written as "1234".
            tvMinPrice.setText(minValue.toLong().toString())
            tvMaxPrice.setText(maxValue.toLong().toString())
        }
        rangeSeekbarArea.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            minAreaSelectedValue = minValue.toFloat()
            maxAreaSelectedValue = maxValue.toFloat()
            // Same truncation for area, in the selected unit.
            tvMinArea.setText(minValue.toLong().toString())
            tvMaxArea.setText(maxValue.toLong().toString())
        }


        rangeSeekbarPrice.setOnRangeSeekbarFinalValueListener { _, _ ->

        }
        rangeSeekbarArea.setOnRangeSeekbarFinalValueListener { _, _ ->

        }


        // action button
        btnApply.setOnClickListener { presenter?.applyFilter() }
        btnReset.setOnClickListener { presenter?.resetFilter() }
        selectCity.setOnClickListener { presenter?.selectCity() }

        // price spinner
        val adapter = ArrayAdapter(this, R.layout.layout_spinner, priceArray as Array<out Any?>)
        // The price spinner offers only the single entry in priceArray.
        adapter.setDropDownViewResource(R.layout.layout_spinner)
        spinnerPrice.adapter = adapter

        // Registers the unit listener and starts loading units; the spinner selects the query's
        // unit once they arrive.
        initUnitSpinner()

        // A subType of -1 means no specific type: category index 0 loads, the query's type name is
        // cleared and its slug set to "-1". Otherwise the type's name picks index 1, 2 or 3 and
        // stores the lowercase name that render switches on. Room and bath options show only for
        // Residential or no type. A name outside the three cases changes nothing.
        segmentViewAdapter = PropertyTypeViewAdapter(null, ItemClickListener { obj: Any, i: Int ,subType: Int ->
            val propertyType = obj as PropertyType
            when (subType) {
                -1->{
                    initCategoryList(0)
                    presenter?.searchQuery?.propertyTypeName=null
                    presenter?.searchQuery?.propertyTypeSlug="-1"
                    rvPropertyOptions.visibility = View.VISIBLE
                }
                else -> {
                    when(propertyType.name){
                        "Residential"-> {
                            initCategoryList(1)
                            presenter?.searchQuery?.propertyTypeName="residential"
                            presenter?.searchQuery?.propertyTypeSlug=propertyType.slug
                            rvPropertyOptions.visibility = View.VISIBLE

                        }
                        "Commercial"-> {
                            initCategoryList(2)
                            presenter?.searchQuery?.propertyTypeName="commercial"
                            presenter?.searchQuery?.propertyTypeSlug=propertyType.slug
                            rvPropertyOptions.visibility = View.GONE
                        }
                        "Plots"-> {
                            initCategoryList(3)
                            presenter?.searchQuery?.propertyTypeName="plots"
                            presenter?.searchQuery?.propertyTypeSlug=propertyType.slug
                            rvPropertyOptions.visibility = View.GONE
                        }
                    }
                }
            }
        })
        rvSegmentView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvSegmentView.adapter = segmentViewAdapter
        rvSegmentView.isNestedScrollingEnabled = false
        // Property types arrive through a callback and replace the adapter's empty list.
        DataClient.getInstance(this@SearchFilterActivity).db.propertyTypeDao().getAllPropertyType(object: CompletionListener<Any?>{
            override fun onSuccess(data: Any?) {
                segmentViewAdapter?.updateList(data as ArrayList<PropertyType>)
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }
    /**
     * onResume hides the keyboard again as the screen is torn down.
     */
    override fun onResume() {
        super.onResume()
        // Only the first resume shows the query (render sets optionAdapter), so what was chosen
        // here stays when another screen, such as the city picker, returns.
        if (optionAdapter == null) render()
    }
    /**
     * Copies the presenter's query into every widget. A stored maxPrice or maxLandArea of 0 means
     * no upper limit, so the max thumb goes to maxPriceValue or maxAreaValue. Example: maxPrice 0
     * puts the price thumb at the bar's end, and maxPrice 2000000 puts it at 2000000.
     */
    fun render(){
        val searchQuery = presenter?.searchQuery

        when(searchQuery?.propertyTypeName){
            "residential"->{
                initCategoryList(1)
                rvPropertyOptions.visibility = View.VISIBLE
            }
            "commercial"->{
                initCategoryList(2)
                rvPropertyOptions.visibility = View.GONE
            }
            "plots"->{
                initCategoryList(3)
                rvPropertyOptions.visibility = View.GONE
            }
            else->{
                // No matching type name loads category index 0 and leaves the options list's
                // visibility as it is.
                initCategoryList(0)
            }
        }
        segmentViewAdapter?.setSelectedItem(searchQuery?.propertyTypeSlug!!)
        val minPrice = searchQuery?.minPrice?.toFloat() ?: 0.0f
        val maxPrice = if (searchQuery != null && searchQuery.maxPrice.toFloat() == 0.0f) { maxPriceValue } else { searchQuery?.maxPrice?.toFloat()!! }
        setSeekBarPriceValue(minPrice,maxPrice)


        val minLandArea = searchQuery?.minLandArea?.toFloat() ?: minAreaValue
        val maxLandArea = if (searchQuery != null && searchQuery.maxLandArea.toFloat() == 0.0f) { maxAreaValue } else { searchQuery?.maxLandArea?.toFloat()!! }
        setSeekBarAreaValue(minLandArea,maxLandArea)
        // A query with no city shows "All".
        tvPropertyCityName.text = searchQuery?.cityName ?: "All"
        // Room and bath counts come from the query, 0 when unset; setting optionAdapter also marks
        // render as done for onResume.
        val options= ArrayList<PropertyOption>()
        options.add(PropertyOption("Rooms", "bedroom", searchQuery?.propertyOptionBedRoom ?: 0))
        options.add(PropertyOption("Baths", "bathroom", searchQuery?.propertyOptionBathRoom ?: 0))
        optionAdapter = PropertyOptionsAdapter(options)
        rvPropertyOptions.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvPropertyOptions.adapter = optionAdapter

    }
    /**
     * A SelectCityActivity result carries a City under "com.arzepak.city". Only a non-null City
     * updates the query's cityName and the label; other request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                val place = Autocomplete.getPlaceFromIntent(data!!)
                place.name
                place.id
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                val status = Autocomplete.getStatusFromIntent(data!!)
                status.statusMessage
            }
        }
        else if (
            requestCode == SelectCityActivity.REQUEST_CODE){
            // Cancelled results, a missing extra or null data give null, and the screen stays as
            // it was.
            val city: City? = if (requestCode == SelectCityActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null && data.extras != null && data.extras!!.containsKey("com.arzepak.city")) {
                data.extras!!.getSerializable("com.arzepak.city") as City
            } else {
                null
            }
            if (city!=null){
                // A city with no name stores an empty string in the query.
                presenter?.searchQuery?.cityName=city.name?:""
                findViewById<TextView>(R.id.tvPropertyCityName).text= city.name
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Loads the sub-types for index 0 to 3 through a callback, then marks the query's chosen
     * slugs. For each slug, only the first type with that slug gets isSelected, and its id goes
     * into selected, or -1 when the id is null. With slugs a and b both matching, both are flagged
     * but selected ends as b's id. Slugs with no match have no effect.
     */
    fun initCategoryList(index:Int){
        DataClient.getInstance(applicationContext).db.propertyTypeDao().getAllSubPropertyType(index, object: CompletionListener<Any?>{
            override fun onSuccess(data: Any?) {
                categoryListAdapter!!.setTypes(data as List<SubPropertyType>)

                if (presenter?.searchQuery?.subTypes != null) {
                    for(s in presenter?.searchQuery?.subTypes!!){
                        val types = categoryListAdapter!!.types
                        if (types != null) {
                            for (i: Int in 0 until types.size) {
                                if (s == categoryListAdapter!!.types!![i].slug) {
                                    // This notify comes before the flag is set; the notify after
                                    // the inner loop redraws with the flag.
                                    categoryListAdapter!!.selected = if (categoryListAdapter!!.types!![i].id != null) categoryListAdapter!!.types!![i].id!!.toInt() else -1
                                    categoryListAdapter!!.notifyDataSetChanged()
                                    categoryListAdapter!!.types!![i].isSelected = true
                                    break
                                }
                            }
                            categoryListAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }

        })
    }
    /**
     * Builds a new unit adapter each call, so the call from updatePriceAreaRang reloads the list
     * and again selects the query's unit. If no slug matches, the spinner keeps its default
     * position. The selection listener is assigned again on each call.
     */
    fun initUnitSpinner() {
        areaUnitAdapter = AreaUnitAdapter()
        spinnerArea.adapter = areaUnitAdapter
        DataClient.getInstance(applicationContext).db.areaUnitDao().getAll(object: CompletionListener<Any?>{
            override fun onSuccess(data: Any?) {
                val listAreaUnit = data as List<AreaUnit>
                if (listAreaUnit.isEmpty()) {

                }

                // setting areaUnits in adapter
                areaUnitAdapter!!.areaUnits = ArrayList(listAreaUnit)
                areaUnitAdapter!!.notifyDataSetChanged()
                var i = 0
                while (i < areaUnitAdapter!!.areaUnits!!.size) {
                    val areaUnit: String? = presenter?.searchQuery?.areaUnit
                    if (areaUnit == areaUnitAdapter!!.areaUnits!![i].slug) {
                        spinnerArea.setSelection(i)
                        break
                    }
                    i++
                }
            }

        })
        spinnerArea.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {


            // Stores the unit's slug in the query, takes its multiplier and maximum, and resets
            // the area bar to 0 through that maximum, with thumbs at minAreaValue and
            // maxAreaValue. With isFirstTimeArea set and a non-zero maxLandArea, the max thumb
            // becomes maxLandArea / areaUnitValue. For example, 9000 with a multiplier of 9 gives
            // 1000.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if(areaUnitAdapter!!.getItem(position)!=null){
                    // The query's own unit again (the spinner reports it again when its list
                    // reloads) keeps the query's maximum.
                    if (presenter?.searchQuery?.areaUnit == areaUnitAdapter?.getItem(position)?.slug) isFirstTimeArea = true
                    presenter?.searchQuery?.areaUnit=(areaUnitAdapter?.getItem(position)?.slug!!)
                    areaUnitValue = Parser.getSquareFeetMultiple(areaUnitAdapter?.getItem(position)?.slug!!)
                    areaMaxRestrictedValue = areaUnitAdapter?.getItem(position)?.getMaxUnitValue()!!


                    rangeSeekbarArea.setMinValue(0f).setAbsoluteMinValue(0f)

                    rangeSeekbarArea.setMaxValue(areaMaxRestrictedValue).setAbsoluteMaxValue(areaMaxRestrictedValue)

                    rangeSeekbarArea.setMinStartValue(minAreaValue).setAbsoluteMinStartValue(minAreaValue)
                    rangeSeekbarArea.setMaxStartValue(maxAreaValue).setAbsoluteMaxStartValue(maxAreaValue)

                    if (isFirstTimeArea ){
                        if ((presenter?.searchQuery?.maxLandArea ?: 0L) != 0L){
                            rangeSeekbarArea
                                .setMaxStartValue((presenter?.searchQuery?.maxLandArea ?: 0L) / areaUnitValue)
                                .setAbsoluteMaxStartValue((presenter?.searchQuery?.maxLandArea ?: 0L) / areaUnitValue)}
                        // The flag is cleared after each restore, so a later change to another
                        // unit resets the thumb.
                        isFirstTimeArea=false
                    }
                    // The bounds and thumbs set above are applied together here.
                    rangeSeekbarArea.apply()

                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }
    /**
     * The bounds are always minAreaValue to maxAreaValue, whatever unit is selected; only the
     * thumbs come from the arguments.
     */
    fun setSeekBarAreaValue(minValue: Float, maxValue: Float) {
        rangeSeekbarArea.setMinValue(minAreaValue)
                .setAbsoluteMinValue(minAreaValue)
        rangeSeekbarArea
                .setMaxValue(maxAreaValue)
                .setAbsoluteMaxValue(maxAreaValue)

        rangeSeekbarArea.setMinStartValue(minValue)
                .setAbsoluteMinStartValue(minValue)

        rangeSeekbarArea.setMaxStartValue(maxValue)
                .setAbsoluteMaxStartValue(maxValue)
                .apply()

    }

    /**
     * The bounds are fixed at 0 to maxPriceValue; only the thumbs come from the arguments.
     */
    fun setSeekBarPriceValue(minValue: Float, maxValue: Float) {
        Log.e("TAG", "$maxValue , ${maxValue.toLong()} , ${maxValue.toLong().toFloat()}")
        rangeSeekbarPrice.setMinValue(0.0f)
                .setAbsoluteMinValue(0.0f)

        rangeSeekbarPrice
                .setMaxValue(maxPriceValue)
                .setAbsoluteMaxValue(maxPriceValue)

        rangeSeekbarPrice.setMinStartValue(minValue)
                .setAbsoluteMinStartValue(minValue)

        rangeSeekbarPrice.setMaxStartValue(maxValue)
                .setAbsoluteMaxStartValue(maxValue)
                .apply()

    }

    override fun onBackPressed() {
        hideKeyboard()
        finishActivity(R.anim.slide_up_out, R.anim.non_anim)
    }

    /**
     * Sets the flag before reloading units, so the spinner's selection restores the query's
     * maximum. Takes the received minArea as the area lower bound (it must not be null) and resets
     * the bar to the default maximum.
     */
    override fun updatePriceAreaRang(data: PriceAreaRang) {
        isFirstTimeArea=true
        minAreaValue=data.minArea!!
        setSeekBarAreaValue(minAreaValue, maxAreaValue)
        initUnitSpinner()
    }
}
