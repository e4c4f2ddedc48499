/*
 * Binds a list of property listings to discover cards, each showing type, location, title, price,
 * a thumbnail, a favourite toggle and a horizontal strip of feature chips. The adapter keeps its
 * own copy of the items, and the base adapter asks it for counts, view creation and binding. Every
 * user action goes to one ItemClickListener, with a code telling a row tap from a favourite tap or
 * an empty-view tap.
 */
package com.brilenix.arzepak.activities.home.fragments.newDiscover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.BaseRecyclerAdapter
import com.brilenix.arzepak.adapter.PropertyOptionsAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.propertiesListing.PropertyListingDelegate
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Parser
import com.brilenix.arzepak.utils.Utility
import com.bumptech.glide.Glide
import com.brilenix.arzepak.adapter.DEFAULT_EMPTY_CLICK_CODE

class PropertyAdapter<T : PropertyListingDelegate>(
    list: MutableList<out T>,
    itemClickListener: ItemClickListener<T?>
) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder>() {
    var properties: MutableList<T>? = null
    /**
     * Receives codes 0 for a row tap, 1 or -1 for a favourite tap, and DEFAULT_EMPTY_CLICK_CODE
     * with a null item.
     */
    var itemClickListener: ItemClickListener<T?> = itemClickListener
    init {
        // ArrayList(list) makes a copy, so later changes to the caller's list do not reach this
        // adapter.
        this.properties = ArrayList(list)
    }

    /**
     * A null list counts as zero items.
     */
    override fun getItemsCount(): Int = properties?.size ?: 0

    public override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Clears the favourite state left over from a recycled row before this item's state is set
        // further down.
        holder.itemView.findViewById<CheckableImageView>(R.id.cbFav).isChecked = false
        val property: T = properties!![position]
        if (property.getPropertyType() != null) {
            holder.itemView.findViewById<ATextView>(R.id.tvPropertyTypeTAG).text = property.getPropertyType()!!.name
        }

        holder.itemView.findViewById<ATextView>(R.id.tvPropertyLocation).text = property.getPropertyLocation()
        holder.itemView.findViewById<ATextView>(R.id.tvPropertyTitle).text = property.propertyTitle
        // The price is shown as "PKR " followed by the unit-scaled string from
        // Utility.getStringUnits.
        holder.itemView.findViewById<ATextView>(R.id.tvPropertyPrice).text = "PKR " + Utility.getStringUnits(property.propertyPrice)
        // Loads the first media link's small thumbnail, showing the placeholder drawable while it
        // loads; with no media, the placeholder itself is loaded.
        if (!property.mediaLinks()!!.isEmpty()) {
            Glide.with(holder.itemView.context).asBitmap().load(property.mediaLinks()!![0].thumbnail?.small).placeholder(R.drawable.ic_place_holder_property).into(holder.itemView.findViewById<ImageView>(R.id.imgProperty))
        } else {
            Glide.with(holder.itemView.context).asBitmap().load(R.drawable.ic_place_holder_property).into(holder.itemView.findViewById<ImageView>(R.id.imgProperty))
        }
        // A new layout manager and a new options adapter are created on every bind, so no chips
        // carry over from a recycled row.
        holder.itemView.findViewById<RecyclerView>(R.id.rvPropertyFeatures).layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = PropertyOptionsAdapter(null, null)
        holder.itemView.findViewById<RecyclerView>(R.id.rvPropertyFeatures).adapter = adapter
        holder.itemView.findViewById<CheckableImageView>(R.id.cbFav).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Utility.shouldNotAcceptClick can reject the tap, in which case nothing is
                // reported.
                if (Utility.shouldNotAcceptClick(v)) return
                // Reports -1 when the toggle reads unchecked at click time and 1 when it reads
                // checked.
                if (!holder.itemView.findViewById<CheckableImageView>(R.id.cbFav).isChecked) {
                    itemClickListener.onItemClick(property, position, -1)
                } else itemClickListener.onItemClick(property, position, 1)
            }
        })
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (Utility.shouldNotAcceptClick(v)) return
                itemClickListener.onItemClick(property, position, 0)
            }
        })
        // The stored favourite state from DataSynchronizer, keyed by property id, decides the
        // final checked state.
        holder.itemView.findViewById<CheckableImageView>(R.id.cbFav).isChecked = DataSynchronizer.isFavProperty(property.getPropertyId())
        holder.itemView.findViewById<CheckableImageView>(R.id.cbFav).invalidate()

        if ((if (property.getPropertyType() != null) property.getPropertyType()!!.name else null) == "Plot") {
            // Area uses the slug of the user's selected area unit, or "Sq.ft" when none is stored;
            // plots show only this chip.
            adapter.add(Parser.getLocalizeDimensionString(property.getLand_Area(), SharedPreferenceUtils.getSelectedArea(holder.itemView.context)?.slug ?: "Sq.ft"), IconView.Icon.AREA)
        } else {
            adapter.add(Parser.getLocalizeDimensionString(property.getLand_Area(), SharedPreferenceUtils.getSelectedArea(holder.itemView.context)?.slug ?: "Sq.ft"), IconView.Icon.AREA)
            var itemCount = 1
            // A missing propertyOption counts as zero, so the chip is added only for a positive
            // bedroom count, e.g. 3 gives "3 ".
            if (property.propertyOption?.bedroom ?: 0 > 0) {
                adapter.add(property.propertyOption!!.bedroom.toString() + " ", IconView.Icon.BEDROOM)
                itemCount++
            }
            if (property.propertyOption?.bathroom ?: 0 > 0) {
                adapter.add(property.propertyOption!!.bathroom.toString(), IconView.Icon.BATHROOM)
                itemCount++
            }
            if (itemCount == 0) adapter.add(Parser.getLocalizeDimensionString(property.getLand_Area(), SharedPreferenceUtils.getSelectedArea(holder.itemView.context)?.slug ?: "Sq.ft"), IconView.Icon.AREA)
        }
        // Redraws the chip strip after all chips have been added.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holds no view references, so each bind looks its views up again with findViewById.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_proerty_new_discover, parent, false)) {

        }
    }

    override fun onEmptyViewClick(position: Int) {
        // Sends a null item at position 0.
        itemClickListener.onItemClick(null, 0, DEFAULT_EMPTY_CLICK_CODE)

    }

    /**
     * Tells the base adapter not to show its placeholder.
     */
    override fun shouldShowPlaceHolder(): Boolean {
        return false
    }
}
