/*
 * Writes and observes WalkLocationEntity rows, each holding a user id, a creation time in
 * milliseconds and a latitude/longitude pair. Inserts use an insert-or-replace adapter and
 * deleteAll uses a shared statement, both wrapped in an explicit transaction inside
 * CoroutinesRoom.execute. observeByUserId builds a flow that requeries the user's rows each time
 * WalkLocationEntity is written to. No converter is needed because every column maps directly to a
 * string, long or double.
 */
package app.walk.dao;

import kotlin.Unit;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import entity.WalkLocationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalkLocationDaoImpl implements WalkIntervalDraftDao {
  private final RoomDatabase __db;

  // Compiled insert reused across calls; bind() writes the four fields in the order of the column
  // list.
  private final EntityInsertionAdapter<WalkLocationEntity> __insertionAdapterOfWalkLocationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WalkLocationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalkLocationEntity = new EntityInsertionAdapter<WalkLocationEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WalkLocationEntity` (`userId`,`createTimeMs`,`latitude`,`longitude`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WalkLocationEntity entity) {
        // None of the four columns has a null branch, either here or when the rows are read back
        // in observeByUserId.
        statement.bindString(1, entity.getUserId());
        statement.bindLong(2, entity.getCreateTimeMs());
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
      }
    };
    // Shared DELETE statement; deleteAll acquires it for one call and releases it afterwards so
    // the next call can reuse it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM WalkLocationEntity";
      }
    };
  }

  // Lists no extra type converters and returns an empty immutable list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final WalkLocationEntity location, final Continuation<? super Unit> $completion) {
    // The true flag has Room run the callable as a transactional write; the caller resumes with
    // Unit once the transaction ends, or with the exception the insert throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // setTransactionSuccessful() is reached only after insert() returns normally. endTransaction() runs in the finally block whether
          // or not the insert throws.
          __insertionAdapterOfWalkLocationEntity.insert(location);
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
        // Acquired before the transaction and released in the outer finally, so the statement is
        // freed even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes the rows of all users at once; the returned count is ignored.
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
  public Flow<List<WalkLocationEntity>> observeByUserId(final String userId) {
    final String _sql = "SELECT * FROM WalkLocationEntity WHERE userId = ?";
    // userId is bound once here, so every rerun of the flow reads the same user's locations.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // Reads outside a transaction and reruns the callable whenever WalkLocationEntity is written,
    // for example after insert or deleteAll.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WalkLocationEntity"}, new Callable<List<WalkLocationEntity>>() {
      @Override
      public List<WalkLocationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCreateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeMs");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // Each run builds a new list sized to the row count, which is empty when the user has no
          // locations.
          final List<WalkLocationEntity> _result = new ArrayList<WalkLocationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WalkLocationEntity _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpCreateTimeMs;
            _tmpCreateTimeMs = _cursor.getLong(_cursorIndexOfCreateTimeMs);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            // Rows are added in the order the cursor yields them; the query has no ORDER BY, so no
            // particular order is promised.
            _item = new WalkLocationEntity(_tmpUserId,_tmpCreateTimeMs,_tmpLatitude,_tmpLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, even if mapping a row throws.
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
