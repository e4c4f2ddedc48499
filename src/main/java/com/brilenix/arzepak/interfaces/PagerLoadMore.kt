/*
 * Requests more paged data given current, starting and total page numbers.
 */
package com.brilenix.arzepak.interfaces

interface PagerLoadMore {
    fun loadMore(currentPage: Int, startPage: Int, totalPages: Int)
}
