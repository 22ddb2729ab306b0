/*
 * Adds two NOT NULL integer flags to TrickProgressEntity for the 9 to 10 step. SQLite needs a
 * default when adding such columns, so existing rows read wasViewedFromLibrary 1 and
 * wasViewedFromPrograms 0.
 */
package app.dogo.android.persistencedb.room.database;

final class TrickProgressViewFlagsMigration9To10 extends androidx.room.migration.Migration {
  public TrickProgressViewFlagsMigration9To10() {
    super(9, 10);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `TrickProgressEntity` ADD COLUMN `wasViewedFromLibrary` INTEGER NOT NULL DEFAULT 1");
    db.execSQL("ALTER TABLE `TrickProgressEntity` ADD COLUMN `wasViewedFromPrograms` INTEGER NOT NULL DEFAULT 0");
  }
}
