/*
 * Lays out a flat list of getCount() cells as rows of maxCellInRow equal-width cells, with
 * optional thin borders between them. onCreateViewHolder builds each row as a FrameLayout whose
 * child 0 is a horizontal LinearLayout alternating cells and vertical borders, and whose child 1
 * is a bottom border. onBindViewHolder depends on exactly those child indices. Each visible cell
 * is passed to onBindView with its flat index, and borderWidth is only read when rows are created.
 */
package com.brilenix.arzepak.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

abstract class FitWidthRecyclerGridAdapter(
    open var maxCellInRow: Int,
    open var enableBorders: Boolean = true,
    open var borderColor: Int = Color.BLACK
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var borderWidth = 1

    override fun getItemCount(): Int {
        // Rounds up, so seven cells at three per row give 2 + 1 = 3 rows; maxCellInRow must be
        // above zero because it is the divisor here.
        return getCount() / maxCellInRow + if (getCount() % maxCellInRow > 0) 1 else 0
    }

    // Each row holds cells at even indices and vertical borders at odd indices
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Flat index of this row's first cell: row 2 at three per row starts at 6.
        val startIndex = position * maxCellInRow
        (holder.itemView as FrameLayout).getChildAt(1)
            .setBackgroundColor(borderColor)
        (holder.itemView as FrameLayout).getChildAt(1).visibility =
            if (position == itemCount - 1 || !enableBorders) View.GONE else View.VISIBLE
        for (i in 0 until maxCellInRow) {
            // Slots past the end are set to GONE along with their trailing borders, so on the last
            // row of seven cells only index 6 shows.
            if (startIndex + i < getCount()) {
                ((holder.itemView as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(i * 2).visibility =
                    View.VISIBLE
                ((holder.itemView as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(i * 2).let { view ->
                    onBindView(view, startIndex + i)
                }
                // The last slot has no trailing border, so this check keeps 1 + i * 2 within the
                // row's children.
                if (i < maxCellInRow - 1) {
                    ((holder.itemView as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(1 + i * 2)
                        .setBackgroundColor(borderColor)
                    ((holder.itemView as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(1 + i * 2).visibility =
                        if (enableBorders) View.VISIBLE else View.GONE
                }
            } else {
                ((holder.itemView as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(i * 2).visibility =
                    View.GONE
                if (i < maxCellInRow - 1) {
                    ((holder.itemView as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(1 + i * 2)
                        .setBackgroundColor(borderColor)
                    ((holder.itemView as FrameLayout).getChildAt(0) as LinearLayout).getChildAt(1 + i * 2).visibility =
                        View.GONE
                }
            }
        }
    }

    abstract fun getCount(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val baseLayout = FrameLayout(parent.context)
        baseLayout.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val itemLayout = LinearLayout(parent.context)
        val itemLayoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Leaves room under the cells for the horizontal border, which sits at the bottom
                // through its gravity.
                bottomMargin = borderWidth
            }
        itemLayout.layoutParams = itemLayoutParams
        itemLayout.orientation = LinearLayout.HORIZONTAL
        baseLayout.addView(itemLayout, 0)
        val horizontalBorder = View(parent.context)
        val horizontalBorderParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            borderWidth
        ).apply {
            gravity = Gravity.BOTTOM
        }
        horizontalBorder.layoutParams = horizontalBorderParams
        horizontalBorder.setBackgroundColor(borderColor)
        baseLayout.addView(horizontalBorder, 1)

        // For three per row the children end up as cell, border, cell, border, cell, which puts
        // the cells at even indices 0, 2 and 4.
        for (i in 0 until maxCellInRow) {
            onCreateView(itemLayout).let { childView ->
                itemLayout.addView(childView,
                    i * 2,
                    LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f))
            }
            View(itemLayout.context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(borderWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundColor(borderColor)
            }.let { child ->
                if (i < maxCellInRow - 1)
                    itemLayout.addView(child, 1 + i * 2)
            }
        }
        return object : RecyclerView.ViewHolder(baseLayout) {}
    }

    abstract fun onCreateView(parent: ViewGroup): View

    abstract fun onBindView(view: View, position: Int)

}
