/*
 * Wraps a subclass's items with a single placeholder row that appears when the subclass reports no
 * items. The subclass supplies the count, view types, holders and binding through the abstract
 * methods. This class routes the placeholder case to its own empty layout, filled from icon,
 * title, description and btnString. Those fields should be set, through setPlaceHolderData or
 * directly, before the placeholder is bound.
 */
package com.brilenix.arzepak.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilenix.arzepak.R
import com.brilenix.arzepak.customUI.ATextView
import com.bumptech.glide.Glide

abstract class BaseRecyclerAdapter<T : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<T>() {

    final override fun getItemCount(): Int {
        // With items there is one row per item; with none there is one placeholder row only if
        // shouldShowPlaceHolder returns true, otherwise zero rows.
        return if (getItemsCount() > 0) getItemsCount() else if (shouldShowPlaceHolder()) 1 else getItemsCount()
    }

    open fun getItemType(position: Int): Int {
        return super.getItemViewType(position)
    }

    final override fun getItemViewType(position: Int): Int {
        // Any position maps to EMPTY_VIEW_TYPE while there are no items, so getItemType must never
        // return that value for a real item.
        return if (getItemsCount() == 0) EMPTY_VIEW_TYPE else getItemType(position)
    }

    final override fun onBindViewHolder(holder: T, i: Int) {
        // A null btnString hides the button and a null icon hides the image; otherwise the
        // drawable resource is loaded through Glide.
        if (getItemViewType(i) == EMPTY_VIEW_TYPE) {
            holder.itemView.findViewById<ATextView>(R.id.tvErrorTitle).text = title
            if (btnString != null)
                holder.itemView.findViewById<ATextView>(R.id.btnError).text = btnString
            else
                holder.itemView.findViewById<ATextView>(R.id.btnError).visibility = View.GONE
            holder.itemView.findViewById<ATextView>(R.id.tvErrorDescription).text = description
            if (icon == null)
                holder.itemView.findViewById<ImageView>(R.id.ivErrorIcon).visibility = View.GONE
            else
                Glide.with(holder.itemView.context)
                    .asDrawable()
                    .load(ContextCompat.getDrawable(holder.itemView.context, icon!!))
                    .into(holder.itemView.findViewById<ImageView>(R.id.ivErrorIcon))
            val linearLayout = holder.itemView.findViewById<LinearLayout>(R.id.emptyRoot)
            // The whole placeholder is clickable and reports DEFAULT_EMPTY_CLICK_CODE; the default
            // handler does nothing.
            linearLayout.setOnClickListener {
                onEmptyViewClick(DEFAULT_EMPTY_CLICK_CODE)
            }
        } else
            onBindItemViewHolder(holder, i)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        if (viewType == EMPTY_VIEW_TYPE)
            // This holder is cast to T unchecked, and only the placeholder branch of
            // onBindViewHolder ever touches it.
            return object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_view, parent, false)
            ) {} as T
        return onCreateItemViewHolder(parent, viewType)
    }

    abstract fun getItemsCount(): Int

    abstract fun shouldShowPlaceHolder(): Boolean

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): T

    abstract fun onBindItemViewHolder(holder: T, position: Int)

    open fun onEmptyViewClick(code: Int) {}

    var icon: Int? = null
    var title: String? = null
    var description: String? = null
    var btnString: String? = null
    /**
     * Leaves btnString as it was and refreshes every row, so a placeholder already on screen picks
     * up the new text.
     */
    fun setPlaceHolderData(
        icon: Int?,
        title: String,
        description: String,
    ) {
        this.icon = icon
        this.title = title
        this.description = description
        notifyDataSetChanged()
    }

    final override fun onBindViewHolder(holder: T, i: Int, payloads: MutableList<Any>) {
        if (getItemViewType(i) == EMPTY_VIEW_TYPE)
            super.onBindViewHolder(holder, i, payloads)
        else
            super.onBindViewHolder(holder, i, payloads)
    }

}

// View type used for the placeholder shown when the list is empty
const val EMPTY_VIEW_TYPE = -5319

const val DEFAULT_EMPTY_CLICK_CODE = 111
