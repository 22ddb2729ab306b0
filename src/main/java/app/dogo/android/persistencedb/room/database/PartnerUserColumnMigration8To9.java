package app.dogo.android.persistencedb.room.database;

final class PartnerUserColumnMigration8To9 extends x2.b_2 {
  public PartnerUserColumnMigration8To9() {
    super(8, 9);
  }

  @Override
  public void a(final A2.g_2 db) {
    // Existing rows get NULL in the new column, and no spec runs after this step.
    db.y("ALTER TABLE `UserEntity` ADD COLUMN `isEmbarkUser` INTEGER DEFAULT NULL");
  }
}
