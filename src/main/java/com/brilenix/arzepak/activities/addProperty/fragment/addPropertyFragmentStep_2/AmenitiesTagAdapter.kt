/*
 * Shows amenities as tags, optionally followed by one extra "Add" cell that reports taps to an
 * ItemClickListener with a null item. When cancelAble is true, each tag shows a cross that removes
 * it from the `amenities` list in place and rebinds the list. When cancelAble is false, no add
 * cell appears, the cross is hidden, and the amenity icon is shown instead. Callers learn about
 * additions through the listener, while removals only change the mutable list the adapter holds.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_2

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.config.Amenity

class AmenitiesTagAdapter(
    list: List<Amenity>?,
    var clickListener: ItemClickListener<Amenity?>? = null

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mutable so the cross button can remove entries directly; callers reading this list see
     * removals.
     */
    var amenities: MutableList<Amenity>? = null
    /**
     * Controls both the trailing add cell and the remove crosses.
     */
    var cancelAble: Boolean = true

    /**
     * When cancelAble is true, one extra cell is counted for the add button: 3 amenities give 4
     * items, with position 3 being the add cell, and an empty list gives 1.
     */
    override fun getItemCount(): Int {
        return if (amenities == null || amenities!!.isEmpty()) {
            if (cancelAble) 1 else 0
        } else {
            if (cancelAble) amenities!!.size + 1 else amenities!!.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.vh_tag_amenities, parent, false)

        return object : RecyclerView.ViewHolder(view) {}

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The add cell is the position equal to the list size, or the only cell when the list is
        // empty; without cancelAble that position never occurs.
        if (amenities == null || amenities!!.isEmpty() || position == amenities!!.size) {
            holder.itemView.findViewById<ATextView>(R.id.tvTitleAmenity)
                .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.app_color_text))

            if (amenities == null || amenities!!.isEmpty())
                holder.itemView.findViewById<ATextView>(R.id.tvTitleAmenity).text = "Add"
            else
                holder.itemView.findViewById<ATextView>(R.id.tvTitleAmenity).text = "Add more"

            holder.itemView.findViewById<IconView>(R.id.ivCross).setIcon(IconView.Icon.PLUS)
            holder.itemView.findViewById<IconView>(R.id.ivCross).setTextColor(Color.GRAY)
            holder.itemView.findViewById<IconView>(R.id.ivAmenity).visibility = View.GONE
            holder.itemView.findViewById<IconView>(R.id.ivCross)
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            holder.itemView.findViewById<LinearLayout>(R.id.amenityTagMainView)
                .setBackgroundColor(Color.TRANSPARENT)

            // Both the cell and its plus icon report the add tap with a null item and action code
            // 1.
            holder.itemView.setOnClickListener {
                clickListener?.onItemClick(null, position, 1)
            }
            holder.itemView.findViewById<IconView>(R.id.ivCross).setOnClickListener {
                clickListener?.onItemClick(null, position, 1)
            }


        } else {
            // A recycled holder may still carry the add cell's click listener, so it is cleared
            // for ordinary tags.
            holder.itemView.setOnClickListener(null)

            // The amenity's own icon is shown only in the read-only mode, where the cross is
            // hidden.
            if (cancelAble)
                holder.itemView.findViewById<IconView>(R.id.ivAmenity).visibility = View.GONE
            else
                holder.itemView.findViewById<IconView>(R.id.ivAmenity).visibility = View.VISIBLE

            holder.itemView.findViewById<ATextView>(R.id.tvTitleAmenity).setTextColor(Color.WHITE)
            holder.itemView.findViewById<IconView>(R.id.ivCross).setTextColor(Color.WHITE)
            holder.itemView.findViewById<LinearLayout>(R.id.amenityTagMainView)
                .setBackgroundResource(R.drawable.amenities_tag_bg)

            holder.itemView.findViewById<IconView>(R.id.ivCross)
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            holder.itemView.findViewById<IconView>(R.id.ivCross).setIcon(IconView.Icon.CROSS)
            holder.itemView.findViewById<IconView>(R.id.ivCross).apply {
                visibility = if (cancelAble) View.VISIBLE else View.GONE
            }

            holder.itemView.findViewById<ATextView>(R.id.tvTitleAmenity).text =
                amenities!![position].label
            holder.itemView.findViewById<IconView>(R.id.ivAmenity)
                .setIcon(amenities!![position].slug)

            holder.itemView.findViewById<IconView>(R.id.ivCross).setOnClickListener {
                // The check guards against a stale position if the list shrank after this row was
                // bound.
                if (amenities != null && !amenities!!.isEmpty() && amenities!!.size > position) {
                    amenities!!.removeAt(position)
                    // A full rebind is needed because every later row's listener captured its old
                    // position.
                    notifyDataSetChanged()
                }
            }


        }


    }
}
