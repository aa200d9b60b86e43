/*
 * Runs read-only SQL queries on the altitude_height_correction table and turns each row into a
 * DbAltitudeHeightCorrectionEntity holding an id, a measured altitude and seven observation
 * heights. Each query method takes the same path: acquire a pooled statement, bind any argument,
 * then pass a Callable to CoroutinesRoom.execute, which runs it as a suspending call. The Callable
 * opens a cursor on the shared database and copies rows out, keeping SQL NULL as Java null. A
 * finally block then closes the cursor and releases the statement. The floor and ceiling lookups
 * return lists of at most one row, and the min and max lookups return one nullable Double.
 */
package com.torberix.navi.data.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torberix.navi.data.database.models.DbAltitudeHeightCorrectionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AltitudeHeightCorrectionDao_Impl implements AltitudeHeightCorrectionDao {
  // The single database every query in this class runs against; it is supplied at construction and
  // never replaced.
  private final RoomDatabase __db;

  public AltitudeHeightCorrectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns every row in whatever order SQLite yields, since there is no ORDER BY, so callers get
  // no altitude ordering; an empty table gives an empty list. The Object return and Continuation
  // parameter are how a Kotlin suspend function looks from Java: the value is either the list or a
  // marker that the call has suspended.
  @Override
  public Object loadAll(Continuation<? super List<DbAltitudeHeightCorrectionEntity>> continuation) {
    final String _sql = "SELECT * FROM altitude_height_correction";
    // The second argument is the number of bind parameters, zero here because the query has no
    // placeholders; the statement comes from a shared pool and must be released once, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can cancel the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false means the query is not wrapped in a transaction; each call is a single SELECT.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DbAltitudeHeightCorrectionEntity>>() {
      @Override
      public List<DbAltitudeHeightCorrectionEntity> call() throws Exception {
        // The query runs inside call, so it executes off the calling thread under CoroutinesRoom's
        // control.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, and
          // getColumnIndexOrThrow throws if the result lacks a column, so renaming a column
          // without updating these strings fails here rather than reading wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMeasuredAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "measured_altitude");
          final int _cursorIndexOfObservationHeightMeters0 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_0");
          final int _cursorIndexOfObservationHeightMeters1 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_1");
          final int _cursorIndexOfObservationHeightMeters2 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_2");
          final int _cursorIndexOfObservationHeightMeters3 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_3");
          final int _cursorIndexOfObservationHeightMeters4 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_4");
          final int _cursorIndexOfObservationHeightMeters5 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_5");
          final int _cursorIndexOfObservationHeightMeters6 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_6");
          // Sizing the list by the cursor's row count avoids regrowth while rows are added.
          final List<DbAltitudeHeightCorrectionEntity> _result = new ArrayList<DbAltitudeHeightCorrectionEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // when rows run out; no rows leaves the list empty.
          while(_cursor.moveToNext()) {
            final DbAltitudeHeightCorrectionEntity _item;
            final Long _tmpId;
            // Each column is checked for NULL before it is read, because Cursor getters return
            // zero for a NULL value; this way a NULL id or height reaches the entity as null
            // rather than as 0 or 0.0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Double _tmpMeasuredAltitude;
            if (_cursor.isNull(_cursorIndexOfMeasuredAltitude)) {
              _tmpMeasuredAltitude = null;
            } else {
              _tmpMeasuredAltitude = _cursor.getDouble(_cursorIndexOfMeasuredAltitude);
            }
            final Double _tmpObservationHeightMeters0;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters0)) {
              _tmpObservationHeightMeters0 = null;
            } else {
              _tmpObservationHeightMeters0 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters0);
            }
            final Double _tmpObservationHeightMeters1;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters1)) {
              _tmpObservationHeightMeters1 = null;
            } else {
              _tmpObservationHeightMeters1 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters1);
            }
            final Double _tmpObservationHeightMeters2;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters2)) {
              _tmpObservationHeightMeters2 = null;
            } else {
              _tmpObservationHeightMeters2 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters2);
            }
            final Double _tmpObservationHeightMeters3;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters3)) {
              _tmpObservationHeightMeters3 = null;
            } else {
              _tmpObservationHeightMeters3 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters3);
            }
            final Double _tmpObservationHeightMeters4;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters4)) {
              _tmpObservationHeightMeters4 = null;
            } else {
              _tmpObservationHeightMeters4 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters4);
            }
            final Double _tmpObservationHeightMeters5;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters5)) {
              _tmpObservationHeightMeters5 = null;
            } else {
              _tmpObservationHeightMeters5 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters5);
            }
            final Double _tmpObservationHeightMeters6;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters6)) {
              _tmpObservationHeightMeters6 = null;
            } else {
              _tmpObservationHeightMeters6 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters6);
            }
            // Arguments are positional, so their order must match the entity constructor: id,
            // measured altitude, then observation heights 0 through 6.
            _item = new DbAltitudeHeightCorrectionEntity(_tmpId,_tmpMeasuredAltitude,_tmpObservationHeightMeters0,_tmpObservationHeightMeters1,_tmpObservationHeightMeters2,_tmpObservationHeightMeters3,_tmpObservationHeightMeters4,_tmpObservationHeightMeters5,_tmpObservationHeightMeters6);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success and on any exception from the column lookups or reads, so the cursor
          // is closed and the pooled statement goes back either way.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the smallest measured_altitude, or null when there is no non-NULL value; for stored
  // altitudes 2, 5 and 10 the result is 2.0.
  @Override
  public Object loadMinMeasuredAltitude(Continuation<? super Double> continuation) {
    final String _sql = "SELECT MIN(measured_altitude) FROM altitude_height_correction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          // An aggregate without GROUP BY yields one row even on an empty table, so the false
          // branch is a guard; the usual empty case is the NULL check below.
          if(_cursor.moveToFirst()) {
            // MIN over zero rows, or over rows whose measured_altitude is all NULL, produces NULL,
            // which becomes a null Double instead of 0.0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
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

  // Mirrors the minimum lookup with MAX: for stored altitudes 2, 5 and 10 it returns 10.0, and an
  // empty table still gives null. Together with the minimum it bounds the altitudes the floor and
  // ceiling lookups below can return.
  @Override
  public Object loadMaxMeasuredAltitude(Continuation<? super Double> continuation) {
    final String _sql = "SELECT MAX(measured_altitude) FROM altitude_height_correction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Double>() {
      @Override
      public Double call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Double _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getDouble(0);
            }
          } else {
            // No row at all is handled the same as a NULL aggregate.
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

  // Finds the row with the largest measured_altitude not above the given value, returned as a list
  // of zero or one entity.
  @Override
  public Object loadFloorByMeasuredAltitude(final double measuredAltitude,
      Continuation<? super List<DbAltitudeHeightCorrectionEntity>> continuation) {
    // Trace with stored altitudes 2, 5 and 10: input 7 keeps 2 and 5, sorts them descending and
    // LIMIT 1 takes 5; input 5 matches 5 exactly; input 1 matches nothing and the list is empty.
    // Rows with NULL measured_altitude never satisfy the comparison, and if two rows share the
    // chosen altitude the query does not fix which one LIMIT 1 returns.
    final String _sql = "SELECT * FROM altitude_height_correction WHERE measured_altitude<= ? ORDER BY measured_altitude DESC LIMIT 1";
    // One bind parameter for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, matching SQLite's numbering of ? placeholders.
    _statement.bindDouble(_argIndex, measuredAltitude);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DbAltitudeHeightCorrectionEntity>>() {
      @Override
      public List<DbAltitudeHeightCorrectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMeasuredAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "measured_altitude");
          final int _cursorIndexOfObservationHeightMeters0 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_0");
          final int _cursorIndexOfObservationHeightMeters1 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_1");
          final int _cursorIndexOfObservationHeightMeters2 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_2");
          final int _cursorIndexOfObservationHeightMeters3 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_3");
          final int _cursorIndexOfObservationHeightMeters4 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_4");
          final int _cursorIndexOfObservationHeightMeters5 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_5");
          final int _cursorIndexOfObservationHeightMeters6 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_6");
          // Because of LIMIT 1 this list ends up with at most one element, and it is empty, not
          // null, when nothing matches.
          final List<DbAltitudeHeightCorrectionEntity> _result = new ArrayList<DbAltitudeHeightCorrectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbAltitudeHeightCorrectionEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Double _tmpMeasuredAltitude;
            if (_cursor.isNull(_cursorIndexOfMeasuredAltitude)) {
              _tmpMeasuredAltitude = null;
            } else {
              _tmpMeasuredAltitude = _cursor.getDouble(_cursorIndexOfMeasuredAltitude);
            }
            final Double _tmpObservationHeightMeters0;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters0)) {
              _tmpObservationHeightMeters0 = null;
            } else {
              _tmpObservationHeightMeters0 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters0);
            }
            final Double _tmpObservationHeightMeters1;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters1)) {
              _tmpObservationHeightMeters1 = null;
            } else {
              _tmpObservationHeightMeters1 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters1);
            }
            final Double _tmpObservationHeightMeters2;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters2)) {
              _tmpObservationHeightMeters2 = null;
            } else {
              _tmpObservationHeightMeters2 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters2);
            }
            final Double _tmpObservationHeightMeters3;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters3)) {
              _tmpObservationHeightMeters3 = null;
            } else {
              _tmpObservationHeightMeters3 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters3);
            }
            final Double _tmpObservationHeightMeters4;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters4)) {
              _tmpObservationHeightMeters4 = null;
            } else {
              _tmpObservationHeightMeters4 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters4);
            }
            final Double _tmpObservationHeightMeters5;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters5)) {
              _tmpObservationHeightMeters5 = null;
            } else {
              _tmpObservationHeightMeters5 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters5);
            }
            final Double _tmpObservationHeightMeters6;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters6)) {
              _tmpObservationHeightMeters6 = null;
            } else {
              _tmpObservationHeightMeters6 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters6);
            }
            _item = new DbAltitudeHeightCorrectionEntity(_tmpId,_tmpMeasuredAltitude,_tmpObservationHeightMeters0,_tmpObservationHeightMeters1,_tmpObservationHeightMeters2,_tmpObservationHeightMeters3,_tmpObservationHeightMeters4,_tmpObservationHeightMeters5,_tmpObservationHeightMeters6);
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

  // Counterpart of the floor lookup: finds the row with the smallest measured_altitude not below
  // the given value, again as a list of zero or one entity.
  @Override
  public Object loadCeilingByMeasuredAltitude(final double measuredAltitude,
      Continuation<? super List<DbAltitudeHeightCorrectionEntity>> continuation) {
    // Ascending order with LIMIT 1 picks the nearest altitude from above. With stored altitudes 2,
    // 5 and 10, input 7 gives 10, input 10 gives 10 and input 12 gives an empty list. When the
    // input equals a stored altitude, this and the floor lookup both return that altitude.
    final String _sql = "SELECT * FROM altitude_height_correction WHERE measured_altitude>= ? ORDER BY measured_altitude LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The altitude is bound as a REAL value, so SQLite compares it numerically with both integer
    // and fractional stored altitudes.
    _statement.bindDouble(_argIndex, measuredAltitude);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DbAltitudeHeightCorrectionEntity>>() {
      @Override
      public List<DbAltitudeHeightCorrectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMeasuredAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "measured_altitude");
          final int _cursorIndexOfObservationHeightMeters0 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_0");
          final int _cursorIndexOfObservationHeightMeters1 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_1");
          final int _cursorIndexOfObservationHeightMeters2 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_2");
          final int _cursorIndexOfObservationHeightMeters3 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_3");
          final int _cursorIndexOfObservationHeightMeters4 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_4");
          final int _cursorIndexOfObservationHeightMeters5 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_5");
          final int _cursorIndexOfObservationHeightMeters6 = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_height_m_6");
          // Same row mapping as the other entity queries in this class; a change to the entity's
          // columns has to be made in all three copies.
          final List<DbAltitudeHeightCorrectionEntity> _result = new ArrayList<DbAltitudeHeightCorrectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbAltitudeHeightCorrectionEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Double _tmpMeasuredAltitude;
            if (_cursor.isNull(_cursorIndexOfMeasuredAltitude)) {
              _tmpMeasuredAltitude = null;
            } else {
              _tmpMeasuredAltitude = _cursor.getDouble(_cursorIndexOfMeasuredAltitude);
            }
            final Double _tmpObservationHeightMeters0;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters0)) {
              _tmpObservationHeightMeters0 = null;
            } else {
              _tmpObservationHeightMeters0 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters0);
            }
            final Double _tmpObservationHeightMeters1;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters1)) {
              _tmpObservationHeightMeters1 = null;
            } else {
              _tmpObservationHeightMeters1 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters1);
            }
            final Double _tmpObservationHeightMeters2;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters2)) {
              _tmpObservationHeightMeters2 = null;
            } else {
              _tmpObservationHeightMeters2 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters2);
            }
            final Double _tmpObservationHeightMeters3;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters3)) {
              _tmpObservationHeightMeters3 = null;
            } else {
              _tmpObservationHeightMeters3 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters3);
            }
            final Double _tmpObservationHeightMeters4;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters4)) {
              _tmpObservationHeightMeters4 = null;
            } else {
              _tmpObservationHeightMeters4 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters4);
            }
            final Double _tmpObservationHeightMeters5;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters5)) {
              _tmpObservationHeightMeters5 = null;
            } else {
              _tmpObservationHeightMeters5 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters5);
            }
            final Double _tmpObservationHeightMeters6;
            if (_cursor.isNull(_cursorIndexOfObservationHeightMeters6)) {
              _tmpObservationHeightMeters6 = null;
            } else {
              _tmpObservationHeightMeters6 = _cursor.getDouble(_cursorIndexOfObservationHeightMeters6);
            }
            _item = new DbAltitudeHeightCorrectionEntity(_tmpId,_tmpMeasuredAltitude,_tmpObservationHeightMeters0,_tmpObservationHeightMeters1,_tmpObservationHeightMeters2,_tmpObservationHeightMeters3,_tmpObservationHeightMeters4,_tmpObservationHeightMeters5,_tmpObservationHeightMeters6);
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

  // The list is empty, so no type converter classes are declared for these queries.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
