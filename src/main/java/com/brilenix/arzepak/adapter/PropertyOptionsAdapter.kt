/*
 * Shows option labels in a RecyclerView, each beside an icon, with labels and icons held as two
 * lists matched by index. Items come from the constructor or are appended through add, which
 * creates either list on first use. Only the label list sets the item count. When there is no icon
 * list at all, every row gets the default icon.
 */
package com.brilenix.arzepak.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.IconView
import kotlinx.android.synthetic.main.vh_property_feature.view.*

class PropertyOptionsAdapter(
    options: ArrayList<String>? = null,
    icons: ArrayList<IconView.Icon>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var options: ArrayList<String>? = options
    var icons: ArrayList<IconView.Icon>? = icons

    // Appends to both lists together so that each label keeps the icon at the same index; it does
    // not notify the adapter.
    fun add(value: String, icon: IconView.Icon) {
        if (options == null)
            options = ArrayList()
        options?.add(value)
        if (icons == null)
            icons = ArrayList()
        this.icons?.add(icon)
    }

    override fun getItemCount(): Int {
        return if (options != null) {
            options!!.size
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Requires an icon list, when present, at least as long as the label list, since the icon
        // is read at the same position.
        holder.itemView.tvFeatureName.text = options!![position]
        holder.itemView.icnPropertyFeature.setIcon(
            if (icons != null)
                icons!![position]
            else
                IconView.Icon.DEFAULT
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.vh_property_feature,
                parent,
                false
            )
        ) {

        }
    }

}
