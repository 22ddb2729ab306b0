/*
 * Reads and writes quizzes, quiz questions and the two link tables that join quizzes to articles
 * and to questions, on top of a Room database. Write methods hand whole arrays to adapters that
 * the constructor builds once, and each write call runs in its own transaction. The simple read
 * methods bind one argument and map each cursor row to a value. getQuizzesWithDetails reads the
 * quizzes for one locale, then loads their questions and articles in batched IN queries keyed by
 * locale_quizId; each article then loads its tags and pages, keyed by locale_articleId, before
 * whole QuizFullEntity objects are built. The shared JSON converter turns answer lists into text
 * on insert and turns stored JSON columns back into List<String> on every read that builds
 * questions or articles.
 */
package app.dogo.android.persistencedb.room.dao;

import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.dogo.android.persistencedb.room.entity.ArticleEntity;
import app.dogo.android.persistencedb.room.entity.ArticlePageEntity;
import app.dogo.android.persistencedb.room.entity.ArticleTagEntity;
import app.dogo.android.persistencedb.room.entity.QuizEntity;
import app.dogo.android.persistencedb.room.entity.QuizQuestionEntity;

import zalrelix.QuizWithArticleKey;
import zalrelix.QuizWithQuestionKey;

import app.dogo.android.persistencedb.room.relations.ArticleFullEntity;
import app.dogo.android.persistencedb.room.relations.QuizFullEntity;

import serialization.JsonConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public final class QuizDaoImpl extends QuizDao {
  /**
   * The database that every adapter, query and transaction in this class runs against. Every
   * beginTransaction here is paired with an endTransaction on it in a finally block.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once in the constructor and reused for every insertQuizzes call. Its bind method maps
   * entity getters to the eight placeholders by position.
   */
  private final EntityInsertionAdapter<QuizEntity> __insertionAdapterOfQuizEntity;

  private final EntityInsertionAdapter<QuizQuestionEntity> __insertionAdapterOfQuizQuestionEntity;

  /**
   * Insertion adapters for the two link tables. Each writes only a pair of locale-qualified ids,
   * and the batched relation queries below join on those ids.
   */
  private final EntityInsertionAdapter<QuizWithArticleKey> __insertionAdapterOfQuizWithArticleKey;

  private final EntityInsertionAdapter<QuizWithQuestionKey> __insertionAdapterOfQuizWithQuestionKey;

  /**
   * Deletion adapters for the same link tables. A row is removed only when both columns of the
   * pair match.
   */
  private final EntityDeletionOrUpdateAdapter<QuizWithArticleKey> __deletionAdapterOfQuizWithArticleKey;

  private final EntityDeletionOrUpdateAdapter<QuizWithQuestionKey> __deletionAdapterOfQuizWithQuestionKey;

  /**
   * The converter is created here and not supplied from outside. This is why
   * getRequiredConverters returns an empty list.
   */
  private final JsonConverter __jsonConverter = new JsonConverter();

  /**
   * Builds all six adapters before any DAO method can run. Each adapter's statement text comes
   * from its createQuery, and its bind fills the placeholders for one entity at a time.
   */
  public QuizDaoImpl(final RoomDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfQuizEntity = new EntityInsertionAdapter<QuizEntity>(__db) {
      @Override
      protected String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts with an existing key replaces that row
        // instead of making the insert fail, so writing refreshed data again overwrites the stored
        // copy. The column order here fixes the bind indices 1 to 8 below.
        return "INSERT OR REPLACE INTO `QuizEntity` (`quizId`,`name`,`image`,`videoId`,`articleId`,`updatedAt`,`locale`,`locale_quizId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final QuizEntity entity) {
        // Bind indices start at 1 and follow the column list in createQuery. For example, quizId
        // goes to index 1 and locale_quizId to index 8.
        statement.bindString(1, entity.getQuizId());
        statement.bindString(2, entity.getName());
        // Image and videoId are the only quiz fields checked for null. When absent they are stored
        // as SQL NULL, and getQuizzesWithDetails reads them back as null through its isNull
        // checks.
        if (entity.getImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImage());
        }
        if (entity.getVideoId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVideoId());
        }
        // The article id on the quiz row is written as a plain column. The articles returned by
        // getQuizzesWithDetails come from the QuizWithArticle link table, not from this column.
        statement.bindString(5, entity.getArticleId());
        statement.bindLong(6, entity.getUpdatedAt());
        statement.bindString(7, entity.getLocale());
        statement.bindString(8, entity.getLocale_quizId());
      }
    };
    this.__insertionAdapterOfQuizQuestionEntity = new EntityInsertionAdapter<QuizQuestionEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `QuizQuestionEntity` (`quizQuestionId`,`question`,`image`,`answers`,`correctAnswerIndex`,`updatedAt`,`locale`,`locale_quizQuestionId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final QuizQuestionEntity entity) {
        statement.bindString(1, entity.getQuizQuestionId());
        statement.bindString(2, entity.getQuestion());
        if (entity.getImage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getImage());
        }
        // The answers list is stored as one JSON text column. fetchQuizQuestions turns it back
        // into a list with jsonToStringList on the same converter, so the two sides must stay
        // matched.
        final String _tmp = __jsonConverter.stringListToJson(entity.getAnswers());
        statement.bindString(4, _tmp);
        // The int index is widened to long for bindLong. fetchQuizQuestions reads it back with
        // getInt.
        statement.bindLong(5, entity.getCorrectAnswerIndex());
        statement.bindLong(6, entity.getUpdatedAt());
        statement.bindString(7, entity.getLocale());
        statement.bindString(8, entity.getLocale_quizQuestionId());
      }
    };
    this.__insertionAdapterOfQuizWithArticleKey = new EntityInsertionAdapter<QuizWithArticleKey>(__db) {
      @Override
      protected String createQuery() {
        // Each link row pairs a locale-qualified quiz id with a locale-qualified article id.
        // fetchQuizArticles joins on exactly these two columns.
        return "INSERT OR REPLACE INTO `QuizWithArticle` (`locale_quizId`,`locale_articleId`) VALUES (?,?)";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final QuizWithArticleKey entity) {
        statement.bindString(1, entity.getLocale_quizId());
        statement.bindString(2, entity.getLocale_articleId());
      }
    };
    this.__insertionAdapterOfQuizWithQuestionKey = new EntityInsertionAdapter<QuizWithQuestionKey>(__db) {
      @Override
      protected String createQuery() {
        // Question links use the same shape. fetchQuizQuestions selects from this table with the
        // quiz key in its IN list.
        return "INSERT OR REPLACE INTO `QuizWithQuestion` (`locale_quizId`,`locale_quizQuestionId`) VALUES (?,?)";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final QuizWithQuestionKey entity) {
        statement.bindString(1, entity.getLocale_quizId());
        statement.bindString(2, entity.getLocale_quizQuestionId());
      }
    };
    this.__deletionAdapterOfQuizWithArticleKey = new EntityDeletionOrUpdateAdapter<QuizWithArticleKey>(__db) {
      @Override
      protected String createQuery() {
        // Both key columns are in the WHERE clause, so removing one pair leaves the quiz's other
        // article links in place.
        return "DELETE FROM `QuizWithArticle` WHERE `locale_quizId` = ? AND `locale_articleId` = ?";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final QuizWithArticleKey entity) {
        statement.bindString(1, entity.getLocale_quizId());
        statement.bindString(2, entity.getLocale_articleId());
      }
    };
    this.__deletionAdapterOfQuizWithQuestionKey = new EntityDeletionOrUpdateAdapter<QuizWithQuestionKey>(__db) {
      @Override
      protected String createQuery() {
        // This removes only the given quiz and question pair. The QuizQuestionEntity row itself is
        // not touched by this statement.
        return "DELETE FROM `QuizWithQuestion` WHERE `locale_quizId` = ? AND `locale_quizQuestionId` = ?";
      }

      @Override
      protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
          final QuizWithQuestionKey entity) {
        statement.bindString(1, entity.getLocale_quizId());
        statement.bindString(2, entity.getLocale_quizQuestionId());
      }
    };
  }

  /**
   * Returns an empty list. getRequiredTypeConverters at the end of the class does the same.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertQuizzes(final QuizEntity[] quizzes,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    // The true flag runs the callable in Room's transaction context. The returned Object lets the
    // coroutine suspend until the write completes and $completion resumes with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The whole array goes through one adapter call. setTransactionSuccessful() is reached only if that call returns
        // without throwing, while endTransaction() in finally runs on both paths.
        __db.beginTransaction();
        try {
          // insert(array) binds and runs the compiled statement once per element. An empty array
          // writes nothing, and the transaction still commits.
          __insertionAdapterOfQuizEntity.insert(quizzes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertQuizQuestions(final QuizQuestionEntity[] quizQuestions,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    // Each question row carries the JSON answers text produced in the adapter's bind. So a failure
    // while converting one element rolls back the whole array.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The whole array is handled in one adapter call. A throw skips setTransactionSuccessful(), but endTransaction() still runs.
        __db.beginTransaction();
        try {
          // If any element fails, the earlier elements of the same array are rolled back with it,
          // because setTransactionSuccessful is skipped.
          __insertionAdapterOfQuizQuestionEntity.insert(quizQuestions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertQuizWithArticles(final QuizWithArticleKey[] links,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The links array is handled as one unit. A throw skips setTransactionSuccessful(), and endTransaction() runs either way.
        __db.beginTransaction();
        try {
          // Each pair is written as given, and a pair that conflicts with an existing key replaces
          // that row through INSERT OR REPLACE.
          __insertionAdapterOfQuizWithArticleKey.insert(links);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertQuizWithQuestions(final QuizWithQuestionKey[] links,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The links array is handled as one unit. A throw skips setTransactionSuccessful(), and endTransaction() runs either way.
        __db.beginTransaction();
        try {
          // Writes question links that fetchQuizQuestions reads later. Until a quiz has a row
          // here, it gets an empty questions list in getQuizzesWithDetails.
          __insertionAdapterOfQuizWithQuestionKey.insert(links);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteQuizWithArticles(final QuizWithArticleKey[] links,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Deletion follows the same pattern as insertion. setTransactionSuccessful() is only reached after every pair was
        // processed without throwing.
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per element. A pair with no matching row deletes
          // nothing and is not treated as an error.
          __deletionAdapterOfQuizWithArticleKey.handleMultiple(links);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteQuizWithQuestions(final QuizWithQuestionKey[] links,
      final kotlin.coroutines.Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Deletion follows the same pattern as insertion. setTransactionSuccessful() is only reached after every pair was
        // processed without throwing.
        __db.beginTransaction();
        try {
          // Only the link rows go. A question that loses its last link no longer shows up in
          // getQuizzesWithDetails, but its own row stays.
          __deletionAdapterOfQuizWithQuestionKey.handleMultiple(links);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getQuizzesWithDetails(final String locale,
      final kotlin.coroutines.Continuation<? super List<QuizFullEntity>> $completion) {
    // Only quizzes whose locale column equals the argument are read. Their questions and articles
    // are then found through locale_quizId, not through the locale.
    final String _sql = "SELECT * FROM QuizEntity WHERE locale = ?";
    // The pooled statement has one argument slot. It is released in the inner finally, after its
    // cursor is closed, so it must not be used after the callable returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, locale);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // The quiz query, the question and article lookups, and the tag and page lookups all run in
    // one transaction. So they read one consistent state of the tables.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<QuizFullEntity>>() {
      @Override
      public List<QuizFullEntity> call() {
        __db.beginTransaction();
        try {
          // The relation lookups below read further tables while this cursor is still open. All of
          // it runs between beginTransaction() and endTransaction(), and setTransactionSuccessful() is reached only after every aggregate is built.
          final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
          try {
            // SELECT * gives no fixed column order, so each index is looked up by name. If a named
            // column is missing from the result, getColumnIndexOrThrow throws and the transaction
            // is not marked successful.
            final int _cursorIndexOfQuizId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "quizId");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImage = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfVideoId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfArticleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfLocale = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            final int _cursorIndexOfLocaleQuizId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locale_quizId");
            // Both maps are keyed by locale_quizId. ArrayMap holds each key once, so two cursor
            // rows with the same key would share one questions list and one article slot.
            final ArrayMap<String, ArrayList<QuizQuestionEntity>> _collectionQuizQuestions = new ArrayMap<String, ArrayList<QuizQuestionEntity>>();
            final ArrayMap<String, ArticleFullEntity> _collectionArticle = new ArrayMap<String, ArticleFullEntity>();
            // The first pass only collects keys, so that each relation can be fetched with one
            // batched query instead of one query per quiz.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfLocaleQuizId);
              // The containsKey guard keeps an existing list, so a repeated key does not replace
              // the list that an earlier row already registered.
              if (!_collectionQuizQuestions.containsKey(_tmpKey)) {
                _collectionQuizQuestions.put(_tmpKey, new ArrayList<QuizQuestionEntity>());
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLocaleQuizId);
              // Storing null registers the key for fetchQuizArticles. If no linked article is
              // found, the entry stays null and the quiz gets a null article.
              _collectionArticle.put(_tmpKey_1, null);
            }
            // Position -1 is before the first row, so the second loop's first moveToNext lands on
            // row 0 again.
            _cursor.moveToPosition(-1);
            // Both fetches fill the maps in place and must finish before the second pass reads
            // them. Questions are fetched first, then articles.
            fetchQuizQuestions(_collectionQuizQuestions);
            fetchQuizArticles(_collectionArticle);
            // Presized to the row count, because each quiz row yields exactly one QuizFullEntity,
            // in cursor order.
            final List<QuizFullEntity> _result = new ArrayList<QuizFullEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final QuizEntity _tmpQuiz;
              final String _tmpQuizId;
              _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpImage;
              // Image and videoId are the nullable columns written by the insert adapter, so they
              // are checked with isNull before getString.
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              final String _tmpVideoId;
              if (_cursor.isNull(_cursorIndexOfVideoId)) {
                _tmpVideoId = null;
              } else {
                _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
              }
              // The remaining columns are read directly, matching the non-null bindString and
              // bindLong calls in the insert adapter.
              final String _tmpArticleId;
              _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpLocale;
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
              final String _tmpLocale_quizId;
              _tmpLocale_quizId = _cursor.getString(_cursorIndexOfLocaleQuizId);
              _tmpQuiz = new QuizEntity(_tmpQuizId,_tmpName,_tmpImage,_tmpVideoId,_tmpArticleId,_tmpUpdatedAt,_tmpLocale,_tmpLocale_quizId);
              final ArrayList<QuizQuestionEntity> _tmpQuestionsCollection;
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfLocaleQuizId);
              // This is never null for a row's key, because the first pass put a list for every
              // key. For example, a quiz with two linked questions gets a list of two; a quiz with
              // no links gets an empty list.
              _tmpQuestionsCollection = _collectionQuizQuestions.get(_tmpKey_2);
              final ArticleFullEntity _tmpArticleCollection;
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfLocaleQuizId);
              // This can be null: the first pass stored null, and fetchQuizArticles only replaces
              // keys that have a joined article row.
              _tmpArticleCollection = _collectionArticle.get(_tmpKey_3);
              _result.add(new QuizFullEntity(_tmpQuiz,_tmpQuestionsCollection,_tmpArticleCollection));
            }
            // This is reached only after every row has its aggregate. For a locale with no
            // quizzes, both fetches return at once and an empty list is committed and returned.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLatestQuizUpdatedAt(final kotlin.coroutines.Continuation<? super Long> $completion) {
    // Sorting descending with LIMIT 1 yields the largest updatedAt. For example, stored values
    // 100, 250 and 180 return 250.
    final String _sql = "SELECT updatedAt FROM QuizEntity ORDER BY updatedAt DESC LIMIT 1";
    // Zero argument slots, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // False means a plain read outside any transaction, since only one column of one row is read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // On an empty table moveToFirst returns false and the method yields null rather than 0.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // A SQL NULL in the first row also yields null, so callers must handle null in both
            // cases.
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
  public Object getQuizWithArticleLinks(final String locale_quizId,
      final kotlin.coroutines.Continuation<? super List<QuizWithArticleKey>> $completion) {
    // Returns every article link for one quiz key, in the order the cursor yields them. An unknown
    // key gives an empty list.
    final String _sql = "SELECT * FROM QuizWithArticle WHERE locale_quizId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, locale_quizId);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // This single-table read runs without a transaction, unlike getQuizzesWithDetails.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuizWithArticleKey>>() {
      @Override
      public List<QuizWithArticleKey> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocaleQuizId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locale_quizId");
          final int _cursorIndexOfLocaleArticleId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locale_articleId");
          // Each cursor row becomes one QuizWithArticleKey built from its two columns.
          final List<QuizWithArticleKey> _result = new ArrayList<QuizWithArticleKey>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuizWithArticleKey _item;
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfLocaleQuizId);
            final String _tmpArticleId;
            _tmpArticleId = _cursor.getString(_cursorIndexOfLocaleArticleId);
            _item = new QuizWithArticleKey(_tmpQuizId,_tmpArticleId);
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

  @Override
  public Object getQuizWithQuestionLinks(final String locale_quizId,
      final kotlin.coroutines.Continuation<? super List<QuizWithQuestionKey>> $completion) {
    // Same shape as getQuizWithArticleLinks, reading the question link table instead.
    final String _sql = "SELECT * FROM QuizWithQuestion WHERE locale_quizId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, locale_quizId);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuizWithQuestionKey>>() {
      @Override
      public List<QuizWithQuestionKey> call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocaleQuizId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locale_quizId");
          final int _cursorIndexOfLocaleQuizQuestionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locale_quizQuestionId");
          // An unknown quiz key gives an empty list, not null.
          final List<QuizWithQuestionKey> _result = new ArrayList<QuizWithQuestionKey>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuizWithQuestionKey _item;
            final String _tmpQuizId;
            _tmpQuizId = _cursor.getString(_cursorIndexOfLocaleQuizId);
            final String _tmpQuizQuestionId;
            _tmpQuizQuestionId = _cursor.getString(_cursorIndexOfLocaleQuizQuestionId);
            _item = new QuizWithQuestionKey(_tmpQuizId,_tmpQuizQuestionId);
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

  /**
   * Fills each quiz-key entry of the map with the ArticleFullEntity found through QuizWithArticle,
   * including that article's tags and pages. Keys with no link keep the value they already had,
   * which is null when called from getQuizzesWithDetails.
   */
  private void fetchQuizArticles(final ArrayMap<String, ArticleFullEntity> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    // Nothing to look up, so no query is run.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Above 999 keys, RelationUtil splits the map into smaller maps and sends each back through
    // this method until they take the direct path below. The false flag, for the single-object
    // values here, differs from the true flag used by the three list-valued fetches.
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        fetchQuizArticles(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // The SELECT lists the 13 article columns and then the junction's quiz key, which ties each
    // joined row back to a map key. The IN list is completed below.
    _stringBuilder.append("SELECT `ArticleEntity`.`articleId` AS `articleId`,`ArticleEntity`.`title` AS `title`,`ArticleEntity`.`text` AS `text`,`ArticleEntity`.`readingTime` AS `readingTime`,`ArticleEntity`.`sortOrder` AS `sortOrder`,`ArticleEntity`.`categoryId` AS `categoryId`,`ArticleEntity`.`image` AS `image`,`ArticleEntity`.`locale` AS `locale`,`ArticleEntity`.`updatedAt` AS `updatedAt`,`ArticleEntity`.`textHtml` AS `textHtml`,`ArticleEntity`.`availableInCountries` AS `availableInCountries`,`ArticleEntity`.`pageIds` AS `pageIds`,`ArticleEntity`.`locale_articleId` AS `locale_articleId`,_junction.`locale_quizId` FROM `QuizWithArticle` AS _junction INNER JOIN `ArticleEntity` ON (_junction.`locale_articleId` = `ArticleEntity`.`locale_articleId`) WHERE _junction.`locale_quizId` IN (");
    final int _inputSize = _mapKeySet.size();
    // This writes one comma-separated placeholder per key. For example, three keys give "?,?,?"
    // and the SQL ends with "IN (?,?,?)".
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only arguments, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order from index 1. For example, keys {"en_a","en_b"}
    // bind "en_a" to 1 and "en_b" to 2.
    for (String _item : _mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Passed true here, as in getQuizzesWithDetails, where the cursor is also walked twice. The
    // other fetch methods walk their cursor once and pass false.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, true, null);
    try {
      // _junction.locale_quizId
      final int _itemKeyIndex = 13;
      final int _cursorIndexOfArticleId = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfText = 2;
      final int _cursorIndexOfReadingTime = 3;
      final int _cursorIndexOfSortOrder = 4;
      final int _cursorIndexOfCategoryId = 5;
      final int _cursorIndexOfImage = 6;
      final int _cursorIndexOfLocale = 7;
      final int _cursorIndexOfUpdatedAt = 8;
      final int _cursorIndexOfTextHtml = 9;
      final int _cursorIndexOfAvailableInCountries = 10;
      final int _cursorIndexOfPageIds = 11;
      final int _cursorIndexOfLocaleArticleId = 12;
      // The tag and page maps are keyed by locale_articleId, not by the quiz key, so an article
      // linked from two quizzes is fetched only once per batch.
      final ArrayMap<String, ArrayList<ArticleTagEntity>> _collectionTags = new ArrayMap<String, ArrayList<ArticleTagEntity>>();
      final ArrayMap<String, ArrayList<ArticlePageEntity>> _collectionPages = new ArrayMap<String, ArrayList<ArticlePageEntity>>();
      // The first pass collects article keys only, giving one batched tag query and one page query
      // for all the articles in this batch.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfLocaleArticleId);
        if (!_collectionTags.containsKey(_tmpKey)) {
          _collectionTags.put(_tmpKey, new ArrayList<ArticleTagEntity>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLocaleArticleId);
        if (!_collectionPages.containsKey(_tmpKey_1)) {
          _collectionPages.put(_tmpKey_1, new ArrayList<ArticlePageEntity>());
        }
      }
      // Rewinds to before row 0 so the second pass sees every joined row again.
      _cursor.moveToPosition(-1);
      // Tags and pages must be loaded before the second pass, because that pass hands the filled
      // lists to each ArticleFullEntity.
      fetchArticleTags(_collectionTags);
      fetchArticlePages(_collectionPages);
      while (_cursor.moveToNext()) {
        final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
        // This skips rows whose quiz key is not in the map being filled. During a split fetch,
        // that map is only the current smaller map.
        if (_map.containsKey(_tmpKey_2)) {
          final ArticleEntity _relation;
          final String _tmpArticleId;
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfText);
          final int _tmpReadingTime;
          _tmpReadingTime = _cursor.getInt(_cursorIndexOfReadingTime);
          final Integer _tmpSortOrder;
          if (_cursor.isNull(_cursorIndexOfSortOrder)) {
            _tmpSortOrder = null;
          } else {
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
          }
          final String _tmpCategoryId;
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpLocale;
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpTextHtml;
          if (_cursor.isNull(_cursorIndexOfTextHtml)) {
            _tmpTextHtml = null;
          } else {
            _tmpTextHtml = _cursor.getString(_cursorIndexOfTextHtml);
          }
          final List<String> _tmpAvailableInCountries;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfAvailableInCountries);
          // Countries and page ids are stored as JSON text and turned back into lists through the
          // shared converter.
          _tmpAvailableInCountries = __jsonConverter.jsonToStringList(_tmp);
          final List<String> _tmpPageIds;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfPageIds);
          _tmpPageIds = __jsonConverter.jsonToStringList(_tmp_1);
          final String _tmpLocale_articleId;
          _tmpLocale_articleId = _cursor.getString(_cursorIndexOfLocaleArticleId);
          _relation = new ArticleEntity(_tmpArticleId,_tmpTitle,_tmpText,_tmpReadingTime,_tmpSortOrder,_tmpCategoryId,_tmpImage,_tmpLocale,_tmpUpdatedAt,_tmpTextHtml,_tmpAvailableInCountries,_tmpPageIds,_tmpLocale_articleId);
          final ArrayList<ArticleTagEntity> _tagsCollection;
          final String _tmpKey_3 = _cursor.getString(_cursorIndexOfLocaleArticleId);
          // Every article key got a list in the first pass, so an article with no tag links gets
          // an empty list rather than null. The same holds for pages below.
          _tagsCollection = _collectionTags.get(_tmpKey_3);
          final ArrayList<ArticlePageEntity> _pagesCollection;
          final String _tmpKey_4 = _cursor.getString(_cursorIndexOfLocaleArticleId);
          _pagesCollection = _collectionPages.get(_tmpKey_4);
          // put overwrites the earlier entry. When one quiz key links several articles, the row
          // read last decides the ArticleFullEntity stored for it.
          _map.put(_tmpKey_2, new ArticleFullEntity(_relation,_tagsCollection,_pagesCollection));
        }
      }
    } finally {
      // This closes the cursor even when building a row throws. The exception then reaches the
      // caller's transaction, which is not marked successful.
      _cursor.close();
    }
  }

  /**
   * Appends ArticleTagEntity objects, found through ArticleWithTags, to the list stored under each
   * article key. The lists must already exist in the map; this method does not create them.
   */
  private void fetchArticleTags(final ArrayMap<String, ArrayList<ArticleTagEntity>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // The true flag here goes with list-valued entries. Oversized maps are split and each part
    // re-enters this method.
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchArticleTags(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Six tag columns come first, at positions 0 to 5, and the junction's article key is last, at
    // position 6.
    _stringBuilder.append("SELECT `ArticleTagEntity`.`hidden` AS `hidden`,`ArticleTagEntity`.`tagId` AS `tagId`,`ArticleTagEntity`.`locale` AS `locale`,`ArticleTagEntity`.`name` AS `name`,`ArticleTagEntity`.`updatedAt` AS `updatedAt`,`ArticleTagEntity`.`locale_tagId` AS `locale_tagId`,_junction.`locale_articleId` FROM `ArticleWithTags` AS _junction INNER JOIN `ArticleTagEntity` ON (_junction.`locale_tagId` = `ArticleTagEntity`.`locale_tagId`) WHERE _junction.`locale_articleId` IN (");
    final int _inputSize = _mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is walked once, so false is passed.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.locale_articleId
      final int _itemKeyIndex = 6;
      final int _cursorIndexOfHidden = 0;
      final int _cursorIndexOfTagId = 1;
      final int _cursorIndexOfLocale = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfUpdatedAt = 4;
      final int _cursorIndexOfLocaleTagId = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Each joined row goes to the list of its own article key. The null check skips any key
        // that has no list in this map.
        final ArrayList<ArticleTagEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ArticleTagEntity _item_1;
          final boolean _tmpHidden;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHidden);
          // hidden is stored as an integer and any nonzero value counts as true. For example, 1
          // gives true and 0 gives false.
          _tmpHidden = _tmp != 0;
          final String _tmpTagId;
          _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
          final String _tmpLocale;
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpLocale_tagId;
          _tmpLocale_tagId = _cursor.getString(_cursorIndexOfLocaleTagId);
          _item_1 = new ArticleTagEntity(_tmpHidden,_tmpTagId,_tmpLocale,_tmpName,_tmpUpdatedAt,_tmpLocale_tagId);
          // Tags are appended in cursor order. An article with three tag links ends up with three
          // entries in its list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends ArticlePageEntity objects, found through ArticleWithPages, to the list stored under
   * each article key. It works like fetchArticleTags.
   */
  private void fetchArticlePages(final ArrayMap<String, ArrayList<ArticlePageEntity>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchArticlePages(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Nine page columns come first, at positions 0 to 8, and the junction's article key follows at
    // position 9.
    _stringBuilder.append("SELECT `ArticlePageEntity`.`pageId` AS `pageId`,`ArticlePageEntity`.`header` AS `header`,`ArticlePageEntity`.`image` AS `image`,`ArticlePageEntity`.`videoId` AS `videoId`,`ArticlePageEntity`.`lokalisedVideoId` AS `lokalisedVideoId`,`ArticlePageEntity`.`locale` AS `locale`,`ArticlePageEntity`.`updatedAt` AS `updatedAt`,`ArticlePageEntity`.`textHtml` AS `textHtml`,`ArticlePageEntity`.`locale_pageId` AS `locale_pageId`,_junction.`locale_articleId` FROM `ArticleWithPages` AS _junction INNER JOIN `ArticlePageEntity` ON (_junction.`locale_pageId` = `ArticlePageEntity`.`locale_pageId`) WHERE _junction.`locale_articleId` IN (");
    final int _inputSize = _mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.locale_articleId
      final int _itemKeyIndex = 9;
      final int _cursorIndexOfPageId = 0;
      final int _cursorIndexOfHeader = 1;
      final int _cursorIndexOfImage = 2;
      final int _cursorIndexOfVideoId = 3;
      final int _cursorIndexOfLokalisedVideoId = 4;
      final int _cursorIndexOfLocale = 5;
      final int _cursorIndexOfUpdatedAt = 6;
      final int _cursorIndexOfTextHtml = 7;
      final int _cursorIndexOfLocalePageId = 8;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ArticlePageEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ArticlePageEntity _item_1;
          final String _tmpPageId;
          _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
          final String _tmpHeader;
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
          final String _tmpImage;
          // Image, videoId and lokalisedVideoId are read through isNull checks, so a SQL NULL in
          // those columns becomes null.
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final String _tmpVideoId;
          if (_cursor.isNull(_cursorIndexOfVideoId)) {
            _tmpVideoId = null;
          } else {
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
          }
          final String _tmpLokalisedVideoId;
          if (_cursor.isNull(_cursorIndexOfLokalisedVideoId)) {
            _tmpLokalisedVideoId = null;
          } else {
            _tmpLokalisedVideoId = _cursor.getString(_cursorIndexOfLokalisedVideoId);
          }
          final String _tmpLocale;
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpTextHtml;
          _tmpTextHtml = _cursor.getString(_cursorIndexOfTextHtml);
          final String _tmpLocale_pageId;
          _tmpLocale_pageId = _cursor.getString(_cursorIndexOfLocalePageId);
          _item_1 = new ArticlePageEntity(_tmpPageId,_tmpHeader,_tmpImage,_tmpVideoId,_tmpLokalisedVideoId,_tmpLocale,_tmpUpdatedAt,_tmpTextHtml,_tmpLocale_pageId);
          // Pages are appended in cursor order, one entry per ArticleWithPages link row.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends QuizQuestionEntity objects, found through QuizWithQuestion, to the list stored under
   * each quiz key. getQuizzesWithDetails supplies a list for every key.
   */
  private void fetchQuizQuestions(final ArrayMap<String, ArrayList<QuizQuestionEntity>> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.room.util.RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchQuizQuestions(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // Eight question columns come first, at positions 0 to 7, and the junction's quiz key follows
    // at position 8.
    _stringBuilder.append("SELECT `QuizQuestionEntity`.`quizQuestionId` AS `quizQuestionId`,`QuizQuestionEntity`.`question` AS `question`,`QuizQuestionEntity`.`image` AS `image`,`QuizQuestionEntity`.`answers` AS `answers`,`QuizQuestionEntity`.`correctAnswerIndex` AS `correctAnswerIndex`,`QuizQuestionEntity`.`updatedAt` AS `updatedAt`,`QuizQuestionEntity`.`locale` AS `locale`,`QuizQuestionEntity`.`locale_quizQuestionId` AS `locale_quizQuestionId`,_junction.`locale_quizId` FROM `QuizWithQuestion` AS _junction INNER JOIN `QuizQuestionEntity` ON (_junction.`locale_quizQuestionId` = `QuizQuestionEntity`.`locale_quizQuestionId`) WHERE _junction.`locale_quizId` IN (");
    final int _inputSize = _mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.locale_quizId
      final int _itemKeyIndex = 8;
      final int _cursorIndexOfQuizQuestionId = 0;
      final int _cursorIndexOfQuestion = 1;
      final int _cursorIndexOfImage = 2;
      final int _cursorIndexOfAnswers = 3;
      final int _cursorIndexOfCorrectAnswerIndex = 4;
      final int _cursorIndexOfUpdatedAt = 5;
      final int _cursorIndexOfLocale = 6;
      final int _cursorIndexOfLocaleQuizQuestionId = 7;
      while (_cursor.moveToNext()) {
        // A question linked to two quizzes in the same batch comes back as two joined rows. Each
        // quiz's list then gets its own QuizQuestionEntity object.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<QuizQuestionEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final QuizQuestionEntity _item_1;
          final String _tmpQuizQuestionId;
          _tmpQuizQuestionId = _cursor.getString(_cursorIndexOfQuizQuestionId);
          final String _tmpQuestion;
          _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final List<String> _tmpAnswers;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfAnswers);
          // This reverses the stringListToJson call in the insert adapter, giving back the answers
          // list that was stored.
          _tmpAnswers = __jsonConverter.jsonToStringList(_tmp);
          final int _tmpCorrectAnswerIndex;
          // The index was stored with bindLong and is read back as an int.
          _tmpCorrectAnswerIndex = _cursor.getInt(_cursorIndexOfCorrectAnswerIndex);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          final String _tmpLocale;
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
          final String _tmpLocale_quizQuestionId;
          _tmpLocale_quizQuestionId = _cursor.getString(_cursorIndexOfLocaleQuizQuestionId);
          _item_1 = new QuizQuestionEntity(_tmpQuizQuestionId,_tmpQuestion,_tmpImage,_tmpAnswers,_tmpCorrectAnswerIndex,_tmpUpdatedAt,_tmpLocale,_tmpLocale_quizQuestionId);
          // Questions are appended in cursor order, one entry per QuizWithQuestion link row.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list, the same as getRequiredConverters.
   */
  public static List<Class<?>> getRequiredTypeConverters() {
    return Collections.emptyList();
  }
}
