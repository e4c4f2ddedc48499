/*
 * Fills item_property_type_project_detail rows from a nullable list of ProjectFloorPlan entries,
 * showing the floor name, a PKR price range and an area range. Prices are formatted with
 * Utility.getStringUnits, and areas go through Parser.getLocalizeDimensionString in the unit the
 * user selected. Rows have no click handling.
 */
package com.brilenix.arzepak.activities.project

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.project.ProjectFloorPlan
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Parser
import com.brilenix.arzepak.utils.Utility
import kotlinx.android.synthetic.main.item_property_type_project_detail.view.*

class ProjectDetailPropertyTypeAdapter(list: ArrayList<ProjectFloorPlan>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A null list yields a count of 0, so the !! dereferences in onBindViewHolder are not reached
    // while it stays null.
    var propertyTypes: ArrayList<ProjectFloorPlan>? = list

    override fun getItemCount(): Int {
        return propertyTypes?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // A null minPrice or maxPrice makes let return null, and an empty string is shown in its
        // place.
        holder.itemView.tvPriceRange.text = "Price : PKR " + (propertyTypes!![i].minPrice?.let { Utility.getStringUnits(it) } ?: "") + " - " + (propertyTypes!![i].maxPrice?.let { Utility.getStringUnits(it) } ?: "")
        holder.itemView.tvTitle.text = propertyTypes!![i].floorName
        // The unit slug comes from the stored selected area, read once for each end, with
        // "square-feet" used when none is stored or its slug is null; min and max are passed as
        // they are, null included.
        holder.itemView.tvAreaRange.text = "Area : " + Parser.getLocalizeDimensionString(propertyTypes?.get(i)?.minArea, SharedPreferenceUtils.getSelectedArea(holder.itemView.context)?.slug
                ?: "square-feet") + " " + " - " + Parser.getLocalizeDimensionString(propertyTypes?.get(i)?.maxArea, SharedPreferenceUtils.getSelectedArea(holder.itemView.context)?.slug ?: "square-feet")

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_property_type_project_detail, parent, false)
        ) {}
    }
}
