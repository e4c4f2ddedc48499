/*
 * Lists SearchLocation names in a RecyclerView built on BaseRecyclerAdapter and forwards row taps
 * to an ItemClickListener. After each search reply, SearchActivity replaces myDataset as a whole
 * and calls notifyDataSetChanged.
 */
package com.brilenix.arzepak.activities.searchFilter.searchText

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.BaseRecyclerAdapter
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.search.SearchLocation
import kotlinx.android.synthetic.main.item_search_location.view.*

class SearchLocationAdapter(myDataset: List<SearchLocation>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {

    var myDataset: List<SearchLocation>
    var item: ItemClickListener<SearchLocation>? = null
    // This flag reaches the base adapter through shouldShowPlaceHolder. It stays false until
    // SearchActivity sets it on its first search reply.
    var shouldShowplaceHolder: Boolean = false

    init {
        this.myDataset = myDataset
    }

    override fun getItemsCount(): Int {
        return myDataset.size
    }

    public override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.tvLocationName.text = myDataset[position].locationName
        // A tap calls back with the row's item, its position and action code 0. Nothing happens if
        // no listener is set.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@SearchLocationAdapter.item?.onItemClick(myDataset[position], position, 0)
            }

        })

    }

    public override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_location, parent, false)
        // Rows need no holder fields, because binding reads the row's views through itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun shouldShowPlaceHolder(): Boolean {
        return shouldShowplaceHolder
    }
}
