/*
 * Room data access implementation for the area_units table that writes AreaUnit objects and reads
 * them back, either all at once or by id. The constructor builds one reusable insertion adapter
 * that maps name, id and slug onto three placeholders; insertAll runs it in a transaction, while
 * both readers acquire a pooled query, map columns by name, then close the cursor and release the
 * query.
 */
package com.brilenix.arzepak.localDataHandler.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brilenix.arzepak.model.config.AreaUnit;

import java.util.ArrayList;
import java.util.List;

public final class AreaUnitDao_Impl extends AreaUnitDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter<AreaUnit> __insertionAdapterOfAreaUnit;

   public AreaUnitDao_Impl(RoomDatabase database) {
      this.__db = database;
      this.__insertionAdapterOfAreaUnit = new EntityInsertionAdapter<AreaUnit>(database) {
         @Override
         public String createQuery() {
            // OR REPLACE overwrites a row whose key already exists instead of raising a constraint
            // error, so reinserting the same units refreshes them.
            return "INSERT OR REPLACE INTO `area_units` (`name`,`id`,`slug`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, AreaUnit unit) {
            // A null name or slug is stored as SQL NULL, while id is always bound as a number.
            if (unit.getName() == null) {
               statement.bindNull(1);
            } else {
               String name = unit.getName();
               statement.bindString(1, name);
            }
            long id = unit.getId();
            statement.bindLong(2, id);
            if (unit.getSlug() == null) {
               statement.bindNull(3);
            } else {
               String slug = unit.getSlug();
               statement.bindString(3, slug);
            }
         }
      };
   }

   @Override
   public void insertAll(final AreaUnit... areaUnits) {
      this.__db.assertNotSuspendingTransaction();
      // All units from one call commit together: if any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the batch back.
      this.__db.beginTransaction();
      try {
         this.__insertionAdapterOfAreaUnit.insert(areaUnits);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }
   }

   @Override
   public List<AreaUnit> getAll() {
      // The condition where 1 is always true, so every row is returned, and an empty table yields
      // an empty list, never null.
      String sql = "Select * from area_units where 1";
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.__db, query, false, null);
      ArrayList<AreaUnit> list;
      try {
         // Indexes are resolved by column name, so table column order does not matter, but a
         // missing column throws before any row is read.
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int slugIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            AreaUnit unit = new AreaUnit();
            unit.setName(cursor.getString(nameIndex));
            unit.setId(cursor.getInt(idIndex));
            unit.setSlug(cursor.getString(slugIndex));
            list.add(unit);
         }
      } finally {
         cursor.close();
         // The query goes back to Room's shared pool here and must not be used afterwards.
         query.release();
      }
      return list;
   }

   @Override
   public AreaUnit getAreaUnit(int id) {
      String sql = "select * from area_units where id = ?";
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
      query.bindLong(1, (long) id);
      this.__db.assertNotSuspendingTransaction();
      // Stays null when no row has the given id.
      AreaUnit unit = null;
      Cursor cursor = DBUtil.query(this.__db, query, false, null);
      try {
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int slugIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
         if (cursor.moveToFirst()) {
            unit = new AreaUnit();
            unit.setName(cursor.getString(nameIndex));
            unit.setId(cursor.getInt(idIndex));
            unit.setSlug(cursor.getString(slugIndex));
         }
      } finally {
         cursor.close();
         query.release();
      }
      return unit;
   }
}
