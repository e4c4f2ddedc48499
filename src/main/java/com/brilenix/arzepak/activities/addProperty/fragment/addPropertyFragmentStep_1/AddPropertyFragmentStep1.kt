/*
 * Collects the first step of a new property listing: whether it is for sale or rent, a property
 * type and a sub type, all stored in one RequestAddProperty. onViewCreated builds the adapters,
 * wires the sale and rent buttons, and loads the property types from the local database into the
 * segment list. Picking a segment posts an EventBus event, reloads the sub type grid and resets
 * the sub type. The host reads the request with requestStatusUpdate, checks it with validateSelf
 * and restores it with updateRequestStatus, which needs onViewCreated to have run first because it
 * uses the view and both adapters.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_1

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.PropertyTypeSelected
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragment
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragmentView
import com.brilenix.arzepak.adapter.PropertyTypeViewAdapter
import com.brilenix.arzepak.customUI.AutofitRecyclerView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.StatusRequest
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.addProperty.RequestAddProperty
import com.brilenix.arzepak.model.config.PropertyType
import com.brilenix.arzepak.model.config.SubPropertyType
import com.brilenix.arzepak.utils.AppUtils
import com.brilenix.arzepak.utils.ToastMessageType
import org.greenrobot.eventbus.EventBus

class AddPropertyFragmentStep1 : BaseFragment(), BaseFragmentView, StatusRequest {


    /**
     * Shared by every click handler and by the three status methods; updateRequestStatus swaps in
     * the caller's object instead of copying its fields.
     */
    var requestObject = RequestAddProperty()
    var segmentViewAdapter: PropertyTypeViewAdapter? = null
    var categoryListAdapter: CategoryListAdapter? = null


    /**
     * Asks the local DAO for the sub types of the given type id and hands the result to the
     * category grid when the callback fires.
     */
    fun initCategoryList(propertyTypeId: Int) {


        // Returns without loading anything if the fragment has no context.
        val dataBase = DataClient.getInstance((context ?: return).applicationContext).db
        dataBase.propertyTypeDao().getAllSubPropertyType(
            propertyTypeId,
            object : CompletionListener<List<SubPropertyType>> {

                override fun onSuccess(t: List<SubPropertyType>) {
                    // Needs onViewCreated to have created the adapter before the callback arrives.
                    categoryListAdapter!!.setTypes(t)
                }

                override fun onFailure(e: Exception) {
                    AppUtils.onFailure(e)
                }

            }
        )


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return inflater.inflate(R.layout.layout_add_property_step_1, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        categoryListAdapter = CategoryListAdapter(null)
        val categoryListView = requireView().findViewById<AutofitRecyclerView>(R.id.rvCategoryListAddProperty)
        categoryListView.adapter = categoryListAdapter
        // The two buttons act as a pair: each one writes its purpose and marks only itself as
        // selected.
        requireView().findViewById<LinearLayout>(R.id.btnSell).setOnClickListener {
            requestObject.purpose = "sale"
            requireView().findViewById<LinearLayout>(R.id.btnSell).isSelected = true
            requireView().findViewById<LinearLayout>(R.id.btnRent).isSelected = false
        }

        requireView().findViewById<LinearLayout>(R.id.btnRent).setOnClickListener {
            requestObject.purpose = "rent"
            requireView().findViewById<LinearLayout>(R.id.btnRent).isSelected = true
            requireView().findViewById<LinearLayout>(R.id.btnSell).isSelected = false
        }
        // Maps segment names to fixed type ids. For example, picking "Commercial" gives
        // propertyTypeId 2 and loads sub types for 2.
        segmentViewAdapter = PropertyTypeViewAdapter(null, object : ItemClickListener<PropertyType> {
            override fun onItemClick(item: PropertyType, position: Int, type: Int) {

                // type == -1 means the current segment was deselected
                if (type == -1) {
                    initCategoryList(0)
                    requestObject.propertyTypeId = 0
                    requestObject.propertySubTypeId = 0
                } else {
                    // A name outside these three cases changes nothing.
                    when (item.name) {
                        "Residential" -> {
                            EventBus.getDefault().post(PropertyTypeSelected.RESIDENTIAL)
                            initCategoryList(1)
                            requestObject.propertyTypeId = 1
                            // The sub type goes back to -1 so that a sub type chosen under an
                            // earlier segment is not kept; validateSelf then fails until a new
                            // category is picked.
                            requestObject.propertySubTypeId = -1

                        }
                        "Commercial" -> {
                            EventBus.getDefault().post(PropertyTypeSelected.COMMERCIALS)
                            initCategoryList(2)
                            requestObject.propertyTypeId = 2
                            requestObject.propertySubTypeId = -1
                        }
                        "Plots" -> {
                            EventBus.getDefault().post(PropertyTypeSelected.PLOTS)
                            initCategoryList(3)
                            requestObject.propertyTypeId = 3
                            requestObject.propertySubTypeId = -1
                        }
                    }
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.rvSegmentView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvSegmentView).adapter = segmentViewAdapter
        requireView().findViewById<RecyclerView>(R.id.rvSegmentView).isNestedScrollingEnabled=false

        // Property types are read from the same local database as the sub types.
        val dataBase = DataClient.getInstance(activity!!).db
        dataBase.propertyTypeDao().getAllPropertyType(
            object : CompletionListener<List<PropertyType>> {

                override fun onSuccess(t: List<PropertyType>) {
                    segmentViewAdapter?.updateList(t as ArrayList<PropertyType>)
                }

                override fun onFailure(e: Exception) {
                    AppUtils.onFailure(e)
                }

            }
        )

        // Defaults apply before any click: sale and type 1, although neither button is marked as
        // selected here.
        requestObject.purpose ="sale"
        requestObject.propertyTypeId =1

    }

    /**
     * Copies the grid's current choice into the request only when something is selected. If
     * nothing is selected, the value already stored is kept.
     */
    override fun requestStatusUpdate(): RequestAddProperty {
        if (categoryListAdapter?.getSelected() != null)
            requestObject.propertySubTypeId = categoryListAdapter?.getSelected()?.id ?: -1
        return requestObject
    }

    /**
     * Replays the saved state through the UI, so the button listeners rewrite purpose.
     */
    override fun updateRequestStatus(requestAddProperty: RequestAddProperty) {
        requestObject = requestAddProperty
        // Trimmed and lowercased, so " RENT" counts as rent. Any other value, such as "lease",
        // clicks Sell and becomes "sale".
        if (requestObject.purpose!!.trim().lowercase() =="rent") {
            this.requireView().findViewById<LinearLayout>(R.id.btnRent).callOnClick()
        } else {
            this.requireView().findViewById<LinearLayout>(R.id.btnSell).callOnClick()
        }
        // Any id other than 1 or 2, including 0, shows plots and loads sub types for 3, but leaves
        // propertyTypeId unchanged.
        when (requestObject.propertyTypeId) {
            1 -> {
                segmentViewAdapter?.setSelectedItem("residential")
                initCategoryList(1)
            }
            2 -> {
                segmentViewAdapter?.setSelectedItem("commercial")
                initCategoryList(2)
            }
            else -> {
                segmentViewAdapter?.setSelectedItem("plots")
                initCategoryList(3)
            }
        }
        // restore the selected sub type once the category list has been loaded
        Handler().postDelayed(
            object : Runnable {
                override fun run() {
                    // Runs 750 ms later on the thread that called updateRequestStatus, and
                    // restores the saved sub type id as the grid's selection.
                    categoryListAdapter!!.selected = requestObject.propertySubTypeId
                    categoryListAdapter!!.notifyDataSetChanged()
                }
            },
            750
        )
        // Both branches enable the buttons and make the grid clickable, so a request with or
        // without a uuid is left editable.
        if (requestAddProperty.uuid !=null && requestAddProperty.uuid!!.trim().isNotEmpty()){
            requireView().findViewById<LinearLayout>(R.id.btnSell).isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.btnRent).isEnabled = true
            categoryListAdapter!!.clickable = true
        } else {
            requireView().findViewById<LinearLayout>(R.id.btnSell).isEnabled = true
            requireView().findViewById<LinearLayout>(R.id.btnRent).isEnabled = true
            categoryListAdapter!!.clickable = true
        }



    }

    /**
     * Checks the three fields in order and stops at the first one that fails. Only a missing sub
     * type shows a message; for example, a sub type of -1 after a segment pick gives "Please
     * select sub property".
     */
    override fun validateSelf(): Boolean {
        if (requestObject.purpose!!.trim().isEmpty()) {
            return false
        }
        if (requestObject.propertyTypeId <= 0) {
            return false
        }
        if (requestObject.propertySubTypeId <= 0) {
            AppUtils.showMessage(this, "Please select sub property", ToastMessageType.ERROR)
            return false
        }
        return true
    }
}
