// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager, not served here), written
// from the app's builder calls: a RecyclerView.LayoutManager that lays items out left to right in
// rows, starting a new row when the next item does not fit (a flow layout). Within its row an
// item sits at its vertical gravity (TOP, CENTER_VERTICAL or BOTTOM): the resolver's for its
// position, else the child gravity. All items are laid out (the app's lists are short), so a
// wrap_content RecyclerView takes the height of all rows; with scrolling enabled it scrolls
// vertically. With the default row strategy every row, the last too, is laid out alike.
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver

class ChipsLayoutManager private constructor(private val b: Builder) : RecyclerView.LayoutManager() {
    private var offset = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = if (width > 0) width - paddingRight else Int.MAX_VALUE
        val row = ArrayList<View>()
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (position in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = fullWidth(view)
            if (x + w > right && row.isNotEmpty()) {
                placeRow(row, y, rowHeight)
                y += rowHeight
                x = paddingLeft
                rowHeight = 0
            }
            row += view
            x += w
            rowHeight = maxOf(rowHeight, fullHeight(view))
        }
        placeRow(row, y, rowHeight)
        contentHeight = y + rowHeight - paddingTop
        offset = offset.coerceIn(0, maxOffset())
        offsetChildrenVertical(-offset)
    }

    private fun placeRow(row: MutableList<View>, top: Int, rowHeight: Int) {
        var x = paddingLeft
        for (view in row) {
            val gravity = b.gravityResolver?.getItemGravity(getPosition(view)) ?: b.childGravity
            val h = fullHeight(view)
            val y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.BOTTOM -> top + rowHeight - h
                Gravity.CENTER_VERTICAL -> top + (rowHeight - h) / 2
                else -> top
            }
            layoutDecoratedWithMargins(view, x, y, x + fullWidth(view), y + h)
            x += fullWidth(view)
        }
        row.clear()
    }

    private fun fullWidth(v: View): Int {
        val lp = v.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin
    }

    private fun fullHeight(v: View): Int {
        val lp = v.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin
    }

    private fun maxOffset() = maxOf(0, contentHeight + paddingTop + paddingBottom - height)

    override fun canScrollVertically() = b.scrollingEnabled

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val next = (offset + dy).coerceIn(0, maxOffset())
        val consumed = next - offset
        offset = next
        offsetChildrenVertical(-consumed)
        return consumed
    }

    class Builder internal constructor() {
        internal var childGravity = Gravity.TOP
        internal var gravityResolver: IChildGravityResolver? = null
        internal var scrollingEnabled = true

        fun setChildGravity(gravity: Int) = apply { childGravity = gravity }
        fun setGravityResolver(resolver: IChildGravityResolver) = apply { gravityResolver = resolver }
        fun setScrollingEnabled(enabled: Boolean) = apply { scrollingEnabled = enabled }
        fun setOrientation(orientation: Int) = apply {
            require(orientation == HORIZONTAL) { "only HORIZONTAL (rows) is laid out" }
        }
        fun setRowStrategy(strategy: Int) = apply {
            require(strategy == STRATEGY_DEFAULT) { "only STRATEGY_DEFAULT is laid out" }
        }
        /** The last row is laid out like the others with the default strategy, whatever is asked. */
        fun withLastRow(withLastRow: Boolean) = this
        fun build() = ChipsLayoutManager(this)
    }

    companion object {
        const val HORIZONTAL = 1
        const val STRATEGY_DEFAULT = 1

        /** The context is not needed to lay out; callers pass their activity. */
        @JvmStatic
        fun newBuilder(context: Context?) = Builder()
    }
}
