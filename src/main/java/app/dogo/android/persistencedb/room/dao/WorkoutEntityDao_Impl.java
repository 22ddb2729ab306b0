/*
 * Implements the workout-info DAO on Room. Each dog's list of cached trick ids is stored as JSON
 * text, written through a shared JsonConverter and decoded again when read. New rows go in with
 * INSERT OR IGNORE, and an update adapter replaces the list of an existing row by dog_id. Reads
 * either decode one row or check whether a row exists. The interface's default methods run inside
 * withTransaction so that their several DAO calls commit together.
 */
package app.dogo.android.persistencedb.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dogo.android.persistencedb.room.entity.WorkoutInfoCacheUpdate;
import app.dogo.android.persistencedb.room.entity.WorkoutInfoEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import serialization.JsonConverter;

/**
 * Room DAO for the workout_info_entity table of the progress database; each dog's cached workout
 * trick ids are stored as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkoutEntityDao_Impl implements WorkoutEntityDao {
  private final RoomDatabase __db;

  // One converter instance serves both adapters and getWorkoutInfo; stringListToJson on write and
  // jsonToStringList on read must agree on the format, or stored lists cannot be read back.
  private final JsonConverter __converters = new JsonConverter();

  private final EntityInsertionAdapter<WorkoutInfoEntity> __insertionAdapterOfWorkoutInfoEntity;

  private final EntityDeletionOrUpdateAdapter<WorkoutInfoCacheUpdate> __updateAdapterOfWorkoutInfoCacheUpdate;

  public WorkoutEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkoutInfoEntity = new EntityInsertionAdapter<WorkoutInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE, an insert that conflicts with an existing row is skipped without error
        // and the stored row, list included, stays as it was; replacing a list goes through the
        // update adapter instead.
        return "INSERT OR IGNORE INTO `workout_info_entity` (`dog_id`,`cachedWorkoutTrickIdList`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final WorkoutInfoEntity entity) {
        statement.bindString(1, entity.getDogId());
        statement.bindString(2, __converters.stringListToJson(entity.getCachedWorkoutTrickIdList()));
      }
    };
    this.__updateAdapterOfWorkoutInfoCacheUpdate = new EntityDeletionOrUpdateAdapter<WorkoutInfoCacheUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is matched by dog_id, bound at index 3, and the key is written back to itself,
        // so only the list changes; a dog with no row gets zero rows updated, not an insert.
        return "UPDATE OR ABORT `workout_info_entity` SET `dog_id` = ?,`cachedWorkoutTrickIdList` = ? WHERE `dog_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final WorkoutInfoCacheUpdate entity) {
        statement.bindString(1, entity.getDogId());
        statement.bindString(2, __converters.stringListToJson(entity.getCachedWorkoutTrickIdList()));
        statement.bindString(3, entity.getDogId());
      }
    };
  }

  @Override
  public Object getWorkoutTrickIds(final String dogId, final Continuation<? super List<String>> $completion) {
    // The default interface body runs inside withTransaction so its reads and writes commit or
    // roll back together; the next three methods wrap theirs the same way.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WorkoutEntityDao.super.getWorkoutTrickIds(dogId, __cont), $completion);
  }

  @Override
  public Object markRated(final String dogId, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WorkoutEntityDao.super.markRated(dogId, __cont), $completion);
  }

  @Override
  public Object setWorkoutTrickIds(final String dogId, final List<String> workoutTrickIdList, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WorkoutEntityDao.super.setWorkoutTrickIds(dogId, workoutTrickIdList, __cont), $completion);
  }

  @Override
  public Object getDogWorkoutInfoOrEmpty(final String dogId, final Continuation<? super WorkoutInfoEntity> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> WorkoutEntityDao.super.getDogWorkoutInfoOrEmpty(dogId, __cont), $completion);
  }

  @Override
  public Object updateWorkoutInfoCache(final WorkoutInfoCacheUpdate obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The changed-row count from handle is dropped, so updating a dog with no row has no
          // effect and raises no error.
          __updateAdapterOfWorkoutInfoCacheUpdate.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertWorkoutInfo(final WorkoutInfoEntity[] entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts the whole array in one transaction; a row skipped by OR IGNORE does not stop
          // the others.
          __insertionAdapterOfWorkoutInfoEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * A dog with no row has no workout info; that is reported as an IllegalStateException.
   */
  @Override
  public Object getWorkoutInfo(final String dogId, final Continuation<? super WorkoutInfoEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM workout_info_entity WHERE dog_id = ?", 1);
    _statement.bindString(1, dogId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this single read without a transaction; cancelling the coroutine cancels
    // the query through the signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WorkoutInfoEntity>() {
      @Override
      @NonNull
      public WorkoutInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throwing here still runs the finally block, which closes the cursor and releases the
          // statement.
          if (!_cursor.moveToFirst()) {
            throw new IllegalStateException("No workout info for dog " + dogId);
          }
          // Columns are looked up by name, and the list column's JSON text is decoded by the
          // shared converter.
          return new WorkoutInfoEntity(
              _cursor.getString(_cursor.getColumnIndexOrThrow("dog_id")),
              __converters.jsonToStringList(_cursor.getString(_cursor.getColumnIndexOrThrow("cachedWorkoutTrickIdList"))));
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object hasWorkoutInfo(final String dogId, final Continuation<? super Boolean> $completion) {
    // EXISTS always returns one row holding 0 or 1, so the result is true only when that value is
    // nonzero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM workout_info_entity WHERE dog_id = ?)", 1);
    _statement.bindString(1, dogId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter class is listed because the JsonConverter field converts the list column
    // directly in the adapters.
    return Collections.emptyList();
  }
}
