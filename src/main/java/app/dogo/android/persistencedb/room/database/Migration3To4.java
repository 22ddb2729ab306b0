/*
 * Takes CouponEntity from version 3 to 4. It first adds a campaign column, then rebuilds the table
 * with nine explicit columns and the couponId key. The rows are copied across before the old table
 * is dropped and the copy takes its name.
 */
package app.dogo.android.persistencedb.room.database;

final class Migration3To4 extends androidx.room.migration.Migration {
  private final androidx.room.migration.AutoMigrationSpec callback = new PremiumDatabase.Specs.Spec3To4();

  public Migration3To4() {
    super(3, 4);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `CouponEntity` ADD COLUMN `campaign` TEXT DEFAULT NULL");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_CouponEntity` (`couponId` TEXT NOT NULL, `discount` INTEGER NOT NULL, `offeringId` TEXT NOT NULL, `offerDurationMs` INTEGER, `activationTimeMs` INTEGER NOT NULL, `style` TEXT NOT NULL, `offerText` TEXT, `discountText` TEXT, `campaign` TEXT, PRIMARY KEY(`couponId`))");
    // campaign is left out of the copied column list, so every row ends with campaign NULL. The
    // column was just added with DEFAULT NULL, so no value is lost.
    db.execSQL("INSERT INTO `_new_CouponEntity` (`couponId`,`discount`,`offeringId`,`offerDurationMs`,`activationTimeMs`,`style`,`offerText`,`discountText`) SELECT `couponId`,`discount`,`offeringId`,`offerDurationMs`,`activationTimeMs`,`style`,`offerText`,`discountText` FROM `CouponEntity`");
    db.execSQL("DROP TABLE `CouponEntity`");
    db.execSQL("ALTER TABLE `_new_CouponEntity` RENAME TO `CouponEntity`");
    // hand the migrated database to the spec
    callback.onPostMigrate(db);
  }
}
