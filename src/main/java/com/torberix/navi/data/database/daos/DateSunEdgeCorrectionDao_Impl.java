/*
 * Reads the date_sun_edge_correction table and turns each row into a DbDateSunEdgeCorrectionEntity
 * holding an id, a month and two edge correction values. Both query methods acquire a pooled
 * statement and run a Callable through CoroutinesRoom.execute as a suspending call. The Callable
 * copies cursor rows out with SQL NULL kept as Java null, then closes the cursor and releases the
 * statement in a finally block. One method returns the whole table, the other filters on an exact
 * month.
 */
package com.torberix.navi.data.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torberix.navi.data.database.models.DbDateSunEdgeCorrectionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DateSunEdgeCorrectionDao_Impl implements DateSunEdgeCorrectionDao {
  // Database shared by both queries; fixed at construction.
  private final RoomDatabase __db;

  public DateSunEdgeCorrectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns every row with no ORDER BY, so the list follows whatever order SQLite yields; an empty
  // table gives an empty list.
  @Override
  public Object loadAll(Continuation<? super List<DbDateSunEdgeCorrectionEntity>> continuation) {
    final String _sql = "SELECT * FROM date_sun_edge_correction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DbDateSunEdgeCorrectionEntity>>() {
      @Override
      public List<DbDateSunEdgeCorrectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // getColumnIndexOrThrow throws if any of these four names is absent, before any row is
          // read.
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfBottomEdgeCorrection = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_edge_corr");
          final int _cursorIndexOfTopEdgeCorrection = CursorUtil.getColumnIndexOrThrow(_cursor, "top_edge_corr");
          final List<DbDateSunEdgeCorrectionEntity> _result = new ArrayList<DbDateSunEdgeCorrectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbDateSunEdgeCorrectionEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            // Month is read as an Integer, so a NULL month stays null instead of becoming 0.
            final Integer _tmpMonth;
            if (_cursor.isNull(_cursorIndexOfMonth)) {
              _tmpMonth = null;
            } else {
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            }
            final Double _tmpBottomEdgeCorrection;
            if (_cursor.isNull(_cursorIndexOfBottomEdgeCorrection)) {
              _tmpBottomEdgeCorrection = null;
            } else {
              _tmpBottomEdgeCorrection = _cursor.getDouble(_cursorIndexOfBottomEdgeCorrection);
            }
            final Double _tmpTopEdgeCorrection;
            if (_cursor.isNull(_cursorIndexOfTopEdgeCorrection)) {
              _tmpTopEdgeCorrection = null;
            } else {
              _tmpTopEdgeCorrection = _cursor.getDouble(_cursorIndexOfTopEdgeCorrection);
            }
            // Constructor arguments are positional: id, month, bottom correction, top correction;
            // swapping the two Doubles would still compile but would put each value in the other's
            // field.
            _item = new DbDateSunEdgeCorrectionEntity(_tmpId,_tmpMonth,_tmpBottomEdgeCorrection,_tmpTopEdgeCorrection);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on both success and exception, so the cursor closes and the pooled statement is
          // returned either way.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns every row for the given month, and it is empty when no row matches.
  @Override
  public Object loadByMonth(final int month,
      Continuation<? super List<DbDateSunEdgeCorrectionEntity>> continuation) {
    // Equality match on the bound month: a NULL month column never equals it, and no range check
    // is made, so a value like 13 just matches whatever rows hold 13.
    final String _sql = "SELECT * FROM date_sun_edge_correction WHERE month = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound as a SQLite integer at placeholder 1; bind indexes start at 1.
    _statement.bindLong(_argIndex, month);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DbDateSunEdgeCorrectionEntity>>() {
      @Override
      public List<DbDateSunEdgeCorrectionEntity> call() throws Exception {
        // Executed inside call, so it runs off the calling thread under CoroutinesRoom's control.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfBottomEdgeCorrection = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom_edge_corr");
          final int _cursorIndexOfTopEdgeCorrection = CursorUtil.getColumnIndexOrThrow(_cursor, "top_edge_corr");
          // The same mapping as loadAll is repeated here, so a column change must be made in both
          // methods.
          final List<DbDateSunEdgeCorrectionEntity> _result = new ArrayList<DbDateSunEdgeCorrectionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbDateSunEdgeCorrectionEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Integer _tmpMonth;
            if (_cursor.isNull(_cursorIndexOfMonth)) {
              _tmpMonth = null;
            } else {
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            }
            final Double _tmpBottomEdgeCorrection;
            if (_cursor.isNull(_cursorIndexOfBottomEdgeCorrection)) {
              _tmpBottomEdgeCorrection = null;
            } else {
              _tmpBottomEdgeCorrection = _cursor.getDouble(_cursorIndexOfBottomEdgeCorrection);
            }
            final Double _tmpTopEdgeCorrection;
            if (_cursor.isNull(_cursorIndexOfTopEdgeCorrection)) {
              _tmpTopEdgeCorrection = null;
            } else {
              _tmpTopEdgeCorrection = _cursor.getDouble(_cursorIndexOfTopEdgeCorrection);
            }
            _item = new DbDateSunEdgeCorrectionEntity(_tmpId,_tmpMonth,_tmpBottomEdgeCorrection,_tmpTopEdgeCorrection);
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

  // No type converters are declared for these queries.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
