/*
 * Shows one row per PropertyOption, with minus and plus buttons that change its optionValue in
 * place. The counts live in the options list itself, so whoever holds that list reads the edited
 * values directly. On each tap the adapter rewrites only that row's value text and does not notify
 * RecyclerView.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.model.addProperty.PropertyOption

class PropertyOptionsAdapter(var options: ArrayList<PropertyOption>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = LayoutInflater.from(parent.context).inflate(R.layout.item_property_option_adapter , parent , false)
        return object : RecyclerView.ViewHolder(type){}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder.itemView.findViewById<ATextView>(R.id.tvPropertyOptionName).text = options[position].optionName
        // %02d pads to at least two digits: 5 shows as "05", 12 as "12", and 123 stays "123".
        holder.itemView.findViewById<ATextView>(R.id.tvPropertyOptionValue).text = String.format("%02d", options[position].optionValue)

        holder.itemView.findViewById<ImageButton>(R.id.btnPropertyOptionMinus).setOnClickListener {
            // The count stops at zero: a tap at 0 leaves it unchanged and only rewrites the text.
            // The plus button has no upper bound.
            if(options[position].optionValue > 0){
                options[position].optionValue -= 1
            }
            holder.itemView.findViewById<ATextView>(R.id.tvPropertyOptionValue).text = String.format("%02d", options[position].optionValue)
        }
        holder.itemView.findViewById<ImageButton>(R.id.btnPropertyOptionPlus).setOnClickListener {
            options[position].optionValue += 1
            holder.itemView.findViewById<ATextView>(R.id.tvPropertyOptionValue).text = String.format("%02d", options[position].optionValue)
        }
    }

}
