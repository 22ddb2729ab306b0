/*
 * Stores and reads per-user article reading progress in the `ArticleProgressEntity` table of a
 * Room database. The constructor builds one insertion adapter that binds an entity's four fields
 * to an INSERT OR REPLACE statement, and `insertArticleProgress` runs it for a whole array inside
 * one transaction. `getArticleProgress` maps each matching row back into an entity. Both calls
 * suspend through `CoroutinesRoom.execute`, and `addArticleProgress` hands off to the interface's
 * default body.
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

import app.dogo.android.persistencedb.room.entity.ArticleProgressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ArticleProgressDaoImpl implements ArticleProgressDao {
  /**
   * Database shared by the insertion adapter and every query; all reads and writes run against it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the INSERT statement is prepared
   * only once.
   */
  private final EntityInsertionAdapter<ArticleProgressEntity> __insertionAdapterOfArticleProgressEntity;

  public ArticleProgressDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleProgressEntity = new EntityInsertionAdapter<ArticleProgressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that conflicts with an existing key overwrite it instead of
        // failing, so saving progress again for the same row updates it.
        return "INSERT OR REPLACE INTO `ArticleProgressEntity` (`articleId`,`userId`,`updatedAt`,`readPercentage`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ArticleProgressEntity entity) {
        // Bind positions 1 to 4 follow the column order in the INSERT text above; changing either
        // side without the other would put values into the wrong columns.
        statement.bindString(1, entity.getArticleId());
        statement.bindString(2, entity.getUserId());
        statement.bindLong(3, entity.getUpdatedAt());
        // `readPercentage` is a nullable `Float`, so null is stored as SQL NULL; otherwise it is
        // widened to double, so 0.5f is stored as 0.5.
        if (entity.getReadPercentage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getReadPercentage().floatValue());
        }
      }
    };
  }

  /**
   * No type converter classes are needed, since every column binds as text, integer or real.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object addArticleProgress(final String articleId, final String userId,
      final long updatedAt, final float readPercentage,
      final Continuation<? super List<ArticleProgressEntity>> $completion) {
    // Passes this instance to the interface's default body so that body can call the other DAO
    // methods on it.
    return ArticleProgressDao.DefaultImpls.addArticleProgress(ArticleProgressDaoImpl.this, articleId, userId, updatedAt, readPercentage, $completion);
  }

  @Override
  public Object insertArticleProgress(final ArticleProgressEntity[] value,
      final Continuation<? super Unit> $completion) {
    // The `true` flag asks Room to run the callable inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction makes the array all-or-nothing: if any row throws,
        // `setTransactionSuccessful` is skipped and `endTransaction` rolls back the rows already
        // written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfArticleProgressEntity.insert(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getArticleProgress(final String userId,
      final Continuation<? super List<ArticleProgressEntity>> $completion) {
    // userId is compared exactly, so only rows of that one userId match.
    final String _sql = "SELECT * FROM ArticleProgressEntity WHERE userId = ?";
    // Acquires a pooled statement with one argument slot; it is handed back by `release` in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // Lets Room abort the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArticleProgressEntity>>() {
      @Override
      @NonNull
      public List<ArticleProgressEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop, and an exception is thrown
          // if a column is missing.
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfReadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "readPercentage");
          // Presized to the row count; when nothing matches, the caller gets an empty list, not
          // null.
          final List<ArticleProgressEntity> _result = new ArrayList<ArticleProgressEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArticleProgressEntity _item;
            final String _tmpArticleId;
            _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final Float _tmpReadPercentage;
            // The null check keeps a NULL percentage as null, where `getFloat` alone would return
            // 0.
            if (_cursor.isNull(_cursorIndexOfReadPercentage)) {
              _tmpReadPercentage = null;
            } else {
              _tmpReadPercentage = _cursor.getFloat(_cursorIndexOfReadPercentage);
            }
            _item = new ArticleProgressEntity(_tmpArticleId,_tmpUserId,_tmpUpdatedAt,_tmpReadPercentage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even when mapping throws, so the cursor is always closed and the statement
          // returned to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
