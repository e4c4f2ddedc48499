/*
 * Adapts a list of SubPropertyType entries into a grid or list of selectable category tiles, each
 * showing the type's name and an icon chosen by its slug. It has two selection modes: in single
 * mode the chosen item's id is held in the adapter's `selected` field, and in multi mode each
 * model's own `isSelected` flag is toggled. Binding reads that state to choose white-on-selected
 * or dark-grey-on-unselected styling, and every tap rebinds the whole list. setTypes can swap in a
 * new list while keeping the single selection only if its id still exists there.
 */
package com.brilenix.arzepak.activities.addProperty.fragment.addPropertyFragmentStep_1

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.brilenix.arzepak.customUI.IconView
import com.brilenix.arzepak.model.config.SubPropertyType

class CategoryListAdapter(list: List<SubPropertyType>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var types: List<SubPropertyType>? = list
        private set
    /**
     * When false, taps on tiles are ignored and the selection state is left unchanged.
     */
    var clickable: Boolean = true
    /**
     * Holds an item id, not an adapter position; -1 means nothing is selected in single-selection
     * mode.
     */
    var selected: Int = -1
    /**
     * When true, selection is read from and written to each item's isSelected flag instead of
     * `selected`.
     */
    var enableMultiSelection: Boolean = false

    override fun getItemCount(): Int {
        return if (types == null) 0
        else types!!.size
    }

    /**
     * Finds the item whose id equals `selected` by a linear scan, so it returns null when the list
     * is empty, nothing is selected, or no item has that id.
     */
    fun getSelected() : SubPropertyType? {

        if (itemCount <= 0)
            return null
        if (selected < 0)
            return null

        types!!.forEach {
            if (it.id == selected){
                return it
            }
        }

        return null

    }

    /**
     * Returns null for an empty or missing list, but an empty list when items exist and none is
     * flagged; only multi-selection flags are read here.
     */
    fun getSelectedItemSlugs() : MutableList<String>? {

        if (itemCount <= 0)
            return null

        val slugsList = mutableListOf<String>()

        types!!.forEach {
            if (it.isSelected == true){
                // Every flagged item must have a non-null slug, or this throws.
                slugsList.add(it.slug!!)
            }
        }

        return slugsList
    }

    /**
     * Both the icon colour and the background are picked by the same rule: the isSelected flag in
     * multi mode, or an id match with `selected` in single mode.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder.itemView.findViewById<ATextView>(R.id.name).text = types!![position].name
        holder.itemView.findViewById<IconView>(R.id.icon).apply {
            setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (enableMultiSelection) {
                        if (types!![position].isSelected == true) R.color.color_white
                        else R.color.color_dark_grey
                    } else {

                        if (types!![position].id == selected) R.color.color_white
                        else R.color.color_dark_grey

                    }
                )
            )
        }

        holder.itemView.findViewById<CardView>(R.id.iconRoot).apply {
            cardElevation = 0f
            background = ContextCompat.getDrawable(
                holder.itemView.context, if (enableMultiSelection) {
                    if (types!![position].isSelected == true) R.drawable.round_selected_bg_category
                    else R.drawable.round_un_selected_bg_category
                } else {
                    if (types!![position].id == selected) R.drawable.round_selected_bg_category
                    else R.drawable.round_un_selected_bg_category
                }
            )
        }

        val categoryIcon = holder.itemView.findViewById<IconView>(R.id.icon)
        // The slug selects the glyph shown by IconView and must be non-null.
        categoryIcon.setIcon(types!![position].slug!!)


        holder.itemView.setOnClickListener {

            if (!clickable) return@setOnClickListener

            if (enableMultiSelection) {
                // A null flag counts as unselected, so the first tap sets it to true.
                types!![position].isSelected = !(types!![position].isSelected == true)
            } else {

                // Tapping the selected item clears it, for example selected 7 and tapping id 7
                // gives -1, while tapping id 3 gives 3.
                selected = if (selected != (types?.get(position)?.id ?: -1))
                    types?.get(position)?.id ?: -1
                else -1

                notifyDataSetChanged()
            }

            notifyDataSetChanged()

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_category_step_1, parent, false)

        val holder = object : RecyclerView.ViewHolder(view) {

        }

        return holder
    }

    /**
     * If a selection exists, it survives only when the new list contains an item with the same id;
     * otherwise it resets to -1.
     */
    fun setTypes(list: List<SubPropertyType>) {

        if (selected >= 0) {

            var i = -1

            list.forEach {
                if (it.id == selected)
                    i = selected
            }

            selected = i

            notifyDataSetChanged()

        }

        this.types = list

        notifyDataSetChanged()

    }


}
