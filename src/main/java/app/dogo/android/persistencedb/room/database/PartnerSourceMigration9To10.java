/*
 * Adds nullable partnerSource TEXT to UserEntity for the 9 to 10 step, leaving existing rows NULL,
 * then calls the spec hook. This column is kept by the later 10 to 11 rebuild.
 */
package app.dogo.android.persistencedb.room.database;

final class PartnerSourceMigration9To10 extends androidx.room.migration.Migration {
  private final androidx.room.migration.AutoMigrationSpec callback = new UserDatabase.Spec9To10();

  public PartnerSourceMigration9To10() {
    super(9, 10);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `partnerSource` TEXT DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}
