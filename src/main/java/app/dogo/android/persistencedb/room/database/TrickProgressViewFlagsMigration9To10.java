package app.dogo.android.persistencedb.room.database;

final class TrickProgressViewFlagsMigration9To10 extends x2.b_2 {
  public TrickProgressViewFlagsMigration9To10() {
    super(9, 10);
  }

  @Override
  public void a(final A2.g_2 db) {
    // A NOT NULL column added this way needs a default. Existing rows get 1 here and 0 for the
    // next column.
    db.y("ALTER TABLE `TrickProgressEntity` ADD COLUMN `wasViewedFromLibrary` INTEGER NOT NULL DEFAULT 1");
    db.y("ALTER TABLE `TrickProgressEntity` ADD COLUMN `wasViewedFromPrograms` INTEGER NOT NULL DEFAULT 0");
  }
}
