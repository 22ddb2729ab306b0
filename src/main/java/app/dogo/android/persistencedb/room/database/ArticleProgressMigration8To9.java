package app.dogo.android.persistencedb.room.database;

final class ArticleProgressMigration8To9 extends x2.b_2 {
  public ArticleProgressMigration8To9() {
    super(8, 9);
  }

  @Override
  public void a(final A2.g_2 db) {
    // IF NOT EXISTS leaves a table that is already present untouched, whatever its columns.
    db.y("CREATE TABLE IF NOT EXISTS `ArticleProgressEntity` (`articleId` TEXT NOT NULL, `userId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `readPercentage` REAL, `lastViewedAt` INTEGER, PRIMARY KEY(`articleId`, `userId`))");
  }
}
