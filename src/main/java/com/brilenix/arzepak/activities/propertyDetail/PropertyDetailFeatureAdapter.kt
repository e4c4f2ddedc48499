/*
 * Supplies feature labels and icons to a grid adapter base class, which builds each cell through
 * onCreateView, fills it through onBindView and sizes itself from getCount. The two lists are
 * parallel: index n of features pairs with index n of icons, and add keeps them aligned by
 * appending to both.
 */
package com.brilenix.arzepak.activities.propertyDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.brilenix.arzepak.R
import com.brilenix.arzepak.adapter.FitWidthRecyclerGridAdapter
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.IconView

class PropertyDetailFeatureAdapter(features: ArrayList<String>?, icons: ArrayList<IconView.Icon>?) : FitWidthRecyclerGridAdapter(4, true) {

    var features: ArrayList<String>? = features
    var icons: ArrayList<IconView.Icon>? = icons

    /**
     * Creates either list on first use, so an adapter built with null lists can still be filled;
     * add itself signals no change to the grid.
     */
    fun add(value: String, icon: IconView.Icon) {
        if (this.features == null) this.features = ArrayList()
        this.features!!.add(value)
        if (this.icons == null) this.icons = ArrayList()
        this.icons!!.add(icon)
    }

    override fun onCreateView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_feature_property_detail_item, parent, false)
    }

    override fun onBindView(holder: View, position: Int) {
        borderColor = ContextCompat.getColor(holder.context, R.color.app_color_divider)
        holder.findViewById<ATextView>(R.id.tvFeatureName).text = features!![position]
        // A null icons list falls back to the default icon for every cell; a non-null icons list
        // must be at least as long as features, because get is not bounds-checked.
        holder.findViewById<IconView>(R.id.icnFeatures).setIcon(icons?.get(position)
                ?: IconView.Icon.DEFAULT)
    }

    /**
     * The count follows features alone, so a null features list gives zero cells whatever icons
     * holds.
     */
    override fun getCount() = features?.size ?: 0
}
