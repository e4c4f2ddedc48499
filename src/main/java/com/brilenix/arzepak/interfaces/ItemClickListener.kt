package com.brilenix.arzepak.interfaces

interface ItemClickListener<T> {
    /**
     * The item comes with two separate integer parameters, position and index.
     */
    fun onItemClick(item: T, position: Int, index: Int)
}
