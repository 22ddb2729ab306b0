/*
 * Keeps local workout-unlock state keyed by dog id: a flag, an optional unlock source and whether
 * the unlock screen was shown. Rows are created by a batch insert that fails on conflict and are
 * then changed by two targeted UPDATE statements. Both updates share executeUpdate for the
 * transaction and the statement release. Reads cover the whole row, a presence check and the
 * source alone. The updates only touch rows that already exist, so a row must be inserted before
 * they have any effect.
 */
package app.dogo.android.persistencedb.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dogo.android.persistencedb.room.entity.DogLocalEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the dog_local table of the progress database; one row per dog.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DogLocalEntityDao_Impl implements DogLocalEntityDao {
  private final RoomDatabase __db;

  // insertDogLocalEntities reuses this adapter with the INSERT OR ABORT statement below.
  private final EntityInsertionAdapter<DogLocalEntity> __insertionAdapterOfDogLocalEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWorkoutUnlockScreenShown;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWorkoutUnlocked;

  public DogLocalEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDogLocalEntity = new EntityInsertionAdapter<DogLocalEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With ABORT, a constraint clash, such as a second row with the same value under a unique
        // key, throws instead of overwriting the stored row.
        return "INSERT OR ABORT INTO `dog_local` (`dogId`,`workoutUnlocked`,`workoutUnlockSource`,`workoutUnlockScreenShown`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DogLocalEntity entity) {
        statement.bindString(1, entity.getDogId());
        // Booleans are stored as 1 or 0 and read back as getInt != 0.
        statement.bindLong(2, entity.getWorkoutUnlocked() ? 1 : 0);
        // A null source is stored as SQL NULL, which getDogLocalEntity and getWorkoutUnlockSource
        // read back as null.
        if (entity.getWorkoutUnlockSource() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWorkoutUnlockSource());
        }
        statement.bindLong(4, entity.getWorkoutUnlockScreenShown() ? 1 : 0);
      }
    };
    this.__preparedStmtOfUpdateWorkoutUnlockScreenShown = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches by dogId only; if no row exists, nothing changes and no row is created.
        return "UPDATE dog_local SET workoutUnlockScreenShown = ? WHERE dogId = ?";
      }
    };
    this.__preparedStmtOfUpdateWorkoutUnlocked = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets the source and the flag together, so passing a null source clears any stored source
        // even when the flag is true.
        return "UPDATE dog_local SET workoutUnlockSource = ?, workoutUnlocked = ? WHERE dogId = ?";
      }
    };
  }

  @Override
  public Object insertDogLocalEntities(final DogLocalEntity[] entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction makes the batch atomic: if any row aborts, the rows already
        // inserted in this call are rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDogLocalEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateWorkoutUnlockScreenShown(final String dogId, final boolean workoutUnlockScreenShown, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWorkoutUnlockScreenShown.acquire();
        // Arguments follow the placeholder order in the UPDATE, with the flag first and dogId
        // second.
        _stmt.bindLong(1, workoutUnlockScreenShown ? 1 : 0);
        _stmt.bindString(2, dogId);
        return executeUpdate(__preparedStmtOfUpdateWorkoutUnlockScreenShown, _stmt);
      }
    }, $completion);
  }

  @Override
  public Object updateWorkoutUnlocked(final String dogId, final boolean workoutUnlocked, final String source, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWorkoutUnlocked.acquire();
        // A null source is bound as NULL instead of going through bindString.
        if (source == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, source);
        }
        _stmt.bindLong(2, workoutUnlocked ? 1 : 0);
        _stmt.bindString(3, dogId);
        return executeUpdate(__preparedStmtOfUpdateWorkoutUnlocked, _stmt);
      }
    }, $completion);
  }

  // Both update methods share this helper. It runs the bound statement in its own transaction and
  // returns the shared statement to its holder in the outer finally, even when the update or the
  // commit throws. The number of changed rows is discarded, so an unknown dogId returns normally.
  private Unit executeUpdate(final SharedSQLiteStatement statement, final SupportSQLiteStatement _stmt) {
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    } finally {
      statement.release(_stmt);
    }
  }

  @Override
  public Object getDogLocalEntity(final String dogId, final Continuation<? super DogLocalEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dog_local WHERE dogId = ?", 1);
    _statement.bindString(1, dogId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DogLocalEntity>() {
      @Override
      public DogLocalEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Returns before the column lookups when nothing matches, so an empty result never
          // reaches getColumnIndexOrThrow.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          final int _dogId = CursorUtil.getColumnIndexOrThrow(_cursor, "dogId");
          final int _unlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutUnlocked");
          final int _source = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutUnlockSource");
          final int _shown = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutUnlockScreenShown");
          // Only the first row is read, and workoutUnlockSource is the only column checked for
          // NULL.
          return new DogLocalEntity(
              _cursor.getString(_dogId),
              _cursor.getInt(_unlocked) != 0,
              _cursor.isNull(_source) ? null : _cursor.getString(_source),
              _cursor.getInt(_shown) != 0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object hasDogLocalEntity(final String dogId, final Continuation<? super Boolean> $completion) {
    // EXISTS always yields one row holding 1 or 0: 1 when a row for dogId is stored and 0
    // otherwise.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM dog_local WHERE dogId = ?)", 1);
    _statement.bindString(1, dogId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The moveToFirst check gives false if the cursor has no row.
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getWorkoutUnlockSource(final String dogId, final Continuation<? super String> $completion) {
    // Selecting the single column avoids building the whole entity.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT workoutUnlockSource FROM dog_local WHERE dogId = ? LIMIT 1", 1);
    _statement.bindString(1, dogId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Null here means either that no row exists for dogId or that the stored source is NULL;
          // hasDogLocalEntity tells the two cases apart.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because all columns are strings or integers, so no type converter is
  // needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
