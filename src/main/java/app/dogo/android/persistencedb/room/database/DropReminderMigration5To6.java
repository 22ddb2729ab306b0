package app.dogo.android.persistencedb.room.database;

final class DropReminderMigration5To6 extends x2.b_2 {
  private final x2.a_2 callback = new UserDatabase.Spec5To6();

  public DropReminderMigration5To6() {
    super(5, 6);
  }

  @Override
  public void a(final A2.g_2 db) {
    // Both tables must exist at version 5. The spec runs only after both drops.
    db.y("DROP TABLE `ReminderEntity`");
    db.y("DROP TABLE `MelnoVioEntity`");
    callback.a(db);
  }
}
