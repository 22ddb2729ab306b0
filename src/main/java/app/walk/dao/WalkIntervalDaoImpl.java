/*
 * Persists TimeInterval objects in the WalkIntervalEntity table and exposes them per user as a
 * live stream. Writes go through an insert-or-replace adapter and a shared delete-all statement,
 * each inside its own transaction run by CoroutinesRoom.execute. observeByUserId binds the userId
 * once and hands a callable to CoroutinesRoom.createFlow, which reruns it and emits a fresh list
 * whenever WalkIntervalEntity changes. The dogIds list is stored as a single string through
 * JsonConverter and parsed back on each read.
 */
package app.walk.dao;

import kotlin.Unit;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import entity.TimeInterval;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import serialization.JsonConverter;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalkIntervalDaoImpl implements WalkIntervalDao {
  private final RoomDatabase __db;

  // Compiled once and reused by insert; bind() maps a TimeInterval onto the four columns in the
  // order of the column list.
  private final EntityInsertionAdapter<TimeInterval> __insertionAdapterOfTimeInterval;

  private final JsonConverter __converters = new JsonConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WalkIntervalDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeInterval = new EntityInsertionAdapter<TimeInterval>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WalkIntervalEntity` (`dogIds`,`userId`,`startTimeMs`,`endTimeMs`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TimeInterval entity) {
        // The dog id list goes through fromStringList into one string column; toStringList in
        // observeByUserId reverses the conversion.
        statement.bindString(1, __converters.fromStringList(entity.getDogIds()));
        statement.bindString(2, entity.getUserId());
        statement.bindLong(3, entity.getStartTimeMs());
        // endTimeMs is a nullable Long written as SQL NULL when absent, while startTimeMs is
        // always bound as a long; for example, endTimeMs 1500 binds 1500 and a null endTimeMs
        // binds NULL.
        if (entity.getEndTimeMs() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getEndTimeMs());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM WalkIntervalEntity";
      }
    };
  }

  // Lists no extra type converters and returns an empty immutable list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final TimeInterval interval, final Continuation<? super Unit> $completion) {
    // The true flag runs the insert as a transactional write. The finally block still runs endTransaction()
    // when the insert throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTimeInterval.insert(interval);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is freed even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Clears the intervals of every user; the affected-row count is ignored, and an empty
            // table still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<TimeInterval>> observeByUserId(final String userId) {
    final String _sql = "SELECT * FROM WalkIntervalEntity WHERE userId = ?";
    // userId is bound once when the flow is built, so every rerun filters on that same user; a
    // call with another id builds a separate query and flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // The false flag reads outside a transaction. The table array names what Room watches, so an
    // insert or deleteAll here makes the flow emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WalkIntervalEntity"}, new Callable<List<TimeInterval>>() {
      @Override
      public List<TimeInterval> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDogIds = CursorUtil.getColumnIndexOrThrow(_cursor, "dogIds");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStartTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeMs");
          final int _cursorIndexOfEndTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeMs");
          // Each emission is a new list sized to the row count, and it is empty when the user has
          // no intervals.
          final List<TimeInterval> _result = new ArrayList<TimeInterval>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimeInterval _item;
            final List<String> _tmpDogIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDogIds);
            _tmpDogIds =__converters.toStringList(_tmp);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpStartTimeMs;
            _tmpStartTimeMs = _cursor.getLong(_cursorIndexOfStartTimeMs);
            final Long _tmpEndTimeMs;
            // Mirrors the bindNull branch in bind(): a stored NULL becomes a null Long instead of
            // a number read with getLong.
            if (_cursor.isNull(_cursorIndexOfEndTimeMs)) {
              _tmpEndTimeMs = null;
            } else {
              _tmpEndTimeMs = _cursor.getLong(_cursorIndexOfEndTimeMs);
            }
            _item = new TimeInterval(_tmpDogIds,_tmpUserId,_tmpStartTimeMs,_tmpEndTimeMs);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when a column lookup throws.
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is released only once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
