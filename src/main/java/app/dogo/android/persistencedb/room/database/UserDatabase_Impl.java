/*
 * Implements the Room database for the user store, holding DogEntity, UserEntity and PolicyEntity
 * at schema version 11. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * opens and validates the schema, then hands it to the configured SQLite helper factory. The DAO
 * getters lazily build one DAO per database instance and pass this database to it.
 * getAutoMigrations supplies the version steps, each carrying its own spec, and
 * getRequiredTypeConverters lists the converters each DAO needs.
 */
package app.dogo.android.persistencedb.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.dogo.android.persistencedb.room.dao.DogEntityDao_Impl;
import app.dogo.android.persistencedb.room.dao.UserEntityDao;
import app.dogo.android.persistencedb.room.dao.UserEntityDao_Impl;
import app.dogo.android.persistencedb.room.dao.DogEntityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Cached DAO. It is volatile so a thread that skips the lock in getDogDao still sees a fully
  // built instance.
  private volatile DogEntityDao _dogEntityDao;

  private volatile UserEntityDao _userEntityDao;

  // Uses double-checked locking. The unlocked read serves the common case, and the second null
  // check under the lock stops two threads that both saw null from each creating a DAO.
  @Override
  public DogEntityDao getDogDao() {
    if (_dogEntityDao != null) {
      return _dogEntityDao;
    } else {
      synchronized(this) {
        if(_dogEntityDao == null) {
          _dogEntityDao = new DogEntityDao_Impl(this);
        }
        return _dogEntityDao;
      }
    }
  }

  // Uses the same lazy, lock-guarded creation as getDogDao, keeping one UserEntityDao per
  // database.
  @Override
  public UserEntityDao getUserDao() {
    if (_userEntityDao != null) {
      return _userEntityDao;
    } else {
      synchronized(this) {
        if(_userEntityDao == null) {
          _userEntityDao = new UserEntityDao_Impl(this);
        }
        return _userEntityDao;
      }
    }
  }

  // The tracker watches writes to these three tables. No shadow tables or views are involved, so
  // both maps stay empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DogEntity","UserEntity","PolicyEntity");
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 11 is the schema version the helper opens against. The two hashes passed after the delegate
    // are compared with the one stored in room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Builds the version 11 schema on a fresh file. These column lists must match what
        // onValidateSchema checks, or validation after a migration fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DogEntity` (`id` TEXT NOT NULL, `creatorId` TEXT NOT NULL, `name` TEXT, `breedId` TEXT, `customBreed` TEXT, `birthday` TEXT, `birthdayExact` INTEGER, `gender` TEXT, `avatarUrl` TEXT, `parentId` TEXT NOT NULL, `createTimeMs` INTEGER, PRIMARY KEY(`id`))");
        // Here UserEntity has the same four columns that UserEntityMigration10To11 keeps, so a
        // migrated database and a fresh one agree.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` TEXT NOT NULL, `currentDogId` TEXT NOT NULL, `abBucket` INTEGER, `partnerSource` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PolicyEntity` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `ownerId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash so a later open can tell whether the file was built for this
        // schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6cadb4822b22f8e7b1b5a2b5003c154')");
      }

      // Used on destructive migration. All three tables are dropped and every registered callback
      // is told through onDestructiveMigration; room_master_table is not dropped here.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `DogEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        db.execSQL("DROP TABLE IF EXISTS `PolicyEntity`");
        // mCallbacks may be null when no callbacks were registered, hence the null check before
        // looping.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before any callback runs, so callbacks
        // see an initialised database.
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
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      // Runs after migrations and removes FTS content sync triggers through DBUtil; onPreMigrate
      // does nothing.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // each table's expected columns are compared with the schema read from the database
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsDogEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
        // The Column arguments are name, type, not-null flag, primary-key position, default value
        // and source. Here id sits at key position 1, 0 means the column is not in the key, and no
        // column has a default.
        _columnsDogEntity.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsDogEntity.put("creatorId", new androidx.room.util.TableInfo.Column("creatorId", "TEXT", true, 0, null, 1));
        _columnsDogEntity.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("breedId", new androidx.room.util.TableInfo.Column("breedId", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("customBreed", new androidx.room.util.TableInfo.Column("customBreed", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("birthday", new androidx.room.util.TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("birthdayExact", new androidx.room.util.TableInfo.Column("birthdayExact", "INTEGER", false, 0, null, 1));
        _columnsDogEntity.put("gender", new androidx.room.util.TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("avatarUrl", new androidx.room.util.TableInfo.Column("avatarUrl", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("parentId", new androidx.room.util.TableInfo.Column("parentId", "TEXT", true, 0, null, 1));
        _columnsDogEntity.put("createTimeMs", new androidx.room.util.TableInfo.Column("createTimeMs", "INTEGER", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysDogEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesDogEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoDogEntity = new androidx.room.util.TableInfo("DogEntity", _columnsDogEntity, _foreignKeysDogEntity, _indicesDogEntity);
        // TableInfo.read loads the live schema, and equals compares the columns, foreign keys and
        // indices.
        final androidx.room.util.TableInfo _existingDogEntity = androidx.room.util.TableInfo.read(db, "DogEntity");
        // The first mismatching table returns at once with both the expected and found
        // descriptions, and Room stops with an error carrying that text.
        if (! _infoDogEntity.equals(_existingDogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DogEntity(app.dogo.android.persistencedb.room.entity.DogEntity).\n"
                  + " Expected:\n" + _infoDogEntity + "\n"
                  + " Found:\n" + _existingDogEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUserEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
        _columnsUserEntity.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUserEntity.put("currentDogId", new androidx.room.util.TableInfo.Column("currentDogId", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("abBucket", new androidx.room.util.TableInfo.Column("abBucket", "INTEGER", false, 0, null, 1));
        _columnsUserEntity.put("partnerSource", new androidx.room.util.TableInfo.Column("partnerSource", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoUserEntity = new androidx.room.util.TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        // For example, a version 10 file that still holds isRoyalCaninUser or isEmbarkUser fails
        // here unless UserEntityMigration10To11 has rebuilt the table.
        final androidx.room.util.TableInfo _existingUserEntity = androidx.room.util.TableInfo.read(db, "UserEntity");
        if (! _infoUserEntity.equals(_existingUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEntity(app.dogo.android.persistencedb.room.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPolicyEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsPolicyEntity.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPolicyEntity.put("status", new androidx.room.util.TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsPolicyEntity.put("ownerId", new androidx.room.util.TableInfo.Column("ownerId", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPolicyEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPolicyEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPolicyEntity = new androidx.room.util.TableInfo("PolicyEntity", _columnsPolicyEntity, _foreignKeysPolicyEntity, _indicesPolicyEntity);
        final androidx.room.util.TableInfo _existingPolicyEntity = androidx.room.util.TableInfo.read(db, "PolicyEntity");
        if (! _infoPolicyEntity.equals(_existingPolicyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PolicyEntity(app.dogo.android.persistencedb.room.entity.PolicyEntity).\n"
                  + " Expected:\n" + _infoPolicyEntity + "\n"
                  + " Found:\n" + _existingPolicyEntity);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b6cadb4822b22f8e7b1b5a2b5003c154", "132e752e31fcf672193520ff2068e759");
    // The SQLite helper gets the context, the file name and the Room helper as its callback, so
    // create, upgrade and open events flow through the delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Returns a new list of eight migration objects on each call. Room picks them by their start and
  // end versions; for example, DropTrainingStreakMigration4To5 covers 4 to 5.
  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    List<androidx.room.migration.Migration> _migrations = new ArrayList<androidx.room.migration.Migration>();
    _migrations.add(new EarlyUserMigration());
    _migrations.add(new DropTrainingStreakMigration4To5());
    _migrations.add(new DropReminderMigration5To6());
    _migrations.add(new PartnerUserColumnMigration6To7());
    _migrations.add(new UserMigration7To8());
    _migrations.add(new PartnerUserColumnMigration8To9());
    _migrations.add(new PartnerSourceMigration9To10());
    _migrations.add(new UserEntityMigration10To11());
    return _migrations;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This set is empty because these migrations create their AutoMigrationSpec objects in their own fields.
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  // Maps each DAO interface to the converter classes its implementation declares, so Room can
  // check, when the database is built, that those converters were supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DogEntityDao.class, DogEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserEntityDao.class, UserEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
