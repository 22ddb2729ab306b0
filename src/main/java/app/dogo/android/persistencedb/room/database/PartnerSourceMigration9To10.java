package app.dogo.android.persistencedb.room.database;

final class PartnerSourceMigration9To10 extends x2.b_2 {
  private final x2.a_2 callback = new UserDatabase.Spec9To10();

  public PartnerSourceMigration9To10() {
    super(9, 10);
  }

  @Override
  public void a(final A2.g_2 db) {
    // Existing rows get NULL until written, and the spec runs only once the column exists.
    db.y("ALTER TABLE `UserEntity` ADD COLUMN `partnerSource` TEXT DEFAULT NULL");
    callback.a(db);
  }
}
