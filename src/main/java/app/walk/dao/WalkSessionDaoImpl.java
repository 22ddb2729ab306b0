/*
 * Keeps WalkSessionEntity rows, each holding a dog id list, a user id and notes, and streams the
 * session for one user. insert replaces a conflicting row and deleteAll clears the table, both
 * inside transactions run by CoroutinesRoom.execute. observeByUserId emits a single entity rather
 * than a list: it takes the first matching row, or null when there is none, and reruns whenever
 * WalkSessionEntity changes. dogIds travel through JsonConverter as one string column.
 */
package app.walk.dao;

import kotlin.Unit;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import entity.WalkSessionEntity;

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
public final class WalkSessionDaoImpl implements WalkSessionDao {
  private final RoomDatabase __db;

  // Compiled insert reused across calls; bind() fills its three placeholders in column order.
  private final EntityInsertionAdapter<WalkSessionEntity> __insertionAdapterOfWalkSessionEntity;

  private final JsonConverter __converters = new JsonConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotes;

  public WalkSessionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalkSessionEntity = new EntityInsertionAdapter<WalkSessionEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WalkSessionEntity` (`dogIds`,`userId`,`notes`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WalkSessionEntity entity) {
        // dogIds is serialized by fromStringList, and observeByUserId parses it back with
        // toStringList.
        statement.bindString(1, __converters.fromStringList(entity.getDogIds()));
        statement.bindString(2, entity.getUserId());
        // notes is bound with bindString and has no bindNull branch, so each session is written
        // with a notes string.
        statement.bindString(3, entity.getNotes());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM WalkSessionEntity";
      }
    };
    this.__preparedStmtOfUpdateNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE WalkSessionEntity SET notes = ? WHERE userId = ?";
      }
    };
  }

  // Lists no extra type converters and returns an empty immutable list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final WalkSessionEntity session, final Continuation<? super Unit> $completion) {
    // The true flag runs the insert as a transactional write. The finally block always runs endTransaction(),
    // even when insert() throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWalkSessionEntity.insert(session);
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
            // Deletes every session for every user; the affected-row count is ignored.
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
  public Flow<WalkSessionEntity> observeByUserId(final String userId) {
    final String _sql = "SELECT * FROM WalkSessionEntity WHERE userId = ?";
    // userId is bound once, so each rerun of the flow looks up the same user.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // The false flag reads outside a transaction; listing WalkSessionEntity makes each insert or
    // deleteAll trigger a fresh emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"WalkSessionEntity"}, new Callable<WalkSessionEntity>() {
      @Override
      public WalkSessionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDogIds = CursorUtil.getColumnIndexOrThrow(_cursor, "dogIds");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final WalkSessionEntity _result;
          // Only the first row is read. If several rows share the userId, the rest are ignored;
          // with no rows the flow emits null. For example, two matching rows yield the entity
          // built from whichever row the cursor returns first.
          if (_cursor.moveToFirst()) {
            final List<String> _tmpDogIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDogIds);
            _tmpDogIds =__converters.toStringList(_tmp);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _result = new WalkSessionEntity(_tmpDogIds,_tmpUserId,_tmpNotes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, even when a column lookup or the conversion
          // throws.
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
