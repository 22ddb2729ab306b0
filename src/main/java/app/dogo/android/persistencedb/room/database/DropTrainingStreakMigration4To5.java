package app.dogo.android.persistencedb.room.database;

final class DropTrainingStreakMigration4To5 extends x2.b_2 {
  private final x2.a_2 callback = new UserDatabase.Spec4To5();

  public DropTrainingStreakMigration4To5() {
    super(4, 5);
  }

  @Override
  public void a(final A2.g_2 db) {
    // This is a plain DROP TABLE, so the table must exist at version 4.
    db.y("DROP TABLE `TrainingStreakEntity`");
    callback.a(db);
  }
}
