/*
 * Declares the Room database over the listed entity classes and exposes one getter per DAO. Room
 * generates the concrete class and each DAO implementation, so callers build an instance with
 * Room.databaseBuilder, as DataClient does, and then call the DAO getter they need. The version
 * number is what Room compares with the file on disk to decide whether a migration must run.
 */
package com.brilenix.arzepak.localDataHandler.apiControlers

import androidx.room.Database
import androidx.room.RoomDatabase
import com.brilenix.arzepak.localDataHandler.dao.AgencyDao
import com.brilenix.arzepak.localDataHandler.dao.AmenityDao
import com.brilenix.arzepak.localDataHandler.dao.AreaUnitDao
import com.brilenix.arzepak.localDataHandler.dao.CountryStateCityDao
import com.brilenix.arzepak.localDataHandler.dao.ProjectDao
import com.brilenix.arzepak.localDataHandler.dao.PropertyDao
import com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao
import com.brilenix.arzepak.model.Attachment
import com.brilenix.arzepak.model.agency.Agency
import com.brilenix.arzepak.model.agency.Agent
import com.brilenix.arzepak.model.config.Amenity
import com.brilenix.arzepak.model.config.ApprovalAuthority
import com.brilenix.arzepak.model.config.AreaUnit
import com.brilenix.arzepak.model.config.City
import com.brilenix.arzepak.model.config.Country
import com.brilenix.arzepak.model.config.PropertyFeature
import com.brilenix.arzepak.model.config.PropertyType
import com.brilenix.arzepak.model.config.SubPropertyFeature
import com.brilenix.arzepak.model.config.SubPropertyType
import com.brilenix.arzepak.model.config.SubscriptionPackage
import com.brilenix.arzepak.model.config.UserType
import com.brilenix.arzepak.model.favProperty.FavoritePropertyModel
import com.brilenix.arzepak.model.localDbModel.FavoriteAgency
import com.brilenix.arzepak.model.localDbModel.FavoriteProject
import com.brilenix.arzepak.model.project.Area
import com.brilenix.arzepak.model.project.PaymentPlan
import com.brilenix.arzepak.model.project.Project
import com.brilenix.arzepak.model.project.ProjectFloorPlan
import com.brilenix.arzepak.model.propertiesListing.Property

/**
 * Each class in entities becomes a table. After adding or changing one, version must be raised, or
 * Room fails on open because the stored schema no longer matches. With DataClient's destructive
 * fallback, a raise drops and recreates every table, losing stored rows. exportSchema = false
 * writes no schema file.
 */
@Database(
    entities = [PropertyType::class, SubPropertyType::class, Country::class, City::class, AreaUnit::class,
        PropertyFeature::class, SubPropertyFeature::class, UserType::class, Amenity::class,
        ApprovalAuthority::class, SubscriptionPackage::class, Property::class, Attachment::class,
        FavoritePropertyModel::class, Project::class, FavoriteProject::class, ProjectFloorPlan::class,
        Area::class, PaymentPlan::class, Agency::class, FavoriteAgency::class, Agent::class],
    version = 13,
    exportSchema = false
)
/**
 * Abstract so that Room can supply the subclass, so get instances from Room's builder rather than
 * a constructor.
 */
abstract class ConfigDataBase : RoomDatabase() {
    /**
     * Seven DAOs serve twenty-two entities, so DAOs do not map one-to-one onto tables.
     */
    abstract fun propertyTypeDao(): PropertyTypeDao
    abstract fun countryStateCityDao(): CountryStateCityDao
    abstract fun areaUnitDao(): AreaUnitDao
    abstract fun amenityDao(): AmenityDao
    abstract fun projectDao(): ProjectDao
    abstract fun propertyDao(): PropertyDao
    abstract fun agencyDao(): AgencyDao
}
