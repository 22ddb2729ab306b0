/*
 * Stores, lists and removes coupon rows in the CouponEntity table through Room. The constructor
 * prepares three statements tied to the database: an insert that replaces conflicting rows, a
 * delete matched on couponId, and a delete of every row. The suspend-style methods hand a Callable
 * to CoroutinesRoom.execute, which delivers the result through the given Continuation. Tier lists
 * and string maps pass through a JsonConverter as strings on write and are parsed back on read.
 * delete and getLastActivatedCoupon hand this instance to CouponEntityDao.DefaultImpls, so they
 * reach the table only through whatever those defaults call here.
 */
package app.dogo.android.persistencedb.room.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import serialization.JsonConverter;

import app.dogo.android.persistencedb.room.entity.CouponEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CouponEntityDao_Impl implements CouponEntityDao {
  // Every adapter and statement below is built with this database, and each transaction begins and
  // ends on it.
  private final RoomDatabase __db;
  
  // Used by insertCoupons; because of INSERT OR REPLACE, a row that conflicts with an existing one
  // is replaced instead of making the insert fail.
  private final EntityInsertionAdapter<CouponEntity> __insertAdapterOfCouponEntity;
  
  // Matches rows on couponId alone, so the passed entity's other fields have no effect on which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter<CouponEntity> __deleteAdapterOfCouponEntity;
  
  // A single statement reused by every deleteAll call, so each acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCoupons;
  
  // The same instance writes and reads, so each from- conversion on insert is undone by the
  // matching to- conversion in getCoupons.
  private final JsonConverter __converters = new JsonConverter();

  public CouponEntityDao_Impl(RoomDatabase db) {
    this.__db = db;
    this.__insertAdapterOfCouponEntity = new EntityInsertionAdapter<CouponEntity>(db) {
      @NonNull
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indexes 1 to 10 below; adding a column means
        // changing this list, bind and the read loop in getCoupons together.
        return "INSERT OR REPLACE INTO `CouponEntity` (`couponId`,`offeringId`,`offers`,`style`,`offerText`,`discountText`,`offerDurationMs`,`activationTimeMs`,`campaign`,`discount`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull CouponEntity entity) {
        statement.bindString(1, entity.getCouponId());
        statement.bindString(2, entity.getOfferingId());
        // A converter result of null is stored as SQL NULL rather than as a string; columns 5 and
        // 6 follow the same rule.
        String _tmp = __converters.fromTierList(entity.getOffers());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        statement.bindString(4, entity.getStyle());
        final String _tmp_1 = __converters.fromStringMap(entity.getOfferText());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = __converters.fromStringMap(entity.getDiscountText());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        // offerDurationMs is the only numeric field checked for null here; activationTimeMs and
        // discount are bound as longs without a check.
        if (entity.getOfferDurationMs() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getOfferDurationMs());
        }
        statement.bindLong(8, entity.getActivationTimeMs());
        if (entity.getCampaign() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCampaign());
        }
        statement.bindLong(10, entity.getDiscount());
      }
    };
    this.__deleteAdapterOfCouponEntity = new EntityDeletionOrUpdateAdapter<CouponEntity>(db) {
      @NonNull
      @Override
      protected String createQuery() {
        return "DELETE FROM `CouponEntity` WHERE `couponId` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull CouponEntity entity) {
        statement.bindString(1, entity.getCouponId());
      }
    };
    this.__preparedStmtOfDeleteAllCoupons = new SharedSQLiteStatement(db) {
      @NonNull
      @Override
      public String createQuery() {
        return "DELETE FROM CouponEntity";
      }
    };
  }

  // Nothing has to be supplied from outside, because __converters is constructed in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // This call blocks the calling thread, and the assert rejects it when a suspending transaction
    // is already open.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCoupons.acquire();
    try {
      // The inner finally always ends the transaction, and the outer finally always returns the
      // shared statement, even when begin or execute throws.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCoupons.release(_stmt);
    }
  }

  @Override
  public Object insertCoupons(final CouponEntity[] coupons, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in a transaction. An insert that throws skips __db.setTransactionSuccessful() but
    // still reaches __db.endTransaction().
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // The whole array is written in one transaction, so either every coupon is stored or
          // none is; an empty array writes nothing and still commits.
          __insertAdapterOfCouponEntity.insert(coupons);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCoupons(final Continuation<? super List<CouponEntity>> $completion) {
    // Newest activation first: rows with activationTimeMs 100, 300 and 200 come back as 300, 200,
    // 100.
    final String _sql = "SELECT * FROM CouponEntity ORDER BY activationTimeMs DESC";
    final int _argCount = 0;
    // The pooled query acquired here is released in the finally block below once the cursor is
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Lets cancelling the calling coroutine abort the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction wraps this single read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CouponEntity>>() {
      @Override
      @NonNull
      public List<CouponEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking each column up by name fails at once if the table lacks it, instead of reading
          // the wrong column later.
          final int _cursorIndexOfCouponId = CursorUtil.getColumnIndexOrThrow(_cursor, "couponId");
          final int _cursorIndexOfOfferingId = CursorUtil.getColumnIndexOrThrow(_cursor, "offeringId");
          final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfOfferText = CursorUtil.getColumnIndexOrThrow(_cursor, "offerText");
          final int _cursorIndexOfDiscountText = CursorUtil.getColumnIndexOrThrow(_cursor, "discountText");
          final int _cursorIndexOfOfferDurationMs = CursorUtil.getColumnIndexOrThrow(_cursor, "offerDurationMs");
          final int _cursorIndexOfActivationTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "activationTimeMs");
          final int _cursorIndexOfCampaign = CursorUtil.getColumnIndexOrThrow(_cursor, "campaign");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<CouponEntity> _result = new ArrayList<CouponEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CouponEntity _item;
            final String _tmpCouponId;
            _tmpCouponId = _cursor.getString(_cursorIndexOfCouponId);
            final String _tmpOfferingId;
            _tmpOfferingId = _cursor.getString(_cursorIndexOfOfferingId);
            final String _tmpOffers;
            // Nullable text columns are checked with isNull first and null goes to the converter
            // as is; couponId, offeringId and style are read with no check.
            if (_cursor.isNull(_cursorIndexOfOffers)) {
              _tmpOffers = null;
            } else {
              _tmpOffers = _cursor.getString(_cursorIndexOfOffers);
            }
            final List<CouponEntity.Tier> _tmpOffers_1;
            _tmpOffers_1 = __converters.toTierList(_tmpOffers);
            final String _tmpStyle;
            _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
            final String _tmpOfferText_raw;
            if (_cursor.isNull(_cursorIndexOfOfferText)) {
              _tmpOfferText_raw = null;
            } else {
              _tmpOfferText_raw = _cursor.getString(_cursorIndexOfOfferText);
            }
            final Map<String, String> _tmpOfferText;
            _tmpOfferText = __converters.toStringMap(_tmpOfferText_raw);
            final String _tmpDiscountText_raw;
            if (_cursor.isNull(_cursorIndexOfDiscountText)) {
              _tmpDiscountText_raw = null;
            } else {
              _tmpDiscountText_raw = _cursor.getString(_cursorIndexOfDiscountText);
            }
            final Map<String, String> _tmpDiscountText;
            _tmpDiscountText = __converters.toStringMap(_tmpDiscountText_raw);
            final Long _tmpOfferDurationMs;
            if (_cursor.isNull(_cursorIndexOfOfferDurationMs)) {
              _tmpOfferDurationMs = null;
            } else {
              _tmpOfferDurationMs = _cursor.getLong(_cursorIndexOfOfferDurationMs);
            }
            // activationTimeMs and discount are read as primitive longs with no isNull check,
            // matching their unchecked binds on insert.
            final long _tmpActivationTimeMs;
            _tmpActivationTimeMs = _cursor.getLong(_cursorIndexOfActivationTimeMs);
            final String _tmpCampaign;
            if (_cursor.isNull(_cursorIndexOfCampaign)) {
              _tmpCampaign = null;
            } else {
              _tmpCampaign = _cursor.getString(_cursorIndexOfCampaign);
            }
            final long _tmpDiscount;
            _tmpDiscount = _cursor.getLong(_cursorIndexOfDiscount);
            // Arguments follow the same column order as the insert statement.
            _item = new CouponEntity(_tmpCouponId,_tmpOfferingId,_tmpOffers_1,_tmpStyle,_tmpOfferText,_tmpDiscountText,_tmpOfferDurationMs,_tmpActivationTimeMs,_tmpCampaign,_tmpDiscount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both run even when a
          // converter throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Delegates to the interface's default implementation.
  @Override
  public Object delete(final String couponId, final Continuation<? super Unit> $completion) {
    // Passing this instance lets the default implementation reach this class's other methods, such
    // as getCoupons and deleteCoupon.
    return CouponEntityDao.DefaultImpls.delete(CouponEntityDao_Impl.this, couponId, $completion);
  }

  @Override
  public Object deleteCoupon(final CouponEntity coupon, final Continuation<? super Unit> $completion) {
    // true runs the callable in a transaction, so a failed delete rolls back rather than leaving
    // partial work.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // handle runs the couponId delete; a coupon with no matching row removes nothing and
          // does not throw.
          __deleteAdapterOfCouponEntity.handle(coupon);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Delegates to the interface's default implementation.
  @Override
  public Object getLastActivatedCoupon(final Continuation<? super CouponEntity> $completion) {
    // Any query this needs comes from the default implementation calling back into this instance.
    return CouponEntityDao.DefaultImpls.getLastActivatedCoupon(CouponEntityDao_Impl.this, $completion);
  }
}
