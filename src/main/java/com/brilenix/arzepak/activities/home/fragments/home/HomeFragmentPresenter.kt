/*
 * Drives the home listing screen. search() builds a search query from the free text, the page, the
 * facets, an optional drawn polygon, and either SearchQuery filters or a radius around a location.
 * It sends the query to the property index asynchronously. The reply updates the paging fields and
 * hands the hits to the view. requestAdds() loads the ads through AddsCallback, then runs a
 * continuation.
 */
package com.brilenix.arzepak.activities.home.fragments.home

import android.content.Context
import android.util.Log

import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.Client
import com.algolia.search.saas.Index
import com.algolia.search.saas.Query
import com.brilenix.arzepak.activities.baseActivity.baseFragment.BaseFragmentPresenter
import com.brilenix.arzepak.model.AlgoliaResponse
import com.brilenix.arzepak.model.ApiResponse
import com.brilenix.arzepak.model.adds.ResponseAdd
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.model.search.SearchQuery
import com.brilenix.arzepak.network.AlgoliaCallback
import com.brilenix.arzepak.network.RestClientV1
import com.brilenix.arzepak.network.searchClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragmentPresenter(var view: HomeFragmentView) : BaseFragmentPresenter() {
    var TAG = "HomeFragmentPresenter"

    /**
     * A null coordinate is treated as 0.0. A zero in either coordinate turns the location search
     * off.
     */
    private var lat: Double? = 0.0
    private var lng: Double? = 0.0
    /**
     * These paging fields are overwritten from each successful search reply and are left as they
     * were after an error.
     */
    var currentPage: Int = 0
    var totalPages: Int = 0
    var searchQuery = SearchQuery()
    var hitsPerPage = 20

    val client: Client = searchClient("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY")

    private val index: Index = client.getIndex("prod_arzepak-properties")
    var searchedText: String = ""

    /**
     * Shows progress first. Both the success callback and the error callback hide it.
     */
    fun search(text: String, page: Int) {
        view.showProgress()

        var filters = ""
        // The filter string is built only when SearchQuery reports applied filters. It stays empty
        // otherwise, and the empty string sends the query to the location branch below.
        if (searchQuery.isFilterApplied()) {
            searchQuery.title = ""
            filters = searchQuery.buildQuery()
        }


        searchQuery.buildQuery()

        val query = Query(text).setFacets("title",
                "description",
                "location_name",
                "price",
                "purpose",
                "city.name",
                "property_options.bedroom",
                "property_options.bathroom",
                "land_area",
                "property_type",
                "property_sub_type"
        )
        // The page index is passed through unchanged, so the caller chooses which page comes back.
        query.set("page", page)
        // A non-empty drawn list limits hits to that polygon. This applies on top of either the
        // filters or the radius.
        if (searchQuery.drawLatLngList != "") {
            var poly = searchQuery.drawLatLngList.toString()
            query.set("insidePolygon", Query.Polygon(poly).toString())
        }
        // Filters and the location radius exclude each other, and filters win. For example, lat
        // 24.8 with lng 0.0 adds no location part, because both coordinates must be nonzero.
        if (filters.trim().isNotEmpty())
            query.set("filters", filters)
        else if ((lat ?: 0) != 0.0 && (lng ?: 0) != 0.0) {
            query.set("aroundLatLng", "${lat!!},${lng!!}")
            // The radius is 10000 meters, so hits fall within 10 km of the point.
            val sizeInMeters = 10000
            if (sizeInMeters == Int.MAX_VALUE) {
                query.set("aroundRadius", "all")
            } else {
                query.set("aroundRadius", sizeInMeters)
            }
        }
        index.searchAsync(query, object : AlgoliaCallback<List<Property>>(SearchResponseType().type) {
            override fun onSuccess(apiResponse: AlgoliaResponse<List<Property>>?) {
                view.hideProgress()
                // The reply's page count, page index and page size replace the local values before
                // the list is shown.
                totalPages = apiResponse!!.totalPages
                currentPage = apiResponse.currentPageIndex
                apiResponse.hitsPerPage
                hitsPerPage = apiResponse.hitsPerPage
                view.setAdapterWithListing(apiResponse.data!!, hitsPerPage)

                Log.e(TAG, "Total pages : $totalPages \n current page : $currentPage \n total Items : ${apiResponse.data!!.size}")
            }

            // An error leaves the current list and paging state as they were.
            override fun onError(error: AlgoliaException) {
                view.hideProgress()
            }
        })

    }

    /**
     * Loads the ads that the listing pager and list mix in (AddsCallback stores them), then runs
     * [then] whatever the outcome: listings shown before the ads arrive would have the pager's page
     * count change under it.
     */
    fun requestAdds(context: Context, then: () -> Unit) {
        val adds = AddsCallback(this, AddsResponseType().type)
        // The anonymous object delegates Callback to adds and overrides both outcomes.
        // AddsCallback handles the reply first, then the continuation runs. Retrofit calls only
        // one of the two methods per request.
        RestClientV1.getInstance(context).accountServices!!.getAdds().enqueue(object : Callback<ApiResponse<ResponseAdd>> by adds {
            override fun onResponse(call: Call<ApiResponse<ResponseAdd>>, response: Response<ApiResponse<ResponseAdd>>) {
                adds.onResponse(call, response)
                then()
            }

            override fun onFailure(call: Call<ApiResponse<ResponseAdd>>, t: Throwable) {
                adds.onFailure(call, t)
                then()
            }
        })
    }
}
