/*
 * An adapter that shows exactly maxCount rows of the vh_property_feature layout.
 */
package com.brilenix.arzepak.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R

internal class PropertyFeatureAdapter(private var maxCount: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return maxCount
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(container.context).inflate(R.layout.vh_property_feature, container, false)) {}
    }

    /**
     * Binding does nothing, so every row appears just as the layout was inflated, with no
     * per-position data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }
}
