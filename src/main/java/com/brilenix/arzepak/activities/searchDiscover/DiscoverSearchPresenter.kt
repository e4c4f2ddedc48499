/*
 * Runs project searches against the index through searchAsync and reports the results to
 * DiscoverSearchView. Each call records its text and asks for the given page. On a reply it first
 * drops results whose text is no longer the latest. It then stores totalPages and currentPage
 * before passing the hits to updateProjects, so the view can tell which page arrived. Errors only
 * hide progress.
 */
package com.brilenix.arzepak.activities.searchDiscover

import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.Client
import com.algolia.search.saas.Index
import com.algolia.search.saas.Query
import com.brilenix.arzepak.activities.baseActivity.BasePresenter
import com.brilenix.arzepak.model.AlgoliaResponse
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.network.AlgoliaCallback
import com.brilenix.arzepak.network.searchClient

import com.google.gson.reflect.TypeToken

class DiscoverSearchPresenter(var view : DiscoverSearchView) : BasePresenter() {
    val client = searchClient("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY")
    val index: Index = client.getIndex("prod_arzepak-projects")
    /**
     * Both start at 0 and change only when a reply is accepted.
     */
    var totalPages = 0
    var currentPage = 0
    // The text of the latest search; replies to older text are dropped.
    private var lastSearch = ""

    fun searchProjects(search: String = "" , page: Int = 0) {
        lastSearch = search
        index.searchAsync(Query(search).apply {
            set("page", page)
        }, object : AlgoliaCallback<List<Project?>?>( object : TypeToken<AlgoliaResponse<List<Project?>?>?>() {}.type) {
            override fun onSuccess(jsonObject: AlgoliaResponse<List<Project?>?>?) {
                // Only the text is compared, so a next-page reply for the same text is kept. If
                // "ab" and then "abc" are typed, a late reply for "ab" is dropped.
                if (search != lastSearch) return
                totalPages = jsonObject!!.totalPages
                currentPage = jsonObject.currentPageIndex

                view.hideProgress()

                view.updateProjects(jsonObject.data!! as MutableList<Project>)
            }

            override fun onError(e: AlgoliaException) {
                view.hideProgress()
            }
        })
    }
}
