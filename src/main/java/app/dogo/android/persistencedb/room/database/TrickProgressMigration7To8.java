package app.dogo.android.persistencedb.room.database;

final class TrickProgressMigration7To8 extends x2.b_2 {
  private final x2.a_2 callback = new ProgressDatabase.Spec7To8();

  public TrickProgressMigration7To8() {
    super(7, 8);
  }

  @Override
  public void a(final A2.g_2 db) {
    // Only these four columns survive the rebuild. Rows are copied before the old table is dropped
    // and the new one renamed.
    db.y("CREATE TABLE IF NOT EXISTS `_new_TrickProgressEntity` (`trickId` TEXT NOT NULL, `dogId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `lastViewedAt` INTEGER, PRIMARY KEY(`trickId`, `dogId`))");
    db.y("INSERT INTO `_new_TrickProgressEntity` (`trickId`,`dogId`,`updatedAt`,`lastViewedAt`) SELECT `trickId`,`dogId`,`updatedAt`,`lastViewedAt` FROM `TrickProgressEntity`");
    db.y("DROP TABLE `TrickProgressEntity`");
    db.y("ALTER TABLE `_new_TrickProgressEntity` RENAME TO `TrickProgressEntity`");
    callback.a(db);
  }
}
