/*
 * Binds each property in a user's listing to a vh_search_property card showing its title,
 * location, price, type tag, first thumbnail, favourite checkbox and a horizontal row of feature
 * chips. Binding the last row asks pagerLoadMore for more, and taps on the card or the checkbox go
 * to itemClickListener with a code saying which one happened. The constructor list is copied into
 * properties and read by position. The item count and the placeholder setting are reported to
 * BaseRecyclerAdapter through its overrides.
 */
package com.brilenix.arzepak.activities.propertiesList.propertyListingByUser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.BaseRecyclerAdapter
import com.brilenix.arzepak.adapter.PropertyOptionsAdapter
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.model.propertiesListing.PropertyListingDelegate
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Parser
import com.brilenix.arzepak.utils.Utility
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.vh_search_property.view.*

class UserPropertyAdapter<T>(list: List<T>,var itemClickListener: ItemClickListener<T>,var pagerLoadMore: PagerLoadMore,var shouldShowPlaceholder : Boolean = true) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder>() where T : PropertyListingDelegate {


    // Holds a mutable copy of the constructor list. A null value counts as empty in getItemsCount.
    var properties: List<T>?= null

    
    override fun shouldShowPlaceHolder(): Boolean {
        return shouldShowPlaceholder
    }

    init{
        properties = list.toMutableList()
    }
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Every row uses the same inflated layout. The holder needs no fields because its views
        // are reached through the synthetic itemView accessors.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_search_property, parent, false)){



        }
    }

    override fun getItemsCount(): Int {
        return properties?.size?:0
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding the final row, for example position 19 of 20, calls loadMore with the current
        // count so another page can be requested.
        if (position == getItemsCount() - 1) {
            pagerLoadMore.loadMore(position, 0,getItemsCount())
        }

        // Recycled holders keep the previous row's checked state, so it is cleared first. The real
        // value is set after the listeners are attached.
        holder.itemView.cbFav.setChecked(false)

        val property = properties!![position]
        if (property.getPropertyType() != null) {
            holder.itemView.tvPropertyTypeTAG.setText(property.getPropertyType()!!.name)
        }
        holder.itemView.tvPropertyLocation.text = property.getPropertyLocation()
        holder.itemView.tvPropertyTitle.text = property.propertyTitle
        holder.itemView.tvPropertyPrice.text = "PKR ${Utility.getStringUnits(property.propertyPrice,false)}"

        // mediaLinks() must not return null. If there is at least one link, the first link's small
        // thumbnail loads behind a placeholder; otherwise a fixed property drawable is shown.
        if (property.mediaLinks()!!.isNotEmpty()) {
            Glide.with(holder.itemView.context)
                    .asBitmap()
                    .load(property.mediaLinks()!![0].thumbnail?.small)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.itemView.imgProperty)
        }else{
            Glide.with(holder.itemView.context)
                    .asBitmap().load(R.drawable.ic_place_holder_property)
                    .into(holder.itemView.imgProperty)
        }

        // The layout manager and the feature adapter are rebuilt on every bind, so recycled rows
        // never share a feature list.
        holder.itemView.rvPropertyFeatures.layoutManager = LinearLayoutManager(holder.itemView.context,LinearLayoutManager.HORIZONTAL,false)
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(Utility.shouldNotAcceptClick(v)){

                }else{
                    // 0: the item itself was clicked
                    itemClickListener.onItemClick(property,position,0)
                }
            }

        })
        holder.itemView.cbFav.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // When the click is accepted, isChecked already holds the toggled value, because
                // CheckBox flips its state before it calls the click listener.
                if(Utility.shouldNotAcceptClick(v)){

                }else{
                    // -1: favourite unchecked, 1: favourite checked
                    if(!holder.itemView.cbFav.isChecked){
                        itemClickListener.onItemClick(property,position,-1)
                    }else{
                        itemClickListener.onItemClick(property,position,1)
                    }
                }

            }

        })


        // A programmatic change to isChecked does not fire the click listener, so restoring the
        // stored favourite state sends no callback.
        holder.itemView.cbFav.isChecked = DataSynchronizer.isFavProperty(property.getPropertyId())


        val adapter = PropertyOptionsAdapter(null, null);
        holder.itemView.rvPropertyFeatures.setAdapter(adapter);

        // at most three features are shown in the row
        var feature_count = 1;
        val area = property.getLand_Area()
        // Falls back to "Sq.ft" when no area unit has been stored.
        val selectedAreaUnit = SharedPreferenceUtils.getSelectedArea(holder.itemView.context)?.slug?:"Sq.ft"
        // The area chip is always added, which is why feature_count starts at 1.
        adapter.add(Parser.getLocalizeDimensionString(area,selectedAreaUnit), IconView.Icon.AREA);

        if (property.propertyOption?.bedroom?:0> 0 ){
            adapter.add("${property.propertyOption!!.bedroom}", IconView.Icon.BEDROOM);
            feature_count +=1
        }

        if (property.propertyOption?.bathroom?:0 > 0 ){
            adapter.add("${property.propertyOption!!.bathroom}", IconView.Icon.BATHROOM);
            feature_count +=1
        }

        // Bedroom and bathroom ignore the limit, while kitchen and floor only fill spare slots.
        // For example, bedroom 3, bathroom 0, kitchen 1 and floor 2 give area, bedroom and
        // kitchen; floor is dropped because the count has reached 3.
        if (property.propertyOption?.kitchen?:0 > 0 && feature_count<3){
            adapter.add("${property.propertyOption!!.kitchen}", IconView.Icon.KITCHEN_STORAGE);
            feature_count += 1
        }

        if (property.propertyOption?.floor?:0 > 0 && feature_count<3){
            // Floor is the last candidate, so feature_count is not incremented after it.
            adapter.add("${property.propertyOption!!.floor}", IconView.Icon.DEFAULT);
        }

        // The items were added after setAdapter, so the feature row must be told to redraw.
        adapter.notifyDataSetChanged();
    }

}
