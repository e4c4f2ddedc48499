/*
 * Supplies the concrete Room database behind ConfigDataBase. It wraps an OpenHelperDelegate in a
 * RoomOpenHelper, registers 22 tables with an invalidation tracker, creates each DAO on first
 * request and can empty every table. While the file is being created or opened, the delegate calls
 * back into callbacks() and opened(). Because opened() runs first, the database field and the
 * tracker are ready before any registered callback runs. The seven DAO fields are shared by all
 * threads and are reused once set.
 */
package com.brilenix.arzepak.localDataHandler.apiControlers;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.brilenix.arzepak.localDataHandler.dao.AgencyDao;
import com.brilenix.arzepak.localDataHandler.dao.AgencyDao_Impl;
import com.brilenix.arzepak.localDataHandler.dao.AmenityDao;
import com.brilenix.arzepak.localDataHandler.dao.AmenityDao_Impl;
import com.brilenix.arzepak.localDataHandler.dao.AreaUnitDao;
import com.brilenix.arzepak.localDataHandler.dao.AreaUnitDao_Impl;
import com.brilenix.arzepak.localDataHandler.dao.CountryStateCityDao;
import com.brilenix.arzepak.localDataHandler.dao.CountryStateCityDao_Impl;
import com.brilenix.arzepak.localDataHandler.dao.ProjectDao;
import com.brilenix.arzepak.localDataHandler.dao.ProjectDao_Impl;
import com.brilenix.arzepak.localDataHandler.dao.PropertyDao;
import com.brilenix.arzepak.localDataHandler.dao.PropertyDao_Impl;
import com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao;
import com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao_Impl;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class ConfigDataBase_Impl extends ConfigDataBase {
  /**
   * Each DAO field is volatile so the unlocked null check in its getter sees a fully built DAO
   * that another thread published. Null means the DAO has not been requested yet.
   */
  public volatile PropertyTypeDao _propertyTypeDao;

  public volatile CountryStateCityDao _countryStateCityDao;

  public volatile AreaUnitDao _areaUnitDao;

  public volatile AmenityDao _amenityDao;

  public volatile ProjectDao _projectDao;

  public volatile PropertyDao _propertyDao;

  public volatile AgencyDao _agencyDao;

  /**
   * RoomOpenHelper drives the delegate's create, open and validate steps. The same hash is passed
   * as both the current and the accepted legacy value, so a file storing any other hash is refused
   * when it is opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash is the one OpenHelperDelegate writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new OpenHelperDelegate(this, 13), "326d283628606d5e878d7a2fe31a2809", "326d283628606d5e878d7a2fe31a2809");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried by the configuration picks the SQLite implementation. The helper opens
    // the file lazily, when a readable or writable database is first asked for.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has a shadow table and no view is tracked. Only
    // the 22 names below can notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list never triggers invalidation, so its observers would not
    // refresh after writes. Keep it in step with the tables in OpenHelperDelegate.createAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "property_types","sub_property_type","countries","cities","area_units","property_feature","sub_property_features","user_types","amenities","approval_authorities","subscription_packages","properties","attachments","favoriteProperties","projects","favorite_projects","project_floor_plans","project_areas","project_payment_plans","agencies","favorite_agency","agents");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless main-thread queries were allowed, because the deletes and
    // VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 22 deletes share one transaction. A failure part way leaves every table unchanged,
      // because the success mark is never set.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `property_types`");
      _db.execSQL("DELETE FROM `sub_property_type`");
      _db.execSQL("DELETE FROM `countries`");
      _db.execSQL("DELETE FROM `cities`");
      _db.execSQL("DELETE FROM `area_units`");
      _db.execSQL("DELETE FROM `property_feature`");
      _db.execSQL("DELETE FROM `sub_property_features`");
      _db.execSQL("DELETE FROM `user_types`");
      _db.execSQL("DELETE FROM `amenities`");
      _db.execSQL("DELETE FROM `approval_authorities`");
      _db.execSQL("DELETE FROM `subscription_packages`");
      _db.execSQL("DELETE FROM `properties`");
      _db.execSQL("DELETE FROM `attachments`");
      _db.execSQL("DELETE FROM `favoriteProperties`");
      _db.execSQL("DELETE FROM `projects`");
      _db.execSQL("DELETE FROM `favorite_projects`");
      _db.execSQL("DELETE FROM `project_floor_plans`");
      _db.execSQL("DELETE FROM `project_areas`");
      _db.execSQL("DELETE FROM `project_payment_plans`");
      _db.execSQL("DELETE FROM `agencies`");
      _db.execSQL("DELETE FROM `favorite_agency`");
      _db.execSQL("DELETE FROM `agents`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded. Without
      // setTransactionSuccessful it rolls back.
      super.endTransaction();
      // A full WAL checkpoint copies the logged deletes into the main file before VACUUM. The
      // cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller still holds an outer
      // transaction, the step is skipped and the freed pages stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PropertyTypeDao propertyTypeDao() {
    // Fast path without the lock once the DAO exists. Every getter below repeats this
    // double-checked pattern for its own field.
    if (_propertyTypeDao != null) {
      return _propertyTypeDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both saw null create only one DAO.
        if(_propertyTypeDao == null) {
          _propertyTypeDao = new PropertyTypeDao_Impl(this);
        }
        return _propertyTypeDao;
      }
    }
  }

  @Override
  public CountryStateCityDao countryStateCityDao() {
    if (_countryStateCityDao != null) {
      return _countryStateCityDao;
    } else {
      synchronized(this) {
        if(_countryStateCityDao == null) {
          _countryStateCityDao = new CountryStateCityDao_Impl(this);
        }
        return _countryStateCityDao;
      }
    }
  }

  @Override
  public AreaUnitDao areaUnitDao() {
    if (_areaUnitDao != null) {
      return _areaUnitDao;
    } else {
      synchronized(this) {
        if(_areaUnitDao == null) {
          _areaUnitDao = new AreaUnitDao_Impl(this);
        }
        return _areaUnitDao;
      }
    }
  }

  @Override
  public AmenityDao amenityDao() {
    if (_amenityDao != null) {
      return _amenityDao;
    } else {
      synchronized(this) {
        if(_amenityDao == null) {
          _amenityDao = new AmenityDao_Impl(this);
        }
        return _amenityDao;
      }
    }
  }

  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  @Override
  public PropertyDao propertyDao() {
    if (_propertyDao != null) {
      return _propertyDao;
    } else {
      synchronized(this) {
        if(_propertyDao == null) {
          _propertyDao = new PropertyDao_Impl(this);
        }
        return _propertyDao;
      }
    }
  }

  @Override
  public AgencyDao agencyDao() {
    if (_agencyDao != null) {
      return _agencyDao;
    } else {
      synchronized(this) {
        if(_agencyDao == null) {
          _agencyDao = new AgencyDao_Impl(this);
        }
        return _agencyDao;
      }
    }
  }

  // OpenHelperDelegate lies outside androidx.room: it reaches RoomDatabase's protected members here.
  List<RoomDatabase.Callback> callbacks() {
    // Can be null when no callbacks were registered, which is why the delegate checks before
    // looping.
    return mCallbacks;
  }

  /**
   * OpenHelperDelegate.onOpen calls this before the user callbacks, so mDatabase and the tracker
   * are ready when they run.
   */
  void opened(SupportSQLiteDatabase _db) {
    mDatabase = _db;
    // Binds the invalidation tracker to this connection, which it needs before it can watch the
    // listed tables.
    internalInitInvalidationTracker(_db);
  }
}
