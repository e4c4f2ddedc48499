/*
 * A RecyclerView adapter lists property items and places an ad row after every five items whenever
 * AddsPreference holds any ads. Items come from the CommonMemoryListDelegate when one is set, or
 * otherwise from a private copy of a list. The row count, the view type and the row-to-item index
 * all follow the same spacing, so all three must change together. Binding the last row asks
 * PagerLoadMore for the next page once a full page is shown. Taps on rows, favourite boxes and ads
 * go to the listeners with codes 0, 1 and -1.
 */
package com.brilenix.arzepak.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.dataSychronizer.DataSynchronizer
import com.brilenix.arzepak.interfaces.CommonMemoryListDelegate
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.interfaces.PagerLoadMore
import com.brilenix.arzepak.model.adds.Add
import com.brilenix.arzepak.model.propertiesListing.PropertyListingDelegate
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.singleton.AddsPreference
import com.brilenix.arzepak.utils.Parser
import com.brilenix.arzepak.utils.Utility
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.layout_adds.view.*
import kotlinx.android.synthetic.main.vh_search_property.view.*

class PropertyAdapter<T : PropertyListingDelegate> : BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    // With ads, one ad row follows every five items: 20 items give 20 + 20/5 = 24 rows. Without ads
    // the count is the item count. The delegate takes precedence over the list.
    override fun getItemsCount(): Int {
            return if (!AddsPreference.instance!!.getList().isEmpty()) {
                if (commonMemoryListDelegate != null) {
                    commonMemoryListDelegate!!.size() + commonMemoryListDelegate!!.size() / 5
                } else if (properties != null) {
                    (properties?.size)!! + (properties?.size)!! / 5
                } else {
                    0
                }
            } else {
                if (commonMemoryListDelegate != null) {
                    commonMemoryListDelegate!!.size()
                } else if (properties != null) {
                    properties?.size!!
                } else {
                    0
                }
            }
    }

    // Every sixth row is an ad when ads are loaded
    override fun getItemType(position: Int): Int {
        return if (AddsPreference.instance!!.getList().isNotEmpty() && (position + 1) % 6 == 0) 0 else 1
    }

    // Set by the first constructor and read before properties in every lookup, so while it is
    // non-null the list is ignored.
    var commonMemoryListDelegate: CommonMemoryListDelegate<T>? = null
    // Set by the second constructor or updateList, always to a fresh ArrayList copy of the list
    // passed in.
    var properties: MutableList<T>? = null
    var itemClickListener: ItemClickListener<T?>
    var loadMoreListener: PagerLoadMore
    var shouldShowPlaceholder = true
    var addClick: ItemClickListener<Add>
    // The page size used to decide whether the shown items make a full page that is worth
    // extending.
    var hitsPerPage = 20

    // Keeps the delegate as passed, so its contents can change under the adapter without any call
    // to updateList.
    constructor(memoryListDelegate: CommonMemoryListDelegate<T>?, itemClickListener: ItemClickListener<T?>, loadMoreListener: PagerLoadMore, shouldShowPlaceholder: Boolean = true, addClick : ItemClickListener<Add>) {
        commonMemoryListDelegate = memoryListDelegate
        this.itemClickListener = itemClickListener
        this.loadMoreListener = loadMoreListener
        this.shouldShowPlaceholder = shouldShowPlaceholder
        this.addClick = addClick
    }

    constructor(properties: List<T>, itemClickListener: ItemClickListener<T?>, loadMoreListener: PagerLoadMore, shouldShowPlaceholder: Boolean = true, addClick : ItemClickListener<Add>) {
        this.shouldShowPlaceholder = shouldShowPlaceholder
        // Copying means that later changes to the caller's list do not reach the adapter until
        // updateList is called.
        this.properties = ArrayList<T>(properties)
        this.itemClickListener = itemClickListener
        this.loadMoreListener = loadMoreListener
        this.addClick = addClick
    }

    override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (AddsPreference.instance!!.getList().isEmpty()) {
            // Load the next page only when the last row binds and a full page is present. With
            // ads, 24 rows minus 24/6 gives 20 items.
            if (getItemsCount() >= hitsPerPage && position == getItemsCount() - 1) {
                // The arguments are the bound position, 0 and the current row count.
                loadMoreListener.loadMore(position, 0, getItemsCount())
            }
        } else if (getItemsCount() - getItemsCount() / 6 >= hitsPerPage && position == getItemsCount() - 1) {
            loadMoreListener.loadMore(position, 0, getItemsCount())
        }
        val itemView = viewHolder.itemView
        if (getItemViewType(position) == 0) {
            // A random ad is picked on every bind, so a row may show a different ad after it is
            // recycled and bound again; the click reports whichever ad is currently shown.
            val add = AddsPreference.instance!!.getRandomAdd()
            Picasso.get().load(add!!.url)
                    .placeholder(R.drawable.placeholder_add)
                    .into(viewHolder.itemView.ivAdd)
            viewHolder.itemView.setOnClickListener {
                addClick.onItemClick(add, position, 0)
            }

        } else {
            val cbFav = itemView.cbFav
            // Cleared because holders are recycled; the real favourite state is applied at the end
            // of the bind, after the listeners are set.
            cbFav.isChecked = false

            // Skip the ad rows placed before this position
            val specificPosition: Int = if (!AddsPreference.instance!!.getList().isEmpty()) {
                // Example: row 6 gives 6 - 1 = 5, since rows 0 to 4 are items 0 to 4 and row 5 is
                // an ad.
                position - position / 6
            } else {
                position
            }

            val property: T = if (commonMemoryListDelegate != null) {
                commonMemoryListDelegate!!.item(specificPosition)!!
            } else {
                properties!![specificPosition]
            }

            // When the type is null the tag text is left as it is.
            if (property.getPropertyType() != null) itemView.tvPropertyTypeTAG.text = property.getPropertyType()!!.name
            itemView.tvPropertyLocation.text = property.getPropertyLocation()
            itemView.tvPropertyTitle.text = property.propertyTitle
            if (property.isPropertyVerified()) {
                viewHolder.itemView.tagVerified.visibility = View.VISIBLE
            } else {
                viewHolder.itemView.tagVerified.visibility = View.GONE
            }
            itemView.tvPropertyPrice.text = "PKR " + Utility.getStringUnits(property.propertyPrice, false)
            itemView.tvPropertyDescription.text = property.propertyDescription
            // Uses the small thumbnail of the first media link; with no links, the placeholder
            // drawable itself is loaded into the image.
            if (!property.mediaLinks()!!.isEmpty()) {
                    Glide.with(viewHolder.itemView.context)
                            .asBitmap()
                            .load(property.mediaLinks()!![0].thumbnail?.small)
                            .placeholder(R.drawable.ic_place_holder_property)
                            .into(itemView.imgProperty)
            } else {
                Glide.with(viewHolder.itemView.context)
                        .asBitmap()
                        .load(R.drawable.ic_place_holder_property)
                        .into(itemView.imgProperty)
            }
            val rvPropertyFeatures = itemView.rvPropertyFeatures
            // A new layout manager and feature adapter are created on every bind, so nothing is
            // carried over from the last item this holder showed.
            rvPropertyFeatures.layoutManager = LinearLayoutManager(viewHolder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            val propertyOptionsAdapter = PropertyOptionsAdapter(null, null)
            rvPropertyFeatures.adapter = propertyOptionsAdapter
            // Caps the feature chips at three: area always counts, and bedroom and bathroom are
            // added whenever they are positive. Kitchen and floor are added only while fewer than
            // three chips exist. For example, area, bedroom and bathroom fill the cap, so kitchen
            // and floor are skipped.
            var adapterCount = 0

            val area = property.getLand_Area()
            val selectedArea = SharedPreferenceUtils.getSelectedArea(viewHolder.itemView.context)
            // Falls back to "Sq.ft" when the user has stored no area unit.
            val dimension = selectedArea?.slug ?: "Sq.ft"
            propertyOptionsAdapter.add(Parser.getLocalizeDimensionString(area, dimension), IconView.Icon.AREA)
            adapterCount++
            if ((property.propertyOption?.bedroom ?: 0) > 0) {
                propertyOptionsAdapter.add(property.propertyOption!!.bedroom.toString() + " ", IconView.Icon.BEDROOM)
                adapterCount++
            }
            if ((property.propertyOption?.bathroom ?: 0) > 0) {
                propertyOptionsAdapter.add( property.propertyOption!!.bathroom.toString() + " ", IconView.Icon.BATHROOM)
                adapterCount++
            }
            if ((property.propertyOption?.kitchen ?: 0) > 0 && adapterCount < 3) {
                propertyOptionsAdapter.add(property.propertyOption!!.kitchen.toString(), IconView.Icon.KITCHEN_STORAGE)
                adapterCount++
            }
            if ((property.propertyOption?.floor ?: 0) > 0 && adapterCount < 3) {
                // The counter is not raised here because floor is the last optional chip.
                propertyOptionsAdapter.add(property.propertyOption!!.floor.toString() + " ", IconView.Icon.FLOOR)
            }
            propertyOptionsAdapter.notifyDataSetChanged()
            // The box has already toggled by the time the click listener runs, so unchecked means
            // it was just cleared (-1) and checked means it was just set (1). Clicks that
            // Utility.shouldNotAcceptClick rejects are dropped.
            cbFav.setOnClickListener { v ->
                if (!Utility.shouldNotAcceptClick(v)) {
                    if (!cbFav.isChecked) {
                        itemClickListener.onItemClick(property, position, -1)
                    } else {
                        itemClickListener.onItemClick(property, position, 1)
                    }
                }
            }
            itemView.setOnClickListener { v ->
                if (!Utility.shouldNotAcceptClick(v)) {
                    // Code 0 marks a tap on the row itself, as against the favourite box.
                    itemClickListener.onItemClick(property, position, 0)
                }
            }
            // Applied last so the box reflects the stored favourite state and not the state left
            // by earlier taps or by the reset above.
            cbFav.isChecked = DataSynchronizer.isFavProperty(property.getPropertyId())
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 inflates the ad layout, and type 1 or any other value inflates the property
        // layout, matching the values from getItemType.
        return when(viewType)
        {
            1 -> object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_search_property, parent, false)) {}
            0 -> object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_adds, parent, false)) {}
            else -> object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_search_property, parent, false)) {}
        }
    }

    override fun onEmptyViewClick(position: Int) {
        // DEFAULT_EMPTY_CLICK_CODE with a null item marks a tap on the empty placeholder.
        itemClickListener.onItemClick(null, 0, DEFAULT_EMPTY_CLICK_CODE)
    }

    override fun shouldShowPlaceHolder(): Boolean {
        return shouldShowPlaceholder
    }

    // Has no visible effect while a delegate is set, because counting and binding read the
    // delegate first.
    fun updateList(list: List<T>) {
        properties = ArrayList(list)
        notifyDataSetChanged()
    }
}
