/*
 * Stores and reads property listings, their attachments and per-user favourite markers in a
 * Room-managed SQLite database, and reads amenity rows by id. Three insertion adapters are built
 * once in the constructor over the shared database handle. Each one flattens its entity into a
 * positional INSERT OR REPLACE statement, and the write methods run them inside a transaction that
 * commits only when no exception is thrown. The read methods bind their arguments into a pooled
 * query, walk the cursor once and rebuild model objects column by column. An embedded object is
 * rebuilt only when at least one of its columns is non-null. Favourite lookups and deletes take an
 * array of user ids, which becomes one placeholder per element.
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

import com.brilenix.arzepak.model.Attachment;
import com.brilenix.arzepak.model.Thumbnail;
import com.brilenix.arzepak.model.addProperty.PropertyOptions;
import com.brilenix.arzepak.model.config.Amenity;
import com.brilenix.arzepak.model.config.PropertyType;
import com.brilenix.arzepak.model.config.SubPropertyType;
import com.brilenix.arzepak.model.favProperty.FavoritePropertyModel;
import com.brilenix.arzepak.model.propertiesListing.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PropertyDao with blocking calls on one RoomDatabase. Each method first calls
 * assertNotSuspendingTransaction, which makes Room reject a blocking call made while a
 * coroutine-based transaction is active. Room's own transaction and query entry points also refuse
 * to run on the main thread unless the database was built to allow it, so callers must invoke
 * these methods from a background thread.
 */
@SuppressWarnings("unchecked")
public final class PropertyDao_Impl extends PropertyDao {
  /**
   * Database handle shared by all three adapters and by every method below. Transactions,
   * statement compilation and queries all go through this one object, so a write made here takes
   * part in any transaction the calling thread already has open on it.
   */
  public final RoomDatabase __db;

  /**
   * Writes one Property as a single 46-column row, including its flattened options, type and
   * sub-type objects. It is held for the life of this object so the adapter can reuse its compiled
   * statement across calls.
   */
  public final EntityInsertionAdapter<Property> __insertionAdapterOfProperty;

  /**
   * Writes one Attachment as a 13-column row, with the thumbnail's two paths stored beside the
   * attachment's own fields.
   */
  public final EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment;

  /**
   * Writes one favourite marker as a four-column row; used both for single adds and for batch
   * adds.
   */
  public final EntityInsertionAdapter<FavoritePropertyModel> __insertionAdapterOfFavoritePropertyModel;

  /**
   * Receives the database and builds the three adapters in place. Each adapter keeps a reference
   * to the same handle and compiles its statement lazily when first used.
   */
  public PropertyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProperty = new EntityInsertionAdapter<Property>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions used in bind below: uuid is 1, title is 2, and
        // so on up to property_sub_type_propertyTypeFor at 46. Adding or reordering a column
        // therefore means renumbering every later bind call and the matching placeholder count. OR
        // REPLACE removes any existing row that conflicts on a uniqueness constraint before
        // writing, so re-saving a listing overwrites the whole stored row rather than merging
        // fields.
        return "INSERT OR REPLACE INTO `properties` (`uuid`,`title`,`slug`,`isFav`,`description`,`purpose`,`wantedFor`,`propertyTypeId`,`propertySubTypeId`,`verified`,`price`,`landArea`,`cityId`,`areaUnitId`,`locationName`,`lat`,`lng`,`propertyStatus1`,`yearBuild`,`expiry`,`videoUrl`,`boostType`,`hashID`,`clientId`,`createdBy`,`contactUserId`,`deletedAt`,`createdAt`,`updatedAt`,`objectID`,`amenitiesIds`,`opt_floor`,`opt_kitchen`,`opt_isFurnished`,`opt_bedroom`,`opt_bathroom`,`property_type_parentId`,`property_type_name`,`property_type_id`,`property_type_slug`,`property_type_propertyTypeFor`,`property_sub_type_parentId`,`property_sub_type_name`,`property_sub_type_id`,`property_sub_type_slug`,`property_sub_type_propertyTypeFor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Property value) {
        // Each nullable getter is tested before binding because the typed bind calls need a real
        // value. Android's bindString rejects a null string, and unboxing a null Integer or Double
        // for bindLong or bindDouble throws NullPointerException. A null reference therefore
        // becomes SQL NULL in that column instead.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        // SQLite has no boolean column type, so isFav is stored as 1 for true and 0 for false. The
        // read path turns any non-zero value back into true.
        final int _tmp = value.isFav() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getPurpose() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPurpose());
        }
        if (value.getWantedFor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWantedFor());
        }
        // Integer ids are widened to long for bindLong; for example, a type id of 7 is stored as
        // the integer 7. A null id stays NULL, so the read path can tell a missing id apart from
        // 0.
        if (value.getPropertyTypeId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPropertyTypeId());
        }
        if (value.getPropertySubTypeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPropertySubTypeId());
        }
        // Unlike the nullable ids above, verified is bound with no null test, so this column
        // always receives a number and is never NULL.
        stmt.bindLong(10, value.getVerified());
        // Price, land area and the coordinates are bound as doubles, so they are stored as
        // floating-point values. Each one is NULL when its getter returns null.
        if (value.getPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getPrice());
        }
        if (value.getLandArea() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLandArea());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getCityId());
        }
        if (value.getAreaUnitId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAreaUnitId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocationName());
        }
        if (value.getLat() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getLng());
        }
        if (value.getPropertyStatus1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPropertyStatus1());
        }
        if (value.getYearBuild() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getYearBuild());
        }
        if (value.getExpiry() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getExpiry());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getVideoUrl());
        }
        if (value.getBoostType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBoostType());
        }
        if (value.getHashID() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHashID());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getClientId());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getCreatedBy());
        }
        if (value.getContactUserId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getContactUserId());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDeletedAt());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUpdatedAt());
        }
        if (value.getObjectID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getObjectID());
        }
        if (value.getAmenitiesIds() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getAmenitiesIds());
        }
        // The options object is embedded rather than kept in its own table: its five values go
        // into the opt_ columns of this same row. A null options object writes NULL into all five
        // columns, which is the signal the read path uses to restore it as null. When the object
        // is present, each of its values is bound unconditionally, so a present object never
        // produces an all-NULL group.
        final PropertyOptions _tmpPropertyOptions = value.getPropertyOptions();
        if (_tmpPropertyOptions != null) {
          stmt.bindLong(32, _tmpPropertyOptions.getFloor());
          stmt.bindLong(33, _tmpPropertyOptions.getKitchen());
          // The furnished flag follows the same rule as isFav: 1 for true, 0 for false.
          final int _tmp_1 = _tmpPropertyOptions.isFurnished() ? 1 : 0;
          stmt.bindLong(34, _tmp_1);
          stmt.bindLong(35, _tmpPropertyOptions.getBedroom());
          stmt.bindLong(36, _tmpPropertyOptions.getBathroom());
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        // The property type is embedded under the property_type_ prefix in positions 37 to 41. A
        // non-null type whose five fields are all null writes the same all-NULL group as a null
        // type. Reading such a row back therefore yields null, not an empty PropertyType.
        final PropertyType _tmpPropertyType1 = value.getPropertyType1();
        if (_tmpPropertyType1 != null) {
          if (_tmpPropertyType1.getParentId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindLong(37, _tmpPropertyType1.getParentId());
          }
          if (_tmpPropertyType1.getName() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpPropertyType1.getName());
          }
          if (_tmpPropertyType1.getId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmpPropertyType1.getId());
          }
          if (_tmpPropertyType1.getSlug() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpPropertyType1.getSlug());
          }
          if (_tmpPropertyType1.getPropertyTypeFor() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpPropertyType1.getPropertyTypeFor());
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
        // The sub-type fills positions 42 to 46 under the property_sub_type_ prefix and follows
        // the same rule. A null sub-type, or one whose five fields are all null, reads back as
        // null.
        final SubPropertyType _tmpPropertySubType1 = value.getPropertySubType();
        if (_tmpPropertySubType1 != null) {
          if (_tmpPropertySubType1.getParentId() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmpPropertySubType1.getParentId());
          }
          if (_tmpPropertySubType1.getName() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpPropertySubType1.getName());
          }
          if (_tmpPropertySubType1.getId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmpPropertySubType1.getId());
          }
          if (_tmpPropertySubType1.getSlug() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpPropertySubType1.getSlug());
          }
          if (_tmpPropertySubType1.getPropertyTypeFor() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpPropertySubType1.getPropertyTypeFor());
          }
        } else {
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
      }
    };
    // Attachment rows go to their own table and are linked to a listing only through the
    // propertyID value bound below.
    this.__insertionAdapterOfAttachment = new EntityInsertionAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // Thirteen positions: the eleven plain attachment fields, then the thumbnail's medium and
        // small paths in thumb_medium and thumb_small. Re-inserting an attachment that conflicts
        // on a uniqueness constraint replaces the stored row, including its propertyID link.
        return "INSERT OR REPLACE INTO `attachments` (`uuid`,`name`,`originalRandomName`,`originalRandomNameExt`,`originalLocalPath`,`pathFull`,`type`,`createdAt`,`updatedAt`,`propertyID`,`projectID`,`thumb_medium`,`thumb_small`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getOriginalRandomName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalRandomName());
        }
        if (value.getOriginalRandomNameExt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalRandomNameExt());
        }
        if (value.getOriginalLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOriginalLocalPath());
        }
        if (value.getPathFull() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPathFull());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdatedAt());
        }
        // propertyID is the column that getPropertyAttachments filters on. An attachment saved
        // with a null propertyID matches no value in that query, so it is never returned by it.
        if (value.getPropertyID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPropertyID());
        }
        if (value.getProjectID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProjectID());
        }
        // A null thumbnail writes NULL into both thumb columns. A thumbnail whose medium and small
        // paths are both null writes the same pair, so either case reads back as a null thumbnail.
        final Thumbnail _tmpThumbnail = value.getThumbnail();
        if (_tmpThumbnail != null) {
          if (_tmpThumbnail.getMedium() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpThumbnail.getMedium());
          }
          if (_tmpThumbnail.getSmall() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpThumbnail.getSmall());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    // Favourite markers live in their own table, keyed separately from the listings they refer to
    // through propertyID.
    this.__insertionAdapterOfFavoritePropertyModel = new EntityInsertionAdapter<FavoritePropertyModel>(__db) {
      @Override
      public String createQuery() {
        // Four positions: propertyID, isFav, favouriteAt and userID. With OR REPLACE, re-adding a
        // marker that collides on the table's uniqueness constraint overwrites the stored values
        // instead of failing.
        return "INSERT OR REPLACE INTO `favoriteProperties` (`propertyID`,`isFav`,`favouriteAt`,`userID`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoritePropertyModel value) {
        if (value.getPropertyID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPropertyID());
        }
        // The favourite flag is stored as 1 or 0. Rows with 0 are still returned by
        // getAllFavPropertyModelsWithOrderDesc but are skipped by getFavoriteProperties.
        final int _tmp = value.isFav() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // favouriteAt is bound unconditionally as a long. It is the sort key of
        // getAllFavPropertyModelsWithOrderDesc, where larger values come first.
        stmt.bindLong(3, value.getFavouriteAt());
        if (value.getUserID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserID());
        }
      }
    };
  }

  /**
   * Saves one listing inside a transaction. setTransactionSuccessful is reached only if the
   * adapter's insert returns normally, and endTransaction in the finally block then commits. If
   * insert throws, the success flag is never set, endTransaction rolls the write back, and the
   * exception reaches the caller.
   */
  @Override
  public void insert(final Property property) {
    // Fails fast when called from inside a coroutine-based Room transaction, before any
    // transaction is opened. This keeps a blocking write from waiting on a transaction held
    // elsewhere.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the adapter call makes the row write commit fully or not at
    // all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProperty.insert(property);
      // Marking success must stay the last statement in the try block. Anything placed after it
      // that threw would still let endTransaction commit the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves one attachment row with the same commit-or-roll-back pattern as insert. An exception
   * leaves the attachments table unchanged and propagates to the caller.
   */
  @Override
  public void insertAttachment(final Attachment attachment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttachment.insert(attachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves or replaces one favourite marker inside its own transaction.
   */
  @Override
  public void addFavoriteProperty(final FavoritePropertyModel fp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoritePropertyModel.insert(fp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, binding each element in turn to the same compiled
   * statement. If any element throws, the rows already written by this call are rolled back with
   * it. An empty list opens and commits a transaction that writes nothing. A null list throws
   * before any row is written.
   */
  @Override
  public void addAllFavoriteProperties(final List<FavoritePropertyModel> property) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoritePropertyModel.insert(property);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every favourite marker whose userID equals one of the given ids, newest favouriteAt
   * first, including markers whose isFav is 0. For example, the array {"u1","u2"} builds select *
   * from favoriteProperties where userID in (?,?) Order by favouriteAt Desc, with u1 bound at
   * position 1 and u2 at position 2.
   */
  @Override
  public List<FavoritePropertyModel> getAllFavPropertyModelsWithOrderDesc(final String[] userIDs) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from favoriteProperties where userID in (");
    // The array length drives both the number of placeholders and the number of bound values, so
    // the two always match. A null array throws NullPointerException here, before any query is
    // built.
    final int _inputSize = userIDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") Order by favouriteAt Desc");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the input size because the statement has no other parameters.
    final int _argCount = 0 + _inputSize;
    // acquire takes a query object from Room's shared pool, sized for this many arguments. It must
    // be released in the finally block below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : userIDs) {
      // A null entry is bound as NULL. Because userID in (NULL) is never true in SQL, that entry
      // matches no row, while the other entries still match normally.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The false argument leaves the cursor uncopied and null supplies no cancellation signal, so
    // the cursor reads straight from the database until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so select * works whatever
      // the table's physical column order. A missing column throws IllegalArgumentException before
      // any row is read.
      final int _cursorIndexOfPropertyID = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyID");
      final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
      final int _cursorIndexOfFavouriteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteAt");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      // The list is presized to the row count. A query that matches nothing returns an empty list,
      // never null.
      final List<FavoritePropertyModel> _result = new ArrayList<FavoritePropertyModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoritePropertyModel _item_1;
        _item_1 = new FavoritePropertyModel();
        final String _tmpPropertyID;
        if (_cursor.isNull(_cursorIndexOfPropertyID)) {
          _tmpPropertyID = null;
        } else {
          _tmpPropertyID = _cursor.getString(_cursorIndexOfPropertyID);
        }
        _item_1.setPropertyID(_tmpPropertyID);
        final boolean _tmpIsFav;
        final int _tmp;
        // The stored integer is turned back into a boolean: 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsFav);
        _tmpIsFav = _tmp != 0;
        _item_1.setFav(_tmpIsFav);
        final long _tmpFavouriteAt;
        // favouriteAt is read as a plain long with no null check, matching the write path, which
        // always binds a value.
        _tmpFavouriteAt = _cursor.getLong(_cursorIndexOfFavouriteAt);
        _item_1.setFavouriteAt(_tmpFavouriteAt);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        _item_1.setUserID(_tmpUserID);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both normal return and
      // exception, so the query object is never handed back while the cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the amenity rows whose id is in the given list. distinct drops rows that are identical
   * in every column, and an id listed twice still yields its row only once because IN tests
   * membership. With no ORDER BY clause, rows come in whatever order SQLite produces them.
   */
  @Override
  public List<Amenity> getAmenities(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select distinct ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from amenities where id In (");
    // The list size sets the placeholder count. A null list throws NullPointerException here, and
    // a null element is bound as NULL and matches nothing.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final List<Amenity> _result = new ArrayList<Amenity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Amenity _item_1;
        _item_1 = new Amenity();
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item_1.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item_1.setIcon(_tmpIcon);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item_1.setCreatedAt(_tmpCreatedAt);
        final int _tmpCommercial;
        // The commercial, residential and plot values are read as plain ints without null checks.
        // This differs from the text columns above, which keep null.
        _tmpCommercial = _cursor.getInt(_cursorIndexOfCommercial);
        _item_1.setCommercial(_tmpCommercial);
        final int _tmpResidential;
        _tmpResidential = _cursor.getInt(_cursorIndexOfResidential);
        _item_1.setResidential(_tmpResidential);
        final int _tmpPlot;
        _tmpPlot = _cursor.getInt(_cursorIndexOfPlot);
        _item_1.setPlot(_tmpPlot);
        final int _tmpId;
        // The amenity id is read as a primitive int, although the ids that select these rows were
        // bound as strings.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item_1.setLabel(_tmpLabel);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _item_1.setSlug(_tmpSlug);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns stored listings that are marked favourite (isFav = 1) by any of the given user ids.
   * The inner select gathers distinct propertyID values from favoriteProperties, and the outer
   * select keeps listings whose uuid is among them. A listing favourited by two of the given users
   * therefore comes back once, and a marker whose listing was never stored yields nothing.
   */
  @Override
  public List<Property> getFavoriteProperties(final String[] userIDs) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from properties where uuid in (select distinct favoriteProperties.propertyID from favoriteProperties where userID in (");
    final int _inputSize = userIDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The unqualified isFav and favouriteAt in the inner select resolve to favoriteProperties, the
    // nearest table in scope. The listing's own isFav column plays no part in this filter. For
    // example, a listing stored with isFav 0 is still returned if one of the users has a marker
    // with isFav 1 for it.
    _stringBuilder.append(") and isFav = 1 Order by favouriteAt Desc)");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : userIDs) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 46 columns are resolved by name before the loop, in the same order the insert adapter
      // binds them. Note that isFav is held in _cursorIndexOfFav.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
      final int _cursorIndexOfWantedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "wantedFor");
      final int _cursorIndexOfPropertyTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyTypeId");
      final int _cursorIndexOfPropertySubTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "propertySubTypeId");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfLandArea = CursorUtil.getColumnIndexOrThrow(_cursor, "landArea");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfAreaUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaUnitId");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfPropertyStatus1 = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyStatus1");
      final int _cursorIndexOfYearBuild = CursorUtil.getColumnIndexOrThrow(_cursor, "yearBuild");
      final int _cursorIndexOfExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfBoostType = CursorUtil.getColumnIndexOrThrow(_cursor, "boostType");
      final int _cursorIndexOfHashID = CursorUtil.getColumnIndexOrThrow(_cursor, "hashID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
      final int _cursorIndexOfContactUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactUserId");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfObjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "objectID");
      final int _cursorIndexOfAmenitiesIds = CursorUtil.getColumnIndexOrThrow(_cursor, "amenitiesIds");
      final int _cursorIndexOfOptFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_floor");
      final int _cursorIndexOfOptKitchen = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_kitchen");
      final int _cursorIndexOfOptIsFurnished = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_isFurnished");
      final int _cursorIndexOfOptBedroom = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_bedroom");
      final int _cursorIndexOfOptBathroom = CursorUtil.getColumnIndexOrThrow(_cursor, "opt_bathroom");
      final int _cursorIndexOfPropertyTypeParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type_parentId");
      final int _cursorIndexOfPropertyTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type_name");
      // _cursorIndexOfId holds the embedded property type's id column, and _cursorIndexOfId_1 in
      // the sub-type block holds the sub-type's id. Neither refers to the listing's own uuid.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type_id");
      final int _cursorIndexOfPropertyTypeSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type_slug");
      final int _cursorIndexOfPropertyTypePropertyTypeFor = CursorUtil.getColumnIndexOrThrow(_cursor, "property_type_propertyTypeFor");
      final int _cursorIndexOfPropertySubTypeParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type_parentId");
      final int _cursorIndexOfPropertySubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type_name");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type_id");
      final int _cursorIndexOfPropertySubTypeSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type_slug");
      final int _cursorIndexOfPropertySubTypePropertyTypeFor = CursorUtil.getColumnIndexOrThrow(_cursor, "property_sub_type_propertyTypeFor");
      // Presized to the row count; when no user has a matching favourite, this returns an empty
      // list.
      final List<Property> _result = new ArrayList<Property>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Property _item_1;
        _item_1 = new Property();
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item_1.setUuid(_tmpUuid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        _item_1.setSlug(_tmpSlug);
        final boolean _tmpFav;
        final int _tmp;
        // Any non-zero stored value becomes true, so a listing written with isFav true reads back
        // as true.
        _tmp = _cursor.getInt(_cursorIndexOfFav);
        _tmpFav = _tmp != 0;
        _item_1.setFav(_tmpFav);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item_1.setDescription(_tmpDescription);
        final String _tmpPurpose;
        if (_cursor.isNull(_cursorIndexOfPurpose)) {
          _tmpPurpose = null;
        } else {
          _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
        }
        _item_1.setPurpose(_tmpPurpose);
        final String _tmpWantedFor;
        if (_cursor.isNull(_cursorIndexOfWantedFor)) {
          _tmpWantedFor = null;
        } else {
          _tmpWantedFor = _cursor.getString(_cursorIndexOfWantedFor);
        }
        _item_1.setWantedFor(_tmpWantedFor);
        // Nullable numeric columns are checked before reading, so a NULL stays null instead of
        // becoming 0. This keeps missing ids and prices distinguishable from real zero values.
        final Integer _tmpPropertyTypeId;
        if (_cursor.isNull(_cursorIndexOfPropertyTypeId)) {
          _tmpPropertyTypeId = null;
        } else {
          _tmpPropertyTypeId = _cursor.getInt(_cursorIndexOfPropertyTypeId);
        }
        _item_1.setPropertyTypeId(_tmpPropertyTypeId);
        final Integer _tmpPropertySubTypeId;
        if (_cursor.isNull(_cursorIndexOfPropertySubTypeId)) {
          _tmpPropertySubTypeId = null;
        } else {
          _tmpPropertySubTypeId = _cursor.getInt(_cursorIndexOfPropertySubTypeId);
        }
        _item_1.setPropertySubTypeId(_tmpPropertySubTypeId);
        final int _tmpVerified;
        // verified is read as a plain int without a null check, matching the write path, which
        // always binds it.
        _tmpVerified = _cursor.getInt(_cursorIndexOfVerified);
        _item_1.setVerified(_tmpVerified);
        final Double _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        }
        _item_1.setPrice(_tmpPrice);
        final Double _tmpLandArea;
        if (_cursor.isNull(_cursorIndexOfLandArea)) {
          _tmpLandArea = null;
        } else {
          _tmpLandArea = _cursor.getDouble(_cursorIndexOfLandArea);
        }
        _item_1.setLandArea(_tmpLandArea);
        final Integer _tmpCityId;
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        }
        _item_1.setCityId(_tmpCityId);
        final Integer _tmpAreaUnitId;
        if (_cursor.isNull(_cursorIndexOfAreaUnitId)) {
          _tmpAreaUnitId = null;
        } else {
          _tmpAreaUnitId = _cursor.getInt(_cursorIndexOfAreaUnitId);
        }
        _item_1.setAreaUnitId(_tmpAreaUnitId);
        final String _tmpLocationName;
        if (_cursor.isNull(_cursorIndexOfLocationName)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        }
        _item_1.setLocationName(_tmpLocationName);
        final Double _tmpLat;
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _tmpLat = null;
        } else {
          _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        }
        _item_1.setLat(_tmpLat);
        final Double _tmpLng;
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _tmpLng = null;
        } else {
          _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        }
        _item_1.setLng(_tmpLng);
        final String _tmpPropertyStatus1;
        if (_cursor.isNull(_cursorIndexOfPropertyStatus1)) {
          _tmpPropertyStatus1 = null;
        } else {
          _tmpPropertyStatus1 = _cursor.getString(_cursorIndexOfPropertyStatus1);
        }
        _item_1.setPropertyStatus1(_tmpPropertyStatus1);
        final Integer _tmpYearBuild;
        if (_cursor.isNull(_cursorIndexOfYearBuild)) {
          _tmpYearBuild = null;
        } else {
          _tmpYearBuild = _cursor.getInt(_cursorIndexOfYearBuild);
        }
        _item_1.setYearBuild(_tmpYearBuild);
        final String _tmpExpiry;
        if (_cursor.isNull(_cursorIndexOfExpiry)) {
          _tmpExpiry = null;
        } else {
          _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
        }
        _item_1.setExpiry(_tmpExpiry);
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item_1.setVideoUrl(_tmpVideoUrl);
        final String _tmpBoostType;
        if (_cursor.isNull(_cursorIndexOfBoostType)) {
          _tmpBoostType = null;
        } else {
          _tmpBoostType = _cursor.getString(_cursorIndexOfBoostType);
        }
        _item_1.setBoostType(_tmpBoostType);
        final String _tmpHashID;
        if (_cursor.isNull(_cursorIndexOfHashID)) {
          _tmpHashID = null;
        } else {
          _tmpHashID = _cursor.getString(_cursorIndexOfHashID);
        }
        _item_1.setHashID(_tmpHashID);
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        _item_1.setClientId(_tmpClientId);
        final Integer _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
        }
        _item_1.setCreatedBy(_tmpCreatedBy);
        final Integer _tmpContactUserId;
        if (_cursor.isNull(_cursorIndexOfContactUserId)) {
          _tmpContactUserId = null;
        } else {
          _tmpContactUserId = _cursor.getInt(_cursorIndexOfContactUserId);
        }
        _item_1.setContactUserId(_tmpContactUserId);
        final String _tmpDeletedAt;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmpDeletedAt = null;
        } else {
          _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        _item_1.setDeletedAt(_tmpDeletedAt);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item_1.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item_1.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpObjectID;
        if (_cursor.isNull(_cursorIndexOfObjectID)) {
          _tmpObjectID = null;
        } else {
          _tmpObjectID = _cursor.getString(_cursorIndexOfObjectID);
        }
        _item_1.setObjectID(_tmpObjectID);
        final String _tmpAmenitiesIds;
        if (_cursor.isNull(_cursorIndexOfAmenitiesIds)) {
          _tmpAmenitiesIds = null;
        } else {
          _tmpAmenitiesIds = _cursor.getString(_cursorIndexOfAmenitiesIds);
        }
        _item_1.setAmenitiesIds(_tmpAmenitiesIds);
        // An embedded object is left null only when all of its columns are null.
        final PropertyOptions _tmpPropertyOptions;
        // The five option values are read without per-column null checks because the write path
        // binds all five together whenever options exist. A group that is only partly NULL can
        // only come from rows written some other way.
        if ((_cursor.isNull(_cursorIndexOfOptFloor) && _cursor.isNull(_cursorIndexOfOptKitchen) && _cursor.isNull(_cursorIndexOfOptIsFurnished) && _cursor.isNull(_cursorIndexOfOptBedroom) && _cursor.isNull(_cursorIndexOfOptBathroom))) {
          _tmpPropertyOptions = null;
        } else {
          _tmpPropertyOptions = new PropertyOptions();
          final int _tmpFloor;
          _tmpFloor = _cursor.getInt(_cursorIndexOfOptFloor);
          _tmpPropertyOptions.setFloor(_tmpFloor);
          final int _tmpKitchen;
          _tmpKitchen = _cursor.getInt(_cursorIndexOfOptKitchen);
          _tmpPropertyOptions.setKitchen(_tmpKitchen);
          final boolean _tmpIsFurnished;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfOptIsFurnished);
          _tmpIsFurnished = _tmp_1 != 0;
          _tmpPropertyOptions.setFurnished(_tmpIsFurnished);
          final int _tmpBedroom;
          _tmpBedroom = _cursor.getInt(_cursorIndexOfOptBedroom);
          _tmpPropertyOptions.setBedroom(_tmpBedroom);
          final int _tmpBathroom;
          _tmpBathroom = _cursor.getInt(_cursorIndexOfOptBathroom);
          _tmpPropertyOptions.setBathroom(_tmpBathroom);
        }
        _item_1.setPropertyOptions(_tmpPropertyOptions);
        final PropertyType _tmpPropertyType1;
        // The property type is rebuilt when any of its five prefixed columns holds a value. Inside
        // it, each field keeps its own null check because its setters take nullable Integer and
        // String values.
        if ((_cursor.isNull(_cursorIndexOfPropertyTypeParentId) && _cursor.isNull(_cursorIndexOfPropertyTypeName) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPropertyTypeSlug) && _cursor.isNull(_cursorIndexOfPropertyTypePropertyTypeFor))) {
          _tmpPropertyType1 = null;
        } else {
          _tmpPropertyType1 = new PropertyType();
          final Integer _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfPropertyTypeParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getInt(_cursorIndexOfPropertyTypeParentId);
          }
          _tmpPropertyType1.setParentId(_tmpParentId);
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfPropertyTypeName)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfPropertyTypeName);
          }
          _tmpPropertyType1.setName(_tmpName_1);
          final Integer _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          _tmpPropertyType1.setId(_tmpId);
          final String _tmpSlug_1;
          if (_cursor.isNull(_cursorIndexOfPropertyTypeSlug)) {
            _tmpSlug_1 = null;
          } else {
            _tmpSlug_1 = _cursor.getString(_cursorIndexOfPropertyTypeSlug);
          }
          _tmpPropertyType1.setSlug(_tmpSlug_1);
          final String _tmpPropertyTypeFor;
          if (_cursor.isNull(_cursorIndexOfPropertyTypePropertyTypeFor)) {
            _tmpPropertyTypeFor = null;
          } else {
            _tmpPropertyTypeFor = _cursor.getString(_cursorIndexOfPropertyTypePropertyTypeFor);
          }
          _tmpPropertyType1.setPropertyTypeFor(_tmpPropertyTypeFor);
        }
        _item_1.setPropertyType1(_tmpPropertyType1);
        final SubPropertyType _tmpPropertySubType1;
        // The sub-type is restored under the same rule from the property_sub_type_ columns, using
        // _cursorIndexOfId_1 for its id.
        if ((_cursor.isNull(_cursorIndexOfPropertySubTypeParentId) && _cursor.isNull(_cursorIndexOfPropertySubTypeName) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPropertySubTypeSlug) && _cursor.isNull(_cursorIndexOfPropertySubTypePropertyTypeFor))) {
          _tmpPropertySubType1 = null;
        } else {
          _tmpPropertySubType1 = new SubPropertyType();
          final Integer _tmpParentId_1;
          if (_cursor.isNull(_cursorIndexOfPropertySubTypeParentId)) {
            _tmpParentId_1 = null;
          } else {
            _tmpParentId_1 = _cursor.getInt(_cursorIndexOfPropertySubTypeParentId);
          }
          _tmpPropertySubType1.setParentId(_tmpParentId_1);
          final String _tmpName_2;
          if (_cursor.isNull(_cursorIndexOfPropertySubTypeName)) {
            _tmpName_2 = null;
          } else {
            _tmpName_2 = _cursor.getString(_cursorIndexOfPropertySubTypeName);
          }
          _tmpPropertySubType1.setName(_tmpName_2);
          final Integer _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
          }
          _tmpPropertySubType1.setId(_tmpId_1);
          final String _tmpSlug_2;
          if (_cursor.isNull(_cursorIndexOfPropertySubTypeSlug)) {
            _tmpSlug_2 = null;
          } else {
            _tmpSlug_2 = _cursor.getString(_cursorIndexOfPropertySubTypeSlug);
          }
          _tmpPropertySubType1.setSlug(_tmpSlug_2);
          final String _tmpPropertyTypeFor_1;
          if (_cursor.isNull(_cursorIndexOfPropertySubTypePropertyTypeFor)) {
            _tmpPropertyTypeFor_1 = null;
          } else {
            _tmpPropertyTypeFor_1 = _cursor.getString(_cursorIndexOfPropertySubTypePropertyTypeFor);
          }
          _tmpPropertySubType1.setPropertyTypeFor(_tmpPropertyTypeFor_1);
        }
        _item_1.setPropertySubType(_tmpPropertySubType1);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the attachments stored with the given propertyID, with no declared order. A null id is
   * bound as NULL, and since = NULL is never true in SQL, that call returns an empty list.
   */
  @Override
  public List<Attachment> getPropertyAttachments(final String propertyId) {
    final String _sql = "select * from attachments where propertyID = ?";
    // The statement has exactly one parameter, so the pooled query is acquired for one argument
    // and bound at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (propertyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, propertyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOriginalRandomName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalRandomName");
      final int _cursorIndexOfOriginalRandomNameExt = CursorUtil.getColumnIndexOrThrow(_cursor, "originalRandomNameExt");
      final int _cursorIndexOfOriginalLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalLocalPath");
      final int _cursorIndexOfPathFull = CursorUtil.getColumnIndexOrThrow(_cursor, "pathFull");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPropertyID = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyID");
      final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "projectID");
      final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_medium");
      final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_small");
      final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Attachment _item;
        _item = new Attachment();
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpOriginalRandomName;
        if (_cursor.isNull(_cursorIndexOfOriginalRandomName)) {
          _tmpOriginalRandomName = null;
        } else {
          _tmpOriginalRandomName = _cursor.getString(_cursorIndexOfOriginalRandomName);
        }
        _item.setOriginalRandomName(_tmpOriginalRandomName);
        final String _tmpOriginalRandomNameExt;
        if (_cursor.isNull(_cursorIndexOfOriginalRandomNameExt)) {
          _tmpOriginalRandomNameExt = null;
        } else {
          _tmpOriginalRandomNameExt = _cursor.getString(_cursorIndexOfOriginalRandomNameExt);
        }
        _item.setOriginalRandomNameExt(_tmpOriginalRandomNameExt);
        final String _tmpOriginalLocalPath;
        if (_cursor.isNull(_cursorIndexOfOriginalLocalPath)) {
          _tmpOriginalLocalPath = null;
        } else {
          _tmpOriginalLocalPath = _cursor.getString(_cursorIndexOfOriginalLocalPath);
        }
        _item.setOriginalLocalPath(_tmpOriginalLocalPath);
        final String _tmpPathFull;
        if (_cursor.isNull(_cursorIndexOfPathFull)) {
          _tmpPathFull = null;
        } else {
          _tmpPathFull = _cursor.getString(_cursorIndexOfPathFull);
        }
        _item.setPathFull(_tmpPathFull);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpPropertyID;
        if (_cursor.isNull(_cursorIndexOfPropertyID)) {
          _tmpPropertyID = null;
        } else {
          _tmpPropertyID = _cursor.getString(_cursorIndexOfPropertyID);
        }
        _item.setPropertyID(_tmpPropertyID);
        final String _tmpProjectID;
        if (_cursor.isNull(_cursorIndexOfProjectID)) {
          _tmpProjectID = null;
        } else {
          _tmpProjectID = _cursor.getString(_cursorIndexOfProjectID);
        }
        _item.setProjectID(_tmpProjectID);
        final Thumbnail _tmpThumbnail;
        // The thumbnail is null only when both thumb columns are NULL. If just one path is stored,
        // a thumbnail is built with the other path left null.
        if ((_cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfSmall))) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = new Thumbnail();
          final String _tmpMedium;
          if (_cursor.isNull(_cursorIndexOfMedium)) {
            _tmpMedium = null;
          } else {
            _tmpMedium = _cursor.getString(_cursorIndexOfMedium);
          }
          _tmpThumbnail.setMedium(_tmpMedium);
          final String _tmpSmall;
          if (_cursor.isNull(_cursorIndexOfSmall)) {
            _tmpSmall = null;
          } else {
            _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
          }
          _tmpThumbnail.setSmall(_tmpSmall);
        }
        _item.setThumbnail(_tmpThumbnail);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every favourite marker belonging to the given user ids, whatever their isFav value,
   * and leaves other users' markers in place. The statement is compiled and bound before the
   * transaction opens, and only the delete itself runs inside it. The affected row count is not
   * returned to the caller.
   */
  @Override
  public void removeAllFavoriteProperties(final String[] userIDs) {
    // Runs the suspending-transaction check before anything else, so a rejected call never
    // compiles a statement.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from favoriteProperties where userID in (");
    final int _inputSize = userIDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the array length, so the statement is compiled on each call instead
    // of being held by an adapter. For example, three ids give in (?,?,?) and three bound values.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : userIDs) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The delete runs inside the transaction. If it throws, success is never marked and
      // endTransaction rolls it back, so no partial removal is kept.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
