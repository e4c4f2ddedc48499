package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.Country
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Inserts or replaces the given countries in the local database on a background thread, then
 * delivers the result back on the main thread via [CompletionListener.onSuccess] or
 * [CompletionListener.onFailure].
 */
class InsertOrUpdateCountryTask internal constructor(
    private val dao: CountryStateCityDao,
    private val countries: List<Country>?,
    private val completionListener: CompletionListener<Boolean>,
) : (AnkoAsyncContext<CountryStateCityDao>) -> Unit {

    /**
     * onSuccess always receives true; errors reach only onFailure.
     */
    override fun invoke(context: AnkoAsyncContext<CountryStateCityDao>) {
        try {
            // A null or empty list writes nothing but still reports success.
            if (!countries.isNullOrEmpty()) {
                // Each country is inserted in a separate call, so an exception partway leaves the
                // earlier countries stored while onFailure is reported.
                for (country in countries) {
                   dao.insert(country)
                }

            }
            context.uiThread { completionListener.onSuccess(true) }
        } catch (e: Exception) {
            context.uiThread { completionListener.onFailure(e) }
        }
    }
}
