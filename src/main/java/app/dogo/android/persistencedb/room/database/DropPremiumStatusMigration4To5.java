package app.dogo.android.persistencedb.room.database;

final class DropPremiumStatusMigration4To5 extends x2.b_2 {
  private final x2.a_2 callback = new PremiumDatabase.Specs.Spec4To5();

  public DropPremiumStatusMigration4To5() {
    super(4, 5);
  }

  @Override
  public void a(final A2.g_2 db) {
    // This is a plain DROP TABLE, so the table must exist at version 4 or the step fails.
    db.y("DROP TABLE `DogoPremiumStatusEntity`");
    callback.a(db);
  }
}
