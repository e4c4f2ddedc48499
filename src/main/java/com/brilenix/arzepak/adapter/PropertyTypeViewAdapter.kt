/*
 * Lays out property types as a grid of name tiles with at most one selected at a time. The
 * selection is the chosen type's id in selected, with -1 meaning none. Each bind colours its tile
 * from that id, and a tap toggles it, redraws every tile and reports to the click listener. A
 * selection can be requested by slug before any list exists: setSelectedItem stores the slug in
 * selectedSlug, and updateList resolves it once the list arrives.
 */
package com.brilenix.arzepak.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.config.PropertyType

class PropertyTypeViewAdapter(propertyTypes: ArrayList<PropertyType>?, var click: ItemClickListener<PropertyType>) :
    FitWidthRecyclerGridAdapter(3, true){

    /**
     * Slug waiting for a list to match against; set only while the list is null or empty, and
     * cleared by updateList after one attempt.
     */
    var selectedSlug: String? = null
    var propertyTypes: ArrayList<PropertyType>? = propertyTypes
    /**
     * Id of the chosen type, not its position; -1 means nothing is selected.
     */
    var selected: Int = -1
    /**
     * When false, taps are ignored, so only setSelectedItem or updateList can change the
     * selection.
     */
    var clickable: Boolean = true



    override fun getCount(): Int {
        return propertyTypes?.size ?: 0
    }


    override fun onBindView(holder: View, position: Int) {
        borderColor = ContextCompat.getColor(holder.context, R.color.app_color_divider)
        // A selected tile gets the primary background with white text; every other tile gets a
        // white background with the normal text colour.
        holder.findViewById<ATextView>(R.id.tvPropertyTypeName)
            .setBackgroundColor(ContextCompat.getColor(holder.context,
                if (propertyTypes?.get(position)?.id == selected) R.color.app_primary_color else R.color.app_color_text_white
            ))
        holder.findViewById<ATextView>(R.id.tvPropertyTypeName)
            .setTextColor(ContextCompat.getColor(holder.context,
                if (propertyTypes?.get(position)?.id == selected) R.color.app_color_text_white else R.color.app_color_text
            ))
        holder.findViewById<ATextView>(R.id.tvPropertyTypeName).text =
            propertyTypes!![position].name

        holder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!clickable)
                    return
                // Tapping the selected item again clears the selection
                selected = if (selected == (propertyTypes?.get(position)?.id ?: -1))
                    -1
                else
                    propertyTypes?.get(position)?.id ?: -1
                // Redraws all tiles because the previously selected tile, wherever it sits, must
                // lose its highlight.
                notifyDataSetChanged()
                // Passes the tapped type together with the new selected id, which is -1 when the
                // tap cleared the selection.
                click.onItemClick(propertyTypes!![position], position, selected)
            }

        })
    }

    override fun onCreateView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_property_type_view_item, parent, false)
    }

    fun updateList(list: ArrayList<PropertyType>) {
        this.propertyTypes = list
        // Matching ignores case and surrounding spaces, so " Flat " matches "flat", and the first
        // match wins. The pending slug is dropped even when no type matches.
        if (!selectedSlug.isNullOrEmpty()) {
            if (!this.propertyTypes.isNullOrEmpty()) {
                for (i in 0 until this.propertyTypes!!.size) {
                    if((this.propertyTypes!![i].slug ?: "").trim().toLowerCase() == selectedSlug!!.trim().toLowerCase()) {
                        selected = this.propertyTypes!![i].id!!
                        break
                    }
                }

            }
            selectedSlug = null
        }
        notifyDataSetChanged()
    }

    fun setSelectedItem(slug: String) {
        // The string "-1" clears the selection whether or not a list is loaded.
        if(slug == "-1")
        {
            selected = -1
            notifyDataSetChanged()
        }
        else if(propertyTypes != null && propertyTypes!!.isNotEmpty()) {
            for (i in 0 until propertyTypes!!.size) {
                if((propertyTypes!![i].slug ?: "").trim().toLowerCase() == slug.trim().toLowerCase()) {
                    selected = propertyTypes!![i].id!!
                    notifyDataSetChanged()
                    break
                }
            }
        }
        else {
            // Remembered until the list arrives in updateList
            selectedSlug = slug
        }
    }
}
