package com.brilenix.arzepak.localDataHandler.dao

import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.City
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

/**
 * Looks up a single [City] by id on a background thread, then delivers the result back on the main
 * thread via [CompletionListener.onSuccess] or [CompletionListener.onFailure].
 */
class GetCityTask internal constructor(
    private val dao: CountryStateCityDao,
    private val id: Int,
    private val completionListener: CompletionListener<City?>,
) : (AnkoAsyncContext<CountryStateCityDao>) -> Unit {

    override fun invoke(context: AnkoAsyncContext<CountryStateCityDao>) {
        // Any exception from the query is caught and handed to onFailure on the main thread
        // instead of escaping the background thread.
        try {
            val city = dao.getCity(id)
            // An unknown id is not a failure: onSuccess receives null.
            context.uiThread { completionListener.onSuccess(city) }
        } catch (e: Exception) {
            context.uiThread { completionListener.onFailure(e) }
        }
    }
}
