/*
 * Adds a nullable offers TEXT column to CouponEntity for the 5 to 6 step, leaving existing rows
 * NULL, and then runs the spec's post-migration hook.
 */
package app.dogo.android.persistencedb.room.database;

final class CouponOffersMigration5To6 extends androidx.room.migration.Migration {
  private final androidx.room.migration.AutoMigrationSpec callback = new PremiumDatabase.Specs.Spec5To6();

  public CouponOffersMigration5To6() {
    super(5, 6);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `CouponEntity` ADD COLUMN `offers` TEXT DEFAULT NULL");
    callback.onPostMigrate(db);
  }
}
