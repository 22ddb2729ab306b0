package app.dogo.android.persistencedb.room.dao;

import kotlin.Unit;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dogo.android.persistencedb.room.entity.ArticleEntity;
import app.dogo.android.persistencedb.room.entity.ArticlePageEntity;
import app.dogo.android.persistencedb.room.entity.ArticleTagEntity;

import app.dogo.android.persistencedb.room.relations.ArticleFullEntity;

import zalrelix.ArticleWithPagesKey;
import zalrelix.ArticleWithTagsKey;

import serialization.JsonConverter;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room DAO over articles, tags, pages and the two junction tables. Deletes and relation joins
 * match rows on the locale_articleId, locale_tagId and locale_pageId columns. Every call runs
 * through CoroutinesRoom, off the caller's thread.
 */
public final class ArticleDaoImpl implements ArticleDao {
    private final EntityInsertionAdapter<ArticleEntity> __insertAdapterOfArticleEntity;
    private final EntityInsertionAdapter<ArticlePageEntity> __insertAdapterOfArticlePageEntity;
    private final EntityInsertionAdapter<ArticleTagEntity> __insertAdapterOfArticleTagEntity;
    private final EntityInsertionAdapter<ArticleWithPagesKey> __insertAdapterOfArticleWithPagesKey;
    private final EntityInsertionAdapter<ArticleWithTagsKey> __insertAdapterOfArticleWithTagsKey;
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<ArticleEntity> __deleteAdapterOfArticleEntity;
    private final EntityDeletionOrUpdateAdapter<ArticleTagEntity> __deleteAdapterOfArticleTagEntity;
    private final EntityDeletionOrUpdateAdapter<ArticlePageEntity> __deleteAdapterOfArticlePageEntity;
    private final EntityDeletionOrUpdateAdapter<ArticleWithTagsKey> __deleteAdapterOfArticleWithTagsKey;
    private final EntityDeletionOrUpdateAdapter<ArticleWithPagesKey> __deleteAdapterOfArticleWithPagesKey;
    /**
     * Turns the two string-list fields into JSON text and back. Inserts and getFullArticles must
     * use the same converter, or stored lists will not parse.
     */
    private final JsonConverter __converters = new JsonConverter();

    /**
     * No converter has to be supplied to Room, because this one is built directly in the field
     * above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public ArticleDaoImpl(RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertAdapterOfArticleEntity = new EntityInsertionAdapter<ArticleEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that conflicts on a key or unique constraint is removed
                // and the new one written. Inserting the same article again overwrites it instead
                // of failing.
                return "INSERT OR REPLACE INTO `ArticleEntity` (`articleId`,`title`,`text`,`readingTime`,`sortOrder`,`categoryId`,`image`,`locale`,`updatedAt`,`textHtml`,`availableInCountries`,`pageIds`,`locale_articleId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArticleEntity entity) {
                // Bind positions are 1-based and follow the column list in createQuery. Changing
                // either side alone shifts every value into the wrong column.
                statement.bindString(1, entity.getArticleId());
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getText());
                statement.bindLong(4, entity.getReadingTime());
                // Only the nullable fields get an explicit NULL branch; every other getter is
                // bound with bindString or bindLong as is.
                if (entity.getSortOrder() == null) {
                    statement.bindNull(5);
                } else {
                    // The Integer is unboxed and widened to long, since SQLite stores integers as
                    // 64-bit.
                    statement.bindLong(5, entity.getSortOrder().intValue());
                }
                statement.bindString(6, entity.getCategoryId());
                if (entity.getImage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getImage());
                }
                statement.bindString(8, entity.getLocale());
                statement.bindLong(9, entity.getUpdatedAt());
                if (entity.getTextHtml() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTextHtml());
                }
                // Lists are stored as JSON text in TEXT columns, as produced by the shared
                // converter.
                statement.bindString(11, ArticleDaoImpl.this.__converters.stringListToJson(entity.getAvailableInCountries()));
                statement.bindString(12, ArticleDaoImpl.this.__converters.stringListToJson(entity.getPageIds()));
                statement.bindString(13, entity.getLocale_articleId());
            }
        };
        this.__insertAdapterOfArticleTagEntity = new EntityInsertionAdapter<ArticleTagEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ArticleTagEntity` (`hidden`,`tagId`,`locale`,`name`,`updatedAt`,`locale_tagId`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArticleTagEntity entity) {
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                statement.bindLong(1, entity.getHidden() ? 1 : 0);
                statement.bindString(2, entity.getTagId());
                statement.bindString(3, entity.getLocale());
                statement.bindString(4, entity.getName());
                statement.bindLong(5, entity.getUpdatedAt());
                statement.bindString(6, entity.getLocale_tagId());
            }
        };
        this.__insertAdapterOfArticlePageEntity = new EntityInsertionAdapter<ArticlePageEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ArticlePageEntity` (`pageId`,`header`,`image`,`videoId`,`lokalisedVideoId`,`locale`,`updatedAt`,`textHtml`,`locale_pageId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArticlePageEntity entity) {
                statement.bindString(1, entity.getPageId());
                statement.bindString(2, entity.getHeader());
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
                if (entity.getLokalisedVideoId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLokalisedVideoId());
                }
                statement.bindString(6, entity.getLocale());
                statement.bindLong(7, entity.getUpdatedAt());
                statement.bindString(8, entity.getTextHtml());
                statement.bindString(9, entity.getLocale_pageId());
            }
        };
        this.__insertAdapterOfArticleWithTagsKey = new EntityInsertionAdapter<ArticleWithTagsKey>(__db) {
            @Override
            protected String createQuery() {
                // A junction row only links an article key to a tag key. OR REPLACE makes
                // inserting an existing pair a no-op in effect.
                return "INSERT OR REPLACE INTO `ArticleWithTags` (`locale_articleId`,`locale_tagId`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArticleWithTagsKey entity) {
                statement.bindString(1, entity.getLocale_articleId());
                statement.bindString(2, entity.getLocale_tagId());
            }
        };
        this.__insertAdapterOfArticleWithPagesKey = new EntityInsertionAdapter<ArticleWithPagesKey>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ArticleWithPages` (`locale_articleId`,`locale_pageId`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArticleWithPagesKey entity) {
                statement.bindString(1, entity.getLocale_articleId());
                statement.bindString(2, entity.getLocale_pageId());
            }
        };
        this.__deleteAdapterOfArticleEntity = new EntityDeletionOrUpdateAdapter<ArticleEntity>(__db) {
            @Override
            protected String createQuery() {
                // Only the key column is compared, so every other field of the passed entity is
                // ignored.
                return "DELETE FROM `ArticleEntity` WHERE `locale_articleId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArticleEntity entity) {
                statement.bindString(1, entity.getLocale_articleId());
            }
        };
        this.__deleteAdapterOfArticleTagEntity = new EntityDeletionOrUpdateAdapter<ArticleTagEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `ArticleTagEntity` WHERE `locale_tagId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArticleTagEntity entity) {
                statement.bindString(1, entity.getLocale_tagId());
            }
        };
        this.__deleteAdapterOfArticlePageEntity = new EntityDeletionOrUpdateAdapter<ArticlePageEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `ArticlePageEntity` WHERE `locale_pageId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArticlePageEntity entity) {
                statement.bindString(1, entity.getLocale_pageId());
            }
        };
        this.__deleteAdapterOfArticleWithTagsKey = new EntityDeletionOrUpdateAdapter<ArticleWithTagsKey>(__db) {
            @Override
            protected String createQuery() {
                // Both columns must match, so only that exact article-tag pair is removed.
                return "DELETE FROM `ArticleWithTags` WHERE `locale_articleId` = ? AND `locale_tagId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArticleWithTagsKey entity) {
                statement.bindString(1, entity.getLocale_articleId());
                statement.bindString(2, entity.getLocale_tagId());
            }
        };
        this.__deleteAdapterOfArticleWithPagesKey = new EntityDeletionOrUpdateAdapter<ArticleWithPagesKey>(__db) {
            @Override
            protected String createQuery() {
                // Both columns must match, so only that exact article-page pair is removed.
                return "DELETE FROM `ArticleWithPages` WHERE `locale_articleId` = ? AND `locale_pageId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ArticleWithPagesKey entity) {
                statement.bindString(1, entity.getLocale_articleId());
                statement.bindString(2, entity.getLocale_pageId());
            }
        };
    }

    @Override
    public Object insertArticles(final ArticleEntity[] articleEntityArr, Continuation<? super Unit> $completion) {
        // The true flag runs the callable on Room's transaction executor.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The explicit transaction makes the whole array all-or-nothing. If any row
                // throws, setTransactionSuccessful is skipped and endTransaction rolls every row
                // back.
                __db.beginTransaction();
                try {
                    __insertAdapterOfArticleEntity.insert(articleEntityArr);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertArticleTags(final ArticleTagEntity[] articleTagEntityArr, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertAdapterOfArticleTagEntity.insert(articleTagEntityArr);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertArticlePages(final ArticlePageEntity[] articlePageEntityArr, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertAdapterOfArticlePageEntity.insert(articlePageEntityArr);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertArticleWithTags(final ArticleWithTagsKey[] articleWithTagsKeyArr, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertAdapterOfArticleWithTagsKey.insert(articleWithTagsKeyArr);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertArticleWithPages(final ArticleWithPagesKey[] articleWithPagesKeyArr, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertAdapterOfArticleWithPagesKey.insert(articleWithPagesKeyArr);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertArticleTagJunctions(final ArticleWithTagsKey[] articleWithTagsKeyArr, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __deleteAdapterOfArticleWithTagsKey.handleMultiple(articleWithTagsKeyArr);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertArticlePageJunctions(final ArticleWithPagesKey[] articleWithPagesKeyArr, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __deleteAdapterOfArticleWithPagesKey.handleMultiple(articleWithPagesKeyArr);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object cleanInsertFullArticle(ArticleFullEntity articleWithDetails, Continuation<? super Unit> $completion) {
        // Delegates to the interface's default body, so the steps of this operation are defined in
        // ArticleDao, not here. They run in one transaction.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> ArticleDao.DefaultImpls.cleanInsertFullArticle(ArticleDaoImpl.this, articleWithDetails, __cont), $completion);
    }

    @Override
    public Object countArticles(Continuation<? super Long> $completion) {
        // Returns the number of rows in ArticleEntity, 0 when the table is empty.
        final String _sql = "SELECT COUNT(*) FROM ArticleEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cancellation signal lets the running query be aborted when the calling coroutine is
        // cancelled.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            @Override
            public Long call() {
                Long l = null;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            l = Long.valueOf(_cursor.getLong(0));
                        }
                    }
                    return l;
                } finally {
                    // The cursor is closed before the statement is released back to Room's pool.
                    // The statement must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object countArticleTags(Continuation<? super Long> $completion) {
        // Returns the number of rows in ArticleTagEntity, 0 when the table is empty.
        final String _sql = "SELECT COUNT(*) FROM ArticleTagEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            @Override
            public Long call() {
                Long l = null;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            l = Long.valueOf(_cursor.getLong(0));
                        }
                    }
                    return l;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getFullArticles(String locale, Continuation<? super List<ArticleFullEntity>> $completion) {
        final String _sql = "SELECT * FROM ArticleEntity WHERE locale = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, locale);
        // Runs in a transaction so the article query and both relation queries read one consistent
        // state of the three tables.
        return CoroutinesRoom.execute(this.__db, true, DBUtil.createCancellationSignal(), new Callable<List<ArticleFullEntity>>() {
            @Override
            public List<ArticleFullEntity> call() {
                __db.beginTransaction();
                List<ArticleFullEntity> _result;
                try {
                    // The true argument lets Room copy the result into memory when it is larger
                    // than one cursor window, since this cursor is walked twice.
                    Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
                        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                        int _cursorIndexOfReadingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readingTime");
                        int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                        int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                        int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                        int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                        int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                        int _cursorIndexOfTextHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "textHtml");
                        int _cursorIndexOfAvailableInCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "availableInCountries");
                        int _cursorIndexOfPageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIds");
                        int _cursorIndexOfLocaleArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_articleId");
                        // First pass: every article key gets an empty list before any relation is
                        // fetched. So an article with no tags or pages ends up with an empty list,
                        // not null. Rows sharing a key share one list.
                        ArrayMap _collectionArticleTags = new ArrayMap();
                        ArrayMap _collectionArticlePages = new ArrayMap();
                        while (_cursor.moveToNext()) {
                            String _tmpKey = _cursor.getString(_cursorIndexOfLocaleArticleId);
                            if (!_collectionArticleTags.containsKey(_tmpKey)) {
                                _collectionArticleTags.put(_tmpKey, new ArrayList());
                            }
                            String _tmpKey2 = _cursor.getString(_cursorIndexOfLocaleArticleId);
                            if (!_collectionArticlePages.containsKey(_tmpKey2)) {
                                _collectionArticlePages.put(_tmpKey2, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row so the second loop starts again from row
                        // zero. The loop uses moveToNext, so position -1 is needed, not 0.
                        _cursor.moveToPosition(-1);
                        // Both fetches add to the lists in place, so they must finish before the
                        // second pass reads those lists.
                        __fetchRelationshipArticleTagEntityAsappDogoAndroidPersistencedbRoomEntityArticleTagEntity(_collectionArticleTags);
                        __fetchRelationshipArticlePageEntityAsappDogoAndroidPersistencedbRoomEntityArticlePageEntity(_collectionArticlePages);
                        // getCount is only a capacity hint; the list may still hold zero articles.
                        _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            String _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                            String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            String _tmpText = _cursor.getString(_cursorIndexOfText);
                            int _tmpReadingTime = _cursor.getInt(_cursorIndexOfReadingTime);
                            Integer _tmpSortOrder = _cursor.isNull(_cursorIndexOfSortOrder) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSortOrder));
                            String _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                            String _tmpImage = _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage);
                            String _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                            long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                            String _tmpTextHtml = _cursor.isNull(_cursorIndexOfTextHtml) ? null : _cursor.getString(_cursorIndexOfTextHtml);
                            String _tmp = _cursor.getString(_cursorIndexOfAvailableInCountries);
                            List<String> _tmpAvailableInCountries = ArticleDaoImpl.this.__converters.jsonToStringList(_tmp);
                            String _tmp2 = _cursor.getString(_cursorIndexOfPageIds);
                            List<String> _tmpPageIds = ArticleDaoImpl.this.__converters.jsonToStringList(_tmp2);
                            String _tmpLocale_articleId = _cursor.getString(_cursorIndexOfLocaleArticleId);
                            ArticleEntity _item = new ArticleEntity(_tmpArticleId, _tmpTitle, _tmpText, _tmpReadingTime, _tmpSortOrder, _tmpCategoryId, _tmpImage, _tmpLocale, _tmpUpdatedAt, _tmpTextHtml, _tmpAvailableInCountries, _tmpPageIds, _tmpLocale_articleId);
                            // The lookup never returns null here, because the first pass put every
                            // key from this cursor into both maps.
                            ArrayList<ArticleTagEntity> _tmpTags = (ArrayList) _collectionArticleTags.get(_cursor.getString(_cursorIndexOfLocaleArticleId));
                            ArrayList<ArticlePageEntity> _tmpPages = (ArrayList) _collectionArticlePages.get(_cursor.getString(_cursorIndexOfLocaleArticleId));
                            ArticleFullEntity _item2 = new ArticleFullEntity(_item, _tmpTags, _tmpPages);
                            _result.add(_item2);
                        }
                        // Nothing is written in this transaction, so marking it successful only
                        // ends it without a rollback.
                        __db.setTransactionSuccessful();
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
                // Reached only when no exception escaped, so _result is always assigned here.
                return _result;
            }
        }, $completion);
    }

    @Override
    public Object getArticlePageJunctions(String articleId, Continuation<? super List<ArticleWithPagesKey>> $completion) {
        // Returns every page link of one article key, or an empty list when it has none.
        final String _sql = "SELECT * FROM ArticleWithPages WHERE locale_articleId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, articleId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<ArticleWithPagesKey>>() {
            @Override
            public List<ArticleWithPagesKey> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_articleId");
                    int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_pageId");
                    // getCount is only a capacity hint for the result list.
                    List<ArticleWithPagesKey> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        ArticleWithPagesKey _item = new ArticleWithPagesKey(_tmpArticleId, _cursor.getString(_cursorIndexOfPageId));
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
    public Object getArticleTagJunctions(String articleId, Continuation<? super List<ArticleWithTagsKey>> $completion) {
        // Returns every tag link of one article key, or an empty list when it has none.
        final String _sql = "SELECT * FROM ArticleWithTags WHERE locale_articleId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, articleId);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<ArticleWithTagsKey>>() {
            @Override
            public List<ArticleWithTagsKey> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_articleId");
                    int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_tagId");
                    List<ArticleWithTagsKey> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
                        ArticleWithTagsKey _item = new ArticleWithTagsKey(_tmpArticleId, _cursor.getString(_cursorIndexOfTagId));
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
     * Fills, in place, the page list of every article key in the map through the ArticleWithPages
     * junction table. Keys with no junction rows keep their empty list.
     */
    private void __fetchRelationshipArticlePageEntityAsappDogoAndroidPersistencedbRoomEntityArticlePageEntity(ArrayMap<String, ArrayList<ArticlePageEntity>> arrayMap) {
        Set<String> _keySet = arrayMap.keySet();
        // Without this early return, an empty key set would build "IN ()" with no placeholders,
        // which SQLite rejects. It is reached when getFullArticles matched no articles, and no
        // query is issued.
        if (_keySet.isEmpty()) {
            return;
        }
        // SQLite limits bound variables, so large key sets are fetched in chunks
        if (arrayMap.size() > 999) {
            // Each chunk is handed back to this same method, where it stays under the limit and
            // takes the single-query path below.
            RelationUtil.recursiveFetchArrayMap(arrayMap, true, map -> {
                __fetchRelationshipArticlePageEntityAsappDogoAndroidPersistencedbRoomEntityArticlePageEntity(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Columns are read by position below. Index 0 to 8 are the page fields in constructor
        // order, and index 9 is the junction's locale_articleId used as the map key. Reordering
        // this select list breaks those reads.
        _stringBuilder.append("SELECT `ArticlePageEntity`.`pageId` AS `pageId`,`ArticlePageEntity`.`header` AS `header`,`ArticlePageEntity`.`image` AS `image`,`ArticlePageEntity`.`videoId` AS `videoId`,`ArticlePageEntity`.`lokalisedVideoId` AS `lokalisedVideoId`,`ArticlePageEntity`.`locale` AS `locale`,`ArticlePageEntity`.`updatedAt` AS `updatedAt`,`ArticlePageEntity`.`textHtml` AS `textHtml`,`ArticlePageEntity`.`locale_pageId` AS `locale_pageId`,_junction.`locale_articleId` FROM `ArticleWithPages` AS _junction INNER JOIN `ArticlePageEntity` ON (_junction.`locale_pageId` = `ArticlePageEntity`.`locale_pageId`) WHERE _junction.`locale_articleId` IN (");
        int _inputSize = _keySet.size();
        // Adds one placeholder per key, so three keys give "?,?,?". This count must equal the bind
        // count passed to acquire.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        // SQLite arguments are 1-based. Set iteration order does not matter inside IN.
        int _argIndex = 1;
        for (String _item : _keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            while (_cursor.moveToNext()) {
                // Rows whose article key is not in this map are skipped, which keeps a chunked
                // call from touching other chunks' lists.
                ArrayList<ArticlePageEntity> _tmpRelation = arrayMap.get(_cursor.getString(9));
                if (_tmpRelation != null) {
                    String _tmpPageId = _cursor.getString(0);
                    String _tmpHeader = _cursor.getString(1);
                    String _tmpImage = _cursor.isNull(2) ? null : _cursor.getString(2);
                    String _tmpVideoId = _cursor.isNull(3) ? null : _cursor.getString(3);
                    String _tmpLokalisedVideoId = _cursor.isNull(4) ? null : _cursor.getString(4);
                    String _tmpLocale = _cursor.getString(5);
                    long _tmpUpdatedAt = _cursor.getLong(6);
                    String _tmpTextHtml = _cursor.getString(7);
                    String _tmpLocale_pageId = _cursor.getString(8);
                    ArticlePageEntity _item2 = new ArticlePageEntity(_tmpPageId, _tmpHeader, _tmpImage, _tmpVideoId, _tmpLokalisedVideoId, _tmpLocale, _tmpUpdatedAt, _tmpTextHtml, _tmpLocale_pageId);
                    _tmpRelation.add(_item2);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills, in place, the tag list of every article key in the map through the ArticleWithTags
     * junction table. Keys with no junction rows keep their empty list.
     */
    private void __fetchRelationshipArticleTagEntityAsappDogoAndroidPersistencedbRoomEntityArticleTagEntity(ArrayMap<String, ArrayList<ArticleTagEntity>> arrayMap) {
        Set<String> _keySet = arrayMap.keySet();
        // Without this early return, an empty key set would build "IN ()" with no placeholders,
        // which SQLite rejects, so no query is issued.
        if (_keySet.isEmpty()) {
            return;
        }
        // SQLite limits bound variables, so large key sets are fetched in chunks
        if (arrayMap.size() > 999) {
            // Each chunk is handed back to this same method, where it stays under the limit and
            // takes the single-query path below.
            RelationUtil.recursiveFetchArrayMap(arrayMap, true, map -> {
                __fetchRelationshipArticleTagEntityAsappDogoAndroidPersistencedbRoomEntityArticleTagEntity(map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Columns are read by position below. Index 0 to 5 are the tag fields in constructor
        // order, and index 6 is the junction's locale_articleId used as the map key.
        _stringBuilder.append("SELECT `ArticleTagEntity`.`hidden` AS `hidden`,`ArticleTagEntity`.`tagId` AS `tagId`,`ArticleTagEntity`.`locale` AS `locale`,`ArticleTagEntity`.`name` AS `name`,`ArticleTagEntity`.`updatedAt` AS `updatedAt`,`ArticleTagEntity`.`locale_tagId` AS `locale_tagId`,_junction.`locale_articleId` FROM `ArticleWithTags` AS _junction INNER JOIN `ArticleTagEntity` ON (_junction.`locale_tagId` = `ArticleTagEntity`.`locale_tagId`) WHERE _junction.`locale_articleId` IN (");
        int _inputSize = _keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        int _argIndex = 1;
        for (String _item : _keySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
        try {
            while (_cursor.moveToNext()) {
                ArrayList<ArticleTagEntity> _tmpRelation = arrayMap.get(_cursor.getString(6));
                if (_tmpRelation != null) {
                    // Stored as 1 or 0 by the tag insert adapter; any nonzero value reads as true.
                    boolean _tmpHidden = _cursor.getInt(0) != 0;
                    String _tmpTagId = _cursor.getString(1);
                    String _tmpLocale = _cursor.getString(2);
                    String _tmpName = _cursor.getString(3);
                    long _tmpUpdatedAt = _cursor.getLong(4);
                    String _tmpLocale_tagId = _cursor.getString(5);
                    ArticleTagEntity _item2 = new ArticleTagEntity(_tmpHidden, _tmpTagId, _tmpLocale, _tmpName, _tmpUpdatedAt, _tmpLocale_tagId);
                    _tmpRelation.add(_item2);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
