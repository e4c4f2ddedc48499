package com.brilenix.arzepak.localDataHandler.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.model.config.Country

@Dao
abstract class CountryStateCityDao {
    /**
     * Returns null when no city has this id.
     */
    @Query("SELECT * FROM cities WHERE id = :id")
    abstract fun getCity(id: Int): City?

    @Query("SELECT * FROM cities WHERE name LIKE '%' || :query || '%'")
    abstract fun searchCities(query: String): List<City>

    /**
     * REPLACE overwrites any existing row with the same primary key, so re-inserting a city
     * updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg cities: City)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg countries: Country)
}
