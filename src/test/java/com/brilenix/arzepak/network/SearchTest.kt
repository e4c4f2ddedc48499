/*
 * Drives listing and project searches through the client and callback the app uses, turns each
 * asynchronous search into a blocking call, and checks the hits against what TestHost.backend
 * holds. The listing test registers a user and adds one sale listing. It then pages through a
 * filtered search, hides that listing and searches again, and finally searches inside a drawn
 * rectangle. Expected lists are read from the backend when each assertion runs, so they follow the
 * earlier steps.
 */
package com.brilenix.arzepak.network

import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.Query
import com.brilenix.arzepak.AppTest
import com.brilenix.arzepak.TestHost
import com.brilenix.arzepak.model.AlgoliaResponse
import com.brilenix.arzepak.model.addProperty.RequestAddProperty
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.model.propertiesListing.Property
import com.brilenix.arzepak.model.request.RegistrationRequest
import com.brilenix.arzepak.model.search.SearchQuery
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Type

// The searches as the presenters run them (searchClient, Index.searchAsync, AlgoliaCallback), over
// HTTPS against the search stand-in, which indexes what the REST stand-in holds.
@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTest() {
    /**
     * The callback writes into these two locals, and a success that carries a null response leaves
     * both unset, so the wait below does not end on it.
     */
    private fun <T> search(index: String, query: Query, type: Type): AlgoliaResponse<T> {
        var result: AlgoliaResponse<T>? = null
        var error: AlgoliaException? = null
        searchClient("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY").getIndex(index).searchAsync(query, object : AlgoliaCallback<T>(type) {
            override fun onSuccess(response: AlgoliaResponse<T>?) { result = response }
            override fun onError(e: AlgoliaException) { error = e }
        })
        TestHost.await { result != null || error != null }
        // A failed search is rethrown, so the test fails with the search error and not on a null
        // result.
        error?.let { throw it }
        return result!!
    }

    /** The uuids of every page (0, 1, ... as the presenters ask for them), [per] hits a page. */
    private fun listings(per: Int, query: () -> Query): List<String> {
        val type = object : TypeToken<AlgoliaResponse<List<Property>>>() {}.type
        val uuids = mutableListOf<String>()
        var page = 0
        // Page 0 is always fetched. With three matching hits at two a page, a totalPages of 2
        // gives pages 0 and 1 and then the loop stops.
        do {
            val r = search<List<Property>>("prod_arzepak-properties", query().apply { set("page", page); set("hitsPerPage", per) }, type)
            assertEquals(page, r.currentPageIndex)
            uuids += r.data!!.map { it.uuid }
        } while (++page < r.totalPages)
        return uuids
    }

    @Test
    fun filteredAndPolygonListingSearches() {
        val api = RestClientV1.getInstance(RuntimeEnvironment.getApplication()).accountServices
        val token = "bearer " + api.registerUser(RegistrationRequest().apply {
            fullName = "Search User"; email = "search@example.com"; password = "secret1"; confirmPassword = "secret1"
        }).execute().body()!!.data!!.token
        api.addProperty(token, RequestAddProperty().apply {
            purpose = "sale"; propertyTypeId = 1; propertySubTypeId = 13; title = "Upper Portion in Johar Town"; price = 30_000_000
            landArea = 10.0; areaUnitId = 4; cityId = 1; locationName = "Johar Town, Lahore"; lat = 31.4697; lng = 74.2728
        }).execute()
        // The add response is not read, so the new listing's uuid is looked up by its title in the
        // backend's store.
        val added = TestHost.backend.listings().first { it["title"].asString == "Upper Portion in Johar Town" }["uuid"].asString

        // As the filter screen sets it: "price < 60000000 AND purpose: sale AND property_status: active AND
        // property_type.name: residential AND (property_sub_type.slug: home OR property_sub_type.slug: upper-portion)",
        // the slugs of House and Upper Portion
        val filters = SearchQuery().apply {
            maxPrice = 60_000_000; purpose = "sale"; propertyTypeName = "residential"; subTypes = mutableListOf("home", "upper-portion")
        }.buildQuery()
        // A lambda, so it is worked out again after the hiding step; listings whose is_hidden is
        // not 0 are left out of it.
        val expected = { TestHost.backend.listings().filter {
            it["is_hidden"].asInt == 0 && it["purpose"].asString == "sale" && it["price"].asLong < 60_000_000 &&
                it["property_type"].asJsonObject["name"].asString == "Residential" &&
                it["property_sub_type"].asJsonObject["name"].asString in setOf("House", "Upper Portion")
        }.map { it["uuid"].asString } }
        val found = listings(2) { Query("").apply { set("filters", filters) } }
        assertTrue(added in found)
        // Order counts as well: the hits must come in the backend's listing order.
        assertEquals(expected(), found)
        assertEquals(3, found.size)

        // Hiding the added listing must drop it from the same filtered search.
        api.hideUnHideProperty(token, added, 1).execute()
        val afterHiding = listings(2) { Query("").apply { set("filters", filters) } }
        assertEquals(expected(), afterHiding)
        assertTrue(added !in afterHiding)

        // A drawn area around DHA Phase 6 and Bedian Road, Lahore, as HomeFragmentPresenter sends it.
        val drawn = "31.38,74.40,31.50,74.40,31.50,74.50,31.38,74.50"
        // The eight numbers are four lat,lng corners of a rectangle from 31.38 to 31.50 by 74.40
        // to 74.50. The added listing, at longitude 74.2728, lies outside it, and the two expected
        // hits fit on one page of twenty.
        val inArea = listings(20) { Query("").setFacets("title", "price").apply { set("insidePolygon", Query.Polygon(drawn).toString()) } }
        assertEquals(listOf("5eed000000000008", "5eed000000000001"), inArea)
    }

    @Test
    fun projectSearch() {
        val type = object : TypeToken<AlgoliaResponse<List<Project>>>() {}.type
        // A one-space text matches every project, and they must all come back in the store's order
        // on a single page.
        val all = search<List<Project>>("prod_arzepak-projects", Query(" ").apply { set("page", 0) }, type)
        assertEquals(TestHost.backend.store.projects.map { it["uuid"].asString }, all.data!!.map { it.uuid })
        assertEquals(1, all.totalPages)

        val sea = search<List<Project>>("prod_arzepak-projects", Query("sea").apply { set("page", 0) }, type)
        assertEquals(listOf("0b0e000000000002"), sea.data!!.map { it.uuid })
        assertEquals("<em>Sea</em> Breeze Towers", sea.data!![0].highLightResult!!.title!!.value)
    }
}
