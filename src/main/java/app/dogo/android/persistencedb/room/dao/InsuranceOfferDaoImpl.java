/*
 * Stores and reads insurance offers in a Room table, turning the header and rows fields into JSON
 * text through one shared JsonConverter. insertOffers writes a whole array inside one transaction
 * with INSERT OR REPLACE. count and findOffer build a pooled query, run it on Room's coroutine
 * executor with a cancellation signal, and always close the cursor and release the query in a
 * finally block. findOffer returns only the newest offer that matches all four keys, or null when
 * none match.
 */
package app.dogo.android.persistencedb.room.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.dogo.android.persistencedb.room.entity.InsuranceOfferTableEntity;

import serialization.JsonConverter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsuranceOfferDaoImpl implements InsuranceOfferDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; the nine columns in its SQL are
   * filled by bind at positions 1 to 9 in the same order.
   */
  private final EntityInsertionAdapter<InsuranceOfferTableEntity> __insertionAdapterOfInsuranceOfferTableEntity;

  /**
   * The bind step and findOffer use this single instance, so header and rows are written and read
   * back with the same JSON format.
   */
  private final JsonConverter __jsonConverter = new JsonConverter();

  public InsuranceOfferDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInsuranceOfferTableEntity = new EntityInsertionAdapter<InsuranceOfferTableEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that conflicts with an existing key deletes and replaces the
        // stored row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `InsuranceOfferTableEntity` (`contentfulId`,`locale`,`updatedAt`,`partnerId`,`marketId`,`triggerId`,`title`,`header`,`rows`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final InsuranceOfferTableEntity entity) {
        statement.bindString(1, entity.getContentfulId());
        statement.bindString(2, entity.getLocale());
        statement.bindLong(3, entity.getUpdatedAt());
        statement.bindString(4, entity.getPartnerId());
        statement.bindString(5, entity.getMarketId());
        statement.bindString(6, entity.getTriggerId());
        statement.bindString(7, entity.getTitle());
        // The converted header may be null; it is then stored as SQL NULL, which findOffer checks
        // for with isNull before converting back.
        final String _tmp = __jsonConverter.rowToJson(entity.getHeader());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        // The rows JSON is bound with no null branch, and findOffer reads this column with
        // getString and passes it to jsonToRowList.
        statement.bindString(9, __jsonConverter.rowListToJson(entity.getRows()));
      }
    };
  }

  @Override
  public Object insertOffers(final InsuranceOfferTableEntity[] entities,
      final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom that the work runs in a transaction, so it is dispatched
    // on the database's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfInsuranceOfferTableEntity.insert(entities);
          // This is reached only after every entity in the array is inserted; if any insert
          // throws, endTransaction in the finally block rolls back the whole batch.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Long> $completion) {
    // COUNT(*) always gives one row, so an empty table returns 0; with two offers stored, it
    // returns 2.
    final String _sql = "SELECT COUNT(*) FROM InsuranceOfferTableEntity";
    // A pooled query with zero bind arguments; it must be released after use, which the finally
    // block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks a plain read with no transaction; the signal lets cancelling the
    // coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // If no row comes back the result is null rather than 0, which the boxed Long return
          // type allows.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing returns the query to the pool, so each call acquires its own and must not
          // touch it after this point.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findOffer(final String partnerId, final String marketId,
      final String triggerId, final String locale,
      final Continuation<? super InsuranceOfferTableEntity> $completion) {
    // Among matching offers the newest is chosen; with two matches at updatedAt 100 and 200, the
    // one at 200 is returned.
    final String _sql = "SELECT * FROM InsuranceOfferTableEntity WHERE partnerId = ? AND marketId = ? AND triggerId = ? AND locale = ? ORDER BY updatedAt DESC LIMIT 1";
    // Four arguments, bound at positions 1 to 4 in the order of the placeholders: partnerId,
    // marketId, triggerId, locale.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, partnerId);
    _argIndex = 2;
    _statement.bindString(_argIndex, marketId);
    _argIndex = 3;
    _statement.bindString(_argIndex, triggerId);
    _argIndex = 4;
    _statement.bindString(_argIndex, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InsuranceOfferTableEntity>() {
      @Override
      public InsuranceOfferTableEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each index is looked up by name, and a
          // missing column throws.
          final int _cursorIndexOfContentfulId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentfulId");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerId");
          final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
          final int _cursorIndexOfTriggerId = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfRows = CursorUtil.getColumnIndexOrThrow(_cursor, "rows");
          final InsuranceOfferTableEntity _result;
          // With LIMIT 1 at most one row comes back; when none match, the method completes with
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpContentfulId;
            _tmpContentfulId = _cursor.getString(_cursorIndexOfContentfulId);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpPartnerId;
            _tmpPartnerId = _cursor.getString(_cursorIndexOfPartnerId);
            final String _tmpMarketId;
            _tmpMarketId = _cursor.getString(_cursorIndexOfMarketId);
            final String _tmpTriggerId;
            _tmpTriggerId = _cursor.getString(_cursorIndexOfTriggerId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final InsuranceOfferTableEntity.Row _tmpHeader;
            // The converter also receives null when the header column is empty
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHeader)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHeader);
            }
            _tmpHeader = __jsonConverter.jsonToRow(_tmp);
            final List<InsuranceOfferTableEntity.Row> _tmpRows;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRows);
            _tmpRows = __jsonConverter.jsonToRowList(_tmp_1);
            // The arguments follow the same column order the insertion adapter uses, so a stored
            // offer reads back field for field.
            _result = new InsuranceOfferTableEntity(_tmpContentfulId,_tmpLocale,_tmpUpdatedAt,_tmpPartnerId,_tmpMarketId,_tmpTriggerId,_tmpTitle,_tmpHeader,_tmpRows);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list, so this class needs no converter instances supplied to the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
