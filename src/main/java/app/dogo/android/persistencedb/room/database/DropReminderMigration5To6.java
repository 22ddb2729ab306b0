/*
 * Drops ReminderEntity and then MelnoVioEntity for the user store's 5 to 6 step before the spec
 * hook runs. If either table is missing, its DROP throws and the step aborts.
 */
package app.dogo.android.persistencedb.room.database;

final class DropReminderMigration5To6 extends androidx.room.migration.Migration {
  private final androidx.room.migration.AutoMigrationSpec callback = new UserDatabase.Spec5To6();

  public DropReminderMigration5To6() {
    super(5, 6);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE `ReminderEntity`");
    db.execSQL("DROP TABLE `MelnoVioEntity`");
    callback.onPostMigrate(db);
  }
}
