/*
 * Binds PropertyListingDelegate items to RecyclerView rows showing a type tag, a coloured status,
 * location, title, price, a thumbnail and a small horizontal list of features. Row taps and
 * choices in a per-row dropdown menu go back through one ItemClickListener as an action code, so
 * the listener decides what each action does. Binding the last row asks PagerLoadMore for the next
 * page. BaseRecyclerAdapter drives counting, view creation and binding through the getItemsCount,
 * onCreateItemViewHolder, onBindItemViewHolder and shouldShowPlaceHolder overrides.
 */
package com.brilenix.arzepak.activities.myProperty

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.BaseRecyclerAdapter
import com.brilenix.arzepak.adapter.PropertyOptionsAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.customUI.tooltip.DismissCallBack
import com.brilenix.arzepak.customUI.tooltip.SimpleTooltip
import com.brilenix.arzepak.interfaces.DropDownItemClickListener
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.model.propertiesListing.PropertyListingDelegate
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Parser
import com.brilenix.arzepak.utils.Utility
import com.bumptech.glide.Glide
import com.joooonho.SelectableRoundedImageView

/**
 * The constructor list is copied into properties, and shouldShowPlaceholder is only passed on
 * through shouldShowPlaceHolder.
 */
class MyPropertyAdapter<T : PropertyListingDelegate>(list: List<T>,
                                                     var itemClickListener: ItemClickListener<T>,
                                                     var pagerLoadMore: PagerLoadMore,
                                                     var shouldShowPlaceholder: Boolean = false) :
        BaseRecyclerAdapter<RecyclerView.ViewHolder>() {
    /**
     * Reports 0 when properties is null rather than throwing.
     */
    override fun getItemsCount() = properties?.size ?: 0

    /**
     * An ArrayList copy of the constructor list, so later changes go through this field and not
     * the caller's list.
     */
    var properties: MutableList<T>? = ArrayList(list)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val property = properties!![position]

        // This runs every time the last row is bound. With 20 items, binding position 19 calls
        // loadMore(19, 0, 20).
        if (position == getItemsCount() - 1) {
            pagerLoadMore.loadMore(position, 0, getItemsCount())
        }

        with(holder.itemView) {
            // The tag text is only set when the listing has a property type.
            property.getPropertyType()?.let { findViewById<ATextView>(R.id.tvPropertyTypeTAG).setText(it.name) }

            // Each tap on the menu card builds and shows a new dropdown tooltip anchored under the
            // card.
            findViewById<CardView>(R.id.menu).setOnClickListener(object :View.OnClickListener {
                override fun onClick(view: View) {
                    val itemClick = object : DropDownItemClickListener {
                        override fun onItemClick(itemId: Int, dismissCallBack: DismissCallBack) {
                            // Menu ids map to the listener's action codes as MyPropertyActivity
                            // reads them: edit 0 to 1, delete 1 to 3, hide 2 to 2, show -1 to 4.
                            // A plain row tap sends 0.
                            when (itemId) {
                                0 -> {
                                    itemClickListener.onItemClick(property, position, 1)
                                }
                                1 -> {
                                    itemClickListener.onItemClick(property, position, 3)
                                }
                                2 -> {
                                    itemClickListener.onItemClick(property, position, 2)
                                }
                                -1-> {
                                 itemClickListener.onItemClick(property,position,4)
                                }
                            }
                            dismissCallBack.dismiss()
                        }
                    }
                    // The hidden state is read when the menu opens, and it decides whether Show or
                    // Hide is offered.
                    val hidden = property.isHidden()
                    // The content comes from dropdown_my_property_more. Outside touches close it,
                    // but touches inside do not. The margin scales with density: at densityDpi 480
                    // it is 480 / 160 * 15 = 45 px.
                    SimpleTooltip.Builder(view.context)
                            .anchorView(view)
                            .text("")
                            .matchParentWidth(false)
                            .showArrow(false)
                            .gravity(Gravity.BOTTOM)
                            // 15dp converted to pixels
                            .margin((view.context.resources.displayMetrics.densityDpi.toFloat() / 160 * 15F).toInt().toFloat())
                            .dismissOnOutsideTouch(true) // Dismiss the tooltip on outside touch event (similar to a PopupWindow)
                            .dismissOnInsideTouch(false) // Dismiss the tooltip on inside touch event
                            .modal(true) // Set the overlay to be modal
                            .contentView(R.layout.dropdown_my_property_more)
                            .focusable(true) // Allow the Tooltip to be focusable
                            .build()
                            .apply {
                                // The option views are looked up and wired only after show().
                                show()
                                // Exactly one of show_tv and hide_tv is visible: hidden listings
                                // get Show, and visible ones get Hide.
                                findViewById<View>(R.id.show_tv).setVisibility(if (hidden) View.VISIBLE else View.GONE)
                                findViewById<View>(R.id.hide_tv).setVisibility(if (!hidden) View.VISIBLE else View.GONE)
                                // Each option passes the tooltip itself as the DismissCallBack, so
                                // the menu closes right after its action is sent.
                                findViewById<View>(R.id.edit_tv).setOnClickListener { itemClick.onItemClick(0, this) }
                                findViewById<View>(R.id.delete_tv).setOnClickListener { itemClick.onItemClick(1, this) }
                                findViewById<View>(R.id.hide_tv).setOnClickListener { itemClick.onItemClick(2, this) }
                                findViewById<View>(R.id.show_tv).setOnClickListener { itemClick.onItemClick(-1, this) }
                            }
                }
            })

            with(property) {
                // Status matching is an exact string comparison. "pending" gets the pending
                // colour, while "active" and every other value get the active colour.
                findViewById<ATextView>(R.id.tvPropertyStatus).apply {
                    text = propertyStatus
                    setTextColor(
                            when (propertyStatus) {
                                "pending" -> {
                                    ContextCompat.getColor(holder.itemView.context, R.color.pending_status_color)
                                }
                                "active" -> {
                                    ContextCompat.getColor(holder.itemView.context, R.color.active_status_color)
                                }
                                else -> {
                                    ContextCompat.getColor(holder.itemView.context, R.color.active_status_color)
                                }

                            }

                    )
                }

                findViewById<ATextView>(R.id.tvPropertyLocation).setText(getPropertyLocation())
                findViewById<ATextView>(R.id.tvPropertyTitle).setText(propertyTitle)
                // The price is formatted by Utility.getStringUnits with false and shown after a
                // "PKR " prefix.
                findViewById<ATextView>(R.id.tvPropertyPrice).setText("PKR " + Utility.getStringUnits(propertyPrice, false))


                // When media exists, only the first link's small thumbnail is loaded, and the
                // placeholder drawable shows while it loads.
                if (mediaLinks()!!.isNotEmpty()) {
                    val imageURL: String? = mediaLinks()!![0].thumbnail?.small
                    Glide.with(context)
                            .asBitmap()
                            .load(imageURL)
                            .placeholder(R.drawable.ic_place_holder_property)
                            .into(findViewById<SelectableRoundedImageView>(R.id.imgProperty))
                } else {
                    // With no media links, the placeholder drawable itself is loaded as the image.
                    Glide.with(context)
                            .asBitmap()
                            .load(R.drawable.ic_place_holder_property)
                            .into(findViewById<SelectableRoundedImageView>(R.id.imgProperty))
                }
                // A horizontal LinearLayoutManager is set on the features list at every bind.
                findViewById<RecyclerView>(R.id.rvPropertyFeatures).apply {
                    layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                }

                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Clicks that Utility.shouldNotAcceptClick rejects are dropped before the
                        // listener is called.
                        if (Utility.shouldNotAcceptClick(view)) {
                            return
                        }
                        // The position is the one captured at this bind.
                        itemClickListener.onItemClick(property, position, 0)
                    }
                })
            }

            // A new PropertyOptionsAdapter replaces the previous one on each bind, so features
            // from a recycled row are not kept.
            var adapter = PropertyOptionsAdapter(null, null)
            with(findViewById<RecyclerView>(R.id.rvPropertyFeatures)) {
                setAdapter(adapter)
            }
            with(property) {
                var counter = 1
                // Area always comes first. It uses the slug of the area unit saved in
                // SharedPreferenceUtils, or "Sq.ft" when there is none.
                adapter.add(
                    Parser.getLocalizeDimensionString(
                        getLand_Area(), SharedPreferenceUtils.getSelectedArea(context)?.slug ?:
                        "Sq.ft"
                    ), IconView.Icon.AREA)

                // At most three features are shown; kitchen and floor only fill remaining slots
                with(property.propertyOption) {
                    // counter starts at 1 for the area entry. Example: bedrooms 3 and bathrooms 2
                    // raise it to 3, so kitchen and floor are skipped. Bedrooms 2 and no bathroom
                    // leave it at 2, so a kitchen is added, counter reaches 3, and floor is
                    // skipped.
                    if ((this?.bedroom ?: 0) > 0) {
                        adapter.add(this!!.bedroom.toString(), IconView.Icon.BEDROOM)
                        counter++
                    }
                    if ((this?.bathroom ?: 0) > 0) {
                        adapter.add(this!!.bathroom.toString(), IconView.Icon.BATHROOM)
                        counter++
                    }
                    if ((this?.kitchen ?: 0) > 0 && counter < 3) {
                        counter++
                        adapter.add(this!!.kitchen.toString(), IconView.Icon.KITCHEN_STORAGE)
                    }
                    // Floor is added last, so it does not advance counter.
                    if ((this?.floor ?: 0) > 0 && counter < 3) {
                        adapter.add(this!!.floor.toString(), IconView.Icon.FLOOR)
                    }

                }
                // The nested list is refreshed once after all features have been added.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * This returns the constructor flag unchanged.
     */
    override fun shouldShowPlaceHolder(): Boolean = shouldShowPlaceholder

    /**
     * Every view type inflates my_property_item into a ViewHolder with no fields, so binding looks
     * views up by id each time.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.my_property_item, parent, false)) {}


}
