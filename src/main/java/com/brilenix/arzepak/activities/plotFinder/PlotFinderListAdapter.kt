/*
 * Lists one city's locations by title and reports a tap on a row to the listener passed in by the
 * outer adapter.
 */
package com.brilenix.arzepak.activities.plotFinder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.BaseRecyclerAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.plotFinder.Location

class PlotFinderListAdapter(private val list: List<Location>, private var clickListener: ItemClickListener<Location>)
    : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {

    override fun getItemsCount() = list.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder.itemView.findViewById<ATextView>(R.id.tvLocationName).let{
            it.text = list[position].title
        }

        // The listener is replaced on every bind and captures that bind's position, so a tap
        // reports list[position] with type always 0.
        holder.itemView.setOnClickListener {
            clickListener.onItemClick(list[position], position, 0)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_map_locations_list, parent, false)){ }
    }

    override fun shouldShowPlaceHolder() = false

}
