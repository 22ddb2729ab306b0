/*
 * Stores and reads trick progress rows for each dog in a Room-backed SQLite table, using Kotlin
 * coroutine entry points. Writes go through one insertion adapter, whose INSERT OR REPLACE
 * statement binds entity fields in column order, and a whole array is written inside a single
 * transaction. Both reads build a bound RoomSQLiteQuery and hand it to the shared query helper,
 * which maps each cursor row back into an entity and returns either the full list or its first
 * element.
 */
package app.dogo.android.persistencedb.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dogo.android.persistencedb.room.entity.TrickProgressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the TrickProgressEntity table of the progress database; one row per trick and dog.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrickProgressDao_Impl implements TrickProgressDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrickProgressEntity> __insertionAdapterOfTrickProgressEntity;

  public TrickProgressDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrickProgressEntity = new EntityInsertionAdapter<TrickProgressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes SQLite delete any stored row that conflicts on a unique or primary key
        // and insert this one, so saving progress again updates it instead of failing.
        return "INSERT OR REPLACE INTO `TrickProgressEntity` (`trickId`,`dogId`,`updatedAt`,`lastViewedAt`,`wasViewedFromLibrary`,`wasViewedFromPrograms`) VALUES (?,?,?,?,?,?)";
      }

      // Bind indices are 1-based and must follow the column order listed in createQuery.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TrickProgressEntity entity) {
        statement.bindString(1, entity.getTrickId());
        statement.bindString(2, entity.getDogId());
        statement.bindLong(3, entity.getUpdatedAt());
        // lastViewedAt is a nullable Long, so a missing value is written as SQL NULL rather than
        // unboxed.
        if (entity.getLastViewedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLastViewedAt());
        }
        // Booleans are stored as 1 or 0, and query turns them back into booleans with != 0.
        statement.bindLong(5, entity.getWasViewedFromLibrary() ? 1 : 0);
        statement.bindLong(6, entity.getWasViewedFromPrograms() ? 1 : 0);
      }
    };
  }

  @Override
  public Object insertTrickProgress(final TrickProgressEntity[] allProgressEntity, final Continuation<? super Unit> $completion) {
    // The true argument tells Room this work runs inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // the whole batch, so no partial array is saved.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrickProgressEntity.insert(allProgressEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTrickProgress(final String dogId, final String trickId, final Continuation<? super TrickProgressEntity> $completion) {
    // The argument count 2 matches the two placeholders, which are bound in order: dogId first,
    // then trickId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TrickProgressEntity WHERE dogId = ? AND trickId = ?", 2);
    _statement.bindString(1, dogId);
    _statement.bindString(2, trickId);
    // With first set to true, a dog and trick pair that has no row yields null rather than an
    // empty list.
    return query(_statement, true, $completion);
  }

  @Override
  public Object getTrickProgressForDog(final String dogId, final Continuation<? super List<TrickProgressEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TrickProgressEntity WHERE dogId = ?", 1);
    _statement.bindString(1, dogId);
    return query(_statement, false, $completion);
  }

  /**
   * Reads the rows of [statement]; with [first] only the first row, or null when there is none.
   */
  private Object query(final RoomSQLiteQuery _statement, final boolean first, final Continuation<?> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The cancellation signal lets the database query stop when the calling coroutine is
    // cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop, and a missing column
          // throws here.
          final int _trickId = CursorUtil.getColumnIndexOrThrow(_cursor, "trickId");
          final int _dogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dogId");
          final int _updatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _lastViewedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastViewedAt");
          final int _fromLibrary = CursorUtil.getColumnIndexOrThrow(_cursor, "wasViewedFromLibrary");
          final int _fromPrograms = CursorUtil.getColumnIndexOrThrow(_cursor, "wasViewedFromPrograms");
          final List<TrickProgressEntity> _result = new ArrayList<TrickProgressEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new TrickProgressEntity(
                _cursor.getString(_trickId),
                _cursor.getString(_dogId),
                _cursor.getLong(_updatedAt),
                _cursor.isNull(_lastViewedAt) ? null : _cursor.getLong(_lastViewedAt),
                _cursor.getInt(_fromLibrary) != 0,
                _cursor.getInt(_fromPrograms) != 0));
          }
          // If two rows matched, the first in cursor order would be returned; with no rows the
          // result is null, while list callers get an empty list.
          if (first) {
            return _result.isEmpty() ? null : _result.get(0);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when mapping throws, so the
          // statement must not be used after this point.
          _cursor.close();
          _statement.release();
        }
      }
    }, (Continuation<? super Object>) $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a String, a long or an int.
    return Collections.emptyList();
  }
}
