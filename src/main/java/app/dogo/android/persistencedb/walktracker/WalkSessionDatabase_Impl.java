/*
 * Opens, creates and checks the walk tracking database at schema version 1, and hands out one
 * lazily built DAO per accessor. The RoomOpenHelper delegate creates four tables on an empty file,
 * drops them on a destructive migration and, on open, compares each table against column maps it
 * builds. TABLES is shared by dropping, validation, change tracking and clearing, so its order
 * must match the column map list and its names the CREATE statements.
 */
package app.dogo.android.persistencedb.walktracker;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.walk.dao.WalkAttachmentDaoImpl;
import app.walk.dao.WalkDao;
import app.walk.dao.WalkIntervalDao;
import app.walk.dao.WalkIntervalDaoImpl;
import app.walk.dao.WalkIntervalDraftDao;
import app.walk.dao.WalkLocationDaoImpl;
import app.walk.dao.WalkSessionDao;
import app.walk.dao.WalkSessionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Builds the four tables of the walk in progress (schema version 1) and checks an opened database
 * against them. Each user has one session row; intervals, locations and attachments are rows of
 * their own, keyed by user and time or by the attachment's local id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WalkSessionDatabase_Impl extends WalkSessionDatabase {
  // Same order as the column map list in onValidateSchema, which pairs them by index.
  // room_master_table is not listed, so clearing keeps the identity hash row.
  private static final String[] TABLES = {"WalkSessionEntity", "WalkIntervalEntity", "WalkLocationEntity", "WalkAttachmentEntity"};

  // Volatile so the unlocked first read in each getter sees a DAO another thread has fully built;
  // each field is set at most once.
  private volatile WalkDao _walkDao;

  private volatile WalkIntervalDao _walkIntervalDao;

  private volatile WalkIntervalDraftDao _walkIntervalDraftDao;

  private volatile WalkSessionDao _walkSessionDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1: on open the helper runs onValidateSchema, and the first hash passed after the
    // delegate must equal the one stored in room_master_table or Room refuses the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // One row per user: a second row with the same userId collides with the key. dogIds is
        // held in a single TEXT column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalkSessionEntity` (`dogIds` TEXT NOT NULL, `userId` TEXT NOT NULL, `notes` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // Key (userId, startTimeMs): two intervals of one user starting in the same millisecond
        // collide. endTimeMs is the only nullable column here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalkIntervalEntity` (`dogIds` TEXT NOT NULL, `userId` TEXT NOT NULL, `startTimeMs` INTEGER NOT NULL, `endTimeMs` INTEGER, PRIMARY KEY(`userId`, `startTimeMs`))");
        // Key (userId, createTimeMs): at most one location per user per millisecond; latitude and
        // longitude are both required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalkLocationEntity` (`userId` TEXT NOT NULL, `createTimeMs` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`userId`, `createTimeMs`))");
        // Keyed by localId alone, so a localId must be unique across all users; remoteId may be
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalkAttachmentEntity` (`userId` TEXT NOT NULL, `localId` TEXT NOT NULL, `remoteId` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`localId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at a fixed id holding the hash the helper compares
        // against.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4f1c7e0a2b9d4c3e8a6f5b1d0c2e9a71')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the four entity tables, then reports the destructive migration to each
        // registered callback.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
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
        // The database is stored before the tracker is initialised and callbacks run, so both see
        // it.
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
        // Clears any FTS sync triggers before migration steps touch tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Key positions must mirror the CREATE statements: the session uses userId alone as
        // position 1, while intervals and locations use userId as 1 and their time column as 2.
        final HashMap<String, TableInfo.Column> _session = new HashMap<String, TableInfo.Column>(3);
        _session.put("dogIds", new TableInfo.Column("dogIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _session.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _session.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashMap<String, TableInfo.Column> _interval = new HashMap<String, TableInfo.Column>(4);
        _interval.put("dogIds", new TableInfo.Column("dogIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _interval.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _interval.put("startTimeMs", new TableInfo.Column("startTimeMs", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _interval.put("endTimeMs", new TableInfo.Column("endTimeMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashMap<String, TableInfo.Column> _location = new HashMap<String, TableInfo.Column>(4);
        _location.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _location.put("createTimeMs", new TableInfo.Column("createTimeMs", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _location.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _location.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashMap<String, TableInfo.Column> _attachment = new HashMap<String, TableInfo.Column>(4);
        // Position 0: userId is stored on every attachment but is not part of its key.
        _attachment.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _attachment.put("localId", new TableInfo.Column("localId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _attachment.put("remoteId", new TableInfo.Column("remoteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _attachment.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final List<HashMap<String, TableInfo.Column>> _columns = java.util.Arrays.asList(_session, _interval, _location, _attachment);
        // Returns false at the first table whose layout differs; foreign keys and indices are
        // expected empty. For example, a WalkAttachmentEntity whose type column allows null fails
        // there, and the message lists the expected layout and then the found one.
        for (int i = 0; i < TABLES.length; i++) {
          final TableInfo _expected = new TableInfo(TABLES[i], _columns.get(i), new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
          final TableInfo _existing = TableInfo.read(db, TABLES[i]);
          if (!_expected.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, TABLES[i] + ".\n"
                + " Expected:\n" + _expected + "\n"
                + " Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4f1c7e0a2b9d4c3e8a6f5b1d0c2e9a71", "9b2d6e4f1a3c5e7d8f0a2b4c6d8e0f13");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker watches just the four names in TABLES.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, java.util.Set<String>> _viewTables = new HashMap<String, java.util.Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread. The DELETEs share one transaction, so a failure rolls back all four
    // tables; the checkpoint and VACUUM still run in finally, and VACUUM waits while an outer
    // transaction is open since SQLite forbids it inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public WalkDao getWalkDao() {
    // Double-checked locking: the first check skips the lock once the DAO exists, and the second,
    // inside the lock, keeps two threads from each building one.
    if (_walkDao != null) {
      return _walkDao;
    }
    synchronized (this) {
      if (_walkDao == null) {
        _walkDao = new WalkAttachmentDaoImpl(this);
      }
      return _walkDao;
    }
  }

  @Override
  public WalkIntervalDao getWalkIntervalDao() {
    if (_walkIntervalDao != null) {
      return _walkIntervalDao;
    }
    synchronized (this) {
      if (_walkIntervalDao == null) {
        _walkIntervalDao = new WalkIntervalDaoImpl(this);
      }
      return _walkIntervalDao;
    }
  }

  @Override
  public WalkIntervalDraftDao getWalkIntervalDraftDao() {
    if (_walkIntervalDraftDao != null) {
      return _walkIntervalDraftDao;
    }
    synchronized (this) {
      if (_walkIntervalDraftDao == null) {
        _walkIntervalDraftDao = new WalkLocationDaoImpl(this);
      }
      return _walkIntervalDraftDao;
    }
  }

  @Override
  public WalkSessionDao getWalkSessionDao() {
    if (_walkSessionDao != null) {
      return _walkSessionDao;
    }
    synchronized (this) {
      if (_walkSessionDao == null) {
        _walkSessionDao = new WalkSessionDaoImpl(this);
      }
      return _walkSessionDao;
    }
  }
}
