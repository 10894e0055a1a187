/*
 * Backs AppDatabase with a schema of eight tables, one per lookup entity, and hands out one DAO
 * per table. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates that schema, and passes the callback to the configured SQLite open-helper factory. On
 * open, the delegate stores the database and starts the invalidation tracker, which watches the
 * same eight table names. Each DAO getter builds its implementation lazily under a lock on this
 * object and caches it in a volatile field. clearAllTables empties every table in one transaction.
 */
package ir.nortatix.ideativity.database.roomDb;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ir.nortatix.ideativity.database.roomDao.CategoryDao;
import ir.nortatix.ideativity.database.roomDao.CategoryDao_Impl;
import ir.nortatix.ideativity.database.roomDao.CityDao;
import ir.nortatix.ideativity.database.roomDao.CityDao_Impl;
import ir.nortatix.ideativity.database.roomDao.CountryDao;
import ir.nortatix.ideativity.database.roomDao.CountryDao_Impl;
import ir.nortatix.ideativity.database.roomDao.FeedbackTypeDao;
import ir.nortatix.ideativity.database.roomDao.FeedbackTypeDao_Impl;
import ir.nortatix.ideativity.database.roomDao.GenderDao;
import ir.nortatix.ideativity.database.roomDao.GenderDao_Impl;
import ir.nortatix.ideativity.database.roomDao.GradeDao;
import ir.nortatix.ideativity.database.roomDao.GradeDao_Impl;
import ir.nortatix.ideativity.database.roomDao.ProvinceDao;
import ir.nortatix.ideativity.database.roomDao.ProvinceDao_Impl;
import ir.nortatix.ideativity.database.roomDao.ReportReasonDao;
import ir.nortatix.ideativity.database.roomDao.ReportReasonDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database behind AppDatabase, in the form Room 2.4.2 generates: Room.databaseBuilder finds
 * this class by name. Version 1 holds the eight lookup tables the splash data fills; each DAO is
 * created on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // These DAO caches stay null until their getter first runs. They are volatile so that a value
  // written inside the synchronized block is visible to threads that read it without taking the
  // lock.
  private volatile CategoryDao _categoryDao;

  private volatile CityDao _cityDao;

  private volatile CountryDao _countryDao;

  private volatile GenderDao _genderDao;

  private volatile GradeDao _gradeDao;

  private volatile ProvinceDao _provinceDao;

  private volatile ReportReasonDao _reportReasonDao;

  private volatile FeedbackTypeDao _feedbackTypeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 1. The two identical strings passed after it are the
    // identity hash and legacy hash, which RoomOpenHelper compares with the value stored in
    // room_master_table to detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE uses IF NOT EXISTS and declares its id column as an INTEGER NOT NULL primary
        // key. Apart from the keys, only countries.status and categories.selected are NOT NULL,
        // and every other column accepts NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`countryId` INTEGER NOT NULL, `flagUrl` TEXT, `phoneCode` TEXT, `iso3` TEXT, `iso2` TEXT, `countryTitle` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`countryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reportReasons` (`reportReasonId` INTEGER NOT NULL, `reportTypeId` INTEGER, `reportReasonTitle` TEXT, PRIMARY KEY(`reportReasonId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`cityId` INTEGER NOT NULL, `fkProvinceId` INTEGER, `cityTitle` TEXT, `status` INTEGER, PRIMARY KEY(`cityId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `provinces` (`provinceId` INTEGER NOT NULL, `fkCountryId` INTEGER, `provinceName` TEXT, `status` INTEGER, PRIMARY KEY(`provinceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feedbackTypes` (`feedbackTypeId` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`feedbackTypeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `genders` (`id` INTEGER NOT NULL, `gender` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `grades` (`gradeId` INTEGER NOT NULL, `gradeTitle` TEXT, PRIMARY KEY(`gradeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`categoryId` INTEGER NOT NULL, `categoryTitle` TEXT, `comment` TEXT, `imageUrl` TEXT, `imageThumbUrl` TEXT, `postCount` INTEGER, `selected` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))");
        // room_master_table stores the schema identity so a later open can check whether the file
        // matches. INSERT OR REPLACE on a fixed id keeps exactly one row there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df4413e3531b7637e80c7983e0dc185a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every entity table but leaves room_master_table. On a destructive migration Room
        // calls this and then createAllTables, so the tables come back empty.
        _db.execSQL("DROP TABLE IF EXISTS `countries`");
        _db.execSQL("DROP TABLE IF EXISTS `reportReasons`");
        _db.execSQL("DROP TABLE IF EXISTS `cities`");
        _db.execSQL("DROP TABLE IF EXISTS `provinces`");
        _db.execSQL("DROP TABLE IF EXISTS `feedbackTypes`");
        _db.execSQL("DROP TABLE IF EXISTS `genders`");
        _db.execSQL("DROP TABLE IF EXISTS `grades`");
        _db.execSQL("DROP TABLE IF EXISTS `categories`");
        // mCallbacks may be null, so each loop over it is guarded before size is read.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new database file and forwards to each registered
        // callback's onCreate in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database in RoomDatabase's field and sets up the invalidation tracker
        // on it before any callback's onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers before a migration runs. The schema here declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one by one against what the file holds and stops at the first mismatch,
      // returning false with an expected/found message. Room reports a false result by throwing
      // IllegalStateException during open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCountries = new HashMap<String, TableInfo.Column>(7);
        // The Column arguments are name, declared type, NOT NULL flag and position in the primary
        // key, where 0 means not part of it. countryId is position 1 as the single key column.
        _columnsCountries.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("flagUrl", new TableInfo.Column("flagUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("phoneCode", new TableInfo.Column("phoneCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("iso3", new TableInfo.Column("iso3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("iso2", new TableInfo.Column("iso2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountries.put("countryTitle", new TableInfo.Column("countryTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike cities.status and provinces.status, this status column is NOT NULL, so a file
        // where it accepts NULL fails validation.
        _columnsCountries.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The countries table declares no foreign keys or indices, so both expected sets are
        // empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountries = new TableInfo("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries);
        // TableInfo.read loads the table's live definition. A missing table gives a definition
        // with no columns, which cannot equal the expected one.
        final TableInfo _existingCountries = TableInfo.read(_db, "countries");
        if (! _infoCountries.equals(_existingCountries)) {
          // The message names the table and its entity class, followed by both definitions, so a
          // mismatch can be traced to the model.
          return new RoomOpenHelper.ValidationResult(false, "countries(ir.nortatix.ideativity.model.baseObject.CountryObj).\n"
                  + " Expected:\n" + _infoCountries + "\n"
                  + " Found:\n" + _existingCountries);
        }

        final HashMap<String, TableInfo.Column> _columnsReportReasons = new HashMap<String, TableInfo.Column>(3);
        _columnsReportReasons.put("reportReasonId", new TableInfo.Column("reportReasonId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // reportTypeId is a nullable plain INTEGER, with no foreign key declared to any other
        // table.
        _columnsReportReasons.put("reportTypeId", new TableInfo.Column("reportTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportReasons.put("reportReasonTitle", new TableInfo.Column("reportReasonTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportReasons = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportReasons = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportReasons = new TableInfo("reportReasons", _columnsReportReasons, _foreignKeysReportReasons, _indicesReportReasons);
        final TableInfo _existingReportReasons = TableInfo.read(_db, "reportReasons");
        if (! _infoReportReasons.equals(_existingReportReasons)) {
          return new RoomOpenHelper.ValidationResult(false, "reportReasons(ir.nortatix.ideativity.model.baseObject.ReportReasonObj).\n"
                  + " Expected:\n" + _infoReportReasons + "\n"
                  + " Found:\n" + _existingReportReasons);
        }

        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(4);
        _columnsCities.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // fkProvinceId is a plain nullable INTEGER, and the foreign-key set is empty. The database
        // therefore does not check that a matching province row exists.
        _columnsCities.put("fkProvinceId", new TableInfo.Column("fkProvinceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("cityTitle", new TableInfo.Column("cityTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCities.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities);
        final TableInfo _existingCities = TableInfo.read(_db, "cities");
        if (! _infoCities.equals(_existingCities)) {
          return new RoomOpenHelper.ValidationResult(false, "cities(ir.nortatix.ideativity.model.baseObject.CityObj).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
        }

        final HashMap<String, TableInfo.Column> _columnsProvinces = new HashMap<String, TableInfo.Column>(4);
        _columnsProvinces.put("provinceId", new TableInfo.Column("provinceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // As with cities, fkCountryId carries no foreign-key constraint, so a province may point
        // at a countryId that is not stored.
        _columnsProvinces.put("fkCountryId", new TableInfo.Column("fkCountryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvinces.put("provinceName", new TableInfo.Column("provinceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvinces.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvinces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProvinces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProvinces = new TableInfo("provinces", _columnsProvinces, _foreignKeysProvinces, _indicesProvinces);
        final TableInfo _existingProvinces = TableInfo.read(_db, "provinces");
        if (! _infoProvinces.equals(_existingProvinces)) {
          return new RoomOpenHelper.ValidationResult(false, "provinces(ir.nortatix.ideativity.model.baseObject.ProvinceObj).\n"
                  + " Expected:\n" + _infoProvinces + "\n"
                  + " Found:\n" + _existingProvinces);
        }

        final HashMap<String, TableInfo.Column> _columnsFeedbackTypes = new HashMap<String, TableInfo.Column>(2);
        // The key is NOT NULL here, matching the CREATE statement, even though the DAO binds a
        // null feedbackTypeId as SQL NULL.
        _columnsFeedbackTypes.put("feedbackTypeId", new TableInfo.Column("feedbackTypeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedbackTypes.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedbackTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedbackTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedbackTypes = new TableInfo("feedbackTypes", _columnsFeedbackTypes, _foreignKeysFeedbackTypes, _indicesFeedbackTypes);
        final TableInfo _existingFeedbackTypes = TableInfo.read(_db, "feedbackTypes");
        if (! _infoFeedbackTypes.equals(_existingFeedbackTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "feedbackTypes(ir.nortatix.ideativity.model.baseObject.FeedbackTypeObj).\n"
                  + " Expected:\n" + _infoFeedbackTypes + "\n"
                  + " Found:\n" + _existingFeedbackTypes);
        }

        final HashMap<String, TableInfo.Column> _columnsGenders = new HashMap<String, TableInfo.Column>(2);
        // The key column is named id, so GenderDao queries filter on id rather than a
        // table-prefixed name.
        _columnsGenders.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenders.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenders = new TableInfo("genders", _columnsGenders, _foreignKeysGenders, _indicesGenders);
        final TableInfo _existingGenders = TableInfo.read(_db, "genders");
        if (! _infoGenders.equals(_existingGenders)) {
          return new RoomOpenHelper.ValidationResult(false, "genders(ir.nortatix.ideativity.model.baseObject.GenderObj).\n"
                  + " Expected:\n" + _infoGenders + "\n"
                  + " Found:\n" + _existingGenders);
        }

        final HashMap<String, TableInfo.Column> _columnsGrades = new HashMap<String, TableInfo.Column>(2);
        _columnsGrades.put("gradeId", new TableInfo.Column("gradeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrades.put("gradeTitle", new TableInfo.Column("gradeTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGrades = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGrades = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGrades = new TableInfo("grades", _columnsGrades, _foreignKeysGrades, _indicesGrades);
        final TableInfo _existingGrades = TableInfo.read(_db, "grades");
        if (! _infoGrades.equals(_existingGrades)) {
          return new RoomOpenHelper.ValidationResult(false, "grades(ir.nortatix.ideativity.model.baseObject.GradeObj).\n"
                  + " Expected:\n" + _infoGrades + "\n"
                  + " Found:\n" + _existingGrades);
        }

        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(7);
        _columnsCategories.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("categoryTitle", new TableInfo.Column("categoryTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("imageThumbUrl", new TableInfo.Column("imageThumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("postCount", new TableInfo.Column("postCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // selected is the only NOT NULL column in categories besides the key, so reading it never
        // meets a NULL.
        _columnsCategories.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(_db, "categories");
        if (! _infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(ir.nortatix.ideativity.model.baseObject.CategoryObj).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // Reached only when all eight tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "df4413e3531b7637e80c7983e0dc185a", "df4413e3531b7637e80c7983e0dc185a");
    // The helper configuration reuses the builder's file name and attaches the RoomOpenHelper
    // callback above, so creation, upgrade and validation all run when the database is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder decides which SQLite open helper
    // backs this database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, both maps are empty. The tracker watches exactly the
    // eight entity tables listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "countries","reportReasons","cities","provinces","feedbackTypes","genders","grades","categories");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call from the main thread unless the builder allowed main-thread queries, before
    // any table is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETEs share one transaction, so either every table is emptied or, if one
      // fails, none of them is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `countries`");
      _db.execSQL("DELETE FROM `reportReasons`");
      _db.execSQL("DELETE FROM `cities`");
      _db.execSQL("DELETE FROM `provinces`");
      _db.execSQL("DELETE FROM `feedbackTypes`");
      _db.execSQL("DELETE FROM `genders`");
      _db.execSQL("DELETE FROM `grades`");
      _db.execSQL("DELETE FROM `categories`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending changes back to the main
      // file. The cursor is closed at once, since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when an outer transaction is still
      // open, such as when clearAllTables was called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each of the eight DAO interfaces to the converter classes its implementation reports.
    // FeedbackTypeDao_Impl and GenderDao_Impl report empty lists.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CityDao.class, CityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GenderDao.class, GenderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GradeDao.class, GradeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProvinceDao.class, ProvinceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportReasonDao.class, ReportReasonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedbackTypeDao.class, FeedbackTypeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList() with no arguments gives an empty list, so no auto-migration is applied
    // between versions.
    return Arrays.asList();
  }

  @Override
  public CategoryDao categoryDao() {
    // Double-checked locking. The unlocked read returns a cached DAO without locking, and the
    // second check inside synchronized(this) stops two threads that both saw null from building
    // two instances.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public CityDao cityDao() {
    // Same double-checked pattern as categoryDao, caching one CityDao_Impl for the life of this
    // database.
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  @Override
  public CountryDao countryDao() {
    // Same pattern. The CountryDao_Impl is created with this database, so its queries share the
    // open helper set up in createOpenHelper.
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public GenderDao genderDao() {
    // Same pattern. The GenderDao_Impl built here runs its transactions on this database instance.
    if (_genderDao != null) {
      return _genderDao;
    } else {
      synchronized(this) {
        if(_genderDao == null) {
          _genderDao = new GenderDao_Impl(this);
        }
        return _genderDao;
      }
    }
  }

  @Override
  public GradeDao gradeDao() {
    // Same pattern, caching one GradeDao_Impl for the life of this database.
    if (_gradeDao != null) {
      return _gradeDao;
    } else {
      synchronized(this) {
        if(_gradeDao == null) {
          _gradeDao = new GradeDao_Impl(this);
        }
        return _gradeDao;
      }
    }
  }

  @Override
  public ProvinceDao provinceDao() {
    // Same pattern, caching one ProvinceDao_Impl.
    if (_provinceDao != null) {
      return _provinceDao;
    } else {
      synchronized(this) {
        if(_provinceDao == null) {
          _provinceDao = new ProvinceDao_Impl(this);
        }
        return _provinceDao;
      }
    }
  }

  @Override
  public ReportReasonDao reportReasonDao() {
    // Same pattern, caching one ReportReasonDao_Impl.
    if (_reportReasonDao != null) {
      return _reportReasonDao;
    } else {
      synchronized(this) {
        if(_reportReasonDao == null) {
          _reportReasonDao = new ReportReasonDao_Impl(this);
        }
        return _reportReasonDao;
      }
    }
  }

  @Override
  public FeedbackTypeDao feedbackTypeDao() {
    // Same pattern. The FeedbackTypeDao_Impl receives this database, whose transactions and
    // queries its methods use.
    if (_feedbackTypeDao != null) {
      return _feedbackTypeDao;
    } else {
      synchronized(this) {
        if(_feedbackTypeDao == null) {
          _feedbackTypeDao = new FeedbackTypeDao_Impl(this);
        }
        return _feedbackTypeDao;
      }
    }
  }
}
