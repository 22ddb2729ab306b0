/*
 * Stores product categories and brand pages per locale and reads them back by locale, or by id and
 * locale. Each insert method hands its whole array to one insertion adapter inside a single
 * transaction. Both adapters use INSERT OR ABORT, so a conflicting row rolls back the whole batch
 * instead of replacing stored rows. The one JsonConverter field turns brandPageIds and
 * supportedCountries into text when binding and back into lists when reading. Category reads share
 * readCategories, the brand page lookup maps its single row inline, and both count methods go
 * through the private count helper.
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

import app.dogo.android.persistencedb.room.entity.ProductBrandPageEntity;
import app.dogo.android.persistencedb.room.entity.ProductCategoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import serialization.JsonConverter;

/**
 * Generated-form implementation of ProductDao over the ProductCategoryEntity and
 * ProductBrandPageEntity tables of AppContentDatabase (created by its getProductDao getter). The
 * string lists are stored as JSON text through JsonConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDaoImpl implements ProductDao {
  private final RoomDatabase __db;

  // Used by both bind methods and both readers. jsonToStringList must turn back into the same list
  // whatever stringListToJson wrote, or stored lists change on the way back.
  private final JsonConverter converters = new JsonConverter();

  // Each adapter reuses one compiled INSERT and binds an entity's fields to it in the column order
  // of its SQL.
  private final EntityInsertionAdapter<ProductCategoryEntity> __insertionAdapterOfProductCategoryEntity;

  private final EntityInsertionAdapter<ProductBrandPageEntity> __insertionAdapterOfProductBrandPageEntity;

  public ProductDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductCategoryEntity = new EntityInsertionAdapter<ProductCategoryEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a row that breaks a key or uniqueness constraint fail with a constraint
        // error rather than overwrite the stored one.
        return "INSERT OR ABORT INTO `ProductCategoryEntity` (`id`,`title`,`sortOrder`,`locale`,`imageUrl`,`description`,`contentfulId`,`brandPageIds`,`updatedAt`,`locale_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductCategoryEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getSortOrder());
        statement.bindString(4, entity.getLocale());
        statement.bindString(5, entity.getImageUrl());
        statement.bindString(6, entity.getDescription());
        statement.bindString(7, entity.getContentfulId());
        // Index 8 holds the brandPageIds list as JSON text, which readCategories passes back
        // through jsonToStringList.
        statement.bindString(8, converters.stringListToJson(entity.getBrandPageIds()));
        statement.bindLong(9, entity.getUpdatedAt());
        statement.bindString(10, entity.getLocale_id());
      }
    };
    this.__insertionAdapterOfProductBrandPageEntity = new EntityInsertionAdapter<ProductBrandPageEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Bind indices 1 to 11 and the constructor call in findProductBrandPage follow this same
        // column order, with locale_id last.
        return "INSERT OR ABORT INTO `ProductBrandPageEntity` (`contentfulId`,`description`,`id`,`imageUrl`,`locale`,`supportedCountries`,`textHtml`,`title`,`updatedAt`,`websiteUrl`,`locale_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductBrandPageEntity entity) {
        statement.bindString(1, entity.getContentfulId());
        statement.bindString(2, entity.getDescription());
        statement.bindString(3, entity.getId());
        statement.bindString(4, entity.getImageUrl());
        statement.bindString(5, entity.getLocale());
        // Index 6 holds supportedCountries as JSON text, which findProductBrandPage turns back
        // into a list.
        statement.bindString(6, converters.stringListToJson(entity.getSupportedCountries()));
        statement.bindString(7, entity.getTextHtml());
        statement.bindString(8, entity.getTitle());
        statement.bindLong(9, entity.getUpdatedAt());
        statement.bindString(10, entity.getWebsiteUrl());
        statement.bindString(11, entity.getLocale_id());
      }
    };
  }

  // Returns an empty list, so the database supplies no converters; the JSON conversion is done by
  // this class's own JsonConverter field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertProductCategories(final ProductCategoryEntity[] entity,
      final Continuation<? super Unit> $completion) {
    // Inserts the array one entity at a time inside one transaction. If any row aborts,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written
    // in this call. For example, three categories where the second clashes with a stored key leave
    // the table as it was.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductCategoryEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertProductBrandPages(final ProductBrandPageEntity[] entity,
      final Continuation<? super Unit> $completion) {
    // Same all-or-nothing batch as insertProductCategories, for brand pages; an empty array writes
    // no rows.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductBrandPageEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findProductCategories(final String locale,
      final Continuation<? super List<ProductCategoryEntity>> $completion) {
    // No ORDER BY is applied, so rows come back in SQLite's order and sortOrder is not used here.
    final String _sql = "SELECT * FROM ProductCategoryEntity WHERE locale = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProductCategoryEntity>>() {
      @Override
      @NonNull
      public List<ProductCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readCategories(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findProductCategory(final String categoryId, final String locale,
      final Continuation<? super ProductCategoryEntity> $completion) {
    // LIMIT 1 caps the read at one row, so readCategories yields an empty or one-element list. The
    // parameters are bound in the SQL's order, id then locale.
    final String _sql = "SELECT * FROM ProductCategoryEntity WHERE id = ? AND locale = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, categoryId);
    _statement.bindString(2, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProductCategoryEntity>() {
      @Override
      public ProductCategoryEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ProductCategoryEntity> _rows = readCategories(_cursor);
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findProductBrandPage(final String brandPageId, final String locale,
      final Continuation<? super ProductBrandPageEntity> $completion) {
    final String _sql = "SELECT * FROM ProductBrandPageEntity WHERE id = ? AND locale = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, brandPageId);
    _statement.bindString(2, locale);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProductBrandPageEntity>() {
      @Override
      public ProductBrandPageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // moveToFirst returns false on an empty result, giving null; otherwise the single row
          // allowed by LIMIT 1 is mapped.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Columns are looked up by name for this one row, and supportedCountries is turned back
          // from JSON text into a list before the entity is built.
          return new ProductBrandPageEntity(
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "contentfulId")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "locale")),
              converters.jsonToStringList(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "supportedCountries"))),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "textHtml")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "websiteUrl")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "locale_id")));
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object countProductCategories(final Continuation<? super Long> $completion) {
    // In SQLite, count() with no argument counts every row of the table, so an empty table gives
    // 0.
    return count("SELECT count() FROM ProductCategoryEntity", $completion);
  }

  @Override
  public Object countProductBrandPages(final Continuation<? super Long> $completion) {
    return count("SELECT count() FROM ProductBrandPageEntity", $completion);
  }

  // Shared by both count methods; it binds no arguments and reads the single aggregate row,
  // falling back to 0L on an empty cursor. The cursor is closed and the pooled query released even
  // if reading throws.
  private Object count(final String _sql, final Continuation<? super Long> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // An instance method rather than static because brandPageIds needs the converters field. Column
  // indices are found once before the loop, and each row becomes one entity, with sortOrder read
  // as an int and updatedAt as a long.
  private List<ProductCategoryEntity> readCategories(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfContentfulId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentfulId");
    final int _cursorIndexOfBrandPageIds = CursorUtil.getColumnIndexOrThrow(_cursor, "brandPageIds");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
    final int _cursorIndexOfLocaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_id");
    final List<ProductCategoryEntity> _result = new ArrayList<ProductCategoryEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new ProductCategoryEntity(_cursor.getString(_cursorIndexOfId),
          _cursor.getString(_cursorIndexOfTitle), _cursor.getInt(_cursorIndexOfSortOrder),
          _cursor.getString(_cursorIndexOfLocale), _cursor.getString(_cursorIndexOfImageUrl),
          _cursor.getString(_cursorIndexOfDescription), _cursor.getString(_cursorIndexOfContentfulId),
          converters.jsonToStringList(_cursor.getString(_cursorIndexOfBrandPageIds)),
          _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getString(_cursorIndexOfLocaleId)));
    }
    return _result;
  }
}
