/*
 * Builds the pages of a ViewPager that swipes through property listings held by a
 * CommonMemoryListDelegate, and mixes in an ad page whenever AddsPreference holds ads. getCount
 * and instantiateItem use the same position arithmetic. The count adds one slot per five listings.
 * instantiateItem treats each position where (position + 1) is a multiple of six as an ad, and
 * subtracts the ad pages before a position to find its listing index. Building the last page asks
 * loadMoreListener for more once enough listings exist, and clicks go to itemClickListener or
 * addClick with an action code.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.PropertyFeatureAdapter
import com.brilenix.arzepak.adapter.PropertyOptionsAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.CheckableImageView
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
import com.joooonho.SelectableRoundedImageView
import com.squareup.picasso.Picasso

/**
 * itemClickListener receives action 0 for opening a listing and 1 or -1 for the favourite toggle;
 * addClick receives the ad shown on an ad page.
 */
class PropertyPagerAdapter<T : PropertyListingDelegate>(
    var commonMemoryListDelegate: CommonMemoryListDelegate<T>?,
    var loadMoreListener: PagerLoadMore,
    var itemClickListener: ItemClickListener<T>,
    var addClick: ItemClickListener<Add>
) : PagerAdapter() {

    /**
     * The minimum number of listings that must be loaded before reaching the last page triggers
     * loadMore.
     */
    var hitsPerPage = 20

    /**
     * instantiateItem returns the inflated layout itself as the page key, so a page matches only
     * its own view by identity.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Removes the same view that instantiateItem added to the container and returned as the key.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        // When ads are available, one ad page is added for every six listings
        return if (AddsPreference.instance!!.getList().isNotEmpty()) {
            // An ad follows every five listings. Example: 20 listings give 20 + 20 / 5 = 24 pages.
            commonMemoryListDelegate?.size()?.plus(commonMemoryListDelegate!!.size() / 5) ?: 0
        } else {
            commonMemoryListDelegate?.size() ?: 0
        }
    }

    override fun instantiateItem(
        collection: ViewGroup,
        position: Int
    )
            : Any {
        // Ad presence is read from AddsPreference on every call, so the count, the load-more check
        // and the ad placement all follow the list as it is when the page is built.
        if (AddsPreference.instance!!.getList().isNotEmpty()) {
            // Asks for more once the last page is built and roughly a full page of listings is
            // loaded. 24 - 24 / 6 = 20 recovers the listing count from the example above.
            if (getCount() - getCount() / 6 >= hitsPerPage && position == getCount() - 1) {
                // Passes the current position, 0, and the page count including ad slots.
                loadMoreListener.loadMore(position, 0, getCount())
            }
        } else {
            // Without ads the count equals the listing count. With 20 listings, building position
            // 19 requests more, while 19 listings never do.
            if (getCount() >= hitsPerPage && position == getCount() - 1) {
                loadMoreListener.loadMore(position, 0, getCount())
            }
        }

        val inflater = LayoutInflater.from(collection.context)
        val layout: View
        // Every sixth page is an ad slot when ads are loaded
        if (AddsPreference.instance!!.getList().isNotEmpty() && (position + 1) % 6 == 0) {
            layout = inflater.inflate(R.layout.layout_adds, collection, false)
            // A random ad is chosen each time this page is instantiated, and a click hands that
            // same ad to addClick with action 0.
            val randomAdd = AddsPreference.instance!!.getRandomAdd()!!
            val url = randomAdd.url
            val creator = Picasso.get().load(url)
            creator.placeholder(R.drawable.placeholder_add)
            creator.into(layout.findViewById<View>(R.id.ivAdd) as ImageView, null)
            layout.setOnClickListener {
                addClick.onItemClick(randomAdd, position, 0)
            }
        } else {
            layout = inflater.inflate(R.layout.vh_property_pager, collection, false)

            // Map the pager position to the listing index, skipping preceding ad pages
            val index = if (AddsPreference.instance!!.getList().isNotEmpty()) {
                // Example: position 13 comes after the ad pages at 5 and 11, so its index is 13 -
                // 2 = 11.
                position - (position / 6)
            } else {
                position
            }
            commonMemoryListDelegate!!.item(index)!!.let { delegate ->
                if (delegate.getPropertyType() != null) {
                    layout.findViewById<ATextView>(R.id.tvPropertyTypeTAG).text = delegate.getPropertyType()?.name
                }


                run {

                    layout.findViewById<ATextView>(R.id.tvPropertyLocation).text = delegate.getPropertyLocation()
                    layout.findViewById<ATextView>(R.id.tvPropertyTitle).text = delegate.propertyTitle
                    layout.findViewById<ATextView>(R.id.tvPropertyPrice).text = "PKR " + Utility.getStringUnits(delegate.propertyPrice, false)

                    // The image load is posted to run after the view is laid out. It shows the
                    // small thumbnail of the first media entry, or the placeholder drawable when
                    // there is no media.
                    layout.findViewById<SelectableRoundedImageView>(R.id.imgProperty).post {
                        if (delegate.mediaLinks()!!.isNotEmpty()) {
                            Glide.with(layout.context).asBitmap().load(delegate.mediaLinks()!![0]?.thumbnail?.small)
                                .placeholder(R.drawable.ic_place_holder_property).into(
                                    layout.findViewById<SelectableRoundedImageView>(
                                        R.id.imgProperty
                                    )
                                )
                        } else {
                            Glide.with(layout.context).asBitmap().load(R.drawable.ic_place_holder_property).into(
                                    layout.findViewById<SelectableRoundedImageView>(R.id.imgProperty)
                                )
                        }
                    }
                    layout.findViewById<RecyclerView>(R.id.rvPropertyFeatures).layoutManager = LinearLayoutManager(layout.context, LinearLayoutManager.HORIZONTAL, false)
                    layout.findViewById<RecyclerView>(R.id.rvPropertyFeatures).adapter = PropertyFeatureAdapter(2)

                    // isChecked is read when the click arrives: checked reports action 1,
                    // unchecked reports -1.
                    layout.findViewById<CheckableImageView>(R.id.cbFav).setOnClickListener {
                        if (layout.findViewById<CheckableImageView>(R.id.cbFav).isChecked) {
                            itemClickListener.onItemClick(delegate, position, 1)
                        } else {
                            itemClickListener.onItemClick(delegate, position, -1)
                        }
                    }
                    // The initial favourite state comes from DataSynchronizer, looked up by
                    // property id.
                    layout.findViewById<CheckableImageView>(R.id.cbFav).isChecked = DataSynchronizer.isFavProperty(delegate.getPropertyId())
                    layout.setOnClickListener {
                        // Utility.shouldNotAcceptClick gates the tap, and an accepted tap reports
                        // action 0.
                        if (!Utility.shouldNotAcceptClick(it)) {
                            itemClickListener.onItemClick(delegate, position, 0)
                        }
                    }
                    // Counts the chips added so far; it starts at 1 because the area chip is
                    // always added.
                    var featureCount = 1
                    val adapter = PropertyOptionsAdapter(null, null)
                    layout.findViewById<RecyclerView>(R.id.rvPropertyFeatures).adapter = adapter
                    val area = delegate.getLand_Area()
                    adapter.add(
                        Parser.getLocalizeDimensionString(area, SharedPreferenceUtils.getSelectedArea(layout.context)?.slug ?: "Sq.ft"),
                        IconView.Icon.AREA
                    )
                    if ((delegate.propertyOption?.bedroom ?: 0) > 0) {
                        adapter.add(delegate.propertyOption!!.bedroom.toString(), IconView.Icon.BEDROOM)
                        featureCount += 1
                    }

                    if ((delegate.propertyOption?.bathroom ?: 0) > 0) {
                        adapter.add(delegate.propertyOption!!.bathroom.toString(), IconView.Icon.BATHROOM)
                        featureCount += 1
                    }

                    // Kitchen and floor only fill the space left over. With bedroom 3 and bathroom
                    // 2 the count is already 3, so both are skipped. With neither, the kitchen
                    // brings the count to 2 and the floor still fits, so at most three chips
                    // appear.
                    if ((delegate.propertyOption?.kitchen ?: 0) > 0 && featureCount < 3) {
                        adapter.add(delegate.propertyOption!!.kitchen.toString() + " ", IconView.Icon.KITCHEN_STORAGE)
                        featureCount += 1
                    }

                    if ((delegate.propertyOption?.floor ?: 0) > 0 && featureCount < 3) {
                        adapter.add(delegate.propertyOption!!.floor.toString(), IconView.Icon.FLOOR)
                    }
                    // Refreshes the list once, after every chip has been added.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        collection.addView(layout)
        return layout
    }


    /**
     * POSITION_NONE makes the ViewPager destroy and rebuild every page on notifyDataSetChanged, so
     * newly loaded listings and shifted ad slots are redrawn.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
