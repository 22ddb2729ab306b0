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

/**
 * Builds the three-table user schema at version 11 and checks an opened database against it, one
 * table at a time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // volatile so that a DAO assigned inside the lock is seen fully built by threads that read it
  // without locking.
  private volatile DogEntityDao _dogEntityDao;

  private volatile UserEntityDao _userEntityDao;

  @Override
  public DogEntityDao getDogDao() {
    // This first check takes no lock. The second null check inside the lock stops two racing
    // threads from each creating a DAO.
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

  @Override
  public UserEntityDao getUserDao() {
    // Same double-checked creation as getDogDao, so there is one instance per database.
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

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the tables created in createAllTables. The maps are empty
    // because there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DogEntity","UserEntity","PolicyEntity");
  }

  @Override
  protected A2.h_2 createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 is the schema version. It matches the last migration step, 10 to 11.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(A2.g_2 db) {
        db.y("CREATE TABLE IF NOT EXISTS `DogEntity` (`id` TEXT NOT NULL, `creatorId` TEXT NOT NULL, `name` TEXT, `breedId` TEXT, `customBreed` TEXT, `birthday` TEXT, `birthdayExact` INTEGER, `gender` TEXT, `avatarUrl` TEXT, `parentId` TEXT NOT NULL, `createTimeMs` INTEGER, PRIMARY KEY(`id`))");
        db.y("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` TEXT NOT NULL, `currentDogId` TEXT NOT NULL, `abBucket` INTEGER, `partnerSource` TEXT, PRIMARY KEY(`id`))");
        db.y("CREATE TABLE IF NOT EXISTS `PolicyEntity` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `ownerId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The hash stored on the next line must equal the first string passed to RoomOpenHelper
        // after the delegate, because Room compares them on open.
        db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6cadb4822b22f8e7b1b5a2b5003c154')");
      }

      @Override
      public void dropAllTables(A2.g_2 db) {
        // Drop order is free because these tables have no foreign keys. Callbacks are told only
        // after all three are gone.
        db.y("DROP TABLE IF EXISTS `DogEntity`");
        db.y("DROP TABLE IF EXISTS `UserEntity`");
        db.y("DROP TABLE IF EXISTS `PolicyEntity`");
        // mCallbacks is null when no callback was registered, and then nobody is notified.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(A2.g_2 db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(A2.g_2 db) {
        // This is assigned before the tracker is initialised and before any callback runs, so both
        // see this database as the current one.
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
      public void onPreMigrate(A2.g_2 db) {
      }

      @Override
      public void onPostMigrate(A2.g_2 db) {
        y2.b_2.b(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(A2.g_2 db) {
        // each table's expected columns are compared with the schema read from the database
        final HashMap<String, y2.f_2.a_2> _columnsDogEntity = new HashMap<String, y2.f_2.a_2>(11);
        // These entries must stay in step with the CREATE TABLE for DogEntity above, and any
        // difference fails validation.
        _columnsDogEntity.put("id", new y2.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsDogEntity.put("creatorId", new y2.f_2.a_2("creatorId", "TEXT", true, 0, null, 1));
        _columnsDogEntity.put("name", new y2.f_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("breedId", new y2.f_2.a_2("breedId", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("customBreed", new y2.f_2.a_2("customBreed", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("birthday", new y2.f_2.a_2("birthday", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("birthdayExact", new y2.f_2.a_2("birthdayExact", "INTEGER", false, 0, null, 1));
        _columnsDogEntity.put("gender", new y2.f_2.a_2("gender", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("avatarUrl", new y2.f_2.a_2("avatarUrl", "TEXT", false, 0, null, 1));
        _columnsDogEntity.put("parentId", new y2.f_2.a_2("parentId", "TEXT", true, 0, null, 1));
        _columnsDogEntity.put("createTimeMs", new y2.f_2.a_2("createTimeMs", "INTEGER", false, 0, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysDogEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesDogEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoDogEntity = new y2.f_2("DogEntity", _columnsDogEntity, _foreignKeysDogEntity, _indicesDogEntity);
        final y2.f_2 _existingDogEntity = y2.f_2.a(db, "DogEntity");
        // Validation returns on the first mismatch, so later tables are not checked and the
        // message names only this table.
        if (! _infoDogEntity.equals(_existingDogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DogEntity(app.dogo.android.persistencedb.room.entity.DogEntity).\n"
                  + " Expected:\n" + _infoDogEntity + "\n"
                  + " Found:\n" + _existingDogEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsUserEntity = new HashMap<String, y2.f_2.a_2>(4);
        _columnsUserEntity.put("id", new y2.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsUserEntity.put("currentDogId", new y2.f_2.a_2("currentDogId", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("abBucket", new y2.f_2.a_2("abBucket", "INTEGER", false, 0, null, 1));
        _columnsUserEntity.put("partnerSource", new y2.f_2.a_2("partnerSource", "TEXT", false, 0, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysUserEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesUserEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoUserEntity = new y2.f_2("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        final y2.f_2 _existingUserEntity = y2.f_2.a(db, "UserEntity");
        if (! _infoUserEntity.equals(_existingUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEntity(app.dogo.android.persistencedb.room.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsPolicyEntity = new HashMap<String, y2.f_2.a_2>(3);
        _columnsPolicyEntity.put("id", new y2.f_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsPolicyEntity.put("status", new y2.f_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsPolicyEntity.put("ownerId", new y2.f_2.a_2("ownerId", "TEXT", true, 0, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysPolicyEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesPolicyEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoPolicyEntity = new y2.f_2("PolicyEntity", _columnsPolicyEntity, _foreignKeysPolicyEntity, _indicesPolicyEntity);
        final y2.f_2 _existingPolicyEntity = y2.f_2.a(db, "PolicyEntity");
        if (! _infoPolicyEntity.equals(_existingPolicyEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PolicyEntity(app.dogo.android.persistencedb.room.entity.PolicyEntity).\n"
                  + " Expected:\n" + _infoPolicyEntity + "\n"
                  + " Found:\n" + _existingPolicyEntity);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b6cadb4822b22f8e7b1b5a2b5003c154", "132e752e31fcf672193520ff2068e759");
    final A2.h_2.b_2 _sqliteConfig = A2.h_2.b_2.a(configuration.context)
        .d(configuration.name)
        .c(_openHelper)
        .b();
    // The concrete helper comes from the factory in the configuration, not from this class.
    final A2.h_2 _helper = configuration.sqliteOpenHelperFactory.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<x2.b_2> getAutoMigrations(
      Map<Class<? extends x2.a_2>, x2.a_2> autoMigrationSpecs) {
    List<x2.b_2> _migrations = new ArrayList<x2.b_2>();
    // Each step fixes its own from and to versions in its constructor. The chain ends at 11, the
    // version given to the delegate.
    _migrations.add(new EarlyUserMigration());
    _migrations.add(new DropTrainingStreakMigration4To5());
    _migrations.add(new DropReminderMigration5To6());
    _migrations.add(new PartnerUserColumnMigration6To7());
    _migrations.add(new PartnerUserColumnMigration8To9());
    _migrations.add(new PartnerSourceMigration9To10());
    _migrations.add(new UserEntityMigration10To11());
    return _migrations;
  }

  @Override
  public Set<Class<? extends x2.a_2>> getRequiredAutoMigrationSpecs() {
    // This set is empty because these migrations create their x2.a_2 objects in their own fields.
    return new HashSet<Class<? extends x2.a_2>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its generated implementation requires.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DogEntityDao.class, DogEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserEntityDao.class, UserEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
