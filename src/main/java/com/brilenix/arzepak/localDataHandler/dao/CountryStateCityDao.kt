/*
 * Wraps Room queries on the cities and countries tables; the async variants hand the synchronous
 * methods to task objects run by Anko doAsync, which call them off the main thread and report the
 * result or caught exception on the UI thread.
 */
package com.brilenix.arzepak.localDataHandler.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.model.config.Country
import org.jetbrains.anko.doAsync

@Dao
abstract class CountryStateCityDao {
    /**
     * Room returns null when no row has this id.
     */
    @Query("SELECT * FROM cities WHERE id = :id")
    abstract fun getCity(id: Int): City?

    @Query("SELECT * FROM cities WHERE name LIKE '%' || :query || '%'")
    abstract fun searchCities(query: String): List<City>

    /**
     * REPLACE makes this an upsert, so a row with the same primary key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg cities: City)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg countries: Country)

    // The calls below run their task off the main thread and report on the UI thread.
    fun insertOrUpdateCountry(countries: List<Country>?, l: CompletionListener<Boolean>) =
        doAsync(task = InsertOrUpdateCountryTask(this, countries, l))

    /**
     * A null or empty list inserts nothing yet still reports success with true.
     */
    fun insertOrUpdateCity(cities: List<City>?, l: CompletionListener<Boolean>) = doAsync(task = InsertOrUpdateCityTask(this, cities, l))

    fun searchCities(query: String, l: CompletionListener<List<City>>) = doAsync(task = SearchCitiesTask(this, query, l))

    fun getCity(id: Int, l: CompletionListener<City?>) = doAsync(task = GetCityTask(this, id, l))
}
