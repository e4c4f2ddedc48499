/*
 * Shows popular cities in a RecyclerView with a Glide-loaded image, the city name and a count, and
 * reports row taps to an ItemClickListener. The list comes from the constructor and is read
 * straight from `popularLocations` on each bind. A tap passes the item, its position and 0.
 */
package com.brilenix.arzepak.activities.home.fragments.newDiscover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.BaseRecyclerAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.popularLocation.PopularLocationDelegate
import com.brilenix.arzepak.utils.Utility
import com.bumptech.glide.Glide

class PopularLocationAdapter<T :PopularLocationDelegate>(
    list: List<T>,
    clickItemClickListener: ItemClickListener<T>
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the constructor's non-null list and read by every bind and by the item count.
     */
    var popularLocations : List<T>? = null
    var clickItemClickListener : ItemClickListener<T>
    init {
        this.clickItemClickListener = clickItemClickListener
        popularLocations = list
        this.clickItemClickListener = clickItemClickListener
    }

    /**
     * Asks the base adapter to show its placeholder, unlike AdapterAgencies.
     */
    override fun shouldShowPlaceHolder(): Boolean {
        return true
    }

    override fun getItemsCount(): Int {
        // The size is forced rather than defaulted, so `popularLocations` must stay non-null after
        // construction.
        return  popularLocations?.size!!
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Glide.with(holder.itemView.context)
            .load(popularLocations?.get(position)?.cityImage)
            .centerCrop()
            .into(holder.itemView.findViewById<ImageView>(R.id.cityImage));

        holder.itemView.findViewById<ATextView>(R.id.cityName).setText(popularLocations?.get(position)?.cityName)
        // If the item or its count is null, Kotlin's nullable toString writes the text "null"
        // here.
        holder.itemView.findViewById<ATextView>(R.id.cityProperties).setText(popularLocations?.get(position)?.numberOfLocations.toString())

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (Utility.shouldNotAcceptClick(view)) {
                    return
                }
                // The item is looked up again at click time with the position captured when the
                // row was bound.
                clickItemClickListener.onItemClick(popularLocations?.get(position)!!, position, 0)
            }
        })

    }

    /**
     * Inflates the popular-location layout into an empty anonymous holder, and bind finds views by
     * id.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_popular_locations_new_discover, parent, false)
        ) {

        }
    }
}
