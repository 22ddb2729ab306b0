/*
 * Adds a nullable INTEGER isEmbarkUser column to UserEntity for the 8 to 9 step, with no spec
 * hook. The 10 to 11 rebuild leaves this column out.
 */
package app.dogo.android.persistencedb.room.database;

final class PartnerUserColumnMigration8To9 extends androidx.room.migration.Migration {
  public PartnerUserColumnMigration8To9() {
    super(8, 9);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `isEmbarkUser` INTEGER DEFAULT NULL");
  }
}
