/*
 * Room database implementation with a single table, locations, at schema version 1.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates or drops the table and records the
 * identity hash in room_master_table. The same delegate checks, after a migration, that the live
 * table matches the expected columns. On open it stores the database and starts invalidation
 * tracking before user callbacks run. The DAO is created lazily, once per database instance, and
 * clearAllTables empties locations inside one transaction off the main thread.
 */
package com.instacart.instashopper.v2.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.instacart.instashopper.v2.location.data.ISLocation2Dao;
import com.instacart.instashopper.v2.location.data.ISLocation2Dao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class ISRoomDatabase_Impl extends ISRoomDatabase {
  private volatile ISLocation2Dao _iSLocation2Dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. RoomOpenHelper checks the hash string passed at the end against
    // room_master_table on open, so a schema that changed without a version bump is detected.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `latitude` REAL, `longitude` REAL, `speed` REAL, `direction` REAL, `accuracy` REAL, `time` INTEGER, `elapsedRealtimeNanos` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single hash row, however many times this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ede49943d86b53f9fe71e11f03593d1c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only locations is dropped; room_master_table stays, and its row is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `locations`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and invalidation tracking is set up before user callbacks run, so
        // the callbacks can already query through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // No column is declared NOT NULL; id is the primary key (position 1).
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(8);
        _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0));
        _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
        _columnsLocations.put("speed", new TableInfo.Column("speed", "REAL", false, 0));
        _columnsLocations.put("direction", new TableInfo.Column("direction", "REAL", false, 0));
        _columnsLocations.put("accuracy", new TableInfo.Column("accuracy", "REAL", false, 0));
        _columnsLocations.put("time", new TableInfo.Column("time", "INTEGER", false, 0));
        _columnsLocations.put("elapsedRealtimeNanos", new TableInfo.Column("elapsedRealtimeNanos", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        // TableInfo equality compares the table name, columns and foreign keys, so an added,
        // missing or retyped column makes opening fail with both layouts in the message.
        if (!_infoLocations.equals(_existingLocations)) {
          throw new IllegalStateException("Migration didn't properly handle locations(com.instacart.instashopper.v2.location.data.ISLocation2).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
      }
    }, "ede49943d86b53f9fe71e11f03593d1c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory from the configuration chooses the SQLite helper implementation; only the name
    // and callback are supplied here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete commits only if setTransactionSuccessful is reached; an exception leaves
      // endTransaction to roll it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `locations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // locations is the only table this tracker watches for changes.
    return new InvalidationTracker(this, "locations");
  }

  @Override
  public ISLocation2Dao location2Dao() {
    // Double-checked locking: the volatile field lets callers skip the lock once the DAO exists,
    // and the second null check inside the lock keeps two threads from creating two DAOs.
    if (_iSLocation2Dao != null) {
      return _iSLocation2Dao;
    } else {
      synchronized(this) {
        if(_iSLocation2Dao == null) {
          _iSLocation2Dao = new ISLocation2Dao_Impl(this);
        }
        return _iSLocation2Dao;
      }
    }
  }
}
