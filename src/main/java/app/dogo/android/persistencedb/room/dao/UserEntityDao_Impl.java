/*
 * Implements the user DAO on Room. Users and policies are saved through upsertion adapters that
 * insert a row and fall back to an update on a key conflict. A separate adapter changes only a
 * user's current dog id, and shared statements delete every row of either table. getUser reads a
 * user and then that user's policies inside one transaction. The interface's default methods
 * (fullInsert, getCurrentDogId, clearAll) run inside withTransaction. Every suspending call hands
 * its work to CoroutinesRoom and resumes the caller through the given Continuation.
 */
package app.dogo.android.persistencedb.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dogo.android.persistencedb.room.entity.PolicyEntity;
import app.dogo.android.persistencedb.room.entity.UserCurrentDogIdUpdate;
import app.dogo.android.persistencedb.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import relation.UserWithPolicies;

/**
 * Room DAO for the UserEntity and PolicyEntity tables of the user database; a user's policies
 * are the PolicyEntity rows whose ownerId is the user's id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserEntityDao_Impl implements UserEntityDao {
  // Every query, adapter and transaction in this class runs against this database; the adapters
  // below are built from it once in the constructor and reused on every call.
  private final RoomDatabase __db;

  // Upserts a user: it first tries the INSERT below, and on a unique-key conflict it runs the
  // UPDATE for the same entity, so saving an existing id rewrites that row instead of failing.
  private final EntityUpsertionAdapter<UserEntity> __upsertionAdapterOfUserEntity;

  // Uses the same insert-then-update upsert for policies, so a policy whose id already exists has
  // its status and ownerId overwritten.
  private final EntityUpsertionAdapter<PolicyEntity> __upsertionAdapterOfPolicyEntity;

  // Changes only the currentDogId of an existing user row, which it finds by id.
  private final EntityDeletionOrUpdateAdapter<UserCurrentDogIdUpdate> __updateAdapterOfUserCurrentDogIdUpdate;

  // Shared statements are compiled once and handed out through acquire and release in
  // executeDelete; each deletes every row of its table, with no filter.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUsers;

  private final SharedSQLiteStatement __preparedStmtOfDeletePolicies;

  public UserEntityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfUserEntity = new EntityUpsertionAdapter<UserEntity>(new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The placeholders 1 to 4 follow the order in which bindUser fills them, so a column added
        // here needs a bind at the same index.
        return "INSERT INTO `UserEntity` (`id`,`currentDogId`,`abBucket`,`partnerSource`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserEntity entity) {
        bindUser(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `UserEntity` SET `id` = ?,`currentDogId` = ?,`abBucket` = ?,`partnerSource` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserEntity entity) {
        bindUser(statement, entity);
        // The fifth placeholder is the WHERE id, bound to the entity's own id, so the update hits
        // the row whose key conflicted and leaves its id unchanged.
        statement.bindString(5, entity.getId());
      }
    });
    this.__upsertionAdapterOfPolicyEntity = new EntityUpsertionAdapter<PolicyEntity>(new EntityInsertionAdapter<PolicyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `PolicyEntity` (`id`,`status`,`ownerId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PolicyEntity entity) {
        bindPolicy(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<PolicyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `PolicyEntity` SET `id` = ?,`status` = ?,`ownerId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final PolicyEntity entity) {
        bindPolicy(statement, entity);
        // For policies, index 4 is the WHERE id, after bindPolicy has filled indices 1 to 3.
        statement.bindString(4, entity.getId());
      }
    });
    this.__updateAdapterOfUserCurrentDogIdUpdate = new EntityDeletionOrUpdateAdapter<UserCurrentDogIdUpdate>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is written back to itself (indices 1 and 3 carry the same value), so only
        // currentDogId changes; if no row has that id, zero rows are updated and nothing is
        // inserted.
        return "UPDATE OR ABORT `UserEntity` SET `id` = ?,`currentDogId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserCurrentDogIdUpdate entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCurrentDogId());
        statement.bindString(3, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM UserEntity";
      }
    };
    this.__preparedStmtOfDeletePolicies = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM PolicyEntity";
      }
    };
  }

  // The insert and update halves of the user upsert both call this, so they bind columns in the
  // same order. A null abBucket or partnerSource is stored as SQL NULL rather than a default, and
  // abBucket is stored as an integer.
  private static void bindUser(final SupportSQLiteStatement statement, final UserEntity entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getCurrentDogId());
    if (entity.getAbBucket() == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, entity.getAbBucket());
    }
    if (entity.getPartnerSource() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getPartnerSource());
    }
  }

  // Binds all three policy columns as strings at indices 1 to 3, for both halves of the policy
  // upsert.
  private static void bindPolicy(final SupportSQLiteStatement statement, final PolicyEntity entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getStatus());
    statement.bindString(3, entity.getOwnerId());
  }

  @Override
  public Object insertUser(final UserEntity user, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction executor; the suspended caller
    // resumes through $completion when the callable finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The upsert runs between begin and end, so if it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfUserEntity.upsert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPolicies(final PolicyEntity[] user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole array is upserted in one transaction: either every policy is saved or, after
          // an exception, none is.
          __upsertionAdapterOfPolicyEntity.upsert(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object fullInsert(final UserWithPolicies user, final Continuation<? super Unit> $completion) {
    // The interface's default body runs inside withTransaction, so every DAO call it makes shares
    // one transaction and commits or rolls back together; getCurrentDogId and clearAll below are
    // wrapped the same way.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserEntityDao.super.fullInsert(user, __cont), $completion);
  }

  @Override
  public Object getCurrentDogId(final String userId, final Continuation<? super String> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserEntityDao.super.getCurrentDogId(userId, __cont), $completion);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserEntityDao.super.clearAll(__cont), $completion);
  }

  @Override
  public Object updateCurrentDogId(final UserCurrentDogIdUpdate obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that count is dropped here, so an
          // update for a missing user is not an error.
          __updateAdapterOfUserCurrentDogIdUpdate.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUsers(final Continuation<? super Unit> $completion) {
    return executeDelete(__preparedStmtOfDeleteUsers, $completion);
  }

  @Override
  public Object deletePolicies(final Continuation<? super Unit> $completion) {
    return executeDelete(__preparedStmtOfDeletePolicies, $completion);
  }

  // Both deletes use this. The statement is acquired before the transaction starts and released in
  // the outer finally, so it returns to its pool even when the delete or the transaction fails.
  private Object executeDelete(final SharedSQLiteStatement statement, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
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
    }, $completion);
  }

  @Override
  public Object getUser(final String id, final Continuation<? super UserWithPolicies> $completion) {
    // The query is acquired and bound before the coroutine starts, and released inside the
    // callable once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM UserEntity WHERE id = ?", 1);
    _statement.bindString(1, id);
    // If the calling coroutine is cancelled, this signal cancels the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This runs in a transaction because the user row and its policies come from two separate
    // queries, and the transaction keeps the two reads consistent with each other.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<UserWithPolicies>() {
      @Override
      public UserWithPolicies call() throws Exception {
        __db.beginTransaction();
        try {
          final UserEntity _user;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // If no user has that id, the empty read is marked successful and null is returned;
            // both finally blocks still close the cursor, release the statement and end the
            // transaction.
            if (!_cursor.moveToFirst()) {
              __db.setTransactionSuccessful();
              return null;
            }
            // Columns are looked up by name because SELECT * gives no fixed order, and a missing
            // column throws.
            final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _currentDogId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDogId");
            final int _abBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "abBucket");
            final int _partnerSource = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerSource");
            // The isNull checks keep a NULL abBucket as null; getLong alone would turn it into 0.
            _user = new UserEntity(
                _cursor.getString(_id),
                _cursor.getString(_currentDogId),
                _cursor.isNull(_abBucket) ? null : _cursor.getLong(_abBucket),
                _cursor.isNull(_partnerSource) ? null : _cursor.getString(_partnerSource));
          } finally {
            _cursor.close();
            _statement.release();
          }
          // This runs after the cursor is closed but still inside the same transaction, so the
          // policies belong to the user row just read.
          final List<PolicyEntity> _policies = getPolicies(_user.getId());
          __db.setTransactionSuccessful();
          return new UserWithPolicies(_user, _policies);
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // This runs on the caller's connection with no transaction of its own, so it depends on
  // getUser's transaction for a consistent snapshot. If no policies match, it returns an empty
  // list, never null; the list is presized to the cursor's row count.
  private List<PolicyEntity> getPolicies(final String ownerId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PolicyEntity WHERE ownerId = ?", 1);
    _statement.bindString(1, ownerId);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _status = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _ownerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final List<PolicyEntity> _result = new ArrayList<PolicyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new PolicyEntity(_cursor.getString(_id), _cursor.getString(_status), _cursor.getString(_ownerId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The user table has no name column, so no stored user has a name.
   */
  @Override
  public Object getUserName(final String id, final Continuation<? super String> $completion) {
    // The selected column is the literal NULL, not a stored column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT NULL FROM UserEntity WHERE id = ?", 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With no row, moveToFirst fails; with a row, the single column is NULL. Both cases
          // return null.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object userExists(final String id, final Continuation<? super Boolean> $completion) {
    // EXISTS gives exactly one row holding 0 or 1; an unknown id, for example, gives 0, which
    // returns false.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM UserEntity WHERE id = ?)", 1);
    _statement.bindString(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // This is a single read, so it runs without a transaction (false).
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
    // This DAO needs no type converters because it binds and reads only strings and numbers
    // directly.
    return Collections.emptyList();
  }
}
