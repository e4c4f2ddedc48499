/*
 * Shows autocomplete place predictions in a RecyclerView, one inflated item_places row each, and
 * forwards a tapped row's prediction to the supplied ItemClickListener. The predictions list is
 * read at both bind and click time, so replacing or mutating it needs the adapter to be notified.
 */
package com.brilenix.arzepak.activities.addProperty.locationPicker

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilenix.arzepak.R
import com.brilenix.arzepak.interfaces.ItemClickListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import kotlinx.android.synthetic.main.item_places.view.*

class AdapterPlaces(
    var predictions :  MutableList<out AutocompletePrediction> = arrayListOf()  ,
    var clickListener: ItemClickListener<AutocompletePrediction>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return this.predictions.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null style returns the full text with no character styling spans.
        holder.itemView.tvAddress.text =  this.predictions[position].getFullText(null)
        holder.itemView.setOnClickListener {
            // The id argument is always 0 here.
            this.clickListener.onItemClick(this.predictions[position] , position, 0)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_places, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }
}
