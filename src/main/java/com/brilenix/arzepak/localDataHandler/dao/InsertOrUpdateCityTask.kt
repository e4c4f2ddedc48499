package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.City
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Inserts or replaces the given cities in the local database on a background thread, then delivers
 * the result back on the main thread via [CompletionListener.onSuccess] or
 * [CompletionListener.onFailure].
 */
class InsertOrUpdateCityTask internal constructor(
    private val dao: CountryStateCityDao,
    private val cities: List<City>?,
    private val completionListener: CompletionListener<Boolean>,
) : (AnkoAsyncContext<CountryStateCityDao>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<CountryStateCityDao>) {
        try {
            // A null or empty list writes nothing but still reports success.
            if (!cities.isNullOrEmpty()) {
                // Each city is inserted in a separate call, so an exception partway leaves the
                // earlier cities stored while onFailure is reported.
                for (city in cities) {
                   dao.insert(city)
                }

            }
            context.uiThread { completionListener.onSuccess(true) }
        } catch (e: Exception) {
            context.uiThread { completionListener.onFailure(e) }
        }
    }
}
