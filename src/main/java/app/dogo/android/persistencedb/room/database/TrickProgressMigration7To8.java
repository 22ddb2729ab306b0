/*
 * Rebuilds TrickProgressEntity for the 7 to 8 step so that only trickId, dogId, updatedAt and
 * lastViewedAt remain, keyed on trickId plus dogId. Rows are copied into the new table before the
 * old one is dropped and the copy takes its name.
 */
package app.dogo.android.persistencedb.room.database;

final class TrickProgressMigration7To8 extends androidx.room.migration.Migration {
  private final androidx.room.migration.AutoMigrationSpec callback = new ProgressDatabase.Spec7To8();

  public TrickProgressMigration7To8() {
    super(7, 8);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TrickProgressEntity` (`trickId` TEXT NOT NULL, `dogId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastViewedAt` INTEGER, PRIMARY KEY(`trickId`, `dogId`))");
    // A row whose trickId, dogId or updatedAt is NULL would fail the NOT NULL checks here and
    // abort the step.
    db.execSQL("INSERT INTO `_new_TrickProgressEntity` (`trickId`,`dogId`,`updatedAt`,`lastViewedAt`) SELECT `trickId`,`dogId`,`updatedAt`,`lastViewedAt` FROM `TrickProgressEntity`");
    db.execSQL("DROP TABLE `TrickProgressEntity`");
    db.execSQL("ALTER TABLE `_new_TrickProgressEntity` RENAME TO `TrickProgressEntity`");
    callback.onPostMigrate(db);
  }
}
