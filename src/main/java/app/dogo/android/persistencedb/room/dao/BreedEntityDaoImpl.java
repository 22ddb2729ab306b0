/*
 * Stores and reads breed rows, each holding an id, a title, a locale, an update time and a
 * combined locale and id key, through Room on one RoomDatabase. Writes go through one shared
 * insertion adapter inside a transaction. Each read binds its arguments to a pooled query first,
 * then runs it on Room's executor with a cancellation signal. getBreed and getBreeds share
 * readBreeds to turn cursor rows into entities, and every query path closes its cursor and
 * releases its statement in a finally block.
 */
package app.dogo.android.persistencedb.room.dao;

import kotlin.Unit;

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

import app.dogo.android.persistencedb.room.entity.BreedEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Generated-form implementation of BreedEntityDao over the BreedEntity table of AppContentDatabase
 * (created by its getBreedEntityDao getter).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BreedEntityDaoImpl implements BreedEntityDao {
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE statement that insertBreeds reuses; bind fills its five
  // placeholders from one entity at a time.
  private final EntityInsertionAdapter<BreedEntity> __insertionAdapterOfBreedEntity;

  public BreedEntityDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBreedEntity = new EntityInsertionAdapter<BreedEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With REPLACE, a row that clashes on a unique key is deleted and written again, so
        // inserting a breed that is already stored overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `BreedEntity` (`breedId`,`title`,`locale`,`updatedAt`,`locale_breedId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BreedEntity entity) {
        // Placeholders are numbered from 1 and must follow the column list in createQuery;
        // swapping two bind lines would store values in the wrong columns.
        statement.bindString(1, entity.getBreedId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getLocale());
        // updatedAt is bound as a 64-bit integer and read back with getLong in readBreeds.
        statement.bindLong(4, entity.getUpdatedAt());
        statement.bindString(5, entity.getLocale_breedId());
      }
    };
  }

  // Returns an empty list because every column here is a string or a long that SQLite stores
  // directly, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertBreeds(final BreedEntity[] breed, final Continuation<? super Unit> $completion) {
    // The true flag marks the callable as a transactional write. The explicit begin, success and
    // end calls make the whole array atomic, so an exception on any element rolls back every row
    // of this call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBreedEntity.insert(breed);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getBreed(final String id, final String locale,
      final Continuation<? super BreedEntity> $completion) {
    final String _sql = "SELECT * FROM BreedEntity WHERE breedId = ? AND locale = ?";
    // acquire takes a query sized for two arguments from Room's shared pool. It is bound here on
    // the caller's thread and must be released exactly once, which the finally block does after
    // the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, id);
    _statement.bindString(2, locale);
    // The signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BreedEntity>() {
      @Override
      public BreedEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BreedEntity> _rows = readBreeds(_cursor);
          // The query has no LIMIT, so several rows can match; only the first is returned, and an
          // empty result gives null rather than an exception.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getBreeds(final String locale,
      final Continuation<? super List<BreedEntity>> $completion) {
    // Returns every breed for the locale in cursor order; no match yields an empty list, never
    // null.
    final String _sql = "SELECT * FROM BreedEntity WHERE locale = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BreedEntity>>() {
      @Override
      @NonNull
      public List<BreedEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readBreeds(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getBreedIdByName(final String name, final String locale,
      final Continuation<? super String> $completion) {
    // COLLATE NOCASE makes the title match ignore ASCII letter case, so "Beagle" matches a stored
    // "beagle". LIMIT 1 keeps a single id when several titles match.
    final String _sql = "SELECT breedId FROM BreedEntity WHERE title = ? COLLATE NOCASE AND locale = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, name);
    _statement.bindString(2, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Null is returned both when no row matches and when the stored breedId is NULL.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return _cursor.getString(0);
          }
          return null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object countBreeds(final Continuation<? super Long> $completion) {
    final String _sql = "SELECT COUNT(*) FROM BreedEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always yields exactly one row, so an empty table gives 0 from the query
          // itself; the 0L fallback is only reached if the cursor has no row.
          return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private static List<BreedEntity> readBreeds(final Cursor _cursor) {
    // Columns are found by name, so their order in SELECT * does not matter; a missing column
    // throws before any row is read.
    final int _cursorIndexOfBreedId = CursorUtil.getColumnIndexOrThrow(_cursor, "breedId");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
    final int _cursorIndexOfLocaleBreedId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_breedId");
    // getCount presizes the list. moveToNext starts from the fresh cursor's position before the
    // first row, so no row is skipped.
    final List<BreedEntity> _result = new ArrayList<BreedEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new BreedEntity(_cursor.getString(_cursorIndexOfBreedId),
          _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfLocale),
          _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getString(_cursorIndexOfLocaleBreedId)));
    }
    return _result;
  }
}
