/*
 * Runs read-only sun_position queries as suspend functions. Methods that take a date bind it; each
 * method hands a Callable to CoroutinesRoom, which runs the cursor work and maps rows into
 * DbSunPositionEntity or a single Date. The ceiling and floor queries bracket a given instant.
 * Ceiling queries take rows at or after it in ascending order and floor queries take rows at or
 * before it in descending order, so the first element of each list is the row nearest the instant.
 * Each query closes its cursor and releases its pooled statement in finally.
 */
package com.torberix.navi.data.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torberix.navi.data.database.models.DbSunPositionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Dates are bound and read as the raw date_seconds value held in the Date's time field:
 * DateConverter passes that field through unchanged, so callers pass and receive seconds, not
 * milliseconds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SunPositionDao_Impl implements SunPositionDao {
  // Each query in this DAO runs against this database.
  private final RoomDatabase __db;

  public SunPositionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // With rows at date_seconds 100, 200 and 300, a date whose time field holds 200 yields [200,
  // 300], 250 yields [300], and anything past 300 yields an empty list rather than null.
  @Override
  public Object loadCeilingByDate(final Date date,
      Continuation<? super List<DbSunPositionEntity>> continuation) {
    final String _sql = "SELECT * FROM sun_position WHERE date_seconds >= ? ORDER BY date_seconds ASC";
    // acquire takes a statement from Room's pool, sized for one argument; release in the finally
    // returns it, so _statement must not be used after the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date throws here, before any query runs; the time value is bound as given, with no
    // unit change.
    _statement.bindLong(_argIndex, date.getTime());
    // CoroutinesRoom cancels this signal when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened around the query; the Callable's result resumes the
    // continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DbSunPositionEntity>>() {
      @Override
      public List<DbSunPositionEntity> call() throws Exception {
        // maybeCopy false reads the live cursor instead of first copying it into memory.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; a missing column throws
          // IllegalArgumentException, so a renamed column fails on first use instead of filling
          // the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "date_seconds");
          final int _cursorIndexOfDeclination = CursorUtil.getColumnIndexOrThrow(_cursor, "deklination");
          final int _cursorIndexOfHourAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_angle");
          // getCount sizes the list to the row count up front.
          final List<DbSunPositionEntity> _result = new ArrayList<DbSunPositionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbSunPositionEntity _item;
            final Integer _tmpId;
            // id is nullable in the schema, so a NULL id becomes a null Integer; getInt alone
            // would return 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpDateSeconds;
            // date_seconds and both angles are NOT NULL in the schema, so they are read without a
            // null check.
            _tmpDateSeconds = _cursor.getInt(_cursorIndexOfDateSeconds);
            final float _tmpDeclination;
            _tmpDeclination = _cursor.getFloat(_cursorIndexOfDeclination);
            final float _tmpHourAngle;
            _tmpHourAngle = _cursor.getFloat(_cursorIndexOfHourAngle);
            _item = new DbSunPositionEntity(_tmpId,_tmpDateSeconds,_tmpDeclination,_tmpHourAngle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // With rows at 100, 200 and 300, a date of 250 yields [200, 100] and 200 also yields [200, 100];
  // a date below 100 yields an empty list. Descending order puts the nearest earlier row first.
  @Override
  public Object loadFloorByDate(final Date date,
      Continuation<? super List<DbSunPositionEntity>> continuation) {
    final String _sql = "SELECT * FROM sun_position WHERE date_seconds <= ? ORDER BY date_seconds DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date.getTime());
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DbSunPositionEntity>>() {
      @Override
      public List<DbSunPositionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "date_seconds");
          final int _cursorIndexOfDeclination = CursorUtil.getColumnIndexOrThrow(_cursor, "deklination");
          final int _cursorIndexOfHourAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_angle");
          final List<DbSunPositionEntity> _result = new ArrayList<DbSunPositionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbSunPositionEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpDateSeconds;
            _tmpDateSeconds = _cursor.getInt(_cursorIndexOfDateSeconds);
            final float _tmpDeclination;
            _tmpDeclination = _cursor.getFloat(_cursorIndexOfDeclination);
            final float _tmpHourAngle;
            _tmpHourAngle = _cursor.getFloat(_cursorIndexOfHourAngle);
            _item = new DbSunPositionEntity(_tmpId,_tmpDateSeconds,_tmpDeclination,_tmpHourAngle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Together with loadMaxDate, gives the range of dates that the ceiling and floor queries can
  // bracket.
  @Override
  public Object loadMinDate(Continuation<? super Date> continuation) {
    final String _sql = "SELECT MIN(date_seconds) FROM sun_position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Date>() {
      @Override
      public Date call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          // An aggregate returns one row even on an empty table, where MIN is NULL, so the isNull
          // branch returns null; the moveToFirst false branch also returns null.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // getLong reads the full 64-bit value here, while the row mappers read date_seconds
              // with getInt.
              _result = new Date(_cursor.getLong(0));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Same shape as loadMinDate with MAX: an empty table yields null, otherwise the latest
  // date_seconds.
  @Override
  public Object loadMaxDate(Continuation<? super Date> continuation) {
    final String _sql = "SELECT MAX(date_seconds) FROM sun_position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Date>() {
      @Override
      public Date call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Date _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = new Date(_cursor.getLong(0));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object loadAll(Continuation<? super List<DbSunPositionEntity>> continuation) {
    // No ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM sun_position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DbSunPositionEntity>>() {
      @Override
      public List<DbSunPositionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "date_seconds");
          final int _cursorIndexOfDeclination = CursorUtil.getColumnIndexOrThrow(_cursor, "deklination");
          final int _cursorIndexOfHourAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_angle");
          final List<DbSunPositionEntity> _result = new ArrayList<DbSunPositionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbSunPositionEntity _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpDateSeconds;
            _tmpDateSeconds = _cursor.getInt(_cursorIndexOfDateSeconds);
            final float _tmpDeclination;
            _tmpDeclination = _cursor.getFloat(_cursorIndexOfDeclination);
            final float _tmpHourAngle;
            _tmpHourAngle = _cursor.getFloat(_cursorIndexOfHourAngle);
            _item = new DbSunPositionEntity(_tmpId,_tmpDateSeconds,_tmpDeclination,_tmpHourAngle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // LIMIT 1 form of loadCeilingByDate: with rows at 100, 200 and 300, a date of 250 gives the 300
  // row, 300 gives that row itself, and 301 gives null.
  @Override
  public Object loadFirstCeilingByDate(final Date date,
      Continuation<? super DbSunPositionEntity> continuation) {
    final String _sql = "SELECT * FROM sun_position WHERE date_seconds >= ? ORDER BY date_seconds ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date.getTime());
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DbSunPositionEntity>() {
      @Override
      public DbSunPositionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "date_seconds");
          final int _cursorIndexOfDeclination = CursorUtil.getColumnIndexOrThrow(_cursor, "deklination");
          final int _cursorIndexOfHourAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_angle");
          final DbSunPositionEntity _result;
          // moveToFirst is false when no row qualifies, and the method then returns null instead
          // of throwing.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpDateSeconds;
            _tmpDateSeconds = _cursor.getInt(_cursorIndexOfDateSeconds);
            final float _tmpDeclination;
            _tmpDeclination = _cursor.getFloat(_cursorIndexOfDeclination);
            final float _tmpHourAngle;
            _tmpHourAngle = _cursor.getFloat(_cursorIndexOfHourAngle);
            _result = new DbSunPositionEntity(_tmpId,_tmpDateSeconds,_tmpDeclination,_tmpHourAngle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // LIMIT 1 form of loadFloorByDate: with rows at 100, 200 and 300, a date of 250 gives the 200
  // row and 99 gives null. When the date matches a row exactly, this and loadFirstCeilingByDate
  // return the same row.
  @Override
  public Object loadFirstFloorByDate(final Date date,
      Continuation<? super DbSunPositionEntity> continuation) {
    final String _sql = "SELECT * FROM sun_position WHERE date_seconds <= ? ORDER BY date_seconds DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date.getTime());
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DbSunPositionEntity>() {
      @Override
      public DbSunPositionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "date_seconds");
          final int _cursorIndexOfDeclination = CursorUtil.getColumnIndexOrThrow(_cursor, "deklination");
          final int _cursorIndexOfHourAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "hour_angle");
          final DbSunPositionEntity _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpDateSeconds;
            _tmpDateSeconds = _cursor.getInt(_cursorIndexOfDateSeconds);
            final float _tmpDeclination;
            _tmpDeclination = _cursor.getFloat(_cursorIndexOfDeclination);
            final float _tmpHourAngle;
            _tmpHourAngle = _cursor.getFloat(_cursorIndexOfHourAngle);
            _result = new DbSunPositionEntity(_tmpId,_tmpDateSeconds,_tmpDeclination,_tmpHourAngle);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty, so Room checks no converter class for this DAO when the database is built.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
