/*
 * Fetches one page of projects from the search index on a background callback and hands the result
 * to a ProjectsView. searchProjects shows progress, then queries the requested page. On success it
 * records the page counters from the response, hides progress and passes the list to the view. On
 * error it only hides progress.
 */
package com.brilenix.arzepak.activities.discoverActivities.projects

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

class ProjectsPresenter(var view: ProjectsView): BasePresenter() {

    val client: Client = searchClient("YOUR_ALGOLIA_APP_ID",
        "YOUR_ALGOLIA_SEARCH_KEY")
    val index: Index = client.getIndex("prod_arzepak-projects")
    var currentPage: Int = 0
    var totalPages: Int = 0

    fun searchProjects(page: Int) {
        view.showProgress()
        val query = Query(" ")
        query.set("page",page)

        // The anonymous TypeToken subclass keeps the generic type at runtime, so the callback can
        // deserialize into AlgoliaResponse<List<Project>>.
        val type1 =
            object : TypeToken<AlgoliaResponse<List<Project>>>() {}.type

        index.searchAsync(query, object : AlgoliaCallback<List<Project>>(type1) {
            override fun onError(error: AlgoliaException) {
                view.hideProgress()
            }

            override fun onSuccess(response: AlgoliaResponse<List<Project>>?) {

                // The !! calls throw if the response or its data is null.
                totalPages=response!!.totalPages
                currentPage = response.currentPageIndex
                view.hideProgress()
                view.updateProjects(response.data!!)
            }

        })
    }
}
