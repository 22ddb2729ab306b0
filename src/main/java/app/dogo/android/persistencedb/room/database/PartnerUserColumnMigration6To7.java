package app.dogo.android.persistencedb.room.database;

final class PartnerUserColumnMigration6To7 extends x2.b_2 {
  private final x2.a_2 callback = new UserDatabase.Spec6To7();

  public PartnerUserColumnMigration6To7() {
    super(6, 7);
  }

  @Override
  public void a(final A2.g_2 db) {
    // The column is nullable with DEFAULT NULL, so existing rows read NULL for it.
    db.y("ALTER TABLE `UserEntity` ADD COLUMN `isRoyalCaninUser` INTEGER DEFAULT NULL");
    callback.a(db);
  }
}
