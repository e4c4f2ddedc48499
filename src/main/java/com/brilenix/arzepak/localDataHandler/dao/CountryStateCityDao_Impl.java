/*
 * Room data access implementation for the countries and cities tables that batch-inserts Country
 * and City objects and reads cities back by id or by partial name. The constructor builds one
 * insertion adapter per entity, each binding object fields to placeholders in column-list order,
 * and the two insert overloads run their adapter inside a transaction. Readers acquire a pooled
 * query, bind the argument, resolve column indexes by name and copy rows into new City objects,
 * closing the cursor and releasing the query in finally even when mapping throws.
 */
package com.brilenix.arzepak.localDataHandler.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brilenix.arzepak.model.config.City;
import com.brilenix.arzepak.model.config.Country;

import java.util.ArrayList;
import java.util.List;

public final class CountryStateCityDao_Impl extends CountryStateCityDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<City> __insertionAdapterOfCity;
   public final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

   public CountryStateCityDao_Impl(RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(database) {
         @Override
         public String createQuery() {
            // Country rows are replaced when their key already exists; the country_code column is
            // filled from getSortname, so field and column names differ.
            return "INSERT OR REPLACE INTO `countries` (`country_code`,`name`,`phoneCode`,`id`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Country country) {
            if (country.getSortname() == null) {
               statement.bindNull(1);
            } else {
               String sortname = country.getSortname();
               statement.bindString(1, sortname);
            }
            if (country.getName() == null) {
               statement.bindNull(2);
            } else {
               String name = country.getName();
               statement.bindString(2, name);
            }
            if (country.getPhoneCode() == null) {
               statement.bindNull(3);
            } else {
               String phoneCode = country.getPhoneCode();
               statement.bindString(3, phoneCode);
            }
            if (country.getId() == null) {
               statement.bindNull(4);
            } else {
               // The boxed id is unboxed to int and widened to long, since integer placeholders
               // are bound as 64-bit values; an id of 92 is bound as 92L.
               long id = country.getId().intValue();
               statement.bindLong(4, id);
            }
         }
      };
      this.__insertionAdapterOfCity = new EntityInsertionAdapter<City>(database) {
         @Override
         public String createQuery() {
            // The column order here fixes the placeholder numbers used in bind below, so latitude
            // is 1 and longitude is 6.
            return "INSERT OR REPLACE INTO `cities` (`latitude`,`name`,`id`,`stateId`,`state`,`longitude`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, City city) {
            // Latitude is bound with no null check, whereas id, stateId, name, state and longitude
            // each store SQL NULL when absent.
            double latitude = city.getLatitude();
            statement.bindDouble(1, latitude);
            if (city.getName() == null) {
               statement.bindNull(2);
            } else {
               String name = city.getName();
               statement.bindString(2, name);
            }
            if (city.getId() == null) {
               statement.bindNull(3);
            } else {
               long id = city.getId().intValue();
               statement.bindLong(3, id);
            }
            if (city.getStateId() == null) {
               statement.bindNull(4);
            } else {
               long stateId = city.getStateId().intValue();
               statement.bindLong(4, stateId);
            }
            if (city.getState() == null) {
               statement.bindNull(5);
            } else {
               String state = city.getState();
               statement.bindString(5, state);
            }
            if (city.getLongitude() == null) {
               statement.bindNull(6);
            } else {
               double longitude = city.getLongitude();
               statement.bindDouble(6, longitude);
            }
         }
      };
   }

   @Override
   public void insert(final City... cities) {
      this.__db.assertNotSuspendingTransaction();
      // Every city from one call is inserted in one transaction; a failure on any row skips
      // setTransactionSuccessful, so endTransaction discards the whole batch.
      this.__db.beginTransaction();
      try {
         this.__insertionAdapterOfCity.insert(cities);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }
   }

   /**
    * Same transaction pattern as the City overload, applied to the country adapter; Java picks the
    * overload from the argument type.
    */
   @Override
   public void insert(final Country... countries) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();
      try {
         this.__insertionAdapterOfCountry.insert(countries);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }
   }

   @Override
   public City getCity(int id) {
      // Limit 1 stops after the first match, and the method returns null when no city has this id.
      String sql = "Select * from cities where id = ? Limit 1";
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
      query.bindLong(1, (long) id);
      this.__db.assertNotSuspendingTransaction();
      City city = null;
      Cursor cursor = DBUtil.query(this.__db, query, false, null);
      try {
         int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int stateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateId");
         int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
         int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
         if (cursor.moveToFirst()) {
            city = new City();
            city.setLatitude(cursor.getDouble(latitudeIndex));
            city.setName(cursor.getString(nameIndex));
            // Nullable columns are checked with isNull first, so SQL NULL becomes a null Integer
            // or Double rather than the 0 that getInt or getDouble would give; latitude has no
            // such check.
            city.setId(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)));
            city.setStateId(cursor.isNull(stateIdIndex) ? null : Integer.valueOf(cursor.getInt(stateIdIndex)));
            city.setState(cursor.getString(stateIndex));
            city.setLongitude(cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex)));
         }
      } finally {
         cursor.close();
         query.release();
      }
      return city;
   }

   @Override
   public List<City> searchCities(String name) {
      // Matches names containing the argument anywhere: with name "ore" the pattern becomes
      // '%ore%', matching "Lahore"; SQLite's LIKE ignores ASCII case by default.
      String sql = "Select * from cities where name like '%'||?||'%'";
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
      // A null name is bound as NULL; concatenating NULL with '%' yields NULL, and LIKE NULL
      // matches no row, so the result is an empty list.
      if (name == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, name);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.__db, query, false, null);
      ArrayList<City> list;
      try {
         int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int stateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateId");
         int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
         int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
         // Sized from the row count up front, so an empty result still returns an empty list
         // rather than null.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            City city = new City();
            city.setLatitude(cursor.getDouble(latitudeIndex));
            city.setName(cursor.getString(nameIndex));
            if (cursor.isNull(idIndex)) {
               city.setId((Integer) null);
            } else {
               city.setId(cursor.getInt(idIndex));
            }

            if (cursor.isNull(stateIdIndex)) {
               city.setStateId((Integer) null);
            } else {
               city.setStateId(cursor.getInt(stateIdIndex));
            }

            city.setState(cursor.getString(stateIndex));
            if (cursor.isNull(longitudeIndex)) {
               city.setLongitude((Double) null);
            } else {
               city.setLongitude(cursor.getDouble(longitudeIndex));
            }

            list.add(city);
         }
      } finally {
         cursor.close();
         query.release();
      }
      return list;
   }
}
