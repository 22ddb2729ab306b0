/*
 * Rebuilds UserEntity for the 10 to 11 step, keeping only id, currentDogId, abBucket and
 * partnerSource under the id key. isRoyalCaninUser and isEmbarkUser, added by the 6 to 7 and 8 to
 * 9 steps, are left out, so the table matches what UserDatabase_Impl validates.
 */
package app.dogo.android.persistencedb.room.database;

final class UserEntityMigration10To11 extends androidx.room.migration.Migration {
  private final androidx.room.migration.AutoMigrationSpec callback = new UserDatabase.Spec10To11();

  public UserEntityMigration10To11() {
    super(10, 11);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_UserEntity` (`id` TEXT NOT NULL, `currentDogId` TEXT NOT NULL, `abBucket` INTEGER, `partnerSource` TEXT, PRIMARY KEY(`id`))");
    // The copy runs before the DROP. A NULL id or currentDogId would fail this INSERT and abort
    // the step.
    db.execSQL("INSERT INTO `_new_UserEntity` (`id`,`currentDogId`,`abBucket`,`partnerSource`) SELECT `id`,`currentDogId`,`abBucket`,`partnerSource` FROM `UserEntity`");
    db.execSQL("DROP TABLE `UserEntity`");
    db.execSQL("ALTER TABLE `_new_UserEntity` RENAME TO `UserEntity`");
    callback.onPostMigrate(db);
  }
}
