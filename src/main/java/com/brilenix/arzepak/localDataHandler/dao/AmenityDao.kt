/*
 * Gives Room access to the amenities table, plus callback wrappers that run each blocking query as
 * a task object through Anko's doAsync. This lets screens get their results on the UI thread. Each
 * type filter compares the type column with a fixed text, so a row whose type is spelled any other
 * way is found only by the unfiltered queries.
 */
package com.brilenix.arzepak.localDataHandler.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilenix.arzepak.activities.addProperty.PropertyTypeSelected
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.Amenity
import org.jetbrains.anko.doAsync

@Dao
abstract class AmenityDao {

    @Query("SELECT * FROM amenities")
    abstract fun getAll(): List<Amenity>

    @Query("SELECT * FROM amenities where type = 'Plots'")
    abstract  fun getAllPlots(): List<Amenity>

    @Query("SELECT * FROM amenities where type = 'Commercial'")
    abstract fun getAllCommercial(): List<Amenity>

    @Query("SELECT * FROM amenities where type = 'Residential'")
    abstract fun getAllResidential(): List<Amenity>


    /**
     * q goes to LIKE unchanged, so the caller adds the wildcards: q = "%pool%" matches "Swimming
     * pool", while q = "pool" matches only a name equal to it, ignoring ASCII case.
     */
    @Query("SELECT * FROM amenities where name like :q")
    abstract fun search(q: String): List<Amenity>

    @Query("SELECT * FROM amenities where name like :q and type = 'Plots'")
    abstract fun searchPlots(q: String): List<Amenity>

    @Query("SELECT * FROM amenities where name like :q and type = 'Residential'")
    abstract fun searchResidential(q: String): List<Amenity>

    @Query("SELECT * FROM amenities where name like :q and type = 'Commercial'")
    abstract fun searchCommercial(q: String): List<Amenity>





    /**
     * Rows come back in no set order, not in the order of ids.
     */
    @Query("SELECT * FROM amenities where id in (:ids)")
    abstract fun getAmenity(ids: List<Int>): List<Amenity>

    // Each call runs in its own transaction in the generated implementation
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(vararg amenities: Amenity)

    // The calls below run their task off the main thread and report on the UI thread.
    fun getAll(propertyTypeSelected: PropertyTypeSelected, completionListener: CompletionListener<List<Amenity>>) =
        doAsync(task = AmenityAllTask(this, propertyTypeSelected, completionListener))

    fun search(propertyTypeSelected: PropertyTypeSelected, q: String, completionListener: CompletionListener<List<Amenity>>) =
        doAsync(task = AmenitySearchTask(this, propertyTypeSelected, q, completionListener))

    fun getAmenity(ids: List<Int>, completionListener: CompletionListener<List<Amenity>>) =
        doAsync(task = AmenityByIdsTask(this, ids, completionListener))

    /**
     * A null list reports success without writing anything.
     */
    fun insertOrUpdate(amenities: List<Amenity>?, completionListener: CompletionListener<Boolean>) =
        doAsync(task = AmenityInsertTask(this, amenities, completionListener))

}
