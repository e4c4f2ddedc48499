/*
 * Lists interests as checkable rows and records the checked ones in a map keyed by interest id.
 * Each bind derives the checkbox state from that map. Both a row tap and a checkbox tap update the
 * map and then rebind every row.
 */
package com.brilenix.arzepak.activities.userEditProfile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.model.Interest
import kotlinx.android.synthetic.main.vh_select_amenity.view.*

class InterestListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Null means no rows: getItemCount returns 0, so the non-null assertions in binding are
    // reached only after a list is set.
    var interest: MutableList<Interest>? = null
    // Two interests that share an id share one entry, so checking one checks both.
    var selected = HashMap<Int, Interest>()
    override fun getItemCount(): Int {
        return interest?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.cbAmenitySelected.isChecked = selected.containsKey(interest!![position].id)

        holder.itemView.setOnClickListener {
            if (holder.itemView.cbAmenitySelected.isChecked) {
                holder.itemView.cbAmenitySelected.isChecked = false
                selected.remove(interest!![position].id)
            } else {
                selected.put(interest!![position].id, interest!![position])
                holder.itemView.cbAmenitySelected.isChecked = true
            }
            // Rebinding every row redraws all checkboxes from the map and re-attaches listeners
            // with current positions.
            notifyDataSetChanged()
        }
        holder.itemView.cbAmenitySelected.setOnClickListener {
            // The checkbox has already toggled itself when this runs
            if (holder.itemView.cbAmenitySelected.isChecked) {
                selected.put(interest!![position].id, interest!![position])
            } else {
                selected.remove(interest!![position].id)
            }
            notifyDataSetChanged()
        }
        holder.itemView.tvAmenityTitle.text = interest!![position].interestName

        // The image view in this row layout stays hidden for every interest.
        holder.itemView.ivAmenity.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vh_select_amenity, parent, false)) {

        }
    }
}
