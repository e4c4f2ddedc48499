/*
 * Shows a paged list of agencies in a RecyclerView, each row with a logo, name, address, rating
 * and a favorite checkbox. Rows come from the agencies list, which starts null and so counts as
 * zero items until a caller assigns it. Binding the last row asks pagerLoadMore for more data, and
 * taps on a row or its checkbox reach onItemClick with an action code. Each bind also looks up the
 * row's favorite state asynchronously in the local agency DAO, using a tag on the checkbox to drop
 * results that arrive after the row is reused.
 */
package com.brilenix.arzepak.activities.home.fragments.discover.agencies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.BaseRecyclerAdapter
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.agency.AgencyDelegate
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Utility
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_agencies_discover.view.*

/**
 * Adapter class to handle the list of agencies
 * generic over the agency delegate type
 */
class AdapterAgencies<T : AgencyDelegate> constructor(
    list: ArrayList<T>?,
    clickListener: ItemClickListener<T>, pagerLoadMore: PagerLoadMore,
) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder>() {
    /**
     * List of agencies
     */
    var agencies: List<T>? = null
    var onItemClick: ItemClickListener<T>
    // Told when the last row is bound, so the caller can fetch and append the next page.
    var pagerLoadMore : PagerLoadMore

    /**
     * Initializes the class variables for custom functionalities
     * @param list unused; the agencies list starts out empty
     * @param clickListener clickListener
     */
    init {
        onItemClick = clickListener
        this.pagerLoadMore = pagerLoadMore

        agencies = null
        onItemClick = clickListener
    }
    /**
     * Returns the items size
     */
    override fun getItemsCount(): Int = if (agencies != null) agencies!!.size else 0

    /**
     * No place holder is shown for this list
     */


    override fun shouldShowPlaceHolder(): Boolean {
        return false
    }

    /**
     * Inflate the layout view to this adapter
     * @param parent view group
     * @param viewType type of view
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_agencies_discover, parent, false)
        // A plain anonymous holder is enough, since binding reaches the row's views through the
        // synthetic properties on itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }


    /**
     * Binds the data with views on UI
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding the final row, e.g. position 19 of 20 items, calls loadMore(19, 0, 20); this
        // fires again each time that row is rebound.
        if (position == getItemsCount()-1) {
            pagerLoadMore.loadMore(
                position,
                0,
                getItemsCount()
            )


        }




        // Loads the small thumbnail, or a fixed fallback URL when the agency or any step of its
        // image path is null, showing the property placeholder meanwhile.
        Picasso.get()
            .load(agencies?.get(position)?.getAgencyImage()?.thumbnail?.small ?: "https://app-host.example/api/")
            .placeholder(R.drawable.ic_place_holder_property).into(holder.itemView.ivAgencyLogo)
        holder.itemView.tvTitleAgencyItem.text = agencies?.get(position)?.getAgencyName()
        holder.itemView.agencyAddress.text = agencies?.get(position)?.getAgencyAddress()
        holder.itemView.ratingAgency.text = agencies?.get(position)?.getAgencyRating()
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Utility.shouldNotAcceptClick can drop the click before action 0 is sent for the
                // whole row.
                if (Utility.shouldNotAcceptClick(v)) return
                onItemClick.onItemClick(agencies!![position], position, 0)
            }
        })
        holder.itemView.cbFavAgency.setOnClickListener {
            val c = holder.itemView.cbFavAgency

            // When the box reads unchecked at click time, action -1 is sent, otherwise action 1.
            if (!c.isChecked())
                onItemClick.onItemClick(agencies?.get(position)!!, position, -1)//Request add to favorites
            else onItemClick.onItemClick(agencies?.get(position)!!, position, 1)//Request remove from favorites



        }
        // The favorite state is looked up for the current session user, and the answer arrives
        // through a callback, possibly after this holder has been bound to another row.
        var dao= DataClient.getInstance(holder.itemView.context).db.agencyDao()
        val agencyUuid = agencies?.get(position)?.getUUID()!!
        // The agency UUID on the tag lets the callback check that this holder still shows the same
        // agency.
        holder.itemView.cbFavAgency.tag = agencyUuid
        dao.isFavoriteAgency(SharedPreferenceUtils.getUserSession(holder.itemView.context)?.uuid,agencyUuid,object :
            TaskListener<Any?> {
            override fun onComplete(exception: Exception?, `object`: Any?) {
                // If the holder now shows a different agency, the late result is ignored so it
                // cannot tick the wrong checkbox.
                if (holder.itemView.cbFavAgency.tag != agencyUuid) return
                // The callback result is read as a Boolean favorite flag.
                var resultDb=`object` as Boolean?
                holder.itemView.cbFavAgency.setChecked(resultDb!!)
            }
        })

    }


}
