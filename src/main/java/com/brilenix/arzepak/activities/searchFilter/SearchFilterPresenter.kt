/*
 * Drives the search filter screen. It starts the price-area range fetch, whose result reaches the
 * view through MinMaxPriceCallback, and passes apply, reset and city actions to
 * SearchFilterClickListener.
 */
package com.brilenix.arzepak.activities.searchFilter

import android.content.Context
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.search.SearchQuery
import com.brilenix.arzepak.network.RestClientV1
import unnamed.SearchFilterClickListener

class SearchFilterPresenter(view: SearchFilterView) : BasePresenter() {

    var searchQuery: SearchQuery = SearchQuery()
    var view = view

    fun getMinMaxPrice(context: Context) {
        view.showProgress()
        RestClientV1.getInstance(context).accountServices.getPriceAreaRange()
            .enqueue(MinMaxPriceCallback(this, PriceAreaRangeToken().type))
    }

    /**
     * Each action builds a new listener with its own integer code (0, 1 or 2) and calls onClick
     * with no View.
     */
    fun applyFilter() = SearchFilterClickListener(0, view).onClick(null)

    fun resetFilter() = SearchFilterClickListener(1, view).onClick(null)

    fun selectCity() = SearchFilterClickListener(2, view).onClick(null)
}
