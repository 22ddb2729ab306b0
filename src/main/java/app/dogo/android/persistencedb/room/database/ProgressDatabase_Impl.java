/*
 * Opens, creates and checks the on-device progress database at schema version 11, and hands out
 * one lazily built DAO per table. createOpenHelper wraps a RoomOpenHelper whose delegate creates
 * the tables on an empty file, drops them on a destructive migration, and on open compares each
 * table against column maps it builds. getAutoMigrations supplies the steps that bring older files
 * forward. TABLES is the one list that dropping, validation, change tracking and clearing all
 * walk, so it must stay in step with the CREATE statements and the expected column maps.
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

import app.dogo.android.persistencedb.room.dao.ArticleProgressDao;
import app.dogo.android.persistencedb.room.dao.ArticleProgressDaoImpl;
import app.dogo.android.persistencedb.room.dao.DogLocalEntityDao;
import app.dogo.android.persistencedb.room.dao.DogLocalEntityDao_Impl;
import app.dogo.android.persistencedb.room.dao.TrickProgressDao;
import app.dogo.android.persistencedb.room.dao.TrickProgressDao_Impl;
import app.dogo.android.persistencedb.room.dao.WorkoutEntityDao;
import app.dogo.android.persistencedb.room.dao.WorkoutEntityDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the four progress tables (schema version 11) and checks an opened database against them.
 * Older databases are brought up to date by the recorded migration steps.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgressDatabase_Impl extends ProgressDatabase {
  // Order matters: onValidateSchema pairs each name with the column map at the same index, so
  // reordering only one of the two makes every open fail validation. room_master_table is not
  // listed, so clearing or dropping leaves the identity hash row in place.
  private static final String[] TABLES = {"TrickProgressEntity", "ArticleProgressEntity", "dog_local", "workout_info_entity"};

  // Volatile so the unlocked first check in each getter sees a DAO another thread has fully built;
  // each field is set at most once.
  private volatile TrickProgressDao _trickProgressDao;

  private volatile ArticleProgressDao _articleProgressDao;

  private volatile DogLocalEntityDao _dogLocalEntityDao;

  private volatile WorkoutEntityDao _workoutEntityDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 11 is the version the file must reach: the helper runs migration steps when the stored
    // version is lower, createAllTables on an empty file, and onValidateSchema after either. The
    // first hash passed after the delegate must equal the one written into room_master_table, or
    // Room refuses the file because it cannot verify its integrity.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // One row per trick and dog pair. The DEFAULT 1 and DEFAULT 0 texts must match the default
        // strings of the expected columns exactly, since validation compares them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickProgressEntity` (`trickId` TEXT NOT NULL, `dogId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastViewedAt` INTEGER, `wasViewedFromLibrary` INTEGER NOT NULL DEFAULT 1, `wasViewedFromPrograms` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`trickId`, `dogId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleProgressEntity` (`articleId` TEXT NOT NULL, `userId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `readPercentage` REAL, PRIMARY KEY(`articleId`, `userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `dog_local` (`dogId` TEXT NOT NULL, `workoutUnlocked` INTEGER NOT NULL, `workoutUnlockSource` TEXT, `workoutUnlockScreenShown` INTEGER NOT NULL, PRIMARY KEY(`dogId`))");
        // Keyed by the snake_case dog_id, not dogId; the expected column map uses the same
        // spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workout_info_entity` (`dog_id` TEXT NOT NULL, `cachedWorkoutTrickIdList` TEXT NOT NULL, PRIMARY KEY(`dog_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at a fixed id, so rerunning creation rewrites the
        // hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d3a91c5e2f04b68a1c9d0e4f6b2a853')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the four entity tables, then reports the destructive migration to each
        // registered callback once the tables are gone.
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
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both already see the opened database.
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
        // Removes any FTS sync triggers before migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Key positions 1 and 2 follow the PRIMARY KEY(trickId, dogId) order of the CREATE
        // statement; 0 marks a column outside the key.
        final HashMap<String, TableInfo.Column> _trick = new HashMap<String, TableInfo.Column>(6);
        _trick.put("trickId", column("trickId", "TEXT", true, 1, null));
        _trick.put("dogId", column("dogId", "TEXT", true, 2, null));
        _trick.put("updatedAt", column("updatedAt", "INTEGER", true, 0, null));
        _trick.put("lastViewedAt", column("lastViewedAt", "INTEGER", false, 0, null));
        _trick.put("wasViewedFromLibrary", column("wasViewedFromLibrary", "INTEGER", true, 0, "1"));
        _trick.put("wasViewedFromPrograms", column("wasViewedFromPrograms", "INTEGER", true, 0, "0"));
        final HashMap<String, TableInfo.Column> _article = new HashMap<String, TableInfo.Column>(4);
        _article.put("articleId", column("articleId", "TEXT", true, 1, null));
        _article.put("userId", column("userId", "TEXT", true, 2, null));
        _article.put("updatedAt", column("updatedAt", "INTEGER", true, 0, null));
        _article.put("readPercentage", column("readPercentage", "REAL", false, 0, null));
        final HashMap<String, TableInfo.Column> _dogLocal = new HashMap<String, TableInfo.Column>(4);
        _dogLocal.put("dogId", column("dogId", "TEXT", true, 1, null));
        _dogLocal.put("workoutUnlocked", column("workoutUnlocked", "INTEGER", true, 0, null));
        _dogLocal.put("workoutUnlockSource", column("workoutUnlockSource", "TEXT", false, 0, null));
        _dogLocal.put("workoutUnlockScreenShown", column("workoutUnlockScreenShown", "INTEGER", true, 0, null));
        final HashMap<String, TableInfo.Column> _workout = new HashMap<String, TableInfo.Column>(2);
        _workout.put("dog_id", column("dog_id", "TEXT", true, 1, null));
        _workout.put("cachedWorkoutTrickIdList", column("cachedWorkoutTrickIdList", "TEXT", true, 0, null));
        final List<HashMap<String, TableInfo.Column>> _columns = Arrays.asList(_trick, _article, _dogLocal, _workout);
        // Returns at the first table whose columns differ from what is read back; foreign keys and
        // indices are expected to be empty. For example, a file whose wasViewedFromPrograms lacks
        // DEFAULT 0 fails on TrickProgressEntity, and the message shows the expected layout and
        // then the found one.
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
    }, "7d3a91c5e2f04b68a1c9d0e4f6b2a853", "c41e8f2a9b7d6053e1f4a2c8d9b0e7a6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Every expected column is marked as coming from an entity, the same form for all four tables.
  private static TableInfo.Column column(final String name, final String type, final boolean notNull, final int primaryKeyPosition, final String defaultValue) {
    return new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_ENTITY);
  }

  // No shadow tables or views, so the tracker watches just the four names in TABLES.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  // Refuses to run on the main thread. All four DELETEs share one transaction, so a failure rolls
  // back every table. The checkpoint and VACUUM run in the finally block even after a failure, and
  // VACUUM is skipped while an outer transaction is still open, since SQLite does not allow it
  // inside one.
  @Override
  public void clearAllTables() {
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

  // Builds new instances of the four steps on each call; Room chains steps by their start and end
  // versions to bring an older file up to 11.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _migrations = new ArrayList<Migration>();
    _migrations.add(new TrickProgressMigration7To8());
    _migrations.add(new ArticleProgressMigration8To9());
    _migrations.add(new TrickProgressViewFlagsMigration9To10());
    _migrations.add(new ArticleProgressMigration10To11());
    return _migrations;
  }

  // Double-checked locking: the first check skips the lock once the DAO exists, and the second,
  // inside the lock, keeps two threads from each building one.
  @Override
  public TrickProgressDao getTrickProgressDao() {
    if (_trickProgressDao != null) {
      return _trickProgressDao;
    }
    synchronized (this) {
      if (_trickProgressDao == null) {
        _trickProgressDao = new TrickProgressDao_Impl(this);
      }
      return _trickProgressDao;
    }
  }

  @Override
  public ArticleProgressDao getArticleProgressDao() {
    if (_articleProgressDao != null) {
      return _articleProgressDao;
    }
    synchronized (this) {
      if (_articleProgressDao == null) {
        _articleProgressDao = new ArticleProgressDaoImpl(this);
      }
      return _articleProgressDao;
    }
  }

  @Override
  public DogLocalEntityDao getDogLocalEntityDao() {
    if (_dogLocalEntityDao != null) {
      return _dogLocalEntityDao;
    }
    synchronized (this) {
      if (_dogLocalEntityDao == null) {
        _dogLocalEntityDao = new DogLocalEntityDao_Impl(this);
      }
      return _dogLocalEntityDao;
    }
  }

  @Override
  public WorkoutEntityDao getWorkoutEntityDao() {
    if (_workoutEntityDao != null) {
      return _workoutEntityDao;
    }
    synchronized (this) {
      if (_workoutEntityDao == null) {
        _workoutEntityDao = new WorkoutEntityDao_Impl(this);
      }
      return _workoutEntityDao;
    }
  }
}
