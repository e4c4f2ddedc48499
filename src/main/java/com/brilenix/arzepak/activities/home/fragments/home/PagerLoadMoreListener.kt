/*
 * Loads the next page of the presenter's current search when the pager asks for more; the pager's
 * own arguments are ignored.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import com.brilenix.arzepak.interfaces.PagerLoadMore

class PagerLoadMoreListener(private val fragment: HomeFragment):PagerLoadMore {

    override fun loadMore(itemCount: Int, pageSize: Int, currentPage: Int) {
        // currentPage is zero-based, so with totalPages 3, pages 1 and 2 are requested and then
        // loading stops.
        if(fragment.presenter!!.currentPage<fragment.presenter!!.totalPages-1) {
            fragment.presenter?.search(fragment.presenter!!.searchedText,fragment.presenter!!.currentPage+1)
        }
    }
}
