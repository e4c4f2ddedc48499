/*
 * Defines the stored schema of the 22 tables behind ConfigDataBase_Impl and answers
 * RoomOpenHelper's lifecycle calls. createAllTables issues the DDL and records the identity hash,
 * and dropAllTables removes the same tables. onCreate and onOpen forward to the callbacks
 * registered on the database. onValidateSchema rebuilds the expected shape of every table and
 * compares it with what SQLite reports. The DDL strings and the TableInfo descriptions must name
 * the same columns, types, nullability and keys, or a file made by this DDL fails validation.
 */
package com.brilenix.arzepak.localDataHandler.apiControlers;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

// Creates the Room tables and checks the stored schema against the entities.
public class OpenHelperDelegate extends RoomOpenHelper.Delegate {

    /**
     * The database whose callback list and open hook this delegate uses. It is set once in the
     * constructor and never replaced.
     */
    public final ConfigDataBase_Impl configDataBase;
    /**
     * The int goes to RoomOpenHelper.Delegate as the schema version, and ConfigDataBase_Impl
     * passes 13. RoomOpenHelper opens the file at that version, so a file stored at a lower
     * version goes through migration first.
     */
    public OpenHelperDelegate(ConfigDataBase_Impl configDataBase,int Value){
        super(Value);
        this.configDataBase = configDataBase;
    }
    /**
     * Runs for a new file, and again after dropAllTables when a destructive migration is used. IF
     * NOT EXISTS makes a rerun over existing tables do nothing, even when an existing table's
     * columns differ from this DDL.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // `id INTEGER` named alone in PRIMARY KEY becomes an alias of the rowid, so inserting a
        // NULL id gets the next rowid instead of failing. `name` is the only NOT NULL column, and
        // the notNull flags in onValidateSchema must say the same.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `property_types` (`parentId` INTEGER, `name` TEXT NOT NULL, `id` INTEGER, `slug` TEXT, `propertyTypeFor` TEXT, PRIMARY KEY(`id`))");
        // Same five columns as property_types except that name may be NULL here. The validation
        // block for sub_property_type records that difference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sub_property_type` (`parentId` INTEGER, `name` TEXT, `id` INTEGER, `slug` TEXT, `propertyTypeFor` TEXT, PRIMARY KEY(`id`))");
        // The column is country_code with an underscore while phoneCode is camel case. These exact
        // names are what SQLite reports, so the validation map must use them unchanged.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`country_code` TEXT, `name` TEXT, `phoneCode` TEXT, `id` INTEGER, PRIMARY KEY(`id`))");
        // latitude is NOT NULL but longitude is not. An insert with a null latitude fails on the
        // constraint, while a null longitude is stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`latitude` REAL NOT NULL, `name` TEXT, `id` INTEGER, `stateId` INTEGER, `state` TEXT, `longitude` REAL, PRIMARY KEY(`id`))");
        // Unlike property_types, id is declared NOT NULL here. onValidateSchema records notNull
        // true for it, so changing either side alone breaks validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `area_units` (`name` TEXT, `id` INTEGER NOT NULL, `slug` TEXT, PRIMARY KEY(`id`))");
        // Apart from the integer key, every column is nullable TEXT, including the three timestamp
        // columns. Any ordering by them therefore follows string comparison.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `property_feature` (`featureType` TEXT, `updatedAt` TEXT, `name` TEXT, `createdAt` TEXT, `id` INTEGER NOT NULL, `deletedAt` TEXT, PRIMARY KEY(`id`))");
        // `values` needs backticks because VALUES is an SQL keyword. featureId is a required
        // integer with no foreign key to property_feature, so SQLite does not check that the
        // feature exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sub_property_features` (`featureId` INTEGER NOT NULL, `updatedAt` TEXT, `values` TEXT, `name` TEXT, `createdAt` TEXT, `id` INTEGER NOT NULL, `label` TEXT, `type` TEXT, `deletedAt` TEXT, PRIMARY KEY(`id`))");
        // Five columns keyed by a NOT NULL integer id; the other four are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_types` (`updatedAt` TEXT, `name` TEXT, `createdAt` TEXT, `id` INTEGER NOT NULL, `deletedAt` TEXT, PRIMARY KEY(`id`))");
        // commercial, residential and plot are required integers. A row that leaves any of them
        // out fails, since none has a DEFAULT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `amenities` (`updatedAt` TEXT, `name` TEXT, `icon` TEXT, `createdAt` TEXT, `commercial` INTEGER NOT NULL, `residential` INTEGER NOT NULL, `plot` INTEGER NOT NULL, `id` INTEGER NOT NULL, `label` TEXT, `slug` TEXT, PRIMARY KEY(`id`))");
        // A nullable integer key as in property_types. The other three columns are optional text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `approval_authorities` (`id` INTEGER, `name` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        // packagePrice is a required INTEGER, unlike the REAL price columns in properties and
        // projects. So this table expects whole-number prices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_packages` (`features` TEXT, `updatedAt` TEXT, `packageName` TEXT, `createdAt` TEXT, `id` INTEGER NOT NULL, `deletedAt` TEXT, `slug` TEXT, `packagePrice` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        // 46 columns keyed by a text uuid. A TEXT key is not a rowid alias, and SQLite would let a
        // NULL into it, so NOT NULL is written out. The property_type_* and property_sub_type_*
        // columns repeat the five property_types columns inside each row, all nullable, and
        // amenitiesIds keeps a whole set of ids in one TEXT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `properties` (`uuid` TEXT NOT NULL, `title` TEXT NOT NULL, `slug` TEXT, `isFav` INTEGER NOT NULL, `description` TEXT NOT NULL, `purpose` TEXT, `wantedFor` TEXT, `propertyTypeId` INTEGER, `propertySubTypeId` INTEGER, `verified` INTEGER NOT NULL, `price` REAL, `landArea` REAL, `cityId` INTEGER, `areaUnitId` INTEGER, `locationName` TEXT, `lat` REAL, `lng` REAL, `propertyStatus1` TEXT, `yearBuild` INTEGER, `expiry` TEXT, `videoUrl` TEXT, `boostType` TEXT, `hashID` TEXT, `clientId` TEXT, `createdBy` INTEGER, `contactUserId` INTEGER, `deletedAt` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `objectID` TEXT, `amenitiesIds` TEXT, `opt_floor` INTEGER, `opt_kitchen` INTEGER, `opt_isFurnished` INTEGER, `opt_bedroom` INTEGER, `opt_bathroom` INTEGER, `property_type_parentId` INTEGER, `property_type_name` TEXT, `property_type_id` INTEGER, `property_type_slug` TEXT, `property_type_propertyTypeFor` TEXT, `property_sub_type_parentId` INTEGER, `property_sub_type_name` TEXT, `property_sub_type_id` INTEGER, `property_sub_type_slug` TEXT, `property_sub_type_propertyTypeFor` TEXT, PRIMARY KEY(`uuid`))");

        // 13 columns keyed by a required text uuid. propertyID and projectID are plain nullable
        // text with no foreign key, so a row can point at a property, a project, both or neither.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`uuid` TEXT NOT NULL, `name` TEXT, `originalRandomName` TEXT, `originalRandomNameExt` TEXT, `originalLocalPath` TEXT, `pathFull` TEXT, `type` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `propertyID` TEXT, `projectID` TEXT, `thumb_medium` TEXT, `thumb_small` TEXT, PRIMARY KEY(`uuid`))");

        // The key lists userID before propertyID although the columns are declared the other way
        // round. Key positions come from this clause, which is why validation gives userID 1 and
        // propertyID 2. A second row for the same user and property pair violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favoriteProperties` (`propertyID` TEXT NOT NULL, `isFav` INTEGER NOT NULL, `favouriteAt` INTEGER NOT NULL, `userID` TEXT NOT NULL, PRIMARY KEY(`userID`, `propertyID`))");

        // 45 columns keyed by a required text uuid. The main_img_* prefix, followed by
        // main_img_attachment_* (the 13 attachments columns), stores one image inside the row, and
        // city_* copies the six cities columns. city_latitude is nullable here although
        // cities.latitude is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`title` TEXT, `uuid` TEXT NOT NULL, `slug` TEXT, `locationName` TEXT, `lat` REAL, `lng` REAL, `minPrice` REAL, `maxPrice` REAL, `minArea` REAL, `maxArea` REAL, `status` TEXT, `verified` INTEGER NOT NULL, `description` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `yearBuild` INTEGER, `objectID` TEXT, `amenitiesIds` TEXT, `approvalAuthoritiesIds` TEXT, `proj_opt_residentialPlot` INTEGER, `proj_opt_commercialPlot` INTEGER, `main_img_id` INTEGER, `main_img_mainImage` INTEGER, `main_img_createdAt` TEXT, `main_img_updatedAt` TEXT, `main_img_attachment_uuid` TEXT, `main_img_attachment_name` TEXT, `main_img_attachment_originalRandomName` TEXT, `main_img_attachment_originalRandomNameExt` TEXT, `main_img_attachment_originalLocalPath` TEXT, `main_img_attachment_pathFull` TEXT, `main_img_attachment_type` TEXT, `main_img_attachment_createdAt` TEXT, `main_img_attachment_updatedAt` TEXT, `main_img_attachment_propertyID` TEXT, `main_img_attachment_projectID` TEXT, `main_img_attachment_thumb_medium` TEXT, `main_img_attachment_thumb_small` TEXT, `city_latitude` REAL, `city_name` TEXT, `city_id` INTEGER, `city_stateId` INTEGER, `city_state` TEXT, `city_longitude` REAL, PRIMARY KEY(`uuid`))");

        // Composite key in declared order, userID then projectID, so a user holds at most one row
        // per project. favouriteAt is a required integer with no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_projects` (`userID` TEXT NOT NULL, `projectID` TEXT NOT NULL, `favouriteAt` INTEGER NOT NULL, PRIMARY KEY(`userID`, `projectID`))");

        // attachment_* repeats the 13 attachments columns under a prefix. id is a nullable INTEGER
        // key, so a NULL id is replaced by a fresh rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_floor_plans` (`id` INTEGER, `floorName` TEXT, `minPrice` REAL, `maxPrice` REAL, `minArea` REAL, `maxArea` REAL, `plotType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `projectID` TEXT, `attachment_uuid` TEXT, `attachment_name` TEXT, `attachment_originalRandomName` TEXT, `attachment_originalRandomNameExt` TEXT, `attachment_originalLocalPath` TEXT, `attachment_pathFull` TEXT, `attachment_type` TEXT, `attachment_createdAt` TEXT, `attachment_updatedAt` TEXT, `attachment_propertyID` TEXT, `attachment_projectID` TEXT, `attachment_thumb_medium` TEXT, `attachment_thumb_small` TEXT, PRIMARY KEY(`id`))");

        // area_unit_* copies the three area_units columns, but area_unit_id is nullable here while
        // area_units.id is NOT NULL. floorId is a plain integer with no constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_areas` (`id` INTEGER NOT NULL, `floorId` INTEGER, `area` REAL, `price` REAL, `deletedAt` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `area_unit_name` TEXT, `area_unit_id` INTEGER, `area_unit_slug` TEXT, PRIMARY KEY(`id`))");

        // media_* repeats the 13 attachments columns under a different prefix. The prefix is part
        // of every column name and must match the validation map exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_payment_plans` (`id` INTEGER NOT NULL, `title` TEXT, `deletedAt` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `projectID` TEXT, `media_uuid` TEXT, `media_name` TEXT, `media_originalRandomName` TEXT, `media_originalRandomNameExt` TEXT, `media_originalLocalPath` TEXT, `media_pathFull` TEXT, `media_type` TEXT, `media_createdAt` TEXT, `media_updatedAt` TEXT, `media_propertyID` TEXT, `media_projectID` TEXT, `media_thumb_medium` TEXT, `media_thumb_small` TEXT, PRIMARY KEY(`id`))");

        // Keyed by uuid, not id: id is an ordinary nullable integer, so two agencies may share an
        // id or have none. agent_* copies the agents columns, and agent_city_* and agent_country_*
        // go one level deeper into the cities and countries columns. citiesId is TEXT, not
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agencies` (`id` INTEGER, `agencyName1` TEXT, `slug` TEXT, `uuid` TEXT NOT NULL, `description` TEXT, `verified` INTEGER NOT NULL, `phoneNo` TEXT, `cellNo` TEXT, `address` TEXT, `countryId` INTEGER, `email` TEXT, `deletedAt` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `citiesId` TEXT, `attachment_uuid` TEXT, `attachment_name` TEXT, `attachment_originalRandomName` TEXT, `attachment_originalRandomNameExt` TEXT, `attachment_originalLocalPath` TEXT, `attachment_pathFull` TEXT, `attachment_type` TEXT, `attachment_createdAt` TEXT, `attachment_updatedAt` TEXT, `attachment_propertyID` TEXT, `attachment_projectID` TEXT, `attachment_thumb_medium` TEXT, `attachment_thumb_small` TEXT, `agent_username` TEXT, `agent_email` TEXT, `agent_createdAt` TEXT, `agent_updatedAt` TEXT, `agent_uuid` TEXT, `agent_firstName` TEXT, `agent_middleName` TEXT, `agent_lastName` TEXT, `agent_about` TEXT, `agent_address` TEXT, `agent_countryId` INTEGER, `agent_cityId` INTEGER, `agent_zip` TEXT, `agent_lat` REAL, `agent_lng` REAL, `agent_loginSource` TEXT, `agent_phoneNo` TEXT, `agent_cellNo` TEXT, `agent_userType` TEXT, `agent_active` INTEGER, `agent_city_latitude` REAL, `agent_city_name` TEXT, `agent_city_id` INTEGER, `agent_city_stateId` INTEGER, `agent_city_state` TEXT, `agent_city_longitude` REAL, `agent_country_country_code` TEXT, `agent_country_name` TEXT, `agent_country_phoneCode` TEXT, `agent_country_id` INTEGER, PRIMARY KEY(`uuid`))");

        // This table spells the time column favoriteAt, while the other two favourite tables use
        // favouriteAt. Each spelling must be used exactly as written in queries and validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_agency` (`userID` TEXT NOT NULL, `agencyID` TEXT NOT NULL, `favoriteAt` INTEGER NOT NULL, PRIMARY KEY(`userID`, `agencyID`))");

        // 30 columns keyed by a required text uuid. city_* and country_* copy the cities and
        // countries columns, all nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agents` (`username` TEXT, `email` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `uuid` TEXT NOT NULL, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `about` TEXT, `address` TEXT, `countryId` INTEGER, `cityId` INTEGER, `zip` TEXT, `lat` REAL, `lng` REAL, `loginSource` TEXT, `phoneNo` TEXT, `cellNo` TEXT, `userType` TEXT, `active` INTEGER, `city_latitude` REAL, `city_name` TEXT, `city_id` INTEGER, `city_stateId` INTEGER, `city_state` TEXT, `city_longitude` REAL, `country_country_code` TEXT, `country_name` TEXT, `country_phoneCode` TEXT, `country_id` INTEGER, PRIMARY KEY(`uuid`))");

        // room_master_table is created here but never dropped by dropAllTables. It therefore
        // survives a destructive rebuild and its row is overwritten below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on one fixed id keeps a single row. Recreating the tables replaces the
        // stored hash instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '326d283628606d5e878d7a2fe31a2809')");

    }
    /**
     * Drops the 22 tables that createAllTables makes, in the same order. With no foreign keys
     * declared the order has no effect. IF EXISTS lets this run on a file where only some tables
     * exist.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `property_types`");
        _db.execSQL("DROP TABLE IF EXISTS `sub_property_type`");
        _db.execSQL("DROP TABLE IF EXISTS `countries`");
        _db.execSQL("DROP TABLE IF EXISTS `cities`");
        _db.execSQL("DROP TABLE IF EXISTS `area_units`");
        _db.execSQL("DROP TABLE IF EXISTS `property_feature`");
        _db.execSQL("DROP TABLE IF EXISTS `sub_property_features`");
        _db.execSQL("DROP TABLE IF EXISTS `user_types`");
        _db.execSQL("DROP TABLE IF EXISTS `amenities`");
        _db.execSQL("DROP TABLE IF EXISTS `approval_authorities`");
        _db.execSQL("DROP TABLE IF EXISTS `subscription_packages`");
        _db.execSQL("DROP TABLE IF EXISTS `properties`");
        _db.execSQL("DROP TABLE IF EXISTS `attachments`");
        _db.execSQL("DROP TABLE IF EXISTS `favoriteProperties`");
        _db.execSQL("DROP TABLE IF EXISTS `projects`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_projects`");
        _db.execSQL("DROP TABLE IF EXISTS `project_floor_plans`");
        _db.execSQL("DROP TABLE IF EXISTS `project_areas`");
        _db.execSQL("DROP TABLE IF EXISTS `project_payment_plans`");
        _db.execSQL("DROP TABLE IF EXISTS `agencies`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_agency`");
        _db.execSQL("DROP TABLE IF EXISTS `agents`");
    }

    /**
     * Runs for a new file only, after the tables and the identity hash have been written. A
     * callback's onCreate can therefore already write into the tables.
     */
    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        // Null when no callbacks were registered, hence the check before looping.
        final List<RoomDatabase.Callback> _callbacks = configDataBase.callbacks();
        if (_callbacks != null) {
            // The size is read once. Callbacks run in list order, each with the same connection.
            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                _callbacks.get(_i).onCreate(_db);
            }
        }
    }

    /**
     * Runs on each open of the file, after any creation or migration done during that open.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // Must come first: it stores the connection and starts invalidation tracking, so a
        // callback that goes through DAOs in its onOpen finds the database ready.
        configDataBase.opened(_db);
        final List<RoomDatabase.Callback> _callbacks = configDataBase.callbacks();
        if (_callbacks != null) {
            for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                _callbacks.get(_i).onOpen(_db);
            }
        }
    }

    /**
     * Builds the expected TableInfo of each table, in createAllTables order, and compares it with
     * TableInfo.read, which asks SQLite for the live table's columns, foreign keys and indices.
     * The first table that differs ends the method with false and a message naming the table, its
     * mapped class and both shapes, and later tables go unchecked. A false result stops the
     * database from opening.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity equals the column count, five here, and is only a sizing hint. Map contents are
        // compared, not insertion order, so the order of the put calls does not matter.
        final HashMap<String, TableInfo.Column> _columnsPropertyTypes = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, declared type, notNull, position in the primary key (0 when
        // outside it), default value and origin. The null default matches the absence of any
        // DEFAULT clause in the DDL.
        _columnsPropertyTypes.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true because the DDL declares `name TEXT NOT NULL`. A table built without NOT
        // NULL would report notNull false and fail this check.
        _columnsPropertyTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 with notNull false mirrors `id INTEGER` plus PRIMARY KEY(`id`), since
        // SQLite reports a key column as nullable unless NOT NULL is written.
        _columnsPropertyTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyTypes.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyTypes.put("propertyTypeFor", new TableInfo.Column("propertyTypeFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares foreign keys or indices, so every pair of sets in this method is
        // empty. An index added only in SQL would make the live sets differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPropertyTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPropertyTypes = new HashSet<TableInfo.Index>(0);
        // The name must be the exact table name used in createAllTables. Reading a missing table
        // yields no columns, which never equals this description.
        final TableInfo _infoPropertyTypes = new TableInfo("property_types", _columnsPropertyTypes, _foreignKeysPropertyTypes, _indicesPropertyTypes);
        final TableInfo _existingPropertyTypes = TableInfo.read(_db, "property_types");
        // Any single difference in a column's type, nullability or key position, or a column
        // missing on either side, fails the whole table.
        if (! _infoPropertyTypes.equals(_existingPropertyTypes)) {
            // The message embeds both descriptions so the differing attribute can be spotted. It
            // names the mapped class after the table name.
            return new RoomOpenHelper.ValidationResult(false, "property_types(com.brilenix.arzepak.model.config.PropertyType).\n"
                    + " Expected:\n" + _infoPropertyTypes + "\n"
                    + " Found:\n" + _existingPropertyTypes);
        }

        // Same five columns as property_types. This block is reached only if property_types
        // matched, because the earlier return ends the method.
        final HashMap<String, TableInfo.Column> _columnsSubPropertyTypes = new HashMap<String, TableInfo.Column>(5);
        _columnsSubPropertyTypes.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false here, matching the plain `name TEXT` in this table's DDL. It is the only
        // entry that differs from the property_types block.
        _columnsSubPropertyTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubPropertyTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubPropertyTypes.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubPropertyTypes.put("propertyTypeFor", new TableInfo.Column("propertyTypeFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubPropertyTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubPropertyTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubPropertyTypes = new TableInfo("sub_property_type", _columnsSubPropertyTypes, _foreignKeysSubPropertyTypes, _indicesSubPropertyTypes);
        final TableInfo _existingSubPropertyTypes = TableInfo.read(_db, "sub_property_type");
        if (! _infoSubPropertyTypes.equals(_existingSubPropertyTypes)) {
            return new RoomOpenHelper.ValidationResult(false, "sub_property_type(com.brilenix.arzepak.model.config.SubPropertyType).\n"
                    + " Expected:\n" + _infoSubPropertyTypes + "\n"
                    + " Found:\n" + _existingSubPropertyTypes);
        }

        // Four entries. The map key and the Column name must both equal the name SQLite reports,
        // so country_code keeps its underscore in both.
        final HashMap<String, TableInfo.Column> _columnsCountries = new HashMap<String, TableInfo.Column>(4);
        _columnsCountries.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("phoneCode", new TableInfo.Column("phoneCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The only key column, a nullable integer as in property_types. country_code stays an
        // ordinary column.
        _columnsCountries.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountries = new TableInfo("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries);
        final TableInfo _existingCountries = TableInfo.read(_db, "countries");
        if (! _infoCountries.equals(_existingCountries)) {
            return new RoomOpenHelper.ValidationResult(false, "countries(com.brilenix.arzepak.model.config.Country).\n"
                    + " Expected:\n" + _infoCountries + "\n"
                    + " Found:\n" + _existingCountries);
        }
        // Six entries. latitude alone is notNull, matching the DDL, so a row with a latitude and
        // no longitude passes while the reverse is refused on insert.
        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(6);
        _columnsCities.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("stateId", new TableInfo.Column("stateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // longitude stays nullable. Declaring it NOT NULL in the DDL would need this flag set to
        // true as well.
        _columnsCities.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities);
        final TableInfo _existingCities = TableInfo.read(_db, "cities");
        if (! _infoCities.equals(_existingCities)) {
            return new RoomOpenHelper.ValidationResult(false, "cities(com.brilenix.arzepak.model.config.City).\n"
                    + " Expected:\n" + _infoCities + "\n"
                    + " Found:\n" + _existingCities);
        }
        // Three entries. id is declared NOT NULL here, so this map records notNull true at key
        // position 1, unlike the three blocks above.
        final HashMap<String, TableInfo.Column> _columnsAreaUnits = new HashMap<String, TableInfo.Column>(3);
        _columnsAreaUnits.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaUnits.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaUnits.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaUnits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaUnits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaUnits = new TableInfo("area_units", _columnsAreaUnits, _foreignKeysAreaUnits, _indicesAreaUnits);
        final TableInfo _existingAreaUnits = TableInfo.read(_db, "area_units");
        if (! _infoAreaUnits.equals(_existingAreaUnits)) {
            return new RoomOpenHelper.ValidationResult(false, "area_units(com.brilenix.arzepak.model.config.AreaUnit).\n"
                    + " Expected:\n" + _infoAreaUnits + "\n"
                    + " Found:\n" + _existingAreaUnits);
        }
        // Six entries. id is the notNull key at position 1, and the other five are nullable text.
        final HashMap<String, TableInfo.Column> _columnsPropertyFeature = new HashMap<String, TableInfo.Column>(6);
        _columnsPropertyFeature.put("featureType", new TableInfo.Column("featureType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyFeature.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyFeature.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyFeature.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyFeature.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPropertyFeature.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPropertyFeature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPropertyFeature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPropertyFeature = new TableInfo("property_feature", _columnsPropertyFeature, _foreignKeysPropertyFeature, _indicesPropertyFeature);
        final TableInfo _existingPropertyFeature = TableInfo.read(_db, "property_feature");
        if (! _infoPropertyFeature.equals(_existingPropertyFeature)) {
            return new RoomOpenHelper.ValidationResult(false, "property_feature(com.brilenix.arzepak.model.config.PropertyFeature).\n"
                    + " Expected:\n" + _infoPropertyFeature + "\n"
                    + " Found:\n" + _existingPropertyFeature);
        }
        // Nine entries. featureId is notNull but at position 0, so it is a required value rather
        // than part of the key.
        final HashMap<String, TableInfo.Column> _columnsSubPropertyFeatures = new HashMap<String, TableInfo.Column>(9);
        _columnsSubPropertyFeatures.put("featureId", new TableInfo.Column("featureId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubPropertyFeatures.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is values without backticks. Backticks only quote the name in SQL and are
        // not part of the name SQLite reports.
        _columnsSubPropertyFeatures.put("values", new TableInfo.Column("values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubPropertyFeatures.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubPropertyFeatures.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubPropertyFeatures.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubPropertyFeatures.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubPropertyFeatures.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubPropertyFeatures.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubPropertyFeatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubPropertyFeatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubPropertyFeatures = new TableInfo("sub_property_features", _columnsSubPropertyFeatures, _foreignKeysSubPropertyFeatures, _indicesSubPropertyFeatures);
        final TableInfo _existingSubPropertyFeatures = TableInfo.read(_db, "sub_property_features");
        if (! _infoSubPropertyFeatures.equals(_existingSubPropertyFeatures)) {
            return new RoomOpenHelper.ValidationResult(false, "sub_property_features(com.brilenix.arzepak.model.config.SubPropertyFeature).\n"
                    + " Expected:\n" + _infoSubPropertyFeatures + "\n"
                    + " Found:\n" + _existingSubPropertyFeatures);
        }
        // Five entries with the same layout as property_feature minus featureType: a notNull key
        // id and four nullable text columns.
        final HashMap<String, TableInfo.Column> _columnsUserTypes = new HashMap<String, TableInfo.Column>(5);
        _columnsUserTypes.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTypes.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTypes.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTypes = new TableInfo("user_types", _columnsUserTypes, _foreignKeysUserTypes, _indicesUserTypes);
        final TableInfo _existingUserTypes = TableInfo.read(_db, "user_types");
        if (! _infoUserTypes.equals(_existingUserTypes)) {
            return new RoomOpenHelper.ValidationResult(false, "user_types(com.brilenix.arzepak.model.config.UserType).\n"
                    + " Expected:\n" + _infoUserTypes + "\n"
                    + " Found:\n" + _existingUserTypes);
        }
        // Ten entries, four of them notNull: the integer columns commercial, residential and plot,
        // plus the key id.
        final HashMap<String, TableInfo.Column> _columnsAmenities = new HashMap<String, TableInfo.Column>(10);
        _columnsAmenities.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // commercial, residential and plot carry notNull true at position 0. Allowing NULL in the
        // DDL without changing these three flags fails the table.
        _columnsAmenities.put("commercial", new TableInfo.Column("commercial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("residential", new TableInfo.Column("residential", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("plot", new TableInfo.Column("plot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmenities.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAmenities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAmenities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAmenities = new TableInfo("amenities", _columnsAmenities, _foreignKeysAmenities, _indicesAmenities);
        final TableInfo _existingAmenities = TableInfo.read(_db, "amenities");
        if (! _infoAmenities.equals(_existingAmenities)) {
            return new RoomOpenHelper.ValidationResult(false, "amenities(com.brilenix.arzepak.model.config.Amenity).\n"
                    + " Expected:\n" + _infoAmenities + "\n"
                    + " Found:\n" + _existingAmenities);
        }
        // Four entries. id is a nullable integer key, matching `id INTEGER` with PRIMARY KEY(`id`)
        // and no NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsApprovalAuthorities = new HashMap<String, TableInfo.Column>(4);
        _columnsApprovalAuthorities.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApprovalAuthorities.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApprovalAuthorities.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApprovalAuthorities.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApprovalAuthorities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApprovalAuthorities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApprovalAuthorities = new TableInfo("approval_authorities", _columnsApprovalAuthorities, _foreignKeysApprovalAuthorities, _indicesApprovalAuthorities);
        final TableInfo _existingApprovalAuthorities = TableInfo.read(_db, "approval_authorities");
        if (! _infoApprovalAuthorities.equals(_existingApprovalAuthorities)) {
            return new RoomOpenHelper.ValidationResult(false, "approval_authorities(com.brilenix.arzepak.model.config.ApprovalAuthority).\n"
                    + " Expected:\n" + _infoApprovalAuthorities + "\n"
                    + " Found:\n" + _existingApprovalAuthorities);
        }
        // Eight entries, of which packagePrice and id are the notNull ones.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionPackages = new HashMap<String, TableInfo.Column>(8);
        _columnsSubscriptionPackages.put("features", new TableInfo.Column("features", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPackages.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPackages.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPackages.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPackages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPackages.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionPackages.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The declared type must keep integer affinity. Redeclaring packagePrice as REAL would
        // change the reported type and fail this check.
        _columnsSubscriptionPackages.put("packagePrice", new TableInfo.Column("packagePrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionPackages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionPackages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionPackages = new TableInfo("subscription_packages", _columnsSubscriptionPackages, _foreignKeysSubscriptionPackages, _indicesSubscriptionPackages);
        final TableInfo _existingSubscriptionPackages = TableInfo.read(_db, "subscription_packages");
        if (! _infoSubscriptionPackages.equals(_existingSubscriptionPackages)) {
            return new RoomOpenHelper.ValidationResult(false, "subscription_packages(com.brilenix.arzepak.model.config.SubscriptionPackage).\n"
                    + " Expected:\n" + _infoSubscriptionPackages + "\n"
                    + " Found:\n" + _existingSubscriptionPackages);
        }

        // 46 entries. Besides the key uuid, four are notNull: title, isFav, description and
        // verified.
        final HashMap<String, TableInfo.Column> _columnsProperties = new HashMap<String, TableInfo.Column>(46);
        // The single key column, TEXT and notNull, matching `uuid TEXT NOT NULL` and PRIMARY
        // KEY(`uuid`).
        _columnsProperties.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("isFav", new TableInfo.Column("isFav", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("wantedFor", new TableInfo.Column("wantedFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("propertyTypeId", new TableInfo.Column("propertyTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("propertySubTypeId", new TableInfo.Column("propertySubTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("landArea", new TableInfo.Column("landArea", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("cityId", new TableInfo.Column("cityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("areaUnitId", new TableInfo.Column("areaUnitId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Matched by its exact name, propertyStatus1, trailing digit included.
        _columnsProperties.put("propertyStatus1", new TableInfo.Column("propertyStatus1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("yearBuild", new TableInfo.Column("yearBuild", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("expiry", new TableInfo.Column("expiry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("boostType", new TableInfo.Column("boostType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("hashID", new TableInfo.Column("hashID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("contactUserId", new TableInfo.Column("contactUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("objectID", new TableInfo.Column("objectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("amenitiesIds", new TableInfo.Column("amenitiesIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The five opt_ entries are nullable integers. A property with none of these values stores
        // NULL in each.
        _columnsProperties.put("opt_floor", new TableInfo.Column("opt_floor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("opt_kitchen", new TableInfo.Column("opt_kitchen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("opt_isFurnished", new TableInfo.Column("opt_isFurnished", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("opt_bedroom", new TableInfo.Column("opt_bedroom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("opt_bathroom", new TableInfo.Column("opt_bathroom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The property_type_ entries copy the property_types columns, but all are nullable and
        // none is a key. property_type_id sits at position 0 even though id is the key in
        // property_types.
        _columnsProperties.put("property_type_parentId", new TableInfo.Column("property_type_parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("property_type_name", new TableInfo.Column("property_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("property_type_id", new TableInfo.Column("property_type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("property_type_slug", new TableInfo.Column("property_type_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("property_type_propertyTypeFor", new TableInfo.Column("property_type_propertyTypeFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The property_sub_type_ entries follow the same rule: five nullable copies of the
        // sub_property_type columns, none of them a key.
        _columnsProperties.put("property_sub_type_parentId", new TableInfo.Column("property_sub_type_parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("property_sub_type_name", new TableInfo.Column("property_sub_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("property_sub_type_id", new TableInfo.Column("property_sub_type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("property_sub_type_slug", new TableInfo.Column("property_sub_type_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProperties.put("property_sub_type_propertyTypeFor", new TableInfo.Column("property_sub_type_propertyTypeFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProperties = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProperties = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProperties = new TableInfo("properties", _columnsProperties, _foreignKeysProperties, _indicesProperties);
        final TableInfo _existingProperties = TableInfo.read(_db, "properties");
        if (! _infoProperties.equals(_existingProperties)) {
            return new RoomOpenHelper.ValidationResult(false, "properties(com.brilenix.arzepak.model.propertiesListing.Property).\n"
                    + " Expected:\n" + _infoProperties + "\n"
                    + " Found:\n" + _existingProperties);
        }

        // 13 entries. Only the key uuid is notNull.
        final HashMap<String, TableInfo.Column> _columnsAttachments = new HashMap<String, TableInfo.Column>(13);
        _columnsAttachments.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("originalRandomName", new TableInfo.Column("originalRandomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("originalRandomNameExt", new TableInfo.Column("originalRandomNameExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("originalLocalPath", new TableInfo.Column("originalLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("pathFull", new TableInfo.Column("pathFull", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // propertyID and projectID are nullable text with no foreign key, so validation expects no
        // link between attachments and their owners.
        _columnsAttachments.put("propertyID", new TableInfo.Column("propertyID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("projectID", new TableInfo.Column("projectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("thumb_medium", new TableInfo.Column("thumb_medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachments.put("thumb_small", new TableInfo.Column("thumb_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachments = new TableInfo("attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
        final TableInfo _existingAttachments = TableInfo.read(_db, "attachments");
        if (! _infoAttachments.equals(_existingAttachments)) {
            return new RoomOpenHelper.ValidationResult(false, "attachments(com.brilenix.arzepak.model.Attachment).\n"
                    + " Expected:\n" + _infoAttachments + "\n"
                    + " Found:\n" + _existingAttachments);
        }

        // Four entries, all notNull, because every column of this table is declared NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFavoriteProperties = new HashMap<String, TableInfo.Column>(4);
        // Position 2 here and 1 on userID below. Swapping the names in the DDL key clause would
        // swap what SQLite reports and fail this table.
        _columnsFavoriteProperties.put("propertyID", new TableInfo.Column("propertyID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteProperties.put("isFav", new TableInfo.Column("isFav", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteProperties.put("favouriteAt", new TableInfo.Column("favouriteAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteProperties.put("userID", new TableInfo.Column("userID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteProperties = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteProperties = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteProperties = new TableInfo("favoriteProperties", _columnsFavoriteProperties, _foreignKeysFavoriteProperties, _indicesFavoriteProperties);
        final TableInfo _existingFavoriteProperties = TableInfo.read(_db, "favoriteProperties");
        if (! _infoFavoriteProperties.equals(_existingFavoriteProperties)) {
            return new RoomOpenHelper.ValidationResult(false, "favoriteProperties(com.brilenix.arzepak.model.favProperty.FavoritePropertyModel).\n"
                    + " Expected:\n" + _infoFavoriteProperties + "\n"
                    + " Found:\n" + _existingFavoriteProperties);
        }

        // 45 entries. uuid is the key, and verified is the only other notNull column.
        final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(45);
        _columnsProjects.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("minPrice", new TableInfo.Column("minPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("maxPrice", new TableInfo.Column("maxPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("minArea", new TableInfo.Column("minArea", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("maxArea", new TableInfo.Column("maxArea", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("yearBuild", new TableInfo.Column("yearBuild", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("objectID", new TableInfo.Column("objectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("amenitiesIds", new TableInfo.Column("amenitiesIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("approvalAuthoritiesIds", new TableInfo.Column("approvalAuthoritiesIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("proj_opt_residentialPlot", new TableInfo.Column("proj_opt_residentialPlot", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("proj_opt_commercialPlot", new TableInfo.Column("proj_opt_commercialPlot", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // main_img_id and main_img_mainImage are nullable integers, not keys. They start the image
        // columns stored inside the project row.
        _columnsProjects.put("main_img_id", new TableInfo.Column("main_img_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_mainImage", new TableInfo.Column("main_img_mainImage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_createdAt", new TableInfo.Column("main_img_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_updatedAt", new TableInfo.Column("main_img_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The main_img_attachment_ entries list the 13 attachments columns again, all nullable, so
        // a project with no image stores NULL in each.
        _columnsProjects.put("main_img_attachment_uuid", new TableInfo.Column("main_img_attachment_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_name", new TableInfo.Column("main_img_attachment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_originalRandomName", new TableInfo.Column("main_img_attachment_originalRandomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_originalRandomNameExt", new TableInfo.Column("main_img_attachment_originalRandomNameExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_originalLocalPath", new TableInfo.Column("main_img_attachment_originalLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_pathFull", new TableInfo.Column("main_img_attachment_pathFull", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_type", new TableInfo.Column("main_img_attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_createdAt", new TableInfo.Column("main_img_attachment_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_updatedAt", new TableInfo.Column("main_img_attachment_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_propertyID", new TableInfo.Column("main_img_attachment_propertyID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_projectID", new TableInfo.Column("main_img_attachment_projectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_thumb_medium", new TableInfo.Column("main_img_attachment_thumb_medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("main_img_attachment_thumb_small", new TableInfo.Column("main_img_attachment_thumb_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        // The city_ entries copy the six cities columns. city_latitude is notNull false here,
        // though latitude is notNull in cities.
        _columnsProjects.put("city_latitude", new TableInfo.Column("city_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("city_id", new TableInfo.Column("city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("city_stateId", new TableInfo.Column("city_stateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("city_state", new TableInfo.Column("city_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("city_longitude", new TableInfo.Column("city_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        final TableInfo _existingProjects = TableInfo.read(_db, "projects");
        if (! _infoProjects.equals(_existingProjects)) {
            return new RoomOpenHelper.ValidationResult(false, "projects(com.brilenix.arzepak.model.project.Project).\n"
                    + " Expected:\n" + _infoProjects + "\n"
                    + " Found:\n" + _existingProjects);
        }

        // Three entries. userID and projectID are key positions 1 and 2 in declared order, and
        // favouriteAt is a required non-key integer.
        final HashMap<String, TableInfo.Column> _columnsFavoriteProjects = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteProjects.put("userID", new TableInfo.Column("userID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteProjects.put("projectID", new TableInfo.Column("projectID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteProjects.put("favouriteAt", new TableInfo.Column("favouriteAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));

        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteProjects = new TableInfo("favorite_projects", _columnsFavoriteProjects, _foreignKeysFavoriteProjects, _indicesFavoriteProjects);
        final TableInfo _existingFavoriteProjects = TableInfo.read(_db, "favorite_projects");
        if (! _infoFavoriteProjects.equals(_existingFavoriteProjects)) {
            return new RoomOpenHelper.ValidationResult(false, "favorite_projects(com.brilenix.arzepak.model.localDbModel.FavoriteProject).\n"
                    + " Expected:\n" + _infoFavoriteProjects + "\n"
                    + " Found:\n" + _existingFavoriteProjects);
        }

        // 23 entries: ten own columns plus 13 attachment_ columns. id is nullable at key position
        // 1.
        final HashMap<String, TableInfo.Column> _columnsProjectFloorPlans = new HashMap<String, TableInfo.Column>(23);
        _columnsProjectFloorPlans.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("floorName", new TableInfo.Column("floorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("minPrice", new TableInfo.Column("minPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("maxPrice", new TableInfo.Column("maxPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("minArea", new TableInfo.Column("minArea", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("maxArea", new TableInfo.Column("maxArea", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("plotType", new TableInfo.Column("plotType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("projectID", new TableInfo.Column("projectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The attachment_ entries mirror attachments with every column nullable, including
        // attachment_uuid, which is the key only in attachments.
        _columnsProjectFloorPlans.put("attachment_uuid", new TableInfo.Column("attachment_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_name", new TableInfo.Column("attachment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_originalRandomName", new TableInfo.Column("attachment_originalRandomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_originalRandomNameExt", new TableInfo.Column("attachment_originalRandomNameExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_originalLocalPath", new TableInfo.Column("attachment_originalLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_pathFull", new TableInfo.Column("attachment_pathFull", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_createdAt", new TableInfo.Column("attachment_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_updatedAt", new TableInfo.Column("attachment_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_propertyID", new TableInfo.Column("attachment_propertyID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_projectID", new TableInfo.Column("attachment_projectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_thumb_medium", new TableInfo.Column("attachment_thumb_medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectFloorPlans.put("attachment_thumb_small", new TableInfo.Column("attachment_thumb_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectFloorPlans = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectFloorPlans = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectFloorPlans = new TableInfo("project_floor_plans", _columnsProjectFloorPlans, _foreignKeysProjectFloorPlans, _indicesProjectFloorPlans);
        final TableInfo _existingProjectFloorPlans = TableInfo.read(_db, "project_floor_plans");
        if (! _infoProjectFloorPlans.equals(_existingProjectFloorPlans)) {
            return new RoomOpenHelper.ValidationResult(false, "project_floor_plans(com.brilenix.arzepak.model.project.ProjectFloorPlan).\n"
                    + " Expected:\n" + _infoProjectFloorPlans + "\n"
                    + " Found:\n" + _existingProjectFloorPlans);
        }

        // Ten entries. id is notNull at position 1, and floorId is a nullable integer with no key
        // or foreign key.
        final HashMap<String, TableInfo.Column> _columnsProjectAreas = new HashMap<String, TableInfo.Column>(10);
        _columnsProjectAreas.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectAreas.put("floorId", new TableInfo.Column("floorId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectAreas.put("area", new TableInfo.Column("area", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectAreas.put("price", new TableInfo.Column("price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectAreas.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectAreas.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectAreas.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // area_unit_id is nullable and at position 0 here, whereas id in area_units is a notNull
        // key.
        _columnsProjectAreas.put("area_unit_name", new TableInfo.Column("area_unit_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectAreas.put("area_unit_id", new TableInfo.Column("area_unit_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectAreas.put("area_unit_slug", new TableInfo.Column("area_unit_slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectAreas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectAreas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectAreas = new TableInfo("project_areas", _columnsProjectAreas, _foreignKeysProjectAreas, _indicesProjectAreas);
        final TableInfo _existingProjectAreas = TableInfo.read(_db, "project_areas");
        if (! _infoProjectAreas.equals(_existingProjectAreas)) {
            return new RoomOpenHelper.ValidationResult(false, "project_areas(com.brilenix.arzepak.model.project.Area).\n"
                    + " Expected:\n" + _infoProjectAreas + "\n"
                    + " Found:\n" + _existingProjectAreas);
        }

        // 19 entries: six own columns and 13 media_ columns. Only id is notNull.
        final HashMap<String, TableInfo.Column> _columnsProjectPaymentPlans = new HashMap<String, TableInfo.Column>(19);
        _columnsProjectPaymentPlans.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("projectID", new TableInfo.Column("projectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The media_ prefix is part of each name. Renaming it in either the DDL or this map alone
        // fails the table.
        _columnsProjectPaymentPlans.put("media_uuid", new TableInfo.Column("media_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_name", new TableInfo.Column("media_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_originalRandomName", new TableInfo.Column("media_originalRandomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_originalRandomNameExt", new TableInfo.Column("media_originalRandomNameExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_originalLocalPath", new TableInfo.Column("media_originalLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_pathFull", new TableInfo.Column("media_pathFull", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_type", new TableInfo.Column("media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_createdAt", new TableInfo.Column("media_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_updatedAt", new TableInfo.Column("media_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_propertyID", new TableInfo.Column("media_propertyID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_projectID", new TableInfo.Column("media_projectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_thumb_medium", new TableInfo.Column("media_thumb_medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectPaymentPlans.put("media_thumb_small", new TableInfo.Column("media_thumb_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectPaymentPlans = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectPaymentPlans = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectPaymentPlans = new TableInfo("project_payment_plans", _columnsProjectPaymentPlans, _foreignKeysProjectPaymentPlans, _indicesProjectPaymentPlans);
        final TableInfo _existingProjectPaymentPlans = TableInfo.read(_db, "project_payment_plans");
        if (! _infoProjectPaymentPlans.equals(_existingProjectPaymentPlans)) {
            return new RoomOpenHelper.ValidationResult(false, "project_payment_plans(com.brilenix.arzepak.model.project.PaymentPlan).\n"
                    + " Expected:\n" + _infoProjectPaymentPlans + "\n"
                    + " Found:\n" + _existingProjectPaymentPlans);
        }

        // 58 entries. Only uuid and verified are notNull.
        final HashMap<String, TableInfo.Column> _columnsAgencies = new HashMap<String, TableInfo.Column>(58);
        // Position 0: id is an ordinary column in this table, and uuid below holds key position 1.
        _columnsAgencies.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agencyName1", new TableInfo.Column("agencyName1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("verified", new TableInfo.Column("verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("phoneNo", new TableInfo.Column("phoneNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("cellNo", new TableInfo.Column("cellNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // citiesId is TEXT. Changing it to INTEGER in only the DDL or only this map fails
        // validation.
        _columnsAgencies.put("citiesId", new TableInfo.Column("citiesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_uuid", new TableInfo.Column("attachment_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_name", new TableInfo.Column("attachment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_originalRandomName", new TableInfo.Column("attachment_originalRandomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_originalRandomNameExt", new TableInfo.Column("attachment_originalRandomNameExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_originalLocalPath", new TableInfo.Column("attachment_originalLocalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_pathFull", new TableInfo.Column("attachment_pathFull", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_createdAt", new TableInfo.Column("attachment_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_updatedAt", new TableInfo.Column("attachment_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_propertyID", new TableInfo.Column("attachment_propertyID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_projectID", new TableInfo.Column("attachment_projectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_thumb_medium", new TableInfo.Column("attachment_thumb_medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("attachment_thumb_small", new TableInfo.Column("attachment_thumb_small", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The agent_ entries copy the 20 agents columns, all nullable. agent_uuid is the key in
        // agents but sits at position 0 here.
        _columnsAgencies.put("agent_username", new TableInfo.Column("agent_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_email", new TableInfo.Column("agent_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_createdAt", new TableInfo.Column("agent_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_updatedAt", new TableInfo.Column("agent_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_uuid", new TableInfo.Column("agent_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_firstName", new TableInfo.Column("agent_firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_middleName", new TableInfo.Column("agent_middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_lastName", new TableInfo.Column("agent_lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_about", new TableInfo.Column("agent_about", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_address", new TableInfo.Column("agent_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_countryId", new TableInfo.Column("agent_countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_cityId", new TableInfo.Column("agent_cityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_zip", new TableInfo.Column("agent_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_lat", new TableInfo.Column("agent_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_lng", new TableInfo.Column("agent_lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_loginSource", new TableInfo.Column("agent_loginSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_phoneNo", new TableInfo.Column("agent_phoneNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_cellNo", new TableInfo.Column("agent_cellNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_userType", new TableInfo.Column("agent_userType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_active", new TableInfo.Column("agent_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The agent_city_ and then agent_country_ entries nest the cities and countries columns
        // under the agent_ prefix, all nullable.
        _columnsAgencies.put("agent_city_latitude", new TableInfo.Column("agent_city_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_city_name", new TableInfo.Column("agent_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_city_id", new TableInfo.Column("agent_city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_city_stateId", new TableInfo.Column("agent_city_stateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_city_state", new TableInfo.Column("agent_city_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_city_longitude", new TableInfo.Column("agent_city_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_country_country_code", new TableInfo.Column("agent_country_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_country_name", new TableInfo.Column("agent_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_country_phoneCode", new TableInfo.Column("agent_country_phoneCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgencies.put("agent_country_id", new TableInfo.Column("agent_country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgencies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgencies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgencies = new TableInfo("agencies", _columnsAgencies, _foreignKeysAgencies, _indicesAgencies);
        final TableInfo _existingAgencies = TableInfo.read(_db, "agencies");
        if (! _infoAgencies.equals(_existingAgencies)) {
            return new RoomOpenHelper.ValidationResult(false, "agencies(com.brilenix.arzepak.model.agency.Agency).\n"
                    + " Expected:\n" + _infoAgencies + "\n"
                    + " Found:\n" + _existingAgencies);
        }


        // Three entries, spelled favoriteAt to match this table's DDL. userID and agencyID are key
        // positions 1 and 2.
        final HashMap<String, TableInfo.Column> _columnsFavoriteAgency = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteAgency.put("userID", new TableInfo.Column("userID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteAgency.put("agencyID", new TableInfo.Column("agencyID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteAgency.put("favoriteAt", new TableInfo.Column("favoriteAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteAgency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteAgency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteAgency = new TableInfo("favorite_agency", _columnsFavoriteAgency, _foreignKeysFavoriteAgency, _indicesFavoriteAgency);
        final TableInfo _existingFavoriteAgency = TableInfo.read(_db, "favorite_agency");
        if (! _infoFavoriteAgency.equals(_existingFavoriteAgency)) {
            return new RoomOpenHelper.ValidationResult(false, "favorite_agency(com.brilenix.arzepak.model.localDbModel.FavoriteAgency).\n"
                    + " Expected:\n" + _infoFavoriteAgency + "\n"
                    + " Found:\n" + _existingFavoriteAgency);
        }

        // 30 entries. uuid is the only notNull column and the only key.
        final HashMap<String, TableInfo.Column> _columnsAgents = new HashMap<String, TableInfo.Column>(30);
        _columnsAgents.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("cityId", new TableInfo.Column("cityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("loginSource", new TableInfo.Column("loginSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("phoneNo", new TableInfo.Column("phoneNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("cellNo", new TableInfo.Column("cellNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("userType", new TableInfo.Column("userType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The city_ and country_ entries mirror cities and countries with every column nullable.
        // city_latitude is notNull false here, as in projects.
        _columnsAgents.put("city_latitude", new TableInfo.Column("city_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("city_id", new TableInfo.Column("city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("city_stateId", new TableInfo.Column("city_stateId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("city_state", new TableInfo.Column("city_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("city_longitude", new TableInfo.Column("city_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("country_country_code", new TableInfo.Column("country_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("country_phoneCode", new TableInfo.Column("country_phoneCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgents.put("country_id", new TableInfo.Column("country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgents = new TableInfo("agents", _columnsAgents, _foreignKeysAgents, _indicesAgents);
        final TableInfo _existingAgents = TableInfo.read(_db, "agents");
        if (! _infoAgents.equals(_existingAgents)) {
            return new RoomOpenHelper.ValidationResult(false, "agents(com.brilenix.arzepak.model.agency.Agent).\n"
                    + " Expected:\n" + _infoAgents + "\n"
                    + " Found:\n" + _existingAgents);
        }
        // Reached only when all 22 tables matched. The message is null because there is nothing to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
