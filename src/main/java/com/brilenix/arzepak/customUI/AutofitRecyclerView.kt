package com.brilenix.arzepak.customUI

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid that fits as many columns of android:columnWidth as its width holds (at least one).
 * Without a column width it stays a single column.
 */
class AutofitRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    private val manager = GridLayoutManager(context, 1)
    private var columnWidth = -1

    init {
        val array = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.columnWidth))
        columnWidth = array.getDimensionPixelSize(0, -1)
        array.recycle()
        layoutManager = manager
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // For example, 360 px wide with 100 px columns gives 3 columns.
        if (columnWidth > 0) {
            manager.spanCount = Math.max(1, measuredWidth / columnWidth)
        }
    }
}
