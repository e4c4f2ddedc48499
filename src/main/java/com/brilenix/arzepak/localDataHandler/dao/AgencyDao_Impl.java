/*
 * Stores agencies and users' favorite agencies in the local Room database and reads them back. The
 * constructor builds two insert adapters on the shared database: one flattens an Agency, with its
 * nested logo Attachment, Thumbnail, Agent, City and Country, into the 58 columns of the agencies
 * table; the other writes (userID, agencyID, favoriteAt) rows to favorite_agency. Query methods
 * build their SQL at run time because each takes a variable-length list of ids that becomes one
 * placeholder per element. getFavoriteAgency rebuilds the nested objects from the flat columns,
 * and isAgencyFavorite and removeFavoriteAgency read or delete favorite_agency rows for a set of
 * user ids and one agency id. Every public method starts with assertNotSuspendingTransaction, and
 * each write runs in its own begin/commit/end transaction.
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
import com.brilenix.arzepak.model.agency.Agency;
import com.brilenix.arzepak.model.agency.Agent;
import com.brilenix.arzepak.model.config.City;
import com.brilenix.arzepak.model.config.Country;
import com.brilenix.arzepak.model.localDbModel.FavoriteAgency;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract AgencyDao on top of Room. Every method goes through the one RoomDatabase
 * passed to the constructor, so all reads and writes share its connection and transaction state.
 */
public final class AgencyDao_Impl extends AgencyDao {
  /**
   * Database that all queries, compiled statements and transactions in this class run against. It
   * is also handed to both insertion adapters, so the adapters and the query methods use the same
   * connection pool.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole Agency objects, nested parts included, as one flat agencies row. Only insert uses
   * it.
   */
  public final EntityInsertionAdapter<Agency> __insertionAdapterOfAgency;

  /**
   * Writes one favorite_agency row per call. Only insertFavoriteAgency uses it.
   */
  public final EntityInsertionAdapter<FavoriteAgency> __insertionAdapterOfFavoriteAgency;

  /**
   * Builds both insertion adapters once, so each insert call reuses the same SQL text and binding
   * logic instead of rebuilding them.
   */
  public AgencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgency = new EntityInsertionAdapter<Agency>(__db) {
      // Returns the SQL the adapter compiles. With OR REPLACE, SQLite deletes any existing row
      // that conflicts on a key or unique constraint and then inserts the new one, so inserting an
      // agency again overwrites the stored copy instead of failing.
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions used below. Positions 1 to 15 hold the
        // agency's own fields, 16 to 28 the logo Attachment and its Thumbnail, 29 to 48 the Agent,
        // 49 to 54 the Agent's City and 55 to 58 the Agent's Country. Adding or moving a column
        // means renumbering every bind after it and the matching reads in getFavoriteAgency.
        return "INSERT OR REPLACE INTO `agencies` (`id`,`agencyName1`,`slug`,`uuid`,`description`,`verified`,`phoneNo`,`cellNo`,`address`,`countryId`,`email`,`deletedAt`,`createdAt`,`updatedAt`,`citiesId`,`attachment_uuid`,`attachment_name`,`attachment_originalRandomName`,`attachment_originalRandomNameExt`,`attachment_originalLocalPath`,`attachment_pathFull`,`attachment_type`,`attachment_createdAt`,`attachment_updatedAt`,`attachment_propertyID`,`attachment_projectID`,`attachment_thumb_medium`,`attachment_thumb_small`,`agent_username`,`agent_email`,`agent_createdAt`,`agent_updatedAt`,`agent_uuid`,`agent_firstName`,`agent_middleName`,`agent_lastName`,`agent_about`,`agent_address`,`agent_countryId`,`agent_cityId`,`agent_zip`,`agent_lat`,`agent_lng`,`agent_loginSource`,`agent_phoneNo`,`agent_cellNo`,`agent_userType`,`agent_active`,`agent_city_latitude`,`agent_city_name`,`agent_city_id`,`agent_city_stateId`,`agent_city_state`,`agent_city_longitude`,`agent_country_country_code`,`agent_country_name`,`agent_country_phoneCode`,`agent_country_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Agency into the statement by position. Each nullable field is bound either as
      // SQL NULL or as its value. A missing nested object is written as NULL in all of its
      // columns, and every one of the 58 positions is bound on each call, so a reused statement
      // never keeps a value from an earlier insert.
      @Override
      public void bind(SupportSQLiteStatement stmt, Agency value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAgencyName1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAgencyName1());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // verified has no null branch, so this column always receives a number. getFavoriteAgency
        // likewise reads it back with getInt and no null check.
        stmt.bindLong(6, value.getVerified());
        if (value.getPhoneNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNo());
        }
        if (value.getCellNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCellNo());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCountryId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEmail());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeletedAt());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdatedAt());
        }
        if (value.getCitiesId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCitiesId());
        }
        // The logo is not stored in its own table. Its fields go into the attachment_ columns of
        // the same row, at positions 16 to 28.
        final Attachment _tmpLogo = value.getLogo();
        if (_tmpLogo != null) {
          if (_tmpLogo.getUuid() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpLogo.getUuid());
          }
          if (_tmpLogo.getName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpLogo.getName());
          }
          if (_tmpLogo.getOriginalRandomName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpLogo.getOriginalRandomName());
          }
          if (_tmpLogo.getOriginalRandomNameExt() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpLogo.getOriginalRandomNameExt());
          }
          if (_tmpLogo.getOriginalLocalPath() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpLogo.getOriginalLocalPath());
          }
          if (_tmpLogo.getPathFull() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpLogo.getPathFull());
          }
          if (_tmpLogo.getType() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpLogo.getType());
          }
          if (_tmpLogo.getCreatedAt() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpLogo.getCreatedAt());
          }
          if (_tmpLogo.getUpdatedAt() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpLogo.getUpdatedAt());
          }
          if (_tmpLogo.getPropertyID() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpLogo.getPropertyID());
          }
          if (_tmpLogo.getProjectID() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpLogo.getProjectID());
          }
          // The thumbnail sits one level deeper, inside the logo, and fills positions 27 and 28
          // (attachment_thumb_medium and attachment_thumb_small).
          final Thumbnail _tmpThumbnail = _tmpLogo.getThumbnail();
          if (_tmpThumbnail != null) {
            if (_tmpThumbnail.getMedium() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpThumbnail.getMedium());
            }
            if (_tmpThumbnail.getSmall() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpThumbnail.getSmall());
            }
          } else {
            // A logo without a thumbnail still has to clear both thumbnail positions. Otherwise a
            // value bound by an earlier insert could remain on the reused statement.
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          // With no logo, all 13 attachment positions, thumbnail included, become NULL. When read
          // back, a row with all 13 NULL turns into a null logo again.
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The agent's scalar fields fill positions 29 to 48, and its City and Country follow at 49
        // to 58.
        final Agent _tmpAgent = value.getAgent();
        if (_tmpAgent != null) {
          if (_tmpAgent.getUsername() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpAgent.getUsername());
          }
          if (_tmpAgent.getEmail() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpAgent.getEmail());
          }
          if (_tmpAgent.getCreatedAt() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpAgent.getCreatedAt());
          }
          if (_tmpAgent.getUpdatedAt() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpAgent.getUpdatedAt());
          }
          if (_tmpAgent.getUuid() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpAgent.getUuid());
          }
          if (_tmpAgent.getFirstName() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpAgent.getFirstName());
          }
          if (_tmpAgent.getMiddleName() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpAgent.getMiddleName());
          }
          if (_tmpAgent.getLastName() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpAgent.getLastName());
          }
          if (_tmpAgent.getAbout() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpAgent.getAbout());
          }
          if (_tmpAgent.getAddress() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpAgent.getAddress());
          }
          // Ids are bound as integers and lat/lng as doubles, which matches the getInt and
          // getDouble reads in getFavoriteAgency.
          if (_tmpAgent.getCountryId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmpAgent.getCountryId());
          }
          if (_tmpAgent.getCityId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindLong(40, _tmpAgent.getCityId());
          }
          if (_tmpAgent.getZip() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpAgent.getZip());
          }
          if (_tmpAgent.getLat() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindDouble(42, _tmpAgent.getLat());
          }
          if (_tmpAgent.getLng() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindDouble(43, _tmpAgent.getLng());
          }
          if (_tmpAgent.getLoginSource() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpAgent.getLoginSource());
          }
          if (_tmpAgent.getPhoneNo() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpAgent.getPhoneNo());
          }
          if (_tmpAgent.getCellNo() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpAgent.getCellNo());
          }
          if (_tmpAgent.getUserType() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpAgent.getUserType());
          }
          if (_tmpAgent.getActive() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindLong(48, _tmpAgent.getActive());
          }
          // City columns take the agent_city_ prefix.
          final City _tmpCity = _tmpAgent.getCity();
          if (_tmpCity != null) {
            // Latitude has no null branch, so any non-null City writes a number here. As a result,
            // a stored city's columns are never all NULL, and getFavoriteAgency always rebuilds a
            // City object for it, even if every other city field was null.
            stmt.bindDouble(49, _tmpCity.getLatitude());
            if (_tmpCity.getName() == null) {
              stmt.bindNull(50);
            } else {
              stmt.bindString(50, _tmpCity.getName());
            }
            if (_tmpCity.getId() == null) {
              stmt.bindNull(51);
            } else {
              stmt.bindLong(51, _tmpCity.getId());
            }
            if (_tmpCity.getStateId() == null) {
              stmt.bindNull(52);
            } else {
              stmt.bindLong(52, _tmpCity.getStateId());
            }
            if (_tmpCity.getState() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmpCity.getState());
            }
            if (_tmpCity.getLongitude() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindDouble(54, _tmpCity.getLongitude());
            }
          } else {
            stmt.bindNull(49);
            stmt.bindNull(50);
            stmt.bindNull(51);
            stmt.bindNull(52);
            stmt.bindNull(53);
            stmt.bindNull(54);
          }
          // The country's sortname is written into the agent_country_country_code column.
          // getFavoriteAgency reads that same column back into setSortname.
          final Country _tmpCountry = _tmpAgent.getCountry();
          if (_tmpCountry != null) {
            if (_tmpCountry.getSortname() == null) {
              stmt.bindNull(55);
            } else {
              stmt.bindString(55, _tmpCountry.getSortname());
            }
            if (_tmpCountry.getName() == null) {
              stmt.bindNull(56);
            } else {
              stmt.bindString(56, _tmpCountry.getName());
            }
            if (_tmpCountry.getPhoneCode() == null) {
              stmt.bindNull(57);
            } else {
              stmt.bindString(57, _tmpCountry.getPhoneCode());
            }
            if (_tmpCountry.getId() == null) {
              stmt.bindNull(58);
            } else {
              stmt.bindLong(58, _tmpCountry.getId());
            }
          } else {
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
            stmt.bindNull(58);
          }
        } else {
          // With no agent, all 30 agent columns are set to NULL, including the nested city and
          // country positions 49 to 58, so the read side rebuilds a null agent.
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
        }
      }
    };
    // Favorites are stored as separate link rows, not as a flag on the agency row. This lets
    // several user ids refer to the same agency.
    this.__insertionAdapterOfFavoriteAgency = new EntityInsertionAdapter<FavoriteAgency>(__db) {
      // OR REPLACE means that saving a favorite that conflicts on the table's key replaces the old
      // row, for example refreshing favoriteAt, instead of raising a constraint error.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorite_agency` (`userID`,`agencyID`,`favoriteAt`) VALUES (?,?,?)";
      }

      // userID and agencyID are bound as text. getFavoriteAgency matches agencyID against
      // agencies.uuid, so callers must store the agency's uuid here, not its numeric id.
      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteAgency value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getAgencyID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAgencyID());
        }
        // favoriteAt is bound as a long with no null branch, so every favorite row gets a number
        // in this column.
        stmt.bindLong(3, value.getFavoriteAt());
      }
    };
  }

  /**
   * Saves one agency in its own transaction. Replacing an existing row is the delete plus insert
   * that OR REPLACE performs, and it commits or rolls back as one unit.
   */
  @Override
  public void insert(final Agency agency) {
    // Room's check that this blocking call is not made on a thread that holds a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAgency.insert(agency);
      // Marks the transaction to commit. If the insert throws, this line is skipped and
      // endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction in a finally block, so the database lock is released even when the
      // insert fails.
      __db.endTransaction();
    }
  }

  /**
   * Saves one favorite link under the same transaction pattern as insert: mark success only after
   * the insert returns, and always end the transaction.
   */
  @Override
  public void insertFavoriteAgency(final FavoriteAgency agency) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteAgency.insert(agency);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads the cities rows whose id is in the given list. The IN clause gets one placeholder per
   * element, so ["3","7"] gives "select * from cities where id in (?,?)" with "3" bound at 1 and
   * "7" at 2. Ids are bound as text, and a null element is bound as SQL NULL.
   */
  @Override
  public List<City> getCities(final List<String> cityId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from cities where id in (");
    final int _inputSize = cityId.size();
    // With an empty list no placeholders are appended, and the query text ends in "in ()".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, because RoomSQLiteQuery sizes its
    // bind array from it.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : cityId) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The caller's
    // thread blocks until rows are available.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If the cities table lacks
      // any of these columns, the method throws instead of returning partial data.
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // The row count only presizes the list. Rows are still added one by one in cursor order.
      final List<City> _result = new ArrayList<City>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final City _item_1 = new City();
        // Latitude is read with getDouble and no NULL check, unlike id, stateId and longitude,
        // which become null when their column is NULL.
        _item_1.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.setId(null);
        } else {
          _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        }
        if (_cursor.isNull(_cursorIndexOfStateId)) {
          _item_1.setStateId(null);
        } else {
          _item_1.setStateId(_cursor.getInt(_cursorIndexOfStateId));
        }
        _item_1.setState(_cursor.getString(_cursorIndexOfState));
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _item_1.setLongitude(null);
        } else {
          _item_1.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closes the cursor and then releases the query object back to Room's pool for reuse by
      // acquire. Both happen in finally, so they run even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the agencies favorited by any of the given user ids. The subquery collects agencyID
   * values from favorite_agency, and the outer query keeps the agencies rows whose uuid is among
   * them. For userIds {"u1","u2"} the SQL ends "where userID in (?,?))", and an agency favorited
   * by both users still appears once per agencies row, because IN only tests membership.
   */
  @Override
  public List<Agency> getFavoriteAgency(final String[] userIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("Select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from agencies where uuid in (select distinct favorite_agency.agencyID from favorite_agency where userID in (");
    final int _inputSize = userIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Two closing parentheses: one ends the inner IN list and one ends the subquery.
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : userIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The _1, _2 and _3 suffixes separate columns whose field names repeat across nested
      // objects. For example, uuid is looked up for the agency, the attachment and the agent, each
      // under its own prefixed column name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAgencyName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyName1");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNo");
      final int _cursorIndexOfCellNo = CursorUtil.getColumnIndexOrThrow(_cursor, "cellNo");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfCitiesId = CursorUtil.getColumnIndexOrThrow(_cursor, "citiesId");
      final int _cursorIndexOfUuid_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_uuid");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_name");
      final int _cursorIndexOfOriginalRandomName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_originalRandomName");
      final int _cursorIndexOfOriginalRandomNameExt = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_originalRandomNameExt");
      final int _cursorIndexOfOriginalLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_originalLocalPath");
      final int _cursorIndexOfPathFull = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_pathFull");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_createdAt");
      final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_updatedAt");
      final int _cursorIndexOfPropertyID = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_propertyID");
      final int _cursorIndexOfProjectID = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_projectID");
      final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_thumb_medium");
      final int _cursorIndexOfSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_thumb_small");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_username");
      final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_email");
      final int _cursorIndexOfCreatedAt_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_createdAt");
      final int _cursorIndexOfUpdatedAt_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_updatedAt");
      final int _cursorIndexOfUuid_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_uuid");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_firstName");
      final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_middleName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_lastName");
      final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_about");
      final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_address");
      final int _cursorIndexOfCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_countryId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_cityId");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_zip");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_lng");
      final int _cursorIndexOfLoginSource = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_loginSource");
      final int _cursorIndexOfPhoneNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_phoneNo");
      final int _cursorIndexOfCellNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_cellNo");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_userType");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_active");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_city_latitude");
      final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_city_name");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_city_id");
      final int _cursorIndexOfStateId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_city_stateId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_city_state");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_city_longitude");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_country_country_code");
      final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_country_name");
      final int _cursorIndexOfPhoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_country_phoneCode");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_country_id");
      final List<Agency> _result = new ArrayList<Agency>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Agency _item_1;
        final Integer _tmpId;
        // id is nullable, so a NULL column becomes a null Integer and not 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item_1 = new Agency();
        _item_1.setId(_tmpId);
        _item_1.setAgencyName1(_cursor.getString(_cursorIndexOfAgencyName1));
        _item_1.setSlug(_cursor.getString(_cursorIndexOfSlug));
        _item_1.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
        // verified is read with getInt and no NULL check, which mirrors the unconditional bindLong
        // on insert.
        _item_1.setVerified(_cursor.getInt(_cursorIndexOfVerified));
        _item_1.setPhoneNo(_cursor.getString(_cursorIndexOfPhoneNo));
        _item_1.setCellNo(_cursor.getString(_cursorIndexOfCellNo));
        _item_1.setAddress(_cursor.getString(_cursorIndexOfAddress));
        final Integer _tmpCountryId;
        if (_cursor.isNull(_cursorIndexOfCountryId)) {
          _tmpCountryId = null;
        } else {
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
        }
        _item_1.setCountryId(_tmpCountryId);
        _item_1.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item_1.setDeletedAt(_cursor.getString(_cursorIndexOfDeletedAt));
        _item_1.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
        _item_1.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
        _item_1.setCitiesId(_cursor.getString(_cursorIndexOfCitiesId));
        final Attachment _tmpLogo;
        // The logo is rebuilt only if at least one of its 13 columns is non-NULL. An Attachment
        // saved with every field null therefore reads back as a null logo, not as an empty object.
        if ((_cursor.isNull(_cursorIndexOfUuid_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfOriginalRandomName) && _cursor.isNull(_cursorIndexOfOriginalRandomNameExt) && _cursor.isNull(_cursorIndexOfOriginalLocalPath) && _cursor.isNull(_cursorIndexOfPathFull) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCreatedAt_1) && _cursor.isNull(_cursorIndexOfUpdatedAt_1) && _cursor.isNull(_cursorIndexOfPropertyID) && _cursor.isNull(_cursorIndexOfProjectID) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfSmall))) {
          _tmpLogo = null;
        } else {
          _tmpLogo = new Attachment();
          _tmpLogo.setUuid(_cursor.getString(_cursorIndexOfUuid_1));
          _tmpLogo.setName(_cursor.getString(_cursorIndexOfName_1));
          _tmpLogo.setOriginalRandomName(_cursor.getString(_cursorIndexOfOriginalRandomName));
          _tmpLogo.setOriginalRandomNameExt(_cursor.getString(_cursorIndexOfOriginalRandomNameExt));
          _tmpLogo.setOriginalLocalPath(_cursor.getString(_cursorIndexOfOriginalLocalPath));
          _tmpLogo.setPathFull(_cursor.getString(_cursorIndexOfPathFull));
          _tmpLogo.setType(_cursor.getString(_cursorIndexOfType));
          _tmpLogo.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt_1));
          _tmpLogo.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt_1));
          _tmpLogo.setPropertyID(_cursor.getString(_cursorIndexOfPropertyID));
          _tmpLogo.setProjectID(_cursor.getString(_cursorIndexOfProjectID));
          final Thumbnail _tmpThumbnail;
          // Same rule one level down: the thumbnail is null exactly when both attachment_thumb_
          // columns are NULL.
          if ((_cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfSmall))) {
            _tmpThumbnail = null;
          } else {
            _tmpThumbnail = new Thumbnail();
            _tmpThumbnail.setMedium(_cursor.getString(_cursorIndexOfMedium));
            _tmpThumbnail.setSmall(_cursor.getString(_cursorIndexOfSmall));
          }
          _tmpLogo.setThumbnail(_tmpThumbnail);
        }
        _item_1.setLogo(_tmpLogo);
        final Agent _tmpAgent;
        // The agent is null only when all 30 of its columns are NULL, including the nested city
        // and country columns. A non-null city latitude alone is therefore enough to rebuild an
        // Agent.
        if ((_cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfCreatedAt_2) && _cursor.isNull(_cursorIndexOfUpdatedAt_2) && _cursor.isNull(_cursorIndexOfUuid_2) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfMiddleName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfAbout) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfCountryId_1) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng) && _cursor.isNull(_cursorIndexOfLoginSource) && _cursor.isNull(_cursorIndexOfPhoneNo_1) && _cursor.isNull(_cursorIndexOfCellNo_1) && _cursor.isNull(_cursorIndexOfUserType) && _cursor.isNull(_cursorIndexOfActive) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStateId_1) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfPhoneCode) && _cursor.isNull(_cursorIndexOfId_2))) {
          _tmpAgent = null;
        } else {
          _tmpAgent = new Agent();
          _tmpAgent.setUsername(_cursor.getString(_cursorIndexOfUsername));
          _tmpAgent.setEmail(_cursor.getString(_cursorIndexOfEmail_1));
          _tmpAgent.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt_2));
          _tmpAgent.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt_2));
          _tmpAgent.setUuid(_cursor.getString(_cursorIndexOfUuid_2));
          _tmpAgent.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
          _tmpAgent.setMiddleName(_cursor.getString(_cursorIndexOfMiddleName));
          _tmpAgent.setLastName(_cursor.getString(_cursorIndexOfLastName));
          _tmpAgent.setAbout(_cursor.getString(_cursorIndexOfAbout));
          _tmpAgent.setAddress(_cursor.getString(_cursorIndexOfAddress_1));
          final Integer _tmpCountryId_1;
          if (_cursor.isNull(_cursorIndexOfCountryId_1)) {
            _tmpCountryId_1 = null;
          } else {
            _tmpCountryId_1 = _cursor.getInt(_cursorIndexOfCountryId_1);
          }
          _tmpAgent.setCountryId(_tmpCountryId_1);
          final Integer _tmpCityId;
          if (_cursor.isNull(_cursorIndexOfCityId)) {
            _tmpCityId = null;
          } else {
            _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
          }
          _tmpAgent.setCityId(_tmpCityId);
          _tmpAgent.setZip(_cursor.getString(_cursorIndexOfZip));
          final Double _tmpLat;
          if (_cursor.isNull(_cursorIndexOfLat)) {
            _tmpLat = null;
          } else {
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
          }
          _tmpAgent.setLat(_tmpLat);
          final Double _tmpLng;
          if (_cursor.isNull(_cursorIndexOfLng)) {
            _tmpLng = null;
          } else {
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
          }
          _tmpAgent.setLng(_tmpLng);
          _tmpAgent.setLoginSource(_cursor.getString(_cursorIndexOfLoginSource));
          _tmpAgent.setPhoneNo(_cursor.getString(_cursorIndexOfPhoneNo_1));
          _tmpAgent.setCellNo(_cursor.getString(_cursorIndexOfCellNo_1));
          _tmpAgent.setUserType(_cursor.getString(_cursorIndexOfUserType));
          final Integer _tmpActive;
          if (_cursor.isNull(_cursorIndexOfActive)) {
            _tmpActive = null;
          } else {
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
          }
          _tmpAgent.setActive(_tmpActive);
          final City _tmpCity;
          // Because insert always writes a number into agent_city_latitude for a non-null City,
          // this check rebuilds a City for every row that was saved with one.
          if ((_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfStateId_1) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfLongitude))) {
            _tmpCity = null;
          } else {
            _tmpCity = new City();
            _tmpCity.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _tmpCity.setName(_cursor.getString(_cursorIndexOfName_2));
            final Integer _tmpId_1;
            if (_cursor.isNull(_cursorIndexOfId_1)) {
              _tmpId_1 = null;
            } else {
              _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
            }
            _tmpCity.setId(_tmpId_1);
            final Integer _tmpStateId;
            if (_cursor.isNull(_cursorIndexOfStateId_1)) {
              _tmpStateId = null;
            } else {
              _tmpStateId = _cursor.getInt(_cursorIndexOfStateId_1);
            }
            _tmpCity.setStateId(_tmpStateId);
            _tmpCity.setState(_cursor.getString(_cursorIndexOfState));
            final Double _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            }
            _tmpCity.setLongitude(_tmpLongitude);
          }
          _tmpAgent.setCity(_tmpCity);
          final Country _tmpCountry;
          // agent_country_country_code is read into sortname, which mirrors the insert side, where
          // sortname was written to that column.
          if ((_cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfPhoneCode) && _cursor.isNull(_cursorIndexOfId_2))) {
            _tmpCountry = null;
          } else {
            _tmpCountry = new Country();
            _tmpCountry.setSortname(_cursor.getString(_cursorIndexOfCountryCode));
            _tmpCountry.setName(_cursor.getString(_cursorIndexOfName_3));
            _tmpCountry.setPhoneCode(_cursor.getString(_cursorIndexOfPhoneCode));
            final Integer _tmpId_2;
            if (_cursor.isNull(_cursorIndexOfId_2)) {
              _tmpId_2 = null;
            } else {
              _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
            }
            _tmpCountry.setId(_tmpId_2);
          }
          _tmpAgent.setCountry(_tmpCountry);
        }
        _item_1.setAgent(_tmpAgent);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts distinct agencyID values among favorite rows that match any of the given users and this
   * agency. Because agencyID is fixed by the equality test, the count can only be 0 or 1. For
   * example, two users who both favorited the agency still give 1.
   */
  @Override
  public int isAgencyFavorite(final String[] user, final String agencyId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("select count(distinct favorite_agency.agencyID) from favorite_agency where userID in (");
    final int _inputSize = user.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and agencyID = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One placeholder per user id plus one for agencyId. With two user ids, agencyId goes to
    // position 3.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : user) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Set explicitly, not left from the loop counter. It equals 1 + the number of user ids either
    // way.
    _argIndex = 1 + _inputSize;
    // A null agencyId binds NULL, and "agencyID = NULL" is never true in SQL, so the count is 0.
    if (agencyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, agencyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count query always returns one row. The fallback of 0 only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes this agency's favorite rows for all of the given user ids in one statement. The
   * statement is compiled fresh on each call because its placeholder count depends on how many
   * user ids are passed.
   */
  @Override
  public void removeFavoriteAgency(final String[] user, final String agencyId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("delete from favorite_agency where userID in (");
    final int _inputSize = user.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and agencyID = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : user) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // agencyId takes the position after the last user id, matching the "and agencyID = ?" appended
    // at the end of the SQL.
    _argIndex = 1 + _inputSize;
    // A null agencyId makes the WHERE clause match no rows, so nothing is deleted.
    if (agencyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, agencyId);
    }
    // The delete runs inside its own transaction. The affected-row count from executeUpdateDelete
    // is not returned, so callers cannot tell whether any favorite existed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
