/*
 * Shows the signed-in user's own property listings in a paged, pull-to-refresh list and sends each
 * row action to MyPropertyPresenter. The activity asks for page 1 on create, on refresh, after a
 * status change and after a successful edit, and asks for the next page when the adapter calls
 * loadMore. Results come back through the MyPropertyView callbacks. Whether rows are replaced or
 * appended depends on the presenter's currentPage when results arrive. Removing a deleted row
 * relies on removePosition having been set when the user confirmed.
 */
package com.brilenix.arzepak.activities.myProperty

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.activities.addProperty.AddPropertyActivity
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.BaseDrawerActivity
import com.brilenix.arzepak.activities.baseActivity.navDrawerActivity.DrawerActivities
import com.brilenix.arzepak.activities.propertyDetail.PropertyDetailActivity
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Dialog
import kotlinx.android.synthetic.main.activity_my_property.*

class MyPropertyActivity :  BaseDrawerActivity(), MyPropertyView, ItemClickListener<Property>, PagerLoadMore
{
    var adapter : MyPropertyAdapter<Property>? = null
    var presenter : MyPropertyPresenter? = null
    var list : MutableList<Property> = mutableListOf()
    // Index of the row picked in the last confirmed delete dialog; it stays -1 until a delete is
    // confirmed, and deleteProperty reads it.
    var removePosition = -1

    override fun currentScreen(): DrawerActivities {
        return DrawerActivities.MyProperty
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        addContentView(R.layout.activity_my_property)
        presenter = MyPropertyPresenter(this)

        // The first load happens only with a stored session; without one the list stays empty and
        // the title is not set.
        if (SharedPreferenceUtils.getUserSession(this) != null)
        {
            tvTitle.text = getString(R.string.my_properties)
            presenter?.requestProperties(this, SharedPreferenceUtils.getUserSession(this)?.uuid!!, 1)
        }

        swipeRefreshLayout.setOnRefreshListener {
            if (SharedPreferenceUtils.getUserSession(this) != null)
            {
                presenter?.requestProperties(this, SharedPreferenceUtils.getUserSession(this)?.uuid!!, 1)
            }
        }

        btnSideMenuToggle.setOnClickListener {
            openDrawer()
        }

        rvProperties.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter starts on the same list object, but a page-1 result swaps adapter.properties
        // for a new ArrayList, so current rows must be read through the adapter, not from list.
        adapter = MyPropertyAdapter(list, this, this, false)
        rvProperties.adapter = adapter

        adapter?.setPlaceHolderData(
            R.drawable.oops_icon,
            "Oops",
            "Looks like you haven't added any properties yet. Please add property first"
        )
    }

    override fun loadMore(position: Int, size: Int, delta: Int)
    {
        // The position, size and delta arguments are ignored. Only the page counters decide: with
        // currentPage 2 and totalPages 3, page 3 is requested; at page 3 nothing is sent.
        val currentPage = presenter!!.currentPage
        if (currentPage < presenter!!.totalPages)
        {
            val uuid = SharedPreferenceUtils.getUserSession(this)?.uuid
            presenter?.requestProperties(this, uuid!!, currentPage + 1)
        }
    }

    override fun onItemClick(item: Property, position: Int, flag: Int)
    {

        // Flag values other than 0 to 4 fall through and do nothing.
        when (flag)
        {
            // open property details
            0 ->
            {
                if (!isFinishing)
                {
                    val bundle = Bundle()
                    bundle.putString("com.brilenix.arzepak.PROPERTY_SLUG", item.slug)
                    launchActivity(PropertyDetailActivity::class.java, false, bundle)
                }

            }
            // edit property
            1 ->
            {
                item.editPropertyModel.let {
                    val data = it
                    val bundle = Bundle()
                    bundle.putSerializable("com.brilenix.arzepak.request_update_property", data)
                    // Request code 1121 is matched in onActivityResult, which reloads page 1 after
                    // a successful save.
                    launchActivityForResult(AddPropertyActivity::class.java, 1121, bundle)
                }
            }
            // delete property after confirmation
            3 ->
            {
                val errorMsg = getString(R.string.error_msg_delete_property)

                Dialog.showTwoButtonDialog(this,
                                           "Delete Property",
                                           errorMsg,
                                           R.drawable.ic_alert,
                                           "Delete",
                                           "Keep",
                                           DialogInterface.OnClickListener { dialog, _ ->
                                               run {
                                                   dialog.dismiss()
                                                   val uuid = item.uuid
                                                   presenter?.requestDeleteProperty(this, uuid)
                                                   // The position is stored so deleteProperty can drop
                                                   // the row locally instead of reloading the whole
                                                   // list.
                                                   removePosition = position
                                               }
                                           },
                                           DialogInterface.OnClickListener { dialog, _ ->
                                               run {
                                                   dialog.dismiss()
                                               }
                                           },
                                           false
                )
            }

            // mark as available
            2 ->
            {
                presenter?.requestChangeStatus(this, item.uuid, 1)
            }
            // mark as unavailable
            4 ->
            {
                presenter?.requestChangeStatus(this, item.uuid, 0)
            }
        }

    }

    override fun deleteProperty()
    {
        adapter?.let {
            val removePosition = this.removePosition
            val data = it.properties
            // The row is removed only if the stored index is below the list size, and the whole
            // list is then redrawn.
            if (!data.isNullOrEmpty() && data!!.size > removePosition)  data!!.removeAt(removePosition)
            it.notifyDataSetChanged()
        }
    }

    override fun updateProperties(properties: MutableList<Property>)
    {
        // The empty-state placeholder is switched on here, once a result has arrived.
        adapter?.shouldShowPlaceholder = true
        // Page 1 replaces all rows, covering first load, refresh, edits and status changes. Any
        // later page is appended: after page 1 with 10 rows, page 2 with 10 rows gives 20.
        if (presenter?.currentPage == 1)
        {
            adapter?.let {
                it.properties = ArrayList(properties)
                it.notifyDataSetChanged()
            }
        }
        else
        {
            adapter?.let {
                it.properties?.addAll(properties)
                it.notifyDataSetChanged()
            }
        }
    }

    override fun updatePropertyStatus()
    {
        val uuid = SharedPreferenceUtils.getUserSession(this)?.uuid
        // After a status change, the list is reloaded from page 1 rather than updating the single
        // row.
        presenter?.requestProperties(this, uuid!!, 1)
    }

    override fun showProgress()
    {
        // The swipe spinner is cleared in both progress states, so that only the shimmer indicates
        // loading.
        swipeRefreshLayout.isRefreshing = false

        rootShimer.startShimmerAnimation()
        rootShimer.visibility = View.VISIBLE

        rvProperties.visibility = View.GONE
    }

    override fun hideProgress()
    {
        swipeRefreshLayout.isRefreshing = false

        rootShimer.stopShimmerAnimation()
        rootShimer.visibility = View.GONE

        rvProperties.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a result from the edit screen launched with 1121 and returned with RESULT_OK
        // triggers a reload.
        if (requestCode == 1121)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                if (SharedPreferenceUtils.getUserSession(this) != null)
                {
                    presenter?.requestProperties(this, SharedPreferenceUtils.getUserSession(this)?.uuid!!, 1)
                }
            }
        }

    }
}
