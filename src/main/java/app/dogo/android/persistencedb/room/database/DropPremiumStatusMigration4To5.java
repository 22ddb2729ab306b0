/*
 * Drops DogoPremiumStatusEntity for the 4 to 5 step, then runs the spec hook. Without IF EXISTS,
 * the DROP throws when the table is absent.
 */
package app.dogo.android.persistencedb.room.database;

final class DropPremiumStatusMigration4To5 extends androidx.room.migration.Migration {
  private final androidx.room.migration.AutoMigrationSpec callback = new PremiumDatabase.Specs.Spec4To5();

  public DropPremiumStatusMigration4To5() {
    super(4, 5);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE `DogoPremiumStatusEntity`");
    callback.onPostMigrate(db);
  }
}
