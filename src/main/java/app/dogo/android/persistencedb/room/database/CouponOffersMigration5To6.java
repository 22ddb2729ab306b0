package app.dogo.android.persistencedb.room.database;

final class CouponOffersMigration5To6 extends x2.b_2 {
  private final x2.a_2 callback = new PremiumDatabase.Specs.Spec5To6();

  public CouponOffersMigration5To6() {
    super(5, 6);
  }

  @Override
  public void a(final A2.g_2 db) {
    // Existing rows get NULL in the new column, so no table rebuild is needed.
    db.y("ALTER TABLE `CouponEntity` ADD COLUMN `offers` TEXT DEFAULT NULL");
    callback.a(db);
  }
}
