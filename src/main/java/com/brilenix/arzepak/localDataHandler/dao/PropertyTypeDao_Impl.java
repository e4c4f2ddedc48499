/*
 * Stores and reads PropertyType rows in the `property_types` table and SubPropertyType rows in the
 * `sub_property_type` table through Room. The constructor builds two insertion adapters, each
 * holding the upsert SQL and the mapping from object fields to statement parameters, and the two
 * insert overloads run them inside a transaction. The four query methods follow one pattern:
 * acquire a RoomSQLiteQuery, run it with DBUtil.query, look up column indexes by name, copy each
 * row into a new object, and close the cursor and release the statement in a finally block. Both
 * tables share the same five columns, so the mapping code is the same apart from the type it
 * builds.
 */
package com.brilenix.arzepak.localDataHandler.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brilenix.arzepak.model.config.PropertyType;
import com.brilenix.arzepak.model.config.SubPropertyType;

import java.util.ArrayList;
import java.util.List;

public final class PropertyTypeDao_Impl extends PropertyTypeDao {
    /**
     * Every read and write goes through this database, and each method calls
     * assertNotSuspendingTransaction on it before touching the tables.
     */
    public final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insert(PropertyType...) call.
     */
    public final EntityInsertionAdapter<PropertyType> __insertionAdapterOfPropertyType;
    public final EntityInsertionAdapter<SubPropertyType> __insertionAdapterOfSubPropertyType;

    public PropertyTypeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPropertyType = new EntityInsertionAdapter<PropertyType>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR REPLACE means a row that breaks a uniqueness constraint of the table takes
                // the place of the existing row instead of failing, so insert also serves as
                // update.
                return "INSERT OR REPLACE INTO `property_types` (`parentId`,`name`,`id`,`slug`,`propertyTypeFor`) VALUES (?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, PropertyType value) {
                // Bind indexes are 1-based and follow the column list in createQuery, so 1 is
                // parentId and 5 is propertyTypeFor. Reordering either side without the other puts
                // values in the wrong columns.
                // A null Integer is bound as SQL NULL rather than unboxed, which would throw; a
                // value such as 7 is widened to the long 7.
                if (value.getParentId() == null) {
                    stmt.bindNull(1);
                } else {
                    // intValue unboxes the Integer, and bindLong widens it to a long.
                    stmt.bindLong(1, value.getParentId().intValue());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getId().intValue());
                }
                if (value.getSlug() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSlug());
                }
                if (value.getPropertyTypeFor() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPropertyTypeFor());
                }
            }
        };
        this.__insertionAdapterOfSubPropertyType = new EntityInsertionAdapter<SubPropertyType>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // Uses the same column list and order as the `property_types` adapter, so both
                // bind methods fill parameters by the same indexes.
                return "INSERT OR REPLACE INTO `sub_property_type` (`parentId`,`name`,`id`,`slug`,`propertyTypeFor`) VALUES (?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, SubPropertyType value) {
                // Binding matches the PropertyType adapter index for index, with nulls bound as
                // SQL NULL. A column change in one table's query needs the matching change here.
                if (value.getParentId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getParentId().intValue());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getId().intValue());
                }
                if (value.getSlug() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSlug());
                }
                if (value.getPropertyTypeFor() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPropertyTypeFor());
                }
            }
        };
    }

    @Override
    public void insert(final PropertyType... propertyType) {
        // Room's check that fails if this blocking call runs inside a suspending transaction,
        // where it could deadlock the connection.
        this.__db.assertNotSuspendingTransaction();
        // One transaction covers the whole varargs array. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the call.
        // An empty array opens and commits a transaction that writes nothing.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPropertyType.insert(propertyType);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(final SubPropertyType... subPropertyType) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same all-or-nothing rule as the PropertyType overload. Here the adapter writes to
            // `sub_property_type`.
            this.__insertionAdapterOfSubPropertyType.insert(subPropertyType);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao
    public List<PropertyType> getAllPropertyType() {
        // `where 1` is always true, so every row is returned. The 0 means the query has no
        // parameters to bind.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from property_types where 1", 0);
        this.__db.assertNotSuspendingTransaction();
        // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // The indexes are found once by column name before the loop. A missing column throws
            // here instead of yielding wrong fields for each row.
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            int _cursorIndexOfPropertyTypeFor = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyTypeFor");
            // Sized from the row count. An empty table gives an empty list, never null.
            List<PropertyType> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                PropertyType _item = new PropertyType();
                // The NULL check keeps a missing parentId as null, because getInt on a NULL column
                // would give 0 and look like a real id.
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.setParentId(null);
                } else {
                    _item.setParentId(Integer.valueOf(_cursor.getInt(_cursorIndexOfParentId)));
                }
                // getString returns null for SQL NULL, so text columns need no separate check.
                _item.setName(_cursor.getString(_cursorIndexOfName));
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                }
                _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
                _item.setPropertyTypeFor(_cursor.getString(_cursorIndexOfPropertyTypeFor));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether mapping succeeds or throws, so the cursor is closed and the acquired
            // statement goes back to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao
    public List<SubPropertyType> getAllSubPropertyType(int parentId) {
        // The second argument is the number of bind slots. For example, getAllSubPropertyType(3)
        // returns only rows whose parentId is 3. Rows with a NULL parentId never match `=`, so no
        // argument can return them.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from sub_property_type where parentId = ?", 1);
        _statement.bindLong(1, parentId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            int _cursorIndexOfPropertyTypeFor = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyTypeFor");
            // As in getAllPropertyType, no matching rows give an empty list rather than null.
            List<SubPropertyType> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                SubPropertyType _item = new SubPropertyType();
                // Same NULL handling as the PropertyType mapping, so a null parentId read back
                // stays null.
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.setParentId(null);
                } else {
                    _item.setParentId(Integer.valueOf(_cursor.getInt(_cursorIndexOfParentId)));
                }
                _item.setName(_cursor.getString(_cursorIndexOfName));
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                }
                _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
                _item.setPropertyTypeFor(_cursor.getString(_cursorIndexOfPropertyTypeFor));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao
    public PropertyType getPropertyType(int propertyTypeId) {
        PropertyType _result;
        // Limit 1 means that even if id were not unique, only one row comes back, and moveToFirst
        // reads just that row.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from property_types where id = ? Limit 1", 1);
        _statement.bindLong(1, propertyTypeId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            int _cursorIndexOfPropertyTypeFor = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyTypeFor");
            // moveToFirst is false on an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                PropertyType _item = new PropertyType();
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.setParentId(null);
                } else {
                    _item.setParentId(Integer.valueOf(_cursor.getInt(_cursorIndexOfParentId)));
                }
                _item.setName(_cursor.getString(_cursorIndexOfName));
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                }
                _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
                _item.setPropertyTypeFor(_cursor.getString(_cursorIndexOfPropertyTypeFor));
                _result = _item;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closed and released on both the found and the not-found path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.brilenix.arzepak.localDataHandler.dao.PropertyTypeDao
    public SubPropertyType getSubPropertyType(int subPropertyTypeId) {
        SubPropertyType _result;
        // The id is bound into the single slot. For example, getSubPropertyType(12) reads at most
        // one row whose id is 12, whatever its parentId.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from sub_property_type where id = ? Limit 1", 1);
        _statement.bindLong(1, subPropertyTypeId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            int _cursorIndexOfPropertyTypeFor = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyTypeFor");
            // Only the first row is mapped. An empty cursor yields null rather than an object with
            // empty fields.
            if (_cursor.moveToFirst()) {
                SubPropertyType _item = new SubPropertyType();
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _item.setParentId(null);
                } else {
                    _item.setParentId(Integer.valueOf(_cursor.getInt(_cursorIndexOfParentId)));
                }
                _item.setName(_cursor.getString(_cursorIndexOfName));
                // An id read back as NULL stays null instead of becoming 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _item.setId(null);
                } else {
                    _item.setId(Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                }
                _item.setSlug(_cursor.getString(_cursorIndexOfSlug));
                _item.setPropertyTypeFor(_cursor.getString(_cursorIndexOfPropertyTypeFor));
                _result = _item;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The finally block runs even when mapping throws, so the cursor is always closed and
            // the pooled statement released.
            _cursor.close();
            _statement.release();
        }
    }
}
