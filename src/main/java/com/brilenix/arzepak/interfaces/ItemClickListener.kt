/*
 * Lambda-friendly click handler receiving the clicked item, its position and an index.
 */
package com.brilenix.arzepak.interfaces

fun interface ItemClickListener<in T> {
    fun onItemClick(item: T, position: Int, index: Int)
}
