package app.dogo.android.persistencedb.room.database;

final class Migration3To4 extends x2.b_2 {
  private final x2.a_2 callback = new PremiumDatabase.Specs.Spec3To4();

  public Migration3To4() {
    super(3, 4);
  }

  @Override
  public void a(final A2.g_2 db) {
    db.y("ALTER TABLE `CouponEntity` ADD COLUMN `campaign` TEXT DEFAULT NULL");
    // The rebuild creates the new table, copies rows, drops the old table and then renames. The
    // drop must come first so the name is free.
    db.y("CREATE TABLE IF NOT EXISTS `_new_CouponEntity` (`couponId` TEXT NOT NULL, `discount` INTEGER NOT NULL, `offeringId` TEXT NOT NULL, `offerDurationMs` INTEGER, `activationTimeMs` INTEGER NOT NULL, `style` TEXT NOT NULL, `offerText` TEXT, `discountText` TEXT, `campaign` TEXT, PRIMARY KEY(`couponId`))");
    // campaign was just added as NULL in every row, so leaving it out of the copy loses nothing.
    db.y("INSERT INTO `_new_CouponEntity` (`couponId`,`discount`,`offeringId`,`offerDurationMs`,`activationTimeMs`,`style`,`offerText`,`discountText`) SELECT `couponId`,`discount`,`offeringId`,`offerDurationMs`,`activationTimeMs`,`style`,`offerText`,`discountText` FROM `CouponEntity`");
    db.y("DROP TABLE `CouponEntity`");
    db.y("ALTER TABLE `_new_CouponEntity` RENAME TO `CouponEntity`");
    // hand the migrated database to the spec
    callback.a(db);
  }
}
