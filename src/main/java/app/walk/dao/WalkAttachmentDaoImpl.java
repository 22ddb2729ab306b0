/*
 * Stores and reads WalkAttachmentEntity rows for a RoomDatabase. One insert-or-replace adapter
 * writes entities, and two shared statements delete either every row or the rows with one localId.
 * getByUserId maps the matching rows back into entities. Every write runs through
 * CoroutinesRoom.execute with its transaction flag set and also opens its own
 * beginTransaction/endTransaction pair, while the read runs outside a transaction and carries a
 * cancellation signal. The type column is turned into a string on write and back into an enum on
 * read by the same JsonConverter instance, so both directions must agree on that string form.
 */
package app.walk.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import entity.WalkAttachmentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import serialization.JsonConverter;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalkAttachmentDaoImpl implements WalkDao {
  // Database that every adapter, shared statement and query in this class is built against and run
  // on; it is supplied once by the caller and never replaced.
  private final RoomDatabase __db;

  // Holds the compiled insert statement and reuses it across insert calls; bind() fills its four
  // placeholders in the order of the column list.
  private final EntityInsertionAdapter<WalkAttachmentEntity> __insertionAdapterOfWalkAttachmentEntity;

  private final JsonConverter __converters = new JsonConverter();

  // Reusable compiled DELETE statements; each call acquires one and must release it afterwards so
  // the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLocalId;

  public WalkAttachmentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalkAttachmentEntity = new EntityInsertionAdapter<WalkAttachmentEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `WalkAttachmentEntity` (`userId`,`localId`,`remoteId`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WalkAttachmentEntity entity) {
        // userId, localId and type are bound with bindString and have no null branch, so only
        // remoteId may be null; a null remoteId is stored as SQL NULL at index 3.
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getLocalId());
        if (entity.getRemoteId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRemoteId());
        }
        // Stores the enum as the string the converter returns; toAttachmentType in getByUserId
        // must map that same string back.
        statement.bindString(4, __converters.fromAttachmentType(entity.getType()));
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM WalkAttachmentEntity";
      }
    };
    this.__preparedStmtOfDeleteByLocalId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WalkAttachmentEntity` WHERE `localId` = ?";
      }
    };
  }

  // Reports no extra type converters for this DAO and returns an empty immutable list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final WalkAttachmentEntity walkAttachment,
      final Continuation<? super Unit> $completion) {
    // The caller resumes with Unit once the row is written, or with the exception the callable
    // throws; the callable itself runs on a Room-managed dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        // setTransactionSuccessful() is reached only when the insert returns without throwing. The finally block runs endTransaction()
        // on both paths.
        try {
          // With INSERT OR REPLACE, an entity that conflicts with an existing row on a unique or
          // primary key replaces that row instead of failing.
          __insertionAdapterOfWalkAttachmentEntity.insert(walkAttachment);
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
        // The statement is acquired before the transaction and released in the outer finally, so
        // it returns to the shared slot even when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so deleting from an empty table still completes
            // with Unit.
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
  public Object deleteByLocalId(final String localId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLocalId.acquire();
        int _argIndex = 1;
        // localId is rebound on each call, replacing whatever the shared statement held from its
        // last use; an id with no matching rows deletes nothing and still succeeds.
        _stmt.bindString(_argIndex, localId);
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
          __preparedStmtOfDeleteByLocalId.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getByUserId(final String userId,
      final Continuation<? super List<WalkAttachmentEntity>> $completion) {
    final String _sql = "SELECT * FROM WalkAttachmentEntity WHERE userId = ?";
    // Takes a pooled query object with one argument slot; the finally block returns it to the pool
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WalkAttachmentEntity>>() {
      @Override
      public List<WalkAttachmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query; a missing column throws instead of
          // reading the wrong data.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list's capacity is the row count, so a user with no rows gets an empty list, never
          // null.
          final List<WalkAttachmentEntity> _result = new ArrayList<WalkAttachmentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WalkAttachmentEntity _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpLocalId;
            _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
            final String _tmpRemoteId;
            // remoteId is checked with isNull, mirroring the bindNull branch in bind(), so a
            // stored NULL comes back as null.
            if (_cursor.isNull(_cursorIndexOfRemoteId)) {
              _tmpRemoteId = null;
            } else {
              _tmpRemoteId = _cursor.getString(_cursorIndexOfRemoteId);
            }
            final WalkAttachmentEntity.AttachmentType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType =__converters.toAttachmentType(_tmp);
            _item = new WalkAttachmentEntity(_tmpUserId,_tmpLocalId,_tmpRemoteId,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
