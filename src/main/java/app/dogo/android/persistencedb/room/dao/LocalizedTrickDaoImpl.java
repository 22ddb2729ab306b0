/*
 * Keeps league rows of WalkLeagueEntity per locale and reads them back in three ways: by locale,
 * by id and locale, or as a count of distinct locales. The single write path runs the upsertion
 * adapter inside a transaction, and the adapter's insert and update statements both take their
 * first ten parameters from bindLeague. Reads bind their string arguments to a pooled
 * RoomSQLiteQuery and run as suspending calls through CoroutinesRoom.execute. Rows are mapped with
 * readLeagues, and the cursor is closed and the query released in a finally block.
 */
package app.dogo.android.persistencedb.room.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dogo.android.persistencedb.room.entity.LeagueEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Generated-form implementation of LocalizedTrickDao over the WalkLeagueEntity table of
 * AppContentDatabase (created by its getLocalizedTrickDao getter).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalizedTrickDaoImpl implements LocalizedTrickDao {
  private final RoomDatabase __db;

  // Room's EntityUpsertionAdapter runs the INSERT first and runs the UPDATE instead when the
  // insert fails on a uniqueness constraint. So writing a league whose key is already stored
  // overwrites that row rather than raising an error.
  private final EntityUpsertionAdapter<LeagueEntity> __upsertionAdapterOfLeagueEntity;

  public LocalizedTrickDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfLeagueEntity = new EntityUpsertionAdapter<LeagueEntity>(new EntityInsertionAdapter<LeagueEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `WalkLeagueEntity` (`id`,`name`,`completedLeagueImageUrl`,`leaderboardTabImageUrl`,`leagueColorHex`,`leagueAccentColorHex`,`locale`,`sortOrder`,`updatedAt`,`locale_leagueId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LeagueEntity entity) {
        bindLeague(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<LeagueEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all ten columns and matches on locale_leagueId as parameter 11, so the update
        // reaches only the row whose key equals the entity's own.
        return "UPDATE `WalkLeagueEntity` SET `id` = ?,`name` = ?,`completedLeagueImageUrl` = ?,`leaderboardTabImageUrl` = ?,`leagueColorHex` = ?,`leagueAccentColorHex` = ?,`locale` = ?,`sortOrder` = ?,`updatedAt` = ?,`locale_leagueId` = ? WHERE `locale_leagueId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LeagueEntity entity) {
        bindLeague(statement, entity);
        // Takes the same locale_leagueId as index 10, so the key is rewritten with its own value
        // while the other nine columns take the entity's values.
        statement.bindString(11, entity.getLocale_leagueId());
      }
    });
  }

  // Fills parameters 1 to 10 in the column order both statements list. A column added to either
  // statement needs its bind here at the same index, or every later value lands in the wrong
  // column.
  private static void bindLeague(final SupportSQLiteStatement statement, final LeagueEntity entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getName());
    statement.bindString(3, entity.getCompletedLeagueImageUrl());
    statement.bindString(4, entity.getLeaderboardTabImageUrl());
    statement.bindString(5, entity.getLeagueColorHex());
    statement.bindString(6, entity.getLeagueAccentColorHex());
    statement.bindString(7, entity.getLocale());
    statement.bindLong(8, entity.getSortOrder());
    statement.bindLong(9, entity.getUpdatedAt());
    statement.bindString(10, entity.getLocale_leagueId());
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertTrick(final LeagueEntity entity, final Continuation<? super Unit> $completion) {
    // If upsert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back; the exception then reaches the suspended caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfLeagueEntity.upsert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTrick(final String locale, final String id,
      final Continuation<? super LeagueEntity> $completion) {
    final String _sql = "SELECT * FROM WalkLeagueEntity WHERE id = ? AND locale = ?";
    // The SQL names id before locale while the method takes locale first, so index 1 gets id and
    // index 2 gets locale. Swapping them would look up the wrong pair.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, id);
    _statement.bindString(2, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LeagueEntity>() {
      @Override
      public LeagueEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LeagueEntity> _rows = readLeagues(_cursor);
          // With no LIMIT or ORDER BY, every matching row is read and the first one is kept.
          // Several matches leave the pick to SQLite's row order, and no match gives null.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTricks(final String locale,
      final Continuation<? super List<LeagueEntity>> $completion) {
    final String _sql = "SELECT * FROM WalkLeagueEntity WHERE locale = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LeagueEntity>>() {
      @Override
      @NonNull
      public List<LeagueEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readLeagues(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object countLocales(final Continuation<? super Long> $completion) {
    // Each locale counts once however many leagues it holds: rows in locales en, en and de give 2.
    final String _sql = "SELECT COUNT(DISTINCT locale) FROM WalkLeagueEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An aggregate without GROUP BY yields one row, so the 0L branch only covers a cursor
          // with no rows.
          return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private static List<LeagueEntity> readLeagues(final Cursor _cursor) {
    // Positions are found once by name before the loop, so column order in SELECT * does not
    // matter. getColumnIndexOrThrow fails at once if a column is missing.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completedLeagueImageUrl");
    final int _cursorIndexOfLeaderboard = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderboardTabImageUrl");
    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "leagueColorHex");
    final int _cursorIndexOfAccent = CursorUtil.getColumnIndexOrThrow(_cursor, "leagueAccentColorHex");
    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
    final int _cursorIndexOfLocaleLeagueId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_leagueId");
    final List<LeagueEntity> _result = new ArrayList<LeagueEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // The cursor starts before the first row, so moveToNext visits each row once and an empty
      // result gives an empty list. sortOrder is read with getInt though written with bindLong, so
      // only int-range values come back unchanged.
      _result.add(new LeagueEntity(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
          _cursor.getString(_cursorIndexOfCompleted), _cursor.getString(_cursorIndexOfLeaderboard),
          _cursor.getString(_cursorIndexOfColor), _cursor.getString(_cursorIndexOfAccent),
          _cursor.getString(_cursorIndexOfLocale), _cursor.getInt(_cursorIndexOfSortOrder),
          _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getString(_cursorIndexOfLocaleLeagueId)));
    }
    return _result;
  }
}
