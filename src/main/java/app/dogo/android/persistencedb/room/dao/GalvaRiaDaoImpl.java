/*
 * Reads and writes GalvaRiaEntity rows in a Room table: it can count them, load them all, or
 * insert a batch that replaces clashing rows. The constructor builds one insertion adapter whose
 * seven placeholders are filled from an entity's getters in column order, and the insert method
 * runs that adapter for the whole array inside a single transaction. Both reads take a pooled
 * query and run it with a cancellation signal. They copy the cursor's values into plain Java
 * objects, then close the cursor and release the query in a finally block.
 */
package app.dogo.android.persistencedb.room.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dogo.android.persistencedb.room.entity.GalvaRiaEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Data access for GalvaRiaEntity rows. Every call runs through the coroutine helpers, so
 * reads and writes suspend rather than blocking the caller's thread.
 */
@SuppressWarnings("unchecked")
public final class GalvaRiaDaoImpl implements GalvaRiaDao {
  private final RoomDatabase database;

  /**
   * Built once in the constructor and shared by every insert call; it owns the SQL and the binding
   * logic for one entity.
   */
  private final EntityInsertionAdapter<GalvaRiaEntity> insertionAdapter;

  public GalvaRiaDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<GalvaRiaEntity>(database) {
      @Override
      protected String createQuery() {
        // With INSERT OR REPLACE, a row that clashes with an existing one on a unique or primary
        // key replaces that row instead of failing the batch. The column order here fixes the
        // placeholder numbers used in bind below.
        return "INSERT OR REPLACE INTO `GalvaRiaEntity` (`days`,`id`,`image`,`updatedAt`,`locale`,`type`,`locale_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, GalvaRiaEntity entity) {
        // Positions 1 to 7 follow the column list in createQuery, so reordering one without the
        // other puts values in the wrong columns. No value here is checked for null before
        // binding.
        statement.bindLong(1, entity.getDays());
        statement.bindString(2, entity.getId());
        statement.bindString(3, entity.getImage());
        statement.bindLong(4, entity.getUpdatedAt());
        statement.bindString(5, entity.getLocale());
        statement.bindString(6, entity.getType());
        statement.bindString(7, entity.getLocale_id());
      }
    };
  }

  /**
   * No type converters need to be supplied from outside for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the number of rows, which is 0 when the table has no rows. For example, rows with 100,
   * 250 and 175 give 3.
   */
  @Override
  public Object countStreakAchievements(final Continuation<? super Long> p0) {
    final String _sql = "SELECT COUNT(*) FROM GalvaRiaEntity";
    // The query comes from Room's statement pool with zero arguments and must be handed back with
    // release, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets a cancelled coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) returns exactly one row, even for an empty table, so the count is read from
          // the first row's only column.
          if(_cursor.moveToFirst()) {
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
          // The cursor is closed before the pooled query is released, and both steps run even when
          // reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public Object getStreakAchievements(final Continuation<? super List<GalvaRiaEntity>> p0) {
    final String _sql = "SELECT * FROM GalvaRiaEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<GalvaRiaEntity>>() {
      @Override
      public List<GalvaRiaEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A renamed or missing
          // column throws here instead of yielding shifted values.
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLocaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_id");
          // Pre-sized from the cursor's row count; an empty table yields an empty list, never
          // null.
          final List<GalvaRiaEntity> _result = new ArrayList<GalvaRiaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GalvaRiaEntity _item;
            final int _tmpDays;
            _tmpDays = _cursor.getInt(_cursorIndexOfDays);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLocale_id;
            _tmpLocale_id = _cursor.getString(_cursorIndexOfLocaleId);
            _item = new GalvaRiaEntity(_tmpDays,_tmpId,_tmpImage,_tmpUpdatedAt,_tmpLocale,_tmpType,_tmpLocale_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  @Override
  public Object insertStreakAchievements(final GalvaRiaEntity[] entities,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The explicit transaction makes the array atomic. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row from this
        // call. An empty array inserts nothing and still commits.
        database.beginTransaction();
        try {
          insertionAdapter.insert(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }
}
