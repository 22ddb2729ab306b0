/*
 * Creates ArticleProgressEntity, keyed on articleId plus userId, for the 8 to 9 step. IF NOT
 * EXISTS makes this a no-op when the table is already there, and no spec hook runs afterwards.
 */
package app.dogo.android.persistencedb.room.database;

final class ArticleProgressMigration8To9 extends androidx.room.migration.Migration {
  public ArticleProgressMigration8To9() {
    super(8, 9);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleProgressEntity` (`articleId` TEXT NOT NULL, `userId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `readPercentage` REAL, `lastViewedAt` INTEGER, PRIMARY KEY(`articleId`, `userId`))");
  }
}
