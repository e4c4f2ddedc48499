/*
 * Adapts a RecyclerView to show ten property rows, each inflated from the search-property layout
 * and filled with the same fixed text. Binding waits until the image view has been measured, so
 * that its width can follow its height.
 */
package com.brilenix.arzepak.activities.agency

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.vh_search_property.view.*

class AgencyPropertyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vh_search_property, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Posting defers this until layout has measured the view. For example, a height of 200 px
        // gives a width of 230 px.
        holder.itemView.imgProperty.post{
            holder.itemView.imgProperty.apply {
                layoutParams.width = (holder.itemView.imgProperty.measuredHeight * 1.15f).toInt()
                // Reassigning the params makes the view lay out again with the new width.
                layoutParams = holder.itemView.imgProperty.layoutParams
            }
            Glide.with(holder.itemView.context).asBitmap().load(R.drawable.ic_place_holder_property).into(holder.itemView.imgProperty)
        }
        holder.itemView.tvPropertyTitle.text = "Property For Sale"
        holder.itemView.tvPropertyLocation.text = "Lahore"
        holder.itemView.tvPropertyDescription.text = "This property is for sale by Posh Agency"
        holder.itemView.tvPropertyPrice.text = "20000 PKR"
        holder.itemView.imgProperty
        holder.itemView.tvPropertyTypeTAG.text = "HOME"

    }

    override fun getItemCount(): Int {
        return 10
    }
}
