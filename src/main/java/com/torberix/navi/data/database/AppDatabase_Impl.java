/*
 * Implements the Room database for three almanac tables: it builds the SQLite open helper whose
 * callback creates, validates and opens the schema, watches the same tables for changes, and hands
 * out one lazily built DAO per table. Control runs through the open-helper callback:
 * RoomOpenHelper uses the stored identity hash and version 1 to choose between createAllTables,
 * onValidateSchema or a migration, then calls onOpen. onOpen sets mDatabase and the invalidation
 * tracker. The three table names must agree across creation, validation, tracking, clearing and
 * dropping, or one of those paths acts on a table the others do not know.
 */
package com.torberix.navi.data.database;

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

import com.torberix.navi.data.database.daos.AltitudeHeightCorrectionDao;
import com.torberix.navi.data.database.daos.AltitudeHeightCorrectionDao_Impl;
import com.torberix.navi.data.database.daos.DateSunEdgeCorrectionDao;
import com.torberix.navi.data.database.daos.DateSunEdgeCorrectionDao_Impl;
import com.torberix.navi.data.database.daos.SunPositionDao;
import com.torberix.navi.data.database.daos.SunPositionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A database copied from the asset has no room_master_table, so Room validates its tables against
 * the TableInfo below on first open and then records the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unlocked null check in getAltitudeHeightCorrectionDao sees a fully built
  // DAO published by another thread; stays null until first requested.
  private volatile AltitudeHeightCorrectionDao _altitudeHeightCorrectionDao;

  // Volatile for the same unlocked check in getSunPositionDao; null until first requested.
  private volatile SunPositionDao _sunPositionDao;

  // Volatile for the same unlocked check in getDateSunEdgeCorrectionDao; null until first
  // requested.
  private volatile DateSunEdgeCorrectionDao _dateSunEdgeCorrectionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. Both hash arguments at the end of this call are
    // the same string that createAllTables writes into room_master_table. A file carrying that
    // hash passes the identity check, while a stored hash equal to neither makes Room refuse to
    // open the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, and IF NOT EXISTS leaves existing tables untouched.
        // Each id is a nullable INTEGER PRIMARY KEY, so inserting null lets SQLite assign the
        // rowid, and AUTOINCREMENT keeps ids of deleted rows from being handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `altitude_height_correction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `measured_altitude` REAL, `observation_height_m_0` REAL, `observation_height_m_1` REAL, `observation_height_m_2` REAL, `observation_height_m_3` REAL, `observation_height_m_4` REAL, `observation_height_m_5` REAL, `observation_height_m_6` REAL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `date_sun_edge_correction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `month` INTEGER, `bottom_edge_corr` REAL, `top_edge_corr` REAL)");
        // sun_position has no AUTOINCREMENT, so a null id takes one more than the largest rowid
        // and ids of deleted rows can return. Its three data columns are NOT NULL, which matches
        // the notNull true flags checked in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sun_position` (`id` INTEGER, `date_seconds` INTEGER NOT NULL, `deklination` REAL NOT NULL, `hour_angle` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps room_master_table at one row; the hash must
        // equal the one passed to RoomOpenHelper below or the next open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f79b4f82da014bb68570ef0c9f508754')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when it falls back to a destructive migration and then recreates the
        // tables through createAllTables, so every table created there must also be dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `altitude_height_correction`");
        _db.execSQL("DROP TABLE IF EXISTS `date_sun_edge_correction`");
        _db.execSQL("DROP TABLE IF EXISTS `sun_position`");
        // mCallbacks can be null when no RoomDatabase.Callback was registered, hence the check
        // before each loop over it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // User callbacks run only after createAllTables has built the tables, so they may write
        // seed rows.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker is set up and before user callbacks run, so work done in those
        // callbacks sees the open database.
        mDatabase = _db;
        // Installs what the tracker needs on this connection; without it, observers of the three
        // tables would get no change notifications.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step; no FTS tables are declared here, so this schema gives it
        // no triggers of its own to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 9 matches the nine columns. Each Column takes name, type affinity, not-null
        // flag and primary-key position: 1 marks id as the only key column and 0 a non-key column,
        // and a null default means none is expected. TableInfo.read gathers the same facts from
        // the file, and equals compares them. For example, a copied asset that declares
        // measured_altitude NOT NULL, or as INTEGER, fails here.
        final HashMap<String, TableInfo.Column> _columnsAltitudeHeightCorrection = new HashMap<String, TableInfo.Column>(9);
        _columnsAltitudeHeightCorrection.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAltitudeHeightCorrection.put("measured_altitude", new TableInfo.Column("measured_altitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAltitudeHeightCorrection.put("observation_height_m_0", new TableInfo.Column("observation_height_m_0", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAltitudeHeightCorrection.put("observation_height_m_1", new TableInfo.Column("observation_height_m_1", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAltitudeHeightCorrection.put("observation_height_m_2", new TableInfo.Column("observation_height_m_2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAltitudeHeightCorrection.put("observation_height_m_3", new TableInfo.Column("observation_height_m_3", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAltitudeHeightCorrection.put("observation_height_m_4", new TableInfo.Column("observation_height_m_4", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAltitudeHeightCorrection.put("observation_height_m_5", new TableInfo.Column("observation_height_m_5", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAltitudeHeightCorrection.put("observation_height_m_6", new TableInfo.Column("observation_height_m_6", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAltitudeHeightCorrection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAltitudeHeightCorrection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAltitudeHeightCorrection = new TableInfo("altitude_height_correction", _columnsAltitudeHeightCorrection, _foreignKeysAltitudeHeightCorrection, _indicesAltitudeHeightCorrection);
        final TableInfo _existingAltitudeHeightCorrection = TableInfo.read(_db, "altitude_height_correction");
        // The first mismatching table ends validation. Room turns the false result into an
        // exception carrying this Expected/Found text, so the open fails instead of running on an
        // unexpected layout.
        if (! _infoAltitudeHeightCorrection.equals(_existingAltitudeHeightCorrection)) {
          return new RoomOpenHelper.ValidationResult(false, "altitude_height_correction(com.torberix.navi.data.database.models.DbAltitudeHeightCorrectionEntity).\n"
                  + " Expected:\n" + _infoAltitudeHeightCorrection + "\n"
                  + " Found:\n" + _existingAltitudeHeightCorrection);
        }
        final HashMap<String, TableInfo.Column> _columnsDateSunEdgeCorrection = new HashMap<String, TableInfo.Column>(4);
        _columnsDateSunEdgeCorrection.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateSunEdgeCorrection.put("month", new TableInfo.Column("month", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateSunEdgeCorrection.put("bottom_edge_corr", new TableInfo.Column("bottom_edge_corr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDateSunEdgeCorrection.put("top_edge_corr", new TableInfo.Column("top_edge_corr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDateSunEdgeCorrection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDateSunEdgeCorrection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDateSunEdgeCorrection = new TableInfo("date_sun_edge_correction", _columnsDateSunEdgeCorrection, _foreignKeysDateSunEdgeCorrection, _indicesDateSunEdgeCorrection);
        final TableInfo _existingDateSunEdgeCorrection = TableInfo.read(_db, "date_sun_edge_correction");
        if (! _infoDateSunEdgeCorrection.equals(_existingDateSunEdgeCorrection)) {
          return new RoomOpenHelper.ValidationResult(false, "date_sun_edge_correction(com.torberix.navi.data.database.models.DbDateSunEdgeCorrectionEntity).\n"
                  + " Expected:\n" + _infoDateSunEdgeCorrection + "\n"
                  + " Found:\n" + _existingDateSunEdgeCorrection);
        }
        // Unlike the other two tables, three columns here are checked as not null, so the asset's
        // sun_position must declare date_seconds, deklination and hour_angle NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSunPosition = new HashMap<String, TableInfo.Column>(4);
        _columnsSunPosition.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSunPosition.put("date_seconds", new TableInfo.Column("date_seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSunPosition.put("deklination", new TableInfo.Column("deklination", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSunPosition.put("hour_angle", new TableInfo.Column("hour_angle", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSunPosition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSunPosition = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSunPosition = new TableInfo("sun_position", _columnsSunPosition, _foreignKeysSunPosition, _indicesSunPosition);
        final TableInfo _existingSunPosition = TableInfo.read(_db, "sun_position");
        if (! _infoSunPosition.equals(_existingSunPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "sun_position(com.torberix.navi.data.database.models.DbSunPositionEntity).\n"
                  + " Expected:\n" + _infoSunPosition + "\n"
                  + " Found:\n" + _existingSunPosition);
        }
        // Reached only when all three tables matched; Room then records the identity hash so later
        // opens skip this check.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f79b4f82da014bb68570ef0c9f508754", "f79b4f82da014bb68570ef0c9f508754");
    // The file name comes from the Room builder; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views depend on these tables, so only
    // the three named tables are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "altitude_height_correction","date_sun_edge_correction","sun_position");
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together; if any of them throws, endTransaction rolls back all
      // three.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `altitude_height_correction`");
      _db.execSQL("DELETE FROM `date_sun_edge_correction`");
      _db.execSQL("DELETE FROM `sun_position`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction ends, so the checkpoint and VACUUM happen even when
      // a delete threw. The checkpoint moves WAL content into the main file so that VACUUM can
      // shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds an
      // outer one; the file then keeps its size until a later call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface; Room checks that each listed converter class was supplied to its
    // builder. SunPositionDao_Impl contributes an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AltitudeHeightCorrectionDao.class, AltitudeHeightCorrectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SunPositionDao.class, SunPositionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DateSunEdgeCorrectionDao.class, DateSunEdgeCorrectionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist for version 1, so both this set and the list from getAutoMigrations
    // are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public AltitudeHeightCorrectionDao getAltitudeHeightCorrectionDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads that both saw null from building two instances. Every
    // later call returns the same instance bound to this database.
    if (_altitudeHeightCorrectionDao != null) {
      return _altitudeHeightCorrectionDao;
    } else {
      synchronized(this) {
        if(_altitudeHeightCorrectionDao == null) {
          _altitudeHeightCorrectionDao = new AltitudeHeightCorrectionDao_Impl(this);
        }
        return _altitudeHeightCorrectionDao;
      }
    }
  }

  @Override
  public SunPositionDao getSunPositionDao() {
    // Same double-checked pattern as getAltitudeHeightCorrectionDao, locking on this database
    // object, which all three getters share.
    if (_sunPositionDao != null) {
      return _sunPositionDao;
    } else {
      synchronized(this) {
        if(_sunPositionDao == null) {
          _sunPositionDao = new SunPositionDao_Impl(this);
        }
        return _sunPositionDao;
      }
    }
  }

  @Override
  public DateSunEdgeCorrectionDao getDateSunEdgeCorrectionDao() {
    // Same double-checked pattern, sharing the lock on this database with the other two getters.
    if (_dateSunEdgeCorrectionDao != null) {
      return _dateSunEdgeCorrectionDao;
    } else {
      synchronized(this) {
        if(_dateSunEdgeCorrectionDao == null) {
          _dateSunEdgeCorrectionDao = new DateSunEdgeCorrectionDao_Impl(this);
        }
        return _dateSunEdgeCorrectionDao;
      }
    }
  }
}
