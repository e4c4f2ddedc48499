package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.City
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Searches cities matching [query] on a background thread and delivers the results back on the
 * main thread via [CompletionListener.onSuccess] or [CompletionListener.onFailure].
 */
class SearchCitiesTask internal constructor(
    private val dao: CountryStateCityDao,
    private val query: String,
    private val completionListener: CompletionListener<List<City>>,
) : (AnkoAsyncContext<CountryStateCityDao>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<CountryStateCityDao>) {
        try {
            // Matches query anywhere in the name, with % and _ in query acting as wildcards; no
            // match gives an empty list through onSuccess.
            val cities = dao.searchCities(query)
            context.uiThread { completionListener.onSuccess(cities) }
        } catch (e: Exception) {
            context.uiThread { completionListener.onFailure(e) }
        }
    }
}
