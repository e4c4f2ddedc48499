/*
 * Renders one card per city, with the city name as its header and a nested vertical list of that
 * city's areas. Taps in any nested list go to the listener supplied by the activity, so one
 * handler serves every city.
 */
package com.brilenix.arzepak.activities.plotFinder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.BaseRecyclerAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.plotFinder.CityWisePlots
import com.brilenix.arzepak.model.plotFinder.Location

class PlotFinderAdapter(var list: MutableList<CityWisePlots> = mutableListOf(), private var clickListener: ItemClickListener<Location>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {

    override fun getItemsCount() = list.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = list[position]

        holder.itemView.findViewById<ATextView>(R.id.tvHeader).let{

            it.text = list[position].cityName
        }

        // A city with null areas binds an empty inner list instead of failing.
        val places : List<Location> = item.areas ?: mutableListOf()

        // A fresh inner adapter is built on every bind, so a recycled card never keeps another
        // city's locations. The forwarded position is the index within this city only, and the
        // type is always 0.
        val adapter = PlotFinderListAdapter(places, object : ItemClickListener<Location>{
            override fun onItemClick(item: Location, position: Int, type: Int) {
                clickListener.onItemClick(item, position, 0)
            }
        })

        holder.itemView.findViewById<RecyclerView>(R.id.rvLocations).layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.itemView.findViewById<RecyclerView>(R.id.rvLocations).adapter = adapter
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_plot_finder, parent, false)){ }
    }

    override fun shouldShowPlaceHolder() = false
}
