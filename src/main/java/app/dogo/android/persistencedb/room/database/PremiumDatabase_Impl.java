/*
 * Builds Room's database implementation for coupons. createOpenHelper creates the coupon table and
 * the hash table on a fresh database, and checks an opened or migrated database against the
 * expected columns. A migrated database must pass that same check. The coupon DAO is created
 * lazily, once, under a lock. clearAllTables empties the table and then compacts the file. The
 * migrations from version 3 through 6 are returned to Room for opening older databases.
 */
package app.dogo.android.persistencedb.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dogo.android.persistencedb.room.dao.CouponEntityDao;
import app.dogo.android.persistencedb.room.dao.CouponEntityDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the coupon table (schema version 6) and checks an opened database against it. Older
 * databases are brought up to date by the recorded migration steps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PremiumDatabase_Impl extends PremiumDatabase {
  // Schema validation and the invalidation tracker use this name, but the CREATE, DROP and DELETE
  // statements spell it out, so all of them must change together.
  private static final String TABLE = "CouponEntity";

  // The field is volatile so that a DAO built by one thread in getCouponDao is seen fully
  // constructed by others.
  private volatile CouponEntityDao _couponEntityDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(6) is the schema version. RoomOpenHelper compares the first hash string passed
    // below with the one stored in room_master_table. An older database is first walked up through
    // the migrations and then checked by onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The column types and NOT NULL flags here must match onValidateSchema exactly, or a
        // freshly created database fails its own check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CouponEntity` (`couponId` TEXT NOT NULL, `offeringId` TEXT NOT NULL, `offers` TEXT, `style` TEXT NOT NULL, `offerText` TEXT, `discountText` TEXT, `offerDurationMs` INTEGER, `activationTimeMs` INTEGER NOT NULL, `campaign` TEXT, `discount` INTEGER NOT NULL, PRIMARY KEY(`couponId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string as the first hash passed to RoomOpenHelper, so
        // the two must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b2e8c0d7a14f3690e1d4c7b8a2f6e95')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Room calls this when it rebuilds the database destructively; registered callbacks are
        // notified after the table is dropped.
        db.execSQL("DROP TABLE IF EXISTS `CouponEntity`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback
        // that queries the database finds both ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // The sync triggers are removed before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // These entries are the expected schema. For example, column("couponId", "TEXT", true, 1)
        // is NOT NULL and the first column of the primary key, while offers is nullable with
        // position 0, meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(10);
        _columns.put("couponId", column("couponId", "TEXT", true, 1));
        _columns.put("offeringId", column("offeringId", "TEXT", true, 0));
        _columns.put("offers", column("offers", "TEXT", false, 0));
        _columns.put("style", column("style", "TEXT", true, 0));
        _columns.put("offerText", column("offerText", "TEXT", false, 0));
        _columns.put("discountText", column("discountText", "TEXT", false, 0));
        _columns.put("offerDurationMs", column("offerDurationMs", "INTEGER", false, 0));
        _columns.put("activationTimeMs", column("activationTimeMs", "INTEGER", true, 0));
        _columns.put("campaign", column("campaign", "TEXT", false, 0));
        _columns.put("discount", column("discount", "INTEGER", true, 0));
        final TableInfo _expected = new TableInfo(TABLE, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(db, TABLE);
        // Equality covers the columns, foreign keys and indices. A false result carries both the
        // expected and the found table in its message, and the open then fails.
        if (!_expected.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, TABLE + ".\n"
              + " Expected:\n" + _expected + "\n"
              + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b2e8c0d7a14f3690e1d4c7b8a2f6e95", "e07c4a91b3d2f5860a9e1c7d4b6f2a38");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the helper, and the callback drives creation, migration,
    // validation and opening.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  private static TableInfo.Column column(final String name, final String type, final boolean notNull, final int primaryKeyPosition) {
    // The default value is null and the origin is the entity, which is how Room records a column
    // it derives from an entity.
    return new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only CouponEntity is tracked, with no shadow tables or views; observers of it are
    // invalidated when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLE);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CouponEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes pending pages into the main file
      // and VACUUM then shrinks it. VACUUM is skipped while an outer transaction is still open,
      // because SQLite does not allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks the converters each DAO needs against those supplied to the database builder.
    _typeConvertersMap.put(CouponEntityDao.class, CouponEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Room chains these migrations by their start and end versions to bring an old database up to
    // version 6.
    final List<Migration> _migrations = new ArrayList<Migration>();
    _migrations.add(new Migration3To4());
    _migrations.add(new DropPremiumStatusMigration4To5());
    _migrations.add(new CouponOffersMigration5To6());
    return _migrations;
  }

  @Override
  public CouponEntityDao getCouponDao() {
    // This is a lock-free fast path once the DAO exists. The second null check under the lock
    // makes sure only one instance is built even when threads race.
    if (_couponEntityDao != null) {
      return _couponEntityDao;
    }
    synchronized (this) {
      if (_couponEntityDao == null) {
        _couponEntityDao = new CouponEntityDao_Impl(this);
      }
      return _couponEntityDao;
    }
  }
}
