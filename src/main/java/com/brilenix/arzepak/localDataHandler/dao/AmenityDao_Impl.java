/*
 * Stores and reads Amenity rows in the amenities table. Inserts go through one insertion adapter
 * inside a transaction. Every read builds a RoomSQLiteQuery, with __like binding the search
 * pattern, and hands it to __query, which maps each row to an Amenity and then releases the
 * statement. All methods run synchronously on the calling thread, and each first asserts that no
 * suspending transaction is open.
 */
package com.brilenix.arzepak.localDataHandler.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brilenix.arzepak.model.config.Amenity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the amenities table. The table has no type column: an amenity belongs to plots,
 * commercial or residential listings when its plot, commercial or residential flag is 1.
 */
public final class AmenityDao_Impl extends AmenityDao {
  /**
   * The database every statement here runs on; it supplies the transactions and the query
   * execution.
   */
  public final RoomDatabase __db;

  /**
   * Built once; its statement binds an Amenity's fields in the order of the column list.
   */
  public final EntityInsertionAdapter<Amenity> __insertionAdapterOfAmenity;

  public AmenityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAmenity = new EntityInsertionAdapter<Amenity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique key overwrite the stored one instead of
        // failing.
        return "INSERT OR REPLACE INTO `amenities` (`updatedAt`,`name`,`icon`,`createdAt`,`commercial`,`residential`,`plot`,`id`,`label`,`slug`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Amenity value) {
        // Null text fields are bound as SQL NULL, while the four numeric fields at positions 5 to
        // 8 are bound directly as integers.
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUpdatedAt());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedAt());
        }
        stmt.bindLong(5, value.getCommercial());
        stmt.bindLong(6, value.getResidential());
        stmt.bindLong(7, value.getPlot());
        stmt.bindLong(8, value.getId());
        if (value.getLabel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLabel());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSlug());
        }
      }
    };
  }

  @Override
  public void insertAll(final Amenity... amenities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAmenity.insert(amenities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Amenity> getAll() {
    // Returns every amenity, whatever its flags.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM amenities", 0));
  }

  @Override
  public List<Amenity> getAllPlots() {
    // Only a flag of exactly 1 counts, so a row with plot 2 is not returned.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM amenities where plot = 1", 0));
  }

  @Override
  public List<Amenity> getAllCommercial() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM amenities where commercial = 1", 0));
  }

  @Override
  public List<Amenity> getAllResidential() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM amenities where residential = 1", 0));
  }

  @Override
  public List<Amenity> search(final String q) {
    // No wildcards are added, so the caller must include them: "%pool%" finds names containing
    // pool, while "pool" finds only that name, ignoring ASCII case. A null q matches no rows.
    return __query(__like("SELECT * FROM amenities where name like ?", q));
  }

  @Override
  public List<Amenity> searchPlots(final String q) {
    // searchPlots, searchResidential and searchCommercial add their flag test to the same name
    // pattern.
    return __query(__like("SELECT * FROM amenities where name like ? and plot = 1", q));
  }

  @Override
  public List<Amenity> searchResidential(final String q) {
    return __query(__like("SELECT * FROM amenities where name like ? and residential = 1", q));
  }

  @Override
  public List<Amenity> searchCommercial(final String q) {
    return __query(__like("SELECT * FROM amenities where name like ? and commercial = 1", q));
  }

  @Override
  public List<Amenity> getAmenity(final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For ids [3, 7] this builds "... where id in (?,?)" and binds 3 and 7 to positions 1 and 2.
    _stringBuilder.append("SELECT * FROM amenities where id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The argument count equals the number of ids, one placeholder each.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        // A null id is bound as NULL, which matches no row in an IN list.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    return __query(_statement);
  }

  // q is bound as the whole LIKE pattern.
  private static RoomSQLiteQuery __like(final String _sql, final String q) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (q == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, q);
    }
    return _statement;
  }

  // Runs the query on the calling thread and reads every row; the statement is released after.
  private List<Amenity> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfCommercial = CursorUtil.getColumnIndexOrThrow(_cursor, "commercial");
      final int _cursorIndexOfResidential = CursorUtil.getColumnIndexOrThrow(_cursor, "residential");
      final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      // Sized from the row count, so an empty result gives an empty list, never null.
      final List<Amenity> _result = new ArrayList<Amenity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Amenity _item = new Amenity();
        _item.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        _item.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
        _item.setCommercial(_cursor.getInt(_cursorIndexOfCommercial));
        _item.setResidential(_cursor.getInt(_cursorIndexOfResidential));
        _item.setPlot(_cursor.getInt(_cursorIndexOfPlot));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setLabel(_cursor.getString(_cursorIndexOfLabel));
        _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the statement released in every
      // case.
      _cursor.close();
      _statement.release();
    }
  }
}
