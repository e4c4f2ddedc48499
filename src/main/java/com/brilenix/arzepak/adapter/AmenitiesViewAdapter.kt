/*
 * Shows each amenity as a row with its label and an icon picked by its slug, inflating the same
 * tag layout for every row. The row count depends on both amenities and cancelAble, and any
 * position that has no amenity is bound as an empty row with a blank title.
 */
package com.brilenix.arzepak.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.model.config.Amenity

class AmenitiesViewAdapter(list: List<Amenity>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as the constructor list; rows past its end are bound empty.
     */
    var amenities: List<Amenity>? = list
    var cancelAble: Boolean = false

    override fun getItemCount(): Int {
        // Adds one row past the list when cancelAble is set: three amenities give four rows, and a
        // null or empty list gives one row or none.
        return if (amenities.isNullOrEmpty()) if (cancelAble) 1 else 0 else if (cancelAble) amenities!!.size + 1 else amenities!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val title = holder.itemView.findViewById<ATextView>(R.id.tvTitleAmenity)
        val amenity = amenities?.getOrNull(position)
        if (amenity == null) {
            title.text = ""
            return
        }
        title.text = amenity.label
        val icon = holder.itemView.findViewById<IconView>(R.id.ivAmenity)
        icon.setIcon(amenity.slug)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vh_tag_view_amenities, parent, false)
        ) {}
    }

}
