/*
 * Fills RecyclerView rows with popular location entries: each row shows the city image, loaded
 * with Glide and center-cropped, the city name, and the number of locations as text. Rows are
 * inflated from layout_popular_location into an anonymous ViewHolder, so binding looks up every
 * view by id on each bind. A tap hands the item and its position to the listener with action 0,
 * unless Utility.shouldNotAcceptClick rejects the click.
 */
package com.brilenix.arzepak.activities.home.fragments.discover.popularLocations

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

class PopularLocationAdapterFragment<T : PopularLocationDelegate> (list: List<T>, var clickItemClickListener: ItemClickListener<T>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {


    var popularLocations: List<T>? = list

    override fun getItemsCount(): Int {
        // A null popularLocations makes the !! throw a NullPointerException, so the list must be
        // set before the adapter is queried.
        return popularLocations?.size!!
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val imageView: ImageView = itemView.findViewById(R.id.cityImage)
        Glide.with(itemView.context).load(popularLocations?.get(position)?.cityImage).centerCrop().into(imageView)
        val cityName: ATextView = itemView.findViewById(R.id.cityName)
        cityName.text = popularLocations?.get(position)?.cityName
        val cityProperties: ATextView = itemView.findViewById(R.id.cityProperties)
        // numberOfLocations is turned into a string, so a count of 12 shows as "12", while a
        // missing item shows "null".
        cityProperties.text = popularLocations?.get(position)?.numberOfLocations.toString()

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When Utility.shouldNotAcceptClick returns true for the tapped view, the click is
                // dropped and the listener is not called.
                if (Utility.shouldNotAcceptClick(v)) {
                    return
                }
                clickItemClickListener.onItemClick(popularLocations?.get(position)!!, position, 0)
            }
        })
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_popular_location, parent, false)) {}
    }

    override fun shouldShowPlaceHolder(): Boolean {
        return true
    }
}
