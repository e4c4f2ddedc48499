/*
 * Shows a list of area units in a RecyclerView, one row per AreaUnit, with a tick on the row whose
 * slug matches selectedArea. A tap passes the row's unit and position to the ItemClickListener
 * given at construction. The owner may replace areaUnits or selectedArea and must call
 * notifyDataSetChanged afterwards.
 */
package com.brilenix.arzepak.activities.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.config.AreaUnit
import com.brilenix.arzepak.utils.Utility

import kotlinx.android.synthetic.main.layout_area_unit_item.view.*

class AreaUnitAdapter(var areaUnits: List<AreaUnit>, var onClick: ItemClickListener<AreaUnit>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Compared by slug, not identity, so a copy loaded from another source still ticks the
    // matching row.
    var selectedArea: AreaUnit? = null

    override fun getItemCount(): Int {
        return areaUnits.size
    }

    // Rows are recycled, so both branches set visibility; otherwise a reused row could keep a
    // stale tick.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (selectedArea != null && selectedArea?.slug == areaUnits[position].slug) {
            holder.itemView.btnTick.visibility = View.VISIBLE
        } else {
            holder.itemView.btnTick.visibility = View.GONE
        }
        holder.itemView.tvAreaUnit.text = areaUnits[position].name
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The click is dropped whenever Utility.shouldNotAcceptClick reports true for the
                // view.
                if (Utility.shouldNotAcceptClick(v)){
                    return
                }
                // The type argument is always 0 here.
                onClick.onItemClick(areaUnits[position], position, 0)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_area_unit_item, parent, false)
        // The holder has no fields; rows reach their views through itemView's synthetic accessors.
        return object : RecyclerView.ViewHolder(view) {

        }
    }

}
