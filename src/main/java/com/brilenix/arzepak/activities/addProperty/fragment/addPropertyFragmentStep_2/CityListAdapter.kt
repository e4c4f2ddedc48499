/*
 * Lists city names and reports the tapped City to the given ItemClickListener. The rows come only
 * from the cities property, so the owner must assign it before anything is shown.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_2

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.utils.Utility

class CityListAdapter(list: List<City>?, val itemClickListener: ItemClickListener<City>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While this is null or empty, the adapter reports zero rows. After replacing it, the owner
     * has to notify the adapter for the list to redraw.
     */
    var cities: List<City>? = null

    override fun getItemCount(): Int {
        if (cities.isNullOrEmpty()) return 0
        return cities!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_city_list, parent, false)
        return object : RecyclerView.ViewHolder(type) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<ATextView>(R.id.tvCityName).text = cities!![position].name


        holder.itemView.setOnClickListener {
            // A click is dropped when Utility.shouldNotAcceptClick returns true. Otherwise the
            // City at the bound position is sent, with 0 for both extra arguments.
            if (Utility.shouldNotAcceptClick(it)) return@setOnClickListener
            itemClickListener.onItemClick(cities!![position] , 0 , 0)
        }
    }
}
