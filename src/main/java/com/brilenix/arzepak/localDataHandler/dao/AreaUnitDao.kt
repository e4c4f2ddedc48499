/*
 * Gives Room access to the area_units table, with callback wrappers that run the blocking queries
 * on a background thread and answer on the UI thread. Reads use either an inline doAsync block or
 * a task object. Both catch any exception and pass it to onFailure.
 */
package com.brilenix.arzepak.localDataHandler.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.AreaUnit
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

@Dao
abstract class AreaUnitDao {


    fun getAll(completionListener : CompletionListener<List<AreaUnit>>){

        doAsync {
            try {

                // This call resolves to the no-argument query below, not to this method, because
                // the argument lists differ.
                val areaUnits  = getAll()
                uiThread {   completionListener.onSuccess(areaUnits) }


            }catch (e : Exception){

                uiThread{   completionListener.onFailure(e) }


            }
        }

    }

    @Query("SELECT * FROM area_units")
    abstract fun getAll(): List<AreaUnit>


    @Query("SELECT * FROM area_units where id = :id")
    abstract fun getAreaUnit(id : Int): AreaUnit?

    // Each call runs in its own transaction in the generated implementation
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(vararg areaUnits: AreaUnit)

    /**
     * A null list reports success with nothing written.
     */
    fun insert(areaUnits: List<AreaUnit>?, completionListener: CompletionListener<Boolean>) =
        doAsync(task = AreaUnitInsertTask(this, areaUnits, completionListener))

    fun getAreaUnit(id: Int, completionListener: CompletionListener<AreaUnit?>) =
        doAsync(task = AreaUnitByIdTask(this, id, completionListener))

}
