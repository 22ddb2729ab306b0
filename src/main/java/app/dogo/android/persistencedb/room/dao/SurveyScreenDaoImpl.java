/*
 * Stores and reads survey screen rows in a Room table, keeping the three list-valued fields
 * (descriptions, testimonials, answers) as JSON text columns. The insertion adapter built in the
 * constructor turns an entity into an INSERT OR REPLACE with 17 bound values and converts the
 * lists to JSON on the way in. The read methods do the reverse, passing each cursor row back
 * through the same JsonConverter. Nullable columns travel as SQL NULL and Java null, and a null
 * list skips the converter in both directions. Reads use a pooled query that is released, together
 * with its cursor, in a finally block, while inserts run in one transaction per call.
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

import app.dogo.android.persistencedb.room.entity.SurveyScreenEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import serialization.JsonConverter;

@SuppressWarnings("unchecked")
public final class SurveyScreenDaoImpl implements SurveyScreenDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SurveyScreenEntity> insertionAdapter;

  /**
   * One converter instance serves both the insertion adapter and the readers, so every list column
   * is written and parsed by the same object.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * The converters field initializer runs before this body, so the anonymous adapter created here
   * already sees a ready converter when it binds.
   */
  public SurveyScreenDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SurveyScreenEntity>(database) {
      @Override
      protected String createQuery() {
        // Seventeen columns. Placeholder N in bind takes the Nth name here, so adding or
        // reordering a column means changing both together. INSERT OR REPLACE makes a re-insert of
        // a clashing key overwrite the existing row.
        return "INSERT OR REPLACE INTO `SurveyScreenEntity` (`id`,`type`,`titleImageUrl`,`topTitle`,`topSubtext`,`questionId`,`descriptionList`,`localisedImageUrl`,`bottomTitle`,`bottomSubtext`,`primaryButtonLabel`,`secondaryButtonLabel`,`testimonials`,`answers`,`updatedAt`,`locale`,`locale_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SurveyScreenEntity entity) {
        // id, type, topTitle, updatedAt, locale and locale_id are bound with no null check. Every
        // other column is tested first and stored as SQL NULL when absent.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getType());
        // Example: a screen with no title image stores NULL in column 3, and the readers turn that
        // back into a null titleImageUrl.
        if (entity.getTitleImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitleImageUrl());
        }
        statement.bindString(4, entity.getTopTitle());
        if (entity.getTopSubtext() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTopSubtext());
        }
        if (entity.getQuestionId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getQuestionId());
        }
        // The list is turned into JSON text before binding. A null list never reaches the
        // converter and is stored as NULL, and the second check also stores NULL if the converter
        // returns null.
        final String _tmp;
        if (entity.getDescriptionList() == null) {
          _tmp = null;
        } else {
          _tmp = converters.stringListToJson(entity.getDescriptionList());
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        if (entity.getLocalisedImageUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLocalisedImageUrl());
        }
        if (entity.getBottomTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBottomTitle());
        }
        if (entity.getBottomSubtext() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBottomSubtext());
        }
        if (entity.getPrimaryButtonLabel() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPrimaryButtonLabel());
        }
        if (entity.getSecondaryButtonLabel() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSecondaryButtonLabel());
        }
        // Each list column has its own converter pair. testimonialListToJson here matches
        // jsonToTestimonialList in the readers, and mixing pairs would misread the column.
        final String _tmp_1;
        if (entity.getTestimonials() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = converters.testimonialListToJson(entity.getTestimonials());
        }
        if (_tmp_1 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_1);
        }
        // answerListToJson here matches jsonToAnswerList in the readers.
        final String _tmp_2;
        if (entity.getAnswers() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = converters.answerListToJson(entity.getAnswers());
        }
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_2);
        }
        // updatedAt and the last two strings are bound directly. The readers likewise fetch them
        // without an isNull test.
        statement.bindLong(15, entity.getUpdatedAt());
        statement.bindString(16, entity.getLocale());
        statement.bindString(17, entity.getLocale_id());
      }
    };
  }

  /**
   * No type converters need to be supplied from outside. The JsonConverter is created by this
   * class itself as a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the number of rows across all locales, 0 for an empty table.
   */
  @Override
  public Object countSurveyScreens(final Continuation<? super Long> p0) {
    // COUNT(*) returns one row even when the table is empty, and it counts rows across every
    // locale.
    final String _sql = "SELECT COUNT(*) FROM SurveyScreenEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled coroutine stop the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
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
          // The cursor is closed and then the pooled query is released, whether or not reading
          // threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  /**
   * Loads every screen stored for one locale. The query has no ORDER BY, so the list order is not
   * fixed by the SQL.
   */
  @Override
  public Object getSurveyScreens(final String locale,
      final Continuation<? super List<SurveyScreenEntity>> p1) {
    final String _sql = "SELECT * FROM SurveyScreenEntity WHERE locale = ?";
    // A pool slot sized for one argument. The locale is bound at position 1 before the callable is
    // created, so the query carries it when it later runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SurveyScreenEntity>>() {
      @Override
      public List<SurveyScreenEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // All seventeen column positions are found by name once, before the loop. A missing
          // column throws here, before any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitleImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "titleImageUrl");
          final int _cursorIndexOfTopTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "topTitle");
          final int _cursorIndexOfTopSubtext = CursorUtil.getColumnIndexOrThrow(_cursor, "topSubtext");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfDescriptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionList");
          final int _cursorIndexOfLocalisedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localisedImageUrl");
          final int _cursorIndexOfBottomTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomTitle");
          final int _cursorIndexOfBottomSubtext = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomSubtext");
          final int _cursorIndexOfPrimaryButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryButtonLabel");
          final int _cursorIndexOfSecondaryButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryButtonLabel");
          final int _cursorIndexOfTestimonials = CursorUtil.getColumnIndexOrThrow(_cursor, "testimonials");
          final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answers");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfLocaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_id");
          // Pre-sized from the row count. A locale with no rows gives an empty list rather than
          // null.
          final List<SurveyScreenEntity> _result = new ArrayList<SurveyScreenEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyScreenEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTitleImageUrl;
            // Nullable text columns are tested with isNull first, so a NULL stored by the adapter
            // comes back as Java null.
            if (_cursor.isNull(_cursorIndexOfTitleImageUrl)) {
              _tmpTitleImageUrl = null;
            } else {
              _tmpTitleImageUrl = _cursor.getString(_cursorIndexOfTitleImageUrl);
            }
            final String _tmpTopTitle;
            _tmpTopTitle = _cursor.getString(_cursorIndexOfTopTitle);
            final String _tmpTopSubtext;
            if (_cursor.isNull(_cursorIndexOfTopSubtext)) {
              _tmpTopSubtext = null;
            } else {
              _tmpTopSubtext = _cursor.getString(_cursorIndexOfTopSubtext);
            }
            final String _tmpQuestionId;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestionId = null;
            } else {
              _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            }
            // List columns are read as text and parsed only when non-null. A NULL column gives a
            // null list, not an empty one, which mirrors how bind stores a null list.
            final List<String> _tmpDescriptionList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDescriptionList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDescriptionList);
            }
            if (_tmp == null) {
              _tmpDescriptionList = null;
            } else {
              _tmpDescriptionList = converters.jsonToStringList(_tmp);
            }
            final String _tmpLocalisedImageUrl;
            if (_cursor.isNull(_cursorIndexOfLocalisedImageUrl)) {
              _tmpLocalisedImageUrl = null;
            } else {
              _tmpLocalisedImageUrl = _cursor.getString(_cursorIndexOfLocalisedImageUrl);
            }
            final String _tmpBottomTitle;
            if (_cursor.isNull(_cursorIndexOfBottomTitle)) {
              _tmpBottomTitle = null;
            } else {
              _tmpBottomTitle = _cursor.getString(_cursorIndexOfBottomTitle);
            }
            final String _tmpBottomSubtext;
            if (_cursor.isNull(_cursorIndexOfBottomSubtext)) {
              _tmpBottomSubtext = null;
            } else {
              _tmpBottomSubtext = _cursor.getString(_cursorIndexOfBottomSubtext);
            }
            final String _tmpPrimaryButtonLabel;
            if (_cursor.isNull(_cursorIndexOfPrimaryButtonLabel)) {
              _tmpPrimaryButtonLabel = null;
            } else {
              _tmpPrimaryButtonLabel = _cursor.getString(_cursorIndexOfPrimaryButtonLabel);
            }
            final String _tmpSecondaryButtonLabel;
            if (_cursor.isNull(_cursorIndexOfSecondaryButtonLabel)) {
              _tmpSecondaryButtonLabel = null;
            } else {
              _tmpSecondaryButtonLabel = _cursor.getString(_cursorIndexOfSecondaryButtonLabel);
            }
            // Testimonial JSON is parsed with the method matching testimonialListToJson.
            final List<SurveyScreenEntity.Testimonial> _tmpTestimonials;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTestimonials)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTestimonials);
            }
            if (_tmp_1 == null) {
              _tmpTestimonials = null;
            } else {
              _tmpTestimonials = converters.jsonToTestimonialList(_tmp_1);
            }
            // Answer JSON is parsed with the method matching answerListToJson.
            final List<SurveyScreenEntity.Answer> _tmpAnswers;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAnswers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAnswers);
            }
            if (_tmp_2 == null) {
              _tmpAnswers = null;
            } else {
              _tmpAnswers = converters.jsonToAnswerList(_tmp_2);
            }
            // The remaining columns are read directly, matching the columns that bind writes
            // without a null check.
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpLocale_id;
            _tmpLocale_id = _cursor.getString(_cursorIndexOfLocaleId);
            // The constructor arguments follow the same column order as the insert statement.
            // Adding a column means updating the adapter, both readers and this call together.
            _item = new SurveyScreenEntity(_tmpId,_tmpType,_tmpTitleImageUrl,_tmpTopTitle,_tmpTopSubtext,_tmpQuestionId,_tmpDescriptionList,_tmpLocalisedImageUrl,_tmpBottomTitle,_tmpBottomSubtext,_tmpPrimaryButtonLabel,_tmpSecondaryButtonLabel,_tmpTestimonials,_tmpAnswers,_tmpUpdatedAt,_tmpLocale,_tmpLocale_id);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  @Override
  public Object insertSurveyScreens(final SurveyScreenEntity[] entities,
      final Continuation<? super Unit> p1) {
    // All entities from one call share one transaction.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // If any screen fails to insert, the exception skips setTransactionSuccessful and
          // endTransaction rolls back every screen from this call.
          insertionAdapter.insert(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Loads the screen with this id in this locale, or returns null when there is none.
   */
  @Override
  public Object getSurveyScreen(final String id, final String locale,
      final Continuation<? super SurveyScreenEntity> p2) {
    final String _sql = "SELECT * FROM SurveyScreenEntity WHERE id = ? AND locale = ?";
    // Two arguments, bound in the order their placeholders appear: id at 1, locale at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindString(_argIndex, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<SurveyScreenEntity>() {
      @Override
      public SurveyScreenEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The column lookups and the row mapping below are the same as in getSurveyScreens, so a
          // schema change has to be applied to both methods.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitleImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "titleImageUrl");
          final int _cursorIndexOfTopTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "topTitle");
          final int _cursorIndexOfTopSubtext = CursorUtil.getColumnIndexOrThrow(_cursor, "topSubtext");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
          final int _cursorIndexOfDescriptionList = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionList");
          final int _cursorIndexOfLocalisedImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "localisedImageUrl");
          final int _cursorIndexOfBottomTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomTitle");
          final int _cursorIndexOfBottomSubtext = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomSubtext");
          final int _cursorIndexOfPrimaryButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryButtonLabel");
          final int _cursorIndexOfSecondaryButtonLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryButtonLabel");
          final int _cursorIndexOfTestimonials = CursorUtil.getColumnIndexOrThrow(_cursor, "testimonials");
          final int _cursorIndexOfAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "answers");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfLocaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_id");
          final SurveyScreenEntity _result;
          // Only the first row is read. With no match, the result is null instead of an exception.
          // If several rows share this id and locale, which one comes first is not fixed, because
          // the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTitleImageUrl;
            if (_cursor.isNull(_cursorIndexOfTitleImageUrl)) {
              _tmpTitleImageUrl = null;
            } else {
              _tmpTitleImageUrl = _cursor.getString(_cursorIndexOfTitleImageUrl);
            }
            final String _tmpTopTitle;
            _tmpTopTitle = _cursor.getString(_cursorIndexOfTopTitle);
            final String _tmpTopSubtext;
            if (_cursor.isNull(_cursorIndexOfTopSubtext)) {
              _tmpTopSubtext = null;
            } else {
              _tmpTopSubtext = _cursor.getString(_cursorIndexOfTopSubtext);
            }
            final String _tmpQuestionId;
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _tmpQuestionId = null;
            } else {
              _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
            }
            // The descriptionList column is NULL-checked before parsing, exactly as in
            // getSurveyScreens.
            final List<String> _tmpDescriptionList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDescriptionList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDescriptionList);
            }
            if (_tmp == null) {
              _tmpDescriptionList = null;
            } else {
              _tmpDescriptionList = converters.jsonToStringList(_tmp);
            }
            final String _tmpLocalisedImageUrl;
            if (_cursor.isNull(_cursorIndexOfLocalisedImageUrl)) {
              _tmpLocalisedImageUrl = null;
            } else {
              _tmpLocalisedImageUrl = _cursor.getString(_cursorIndexOfLocalisedImageUrl);
            }
            final String _tmpBottomTitle;
            if (_cursor.isNull(_cursorIndexOfBottomTitle)) {
              _tmpBottomTitle = null;
            } else {
              _tmpBottomTitle = _cursor.getString(_cursorIndexOfBottomTitle);
            }
            final String _tmpBottomSubtext;
            if (_cursor.isNull(_cursorIndexOfBottomSubtext)) {
              _tmpBottomSubtext = null;
            } else {
              _tmpBottomSubtext = _cursor.getString(_cursorIndexOfBottomSubtext);
            }
            final String _tmpPrimaryButtonLabel;
            if (_cursor.isNull(_cursorIndexOfPrimaryButtonLabel)) {
              _tmpPrimaryButtonLabel = null;
            } else {
              _tmpPrimaryButtonLabel = _cursor.getString(_cursorIndexOfPrimaryButtonLabel);
            }
            final String _tmpSecondaryButtonLabel;
            if (_cursor.isNull(_cursorIndexOfSecondaryButtonLabel)) {
              _tmpSecondaryButtonLabel = null;
            } else {
              _tmpSecondaryButtonLabel = _cursor.getString(_cursorIndexOfSecondaryButtonLabel);
            }
            final List<SurveyScreenEntity.Testimonial> _tmpTestimonials;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTestimonials)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTestimonials);
            }
            if (_tmp_1 == null) {
              _tmpTestimonials = null;
            } else {
              _tmpTestimonials = converters.jsonToTestimonialList(_tmp_1);
            }
            final List<SurveyScreenEntity.Answer> _tmpAnswers;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAnswers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAnswers);
            }
            if (_tmp_2 == null) {
              _tmpAnswers = null;
            } else {
              _tmpAnswers = converters.jsonToAnswerList(_tmp_2);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpLocale_id;
            _tmpLocale_id = _cursor.getString(_cursorIndexOfLocaleId);
            _result = new SurveyScreenEntity(_tmpId,_tmpType,_tmpTitleImageUrl,_tmpTopTitle,_tmpTopSubtext,_tmpQuestionId,_tmpDescriptionList,_tmpLocalisedImageUrl,_tmpBottomTitle,_tmpBottomSubtext,_tmpPrimaryButtonLabel,_tmpSecondaryButtonLabel,_tmpTestimonials,_tmpAnswers,_tmpUpdatedAt,_tmpLocale,_tmpLocale_id);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on both the found and the not-found paths, as well as after an exception while
          // mapping.
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }
}
