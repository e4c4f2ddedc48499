/*
 * Binds AgencyDelegate items into rows that show a logo, name, address and rating. All taps go
 * back through one ItemClickListener: a row tap passes code 0, and a tap on an unchecked favorite
 * toggle passes -1. Each row's toggle state comes from the AgencyDao, keyed by the session user's
 * uuid and the agency uuid, and is set in that lookup's callback. Rows come from the agencies
 * property, which the caller assigns; the count is 0 while it is null.
 */
package com.brilenix.arzepak.activities.home.fragments.favorite.agencies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.BaseRecyclerAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.localDataHandler.dao.AgencyDao
import com.brilenix.arzepak.model.agency.AgencyDelegate
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Utility
import com.joooonho.SelectableRoundedImageView
import com.squareup.picasso.Picasso

class AdapterAgencies<T : AgencyDelegate>(
    list: ArrayList<T>?,
    clickListener: ItemClickListener<T>
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {

    /**
     * This is read anew on every bind and every click, so a click uses the list that is current at
     * click time.
     */
    var agencies: List<T>? = null

    private var onItemClick: ItemClickListener<T> = clickListener


    class ItemViewHolder(parent: ViewGroup, itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemsCount(): Int = agencies?.size ?: 0

    override fun shouldShowPlaceHolder(): Boolean = false

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When a small thumbnail URL exists, it is loaded into the logo view with a placeholder
        // shown until the image arrives.
        agencies?.get(position)?.getAgencyImage()?.let {
            it.thumbnail?.small?.let { it1 ->
                Picasso.get().load(it1).apply {
                    placeholder(R.drawable.ic_place_holder_property)
                }.into(holder.itemView.findViewById<SelectableRoundedImageView>(R.id.ivAgencyLogo))
            }
        } ?: run {
            // This runs whenever the agency, its image, thumbnail or small URL is null. In those
            // cases the chained lets yield null, while a started load yields Unit.
            val ivAgencyLogo = holder.itemView.findViewById<SelectableRoundedImageView>(R.id.ivAgencyLogo)
            // Cancelling stops a pending load from this recycled view's earlier bind, which could
            // otherwise replace the placeholder.
            Picasso.get().cancelRequest(ivAgencyLogo)
            ivAgencyLogo.setImageResource(R.drawable.ic_place_holder_property)
        }
        holder.itemView.findViewById<ATextView>(R.id.tvTitleAgencyItem).text =
            agencies?.get(position)?.getAgencyName()

        holder.itemView.findViewById<ATextView>(R.id.agencyAddress).text =
            agencies?.get(position)?.getAgencyAddress()

        holder.itemView.findViewById<ATextView>(R.id.ratingAgency).text =
            agencies?.get(position)?.getAgencyRating()

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (Utility.shouldNotAcceptClick(v)) return
                // position is the value captured at bind time; the item itself is looked up when
                // the click happens, and 0 marks a row tap.
                onItemClick.onItemClick(agencies!![position], position, 0)
            }
        })

        holder.itemView.findViewById<CheckableImageView>(R.id.cbFavAgency)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // isChecked is read at the moment of the click; only an unchecked toggle
                    // reaches the listener, with code -1.
                    if (!holder.itemView.findViewById<CheckableImageView>(R.id.cbFavAgency).isChecked()) {
                        onItemClick.onItemClick(agencies?.get(position)!!, position, -1)
                    }
                }
            })
        // The shared DataClient is created from the item view's context on the first bind that
        // finds none.
        if (DataClient.instance == null) {
            DataClient.instance = DataClient(holder.itemView.context)
        }
        val agencyDao: AgencyDao = DataClient.instance!!.db.agencyDao()
        // The user uuid is null when there is no stored session; a null agency uuid is passed as
        // an empty string.
        agencyDao.isFavoriteAgency(
            SharedPreferenceUtils.getUserSession(holder.itemView.context)?.uuid,
            agencies?.get(position)?.getUUID() ?: "",
            object : TaskListener<Any?> {
                override fun onComplete(error: Exception?, obj: Any?) {
                    // The result arrives as Any?, is cast to Boolean, and becomes the toggle's
                    // checked state; the error argument is not read.
                    val checked = obj as Boolean?
                    holder.itemView.findViewById<CheckableImageView>(R.id.cbFavAgency)
                        .setChecked(checked!!)
                }
            })

    }

    /**
     * Every row inflates item_agencies_discover whatever the viewType; ItemViewHolder only wraps
     * that view.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(
            parent,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_agencies_discover, parent, false)
        )


}
