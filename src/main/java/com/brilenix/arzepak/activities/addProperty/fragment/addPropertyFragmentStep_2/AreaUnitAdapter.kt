/*
 * Supplies AreaUnit names to a spinner-style list using BaseAdapter, and reuses a recycled view
 * when one is given. The inflated layout's root must be an ATextView, since getView casts it to
 * set the name.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.model.config.AreaUnit

class AreaUnitAdapter : BaseAdapter() {

   var areaUnits: List<AreaUnit>? = null

    override fun getCount(): Int {
        return if (areaUnits == null) 0
        else areaUnits!!.size

    }

    /**
     * Returns null when the list is missing or empty; otherwise the position must be in range.
     */
    override fun getItem(position: Int): AreaUnit? {
        return if (areaUnits == null || areaUnits!!.isEmpty()) null
        else areaUnits!![position]
    }

    /**
     * Uses the unit's own id as the row id, so the list must be set before the spinner queries
     * ids.
     */
    override fun getItemId(position: Int): Long {
        return areaUnits!![position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // A recycled view is relabelled instead of inflating a new one.
        return if (convertView == null) {
            val view = LayoutInflater.from(parent!!.context).inflate(R.layout.layout_spinner,parent,false)
            (view as ATextView).text = areaUnits!![position].name
            view

        } else {
            (convertView as ATextView).text = areaUnits!![position].name
            convertView
        }

    }


}
