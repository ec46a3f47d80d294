/*
 * Room data access for the locations table, which saves, deletes, trims and reads ISLocation2 rows
 * through the RoomDatabase passed in. Each write method runs its statement inside a transaction on
 * that database and marks it successful only if the statement returns without throwing, so a
 * failed batch leaves no partial rows. The trim statement is one shared prepared statement, taken
 * with acquire and handed back with release. Reads map each cursor row back into an ISLocation2,
 * newest time first.
 */
package com.instacart.instashopper.v2.location.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class ISLocation2Dao_Impl extends ISLocation2Dao {
  private final RoomDatabase __db;

  // Holds the upsert SQL and binds every entity field into it; created once in the constructor and
  // reused for each insert.
  private final EntityInsertionAdapter __insertionAdapterOfISLocation2;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfISLocation2;

  // Reused prepared statement for trimming old rows; callers must release what they acquire so
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocationsExceptLast;

  public ISLocation2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfISLocation2 = new EntityInsertionAdapter<ISLocation2>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so entities with the default id do not all collide on
        // key 0. Any other id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `locations`(`id`,`latitude`,`longitude`,`speed`,`direction`,`accuracy`,`time`,`elapsedRealtimeNanos`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ISLocation2 value) {
        // Bind indexes follow the column order in the INSERT text, 1 for id through 8 for
        // elapsedRealtimeNanos; reordering either side stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        stmt.bindDouble(4, value.getSpeed());
        stmt.bindDouble(5, value.getDirection());
        stmt.bindDouble(6, value.getAccuracy());
        stmt.bindLong(7, value.getTime());
        stmt.bindLong(8, value.getElapsedRealtimeNanos());
      }
    };
    this.__deletionAdapterOfISLocation2 = new EntityDeletionOrUpdateAdapter<ISLocation2>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `locations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ISLocation2 value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllLocationsExceptLast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the newest rows by time and deletes the rest. With 8 rows and a limit of 5, the 3
        // oldest go; a limit of 0 empties the table.
        final String _query = "DELETE FROM locations WHERE id NOT IN (SELECT id FROM locations ORDER BY time DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public void insertLocations(ISLocation2... locations) {
    // All entities in the varargs array are written in one transaction, so either every row is
    // stored or none is.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfISLocation2.insert(locations);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteLocation(ISLocation2... locations) {
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfISLocation2.handleMultiple(locations);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAllLocationsExceptLast(int last) {
    // The statement is acquired before the transaction and released in finally after it ends, even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllLocationsExceptLast.acquire();
    this.__db.beginTransaction();
    try {
      int _argIndex = 1;
      // The single placeholder is the LIMIT, so last is the count of newest rows that survive.
      _stmt.bindLong(_argIndex, last);
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAllLocationsExceptLast.release(_stmt);
    }
  }

  @Override
  public List<ISLocation2> locations() {
    // Rows come back newest first, so index 0 of the result is the most recent location.
    final String _sql = "SELECT * FROM locations ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.__db.query(_statement);
    try {
      // Column positions are looked up once before the loop; a missing column throws here instead
      // of returning partial objects.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfSpeed = _cursor.getColumnIndexOrThrow("speed");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfAccuracy = _cursor.getColumnIndexOrThrow("accuracy");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfElapsedRealtimeNanos = _cursor.getColumnIndexOrThrow("elapsedRealtimeNanos");
      final List<ISLocation2> _result = new ArrayList<ISLocation2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ISLocation2 _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final float _tmpDirection;
        _tmpDirection = _cursor.getFloat(_cursorIndexOfDirection);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpElapsedRealtimeNanos;
        _tmpElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfElapsedRealtimeNanos);
        _item = new ISLocation2(_tmpId,_tmpLatitude,_tmpLongitude,_tmpSpeed,_tmpDirection,_tmpAccuracy,_tmpTime,_tmpElapsedRealtimeNanos);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query object are both freed even if building an item throws.
      _cursor.close();
      _statement.release();
    }
  }
}
