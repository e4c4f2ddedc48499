package com.brilenix.arzepak.activities.searchFilter

import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.search.SearchQuery

/**
 * Callbacks reach the screen through this presenter's public view property.
 */
class SearchFilterPresenter(view: SearchFilterView) : BasePresenter() {

    var searchQuery: SearchQuery = SearchQuery()
    var view = view
}
