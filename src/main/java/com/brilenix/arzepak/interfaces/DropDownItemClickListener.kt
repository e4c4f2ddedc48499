/*
 * Handles a drop-down item click by position, also receiving a DismissCallBack.
 */
package com.brilenix.arzepak.interfaces

import com.brilenix.arzepak.customUI.tooltip.DismissCallBack

interface DropDownItemClickListener {
    fun onItemClick(position: Int, dismissCallBack: DismissCallBack)
}
