/*
 * Keeps dog profile rows in Room through a batch upsert, a full wipe, a delete by id, an ordered
 * list read and a lookup by id. Writes run as transactions through CoroutinesRoom, reusing one
 * insertion adapter and two shared delete statements that are acquired and released around each
 * call. Nullable fields are written as SQL NULL, and readDog reverses this so null survives a
 * round trip. clearAndInsertDogs issues no SQL here; it wraps the interface's own default method
 * in a single withTransaction block.
 */
package app.dogo.android.persistencedb.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dogo.android.persistencedb.room.entity.DogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the DogEntity table of the user database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DogEntityDao_Impl implements DogEntityDao {
  private final RoomDatabase __db;

  // insertDogs reuses this adapter; each call binds one entity at a time into the compiled INSERT
  // OR REPLACE statement.
  private final EntityInsertionAdapter<DogEntity> __insertionAdapterOfDogEntity;

  // A SharedSQLiteStatement hands out one compiled statement at a time, and callers must release
  // what they acquire so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfClearDogs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDog;

  public DogEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDogEntity = new EntityInsertionAdapter<DogEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The eleven placeholders map in order to the listed columns. REPLACE overwrites a stored
        // dog whose row clashes on a unique key instead of raising an error.
        return "INSERT OR REPLACE INTO `DogEntity` (`id`,`creatorId`,`name`,`breedId`,`customBreed`,`birthday`,`birthdayExact`,`gender`,`avatarUrl`,`parentId`,`createTimeMs`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DogEntity entity) {
        // id, creatorId and parentId are bound directly with bindString, while the other text
        // columns pass through bindNullableString.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCreatorId());
        bindNullableString(statement, 3, entity.getName());
        bindNullableString(statement, 4, entity.getBreedId());
        bindNullableString(statement, 5, entity.getCustomBreed());
        bindNullableString(statement, 6, entity.getBirthday());
        // birthdayExact has three states: true is stored as 1, false as 0 and null as SQL NULL,
        // and readDog maps them back the same way.
        final Boolean _birthdayExact = entity.getBirthdayExact();
        if (_birthdayExact == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _birthdayExact ? 1 : 0);
        }
        bindNullableString(statement, 8, entity.getGender());
        bindNullableString(statement, 9, entity.getAvatarUrl());
        statement.bindString(10, entity.getParentId());
        // createTimeMs is bound as NULL when absent, so readDog returns null for it rather than 0.
        if (entity.getCreateTimeMs() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getCreateTimeMs());
        }
      }
    };
    this.__preparedStmtOfClearDogs = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This statement has no WHERE clause, so executing it removes every dog row.
        return "DELETE FROM DogEntity";
      }
    };
    this.__preparedStmtOfDeleteDog = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM DogEntity WHERE id = ?";
      }
    };
  }

  // Writes SQL NULL for a null value instead of calling bindString, so a null field is stored as
  // NULL and read back as null by readDog.
  private static void bindNullableString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object insertDogs(final DogEntity[] dogs, final Continuation<? super Unit> $completion) {
    // Runs as a transactional write; the explicit transaction makes the batch all-or-nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDogEntity.insert(dogs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearDogs(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to its holder even if the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearDogs.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is ignored, so clearing an empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearDogs.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDog(final String dogId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDog.acquire();
        // A dogId that matches no row deletes nothing and the call returns normally.
        _stmt.bindString(1, dogId);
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
          __preparedStmtOfDeleteDog.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getDogs(final Continuation<? super List<DogEntity>> $completion) {
    // SQLite sorts NULL before any text in ascending order, so dogs without a name come first. The
    // query has no arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DogEntity ORDER BY name", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DogEntity>>() {
      @Override
      @NonNull
      public List<DogEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list, and an empty table returns an empty list.
          final List<DogEntity> _result = new ArrayList<DogEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readDog(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAndInsertDogs(final DogEntity[] dogs, final Continuation<? super Unit> $completion) {
    // DogEntityDao.super calls the interface's default clearAndInsertDogs. withTransaction runs it
    // inside one transaction, so the database calls it makes commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DogEntityDao.super.clearAndInsertDogs(dogs, __cont), $completion);
  }

  @Override
  public Object getDogById(final String id, final Continuation<? super DogEntity> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM DogEntity WHERE id = ?", 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DogEntity>() {
      @Override
      public DogEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read, and no match gives null.
          return _cursor.moveToFirst() ? readDog(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads only the cursor's current row, so the caller must position the cursor first. Column
  // indexes are resolved by name on every call, which in getDogs means once per row.
  private static DogEntity readDog(final Cursor _cursor) {
    final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _creatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
    final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _breedId = CursorUtil.getColumnIndexOrThrow(_cursor, "breedId");
    final int _customBreed = CursorUtil.getColumnIndexOrThrow(_cursor, "customBreed");
    final int _birthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
    final int _birthdayExact = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayExact");
    final int _gender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
    final int _avatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
    final int _parentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
    final int _createTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeMs");
    // A NULL cell becomes null and any nonzero integer becomes true; for example, 1 gives true and
    // 0 gives false.
    final Boolean birthdayExact = _cursor.isNull(_birthdayExact) ? null : _cursor.getInt(_birthdayExact) != 0;
    final Long createTimeMs = _cursor.isNull(_createTimeMs) ? null : _cursor.getLong(_createTimeMs);
    return new DogEntity(
        _cursor.getString(_id),
        _cursor.getString(_creatorId),
        _cursor.isNull(_name) ? null : _cursor.getString(_name),
        _cursor.isNull(_breedId) ? null : _cursor.getString(_breedId),
        _cursor.isNull(_customBreed) ? null : _cursor.getString(_customBreed),
        _cursor.isNull(_birthday) ? null : _cursor.getString(_birthday),
        birthdayExact,
        _cursor.isNull(_gender) ? null : _cursor.getString(_gender),
        _cursor.isNull(_avatarUrl) ? null : _cursor.getString(_avatarUrl),
        _cursor.getString(_parentId),
        createTimeMs);
  }

  // Returns an empty list because every column is a string, an integer or a boolean stored as an
  // integer, so no type converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
