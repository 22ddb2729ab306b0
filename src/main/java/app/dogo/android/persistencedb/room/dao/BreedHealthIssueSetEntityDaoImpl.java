/*
 * Persists breed health-issue sets keyed by breed and locale in a Room table, turning the two list
 * fields into JSON text on write and back into lists on read through one `JsonConverter`. The
 * constructor builds an insertion adapter that binds eight columns for INSERT OR REPLACE, and
 * `insertHealthIssueSets` runs it for a whole array inside one transaction. `countHealthIssueSets`
 * and `getHealthIssueSet` are read-only, cancellable queries. All three calls suspend through
 * `CoroutinesRoom.execute` and deliver their result via the `Continuation`.
 */
package app.dogo.android.persistencedb.room.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dogo.android.persistencedb.room.entity.BreedHealthIssueSetEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import serialization.JsonConverter;

public final class BreedHealthIssueSetEntityDaoImpl implements BreedHealthIssueSetEntityDao {
  private final RoomDatabase __db;

  /**
   * Owned by this DAO and shared by the adapter's `bind` and by `getHealthIssueSet`, so
   * list-to-JSON and JSON-to-list conversions go through the same converter.
   */
  private final JsonConverter converters;

  private final EntityInsertionAdapter<BreedHealthIssueSetEntity> __insertionAdapterOfBreedHealthIssueSetEntity;

  public BreedHealthIssueSetEntityDaoImpl(@NonNull final RoomDatabase __db) {
    this.converters = new JsonConverter();
    this.__db = __db;
    this.__insertionAdapterOfBreedHealthIssueSetEntity = new EntityInsertionAdapter<BreedHealthIssueSetEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here sets bind positions 1 to 8 below. `locale_breedId` is a column of
        // its own, written from the entity as given and not built from `locale` and `breedId`
        // here.
        return "INSERT OR REPLACE INTO `BreedHealthIssueSetEntity` (`breedId`,`locale`,`updatedAt`,`onboardingImageUrl`,`healthIssues`,`costs`,`costsIssueId`,`locale_breedId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BreedHealthIssueSetEntity entity) {
        statement.bindString(1, entity.getBreedId());
        statement.bindString(2, entity.getLocale());
        statement.bindLong(3, entity.getUpdatedAt());
        statement.bindString(4, entity.getOnboardingImageUrl());
        // The lists are stored as JSON strings. `getHealthIssueSet` decodes them with
        // `jsonToHealthIssueList` and `jsonToCostList`, so each encoder and its decoder must stay
        // inverse or stored rows will not round-trip.
        final String _tmp = converters.healthIssueListToJson(entity.getHealthIssues());
        statement.bindString(5, _tmp);
        final String _tmp_1 = converters.costListToJson(entity.getCosts());
        statement.bindString(6, _tmp_1);
        statement.bindString(7, entity.getCostsIssueId());
        statement.bindString(8, entity.getLocale_breedId());
      }
    };
  }

  /**
   * Returns no converter classes, because JSON conversion is done directly by the `converters`
   * field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertHealthIssueSets(final BreedHealthIssueSetEntity[] value,
      final Continuation<? super Unit> $completion) {
    // The `true` flag runs the callable inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Wraps the whole array in one transaction: a failure on any row leaves the transaction
        // unmarked, so `endTransaction` rolls back every row of the call.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBreedHealthIssueSetEntity.insert(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object countHealthIssueSets(final Continuation<? super Long> $completion) {
    final String _sql = "SELECT COUNT(*) FROM BreedHealthIssueSetEntity";
    // Zero argument slots, since the count query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The `false` flag means no transaction; the cancellation signal lets a cancelled coroutine
    // stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) without GROUP BY yields exactly one non-null row, so an empty table returns
          // 0. The null branches are fallbacks that this query does not reach.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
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

  @Override
  public Object getHealthIssueSet(final String breedId, final String locale,
      final Continuation<? super BreedHealthIssueSetEntity> $completion) {
    // Both `breedId` and `locale` must match exactly, so a set stored for another locale of the
    // same breed is not returned.
    final String _sql = "SELECT * FROM BreedHealthIssueSetEntity WHERE breedId = ? AND locale = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments bind in the order of the placeholders: slot 1 is `breedId`, slot 2 is `locale`.
    _statement.bindString(_argIndex, breedId);
    _argIndex = 2;
    _statement.bindString(_argIndex, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BreedHealthIssueSetEntity>() {
      @Override
      @Nullable
      public BreedHealthIssueSetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name before the row is read, and a missing column
          // throws.
          final int _cursorIndexOfBreedId = CursorUtil.getColumnIndexOrThrow(_cursor, "breedId");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfOnboardingImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "onboardingImageUrl");
          final int _cursorIndexOfHealthIssues = CursorUtil.getColumnIndexOrThrow(_cursor, "healthIssues");
          final int _cursorIndexOfCosts = CursorUtil.getColumnIndexOrThrow(_cursor, "costs");
          final int _cursorIndexOfCostsIssueId = CursorUtil.getColumnIndexOrThrow(_cursor, "costsIssueId");
          final int _cursorIndexOfLocaleBreedId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_breedId");
          final BreedHealthIssueSetEntity _result;
          // Only the first row is read: no match yields null, and any further matching rows are
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpBreedId;
            _tmpBreedId = _cursor.getString(_cursorIndexOfBreedId);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpOnboardingImageUrl;
            _tmpOnboardingImageUrl = _cursor.getString(_cursorIndexOfOnboardingImageUrl);
            final List<BreedHealthIssueSetEntity.HealthIssue> _tmpHealthIssues;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfHealthIssues);
            // Decodes the stored JSON text back into the list of health issues with the same
            // converter that encoded it on insert.
            _tmpHealthIssues = converters.jsonToHealthIssueList(_tmp);
            final List<BreedHealthIssueSetEntity.Cost> _tmpCosts;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCosts);
            // Costs are decoded the same way from their own JSON column.
            _tmpCosts = converters.jsonToCostList(_tmp_1);
            final String _tmpCostsIssueId;
            _tmpCostsIssueId = _cursor.getString(_cursorIndexOfCostsIssueId);
            final String _tmpLocale_breedId;
            _tmpLocale_breedId = _cursor.getString(_cursorIndexOfLocaleBreedId);
            _result = new BreedHealthIssueSetEntity(_tmpBreedId,_tmpLocale,_tmpUpdatedAt,_tmpOnboardingImageUrl,_tmpHealthIssues,_tmpCosts,_tmpCostsIssueId,_tmpLocale_breedId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs even when decoding throws, so the cursor is always closed and the pooled
          // statement released.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
