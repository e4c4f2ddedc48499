// Stand-in for ChipsLayoutManager's gravity resolver (com.beloo.widget.chipslayoutmanager, not
// served here): gives the Gravity of the item at a position within its row.
package com.beloo.widget.chipslayoutmanager.gravity

fun interface IChildGravityResolver {
    fun getItemGravity(position: Int): Int
}
