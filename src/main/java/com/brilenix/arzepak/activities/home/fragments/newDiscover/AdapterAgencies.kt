/*
 * Binds agency rows for the discover screen into a RecyclerView, showing each agency's logo, name
 * and address and reporting taps through a single ItemClickListener. The third click argument
 * tells cases apart: 0 for a row tap, and -1 or 1 from the favorite box. Each bind also asks the
 * local agency DAO whether that agency is a favorite for the current session user, then sets the
 * box from the answer. Rows only appear once `agencies` is assigned.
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
import com.brilenix.arzepak.customUI.CheckableImageView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.localDataHandler.TaskListener
import com.brilenix.arzepak.localDataHandler.apiControlers.DataClient
import com.brilenix.arzepak.model.agency.AgencyDelegate
import com.brilenix.arzepak.sharedPreference.SharedPreferenceUtils
import com.brilenix.arzepak.utils.Utility
import com.squareup.picasso.Picasso

class AdapterAgencies<T : AgencyDelegate>(
    list: ArrayList<T>?,
    clickListener: ItemClickListener<T>
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {


    /**
     * Receives both row taps and favorite-box taps; callers tell them apart by the third argument.
     */
    var onItemClick: ItemClickListener<T>

    /**
     * Starts null, so the adapter reports zero items until this is assigned.
     */
    var agencies: List<T>? = null

    init {
        this.onItemClick = clickListener
        onItemClick = clickListener
    }

    /**
     * Turns off the base adapter's placeholder row, unlike PopularLocationAdapter.
     */
    override fun shouldShowPlaceHolder(): Boolean {
        return false
    }

    override fun getItemsCount(): Int {
        return agencies?.size ?: 0
    }

    /**
     * Every view is looked up by id on each bind, because the holder made in
     * onCreateItemViewHolder keeps no references.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When the agency has no small thumbnail, Picasso loads the fixed fallback URL and the
        // placeholder drawable shows while it loads.
        Picasso
            .get()
            .load(agencies?.get(position)?.getAgencyImage()?.thumbnail?.small ?: "https://realestate.example/api/")
            .fit()
            .centerCrop()
            .placeholder(R.drawable.ic_place_holder_property)
            .into(
                holder.itemView.findViewById<ImageView>(R.id.ivAgencyLogo),
                null
            )
        holder.itemView.findViewById<ATextView>(R.id.tvTitleAgencyItem).text =
            agencies?.get(position)?.getAgencyName()
        holder.itemView.findViewById<ATextView>(R.id.agencyAddress).text =
            agencies?.get(position)?.getAgencyAddress()
        // The position captured here is the one from bind time, and it is reused when the click
        // arrives.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (Utility.shouldNotAcceptClick(view)) {
                    return
                }
                onItemClick.onItemClick(agencies!![position], position, 0)
            }
        })
        val cbFavAgency = holder.itemView.findViewById<CheckableImageView>(R.id.cbFavAgency)
        cbFavAgency.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // -1 when the box is unchecked, 1 when it is checked
                if (!cbFavAgency.isChecked) {
                    onItemClick.onItemClick(agencies?.get(position)!!, position, -1)
                }else{
                    onItemClick.onItemClick(agencies?.get(position)!!, position, 1)
                }
            }


        })
        val agencyUuid = agencies?.get(position)?.getUUID()!!
        // The tag records which agency this box currently belongs to, so the async favorite lookup
        // below can see whether the row was recycled.
        cbFavAgency.tag = agencyUuid
        DataClient.getInstance(holder.itemView.context).db.agencyDao().isFavoriteAgency(
            SharedPreferenceUtils.getUserSession(holder.itemView.context)?.uuid,
            agencyUuid,
            object : TaskListener<Any?> {
                override fun onComplete(error: Exception?, response: Any?) {
                    // A recycled holder may have been rebound to another agency before the lookup
                    // finished, so an answer for the old agency is dropped instead of checking the
                    // wrong box.
                    if (cbFavAgency.tag != agencyUuid) return
                    holder.itemView.findViewById<CheckableImageView>(R.id.cbFavAgency).setChecked((response as Boolean?)!!);
                }
            })
    }

    /**
     * Inflates the agency item layout into an anonymous holder with no fields of its own.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_agency_new_discover, parent, false)

        return object : RecyclerView.ViewHolder(view) {

        }
    }
}
