/*
 * Room DAO for property types and their sub types: the abstract members are queries and inserts
 * that Room implements, and the wrapper methods hand each to a task class run by Anko's doAsync
 * with this DAO as receiver. Each task calls back into an abstract member on the worker thread,
 * then posts the result or exception to a CompletionListener.
 */
package com.brilenix.arzepak.localDataHandler.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.brilenix.arzepak.localDataHandler.CompletionListener
import com.brilenix.arzepak.model.config.PropertyType
import com.brilenix.arzepak.model.config.SubPropertyType
import org.jetbrains.anko.doAsync

@Dao
abstract class PropertyTypeDao {

    /**
     * Room runs this query on each read of the property, so every access hits the database.
     */
    @get:Query("SELECT * from property_type")
    abstract val allPropertyType: List<PropertyType>

    @Query("select * from sub_property_type where property_type_id = :propertyTypeId")
    abstract fun getAllSubPropertyType(propertyTypeId: Int): List<SubPropertyType>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * from property_type where property_type_id = :id")
    abstract fun getPropertyType(id: Int): PropertyType?

    @Query("SELECT * from sub_property_type where sub_property_type_id = :id")
    abstract fun getSubPropertyType(id: Int): SubPropertyType?

    @Insert
    abstract fun insert(vararg propertyType: PropertyType)

    @Insert
    abstract fun insert(vararg subPropertyType: SubPropertyType)

    // The calls below run their task off the main thread and report on the UI thread.
    fun insertPropertyType(propertyTypes: List<PropertyType>?, callback: CompletionListener<Boolean>) =
        doAsync(task = InsertPropertyTypeTask(this, propertyTypes, callback))

    /**
     * Each wrapper returns the Future from doAsync; results come only through the callback.
     */
    fun getAllPropertyType(callback: CompletionListener<List<PropertyType>>) = doAsync(task = AllPropertyTypesTask(this, callback))

    fun getAllSubPropertyType(propertyTypeId: Int, callback: CompletionListener<List<SubPropertyType>>) =
        doAsync(task = SubPropertyTypesTask(this, propertyTypeId, callback))

    fun getPropertyType(id: Int, callback: CompletionListener<PropertyType?>) = doAsync(task = PropertyTypeTask(this, id, callback))

    fun getSubPropertyType(id: Int, callback: CompletionListener<SubPropertyType?>) =
        doAsync(task = SubPropertyTypeTask(this, id, callback))
}
