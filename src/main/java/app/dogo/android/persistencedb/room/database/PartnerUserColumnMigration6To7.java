/*
 * Adds a nullable INTEGER isRoyalCaninUser column to UserEntity for the 6 to 7 step and calls the
 * spec hook. UserEntityMigration10To11 does not copy this column, so the 10 to 11 rebuild drops it
 * again.
 */
package app.dogo.android.persistencedb.room.database;

final class PartnerUserColumnMigration6To7 extends androidx.room.migration.Migration {
  private final androidx.room.migration.AutoMigrationSpec callback = new UserDatabase.Spec6To7();

  public PartnerUserColumnMigration6To7() {
    super(6, 7);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `isRoyalCaninUser` INTEGER DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}
