/*
 * Binds any AgentDelegate items to item_agencies_list rows, loading each agency's logo image into
 * ivAgencyLogo with Picasso.
 */
package com.brilenix.arzepak.activities.agenciesList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.brilenix.arzepak.model.agency.listing.AgentDelegate
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_agencies_list.view.*

class AdapterAgenciesList<T>(var agencies: List<T>, clickListener: ItemClickListener<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() where T : AgentDelegate{
    override fun getItemCount(): Int {
        return agencies.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = agencies[position]

       // When the image or its full path is missing, the run branch clears the row instead of
       // loading.
       item.getAgencyImage()?.pathFull?.let {
            Picasso.get()
            .load(it)
            .into(holder.itemView.ivAgencyLogo, null)} ?: run {
            // Rows are recycled, so a pending load from an earlier item is cancelled and its old
            // logo cleared; otherwise the previous agency's logo could stay or arrive late in this
            // row.
            Picasso.get().cancelRequest(holder.itemView.ivAgencyLogo)
            holder.itemView.ivAgencyLogo.setImageDrawable(null)
        }

        holder.itemView.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_agencies_list, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }
}
