/*
 * Shows amenities as a checklist of rows, each with a checkbox, a title and an icon chosen by the
 * amenity's slug, and keeps the checked ones in selected. Tapping the row flips the box, tapping
 * the box follows its new state, and both update the map and redraw the list. Every bind rebuilds
 * the box from the map, so the map, not the views, records what is checked.
 */
package com.brilenix.arzepak.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.config.Amenity
import kotlinx.android.synthetic.main.vh_select_amenity.view.*
import java.util.HashMap

class SelectAmenitiesAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var amenities: List<Amenity>? = null
    /**
     * Keyed by amenity id, so amenities sharing an id share one check state; entries are kept when
     * amenities is replaced.
     */
    var selected: HashMap<Int, Amenity> = HashMap()


    override fun getItemCount(): Int {
        return amenities?.size ?: 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.cbAmenitySelected.isChecked = selected.containsKey(amenities!![position].id)
        holder.itemView.setOnClickListener {
            if (holder.itemView.cbAmenitySelected.isChecked) {
                holder.itemView.cbAmenitySelected.isChecked = false
                selected.remove(amenities!![position].id)
            } else {
                selected[amenities!![position].id] = amenities!![position]
                holder.itemView.cbAmenitySelected.isChecked = true
            }
            notifyDataSetChanged()
        }
        holder.itemView.cbAmenitySelected.setOnClickListener {
            // The checkbox has already toggled itself when this runs, so isChecked is its new
            // state.
            if (holder.itemView.cbAmenitySelected.isChecked)
                selected[amenities!![position].id] = amenities!![position]
            else
                selected.remove(amenities!![position].id)
            notifyDataSetChanged()
        }
        holder.itemView.tvAmenityTitle.text = amenities!![position].label
        holder.itemView.ivAmenity.setIcon(amenities!![position].slug)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vh_select_amenity, parent, false)
        ) {

        }
    }

}
