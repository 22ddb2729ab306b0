/*
 * Moves ArticleProgressEntity from schema version 10 to 11 by rebuilding the table with four
 * columns and the composite key on articleId and userId. The lastViewedAt column, created in the 8
 * to 9 step, is not copied, so its values are lost.
 */
package app.dogo.android.persistencedb.room.database;

final class ArticleProgressMigration10To11 extends androidx.room.migration.Migration {
  private final androidx.room.migration.AutoMigrationSpec callback = new ProgressDatabase.Spec10To11();

  public ArticleProgressMigration10To11() {
    super(10, 11);
  }

  @Override
  public void migrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_ArticleProgressEntity` (`articleId` TEXT NOT NULL, `userId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `readPercentage` REAL, PRIMARY KEY(`articleId`, `userId`))");
    db.execSQL("INSERT INTO `_new_ArticleProgressEntity` (`articleId`,`userId`,`updatedAt`,`readPercentage`) SELECT `articleId`,`userId`,`updatedAt`,`readPercentage` FROM `ArticleProgressEntity`");
    db.execSQL("DROP TABLE `ArticleProgressEntity`");
    db.execSQL("ALTER TABLE `_new_ArticleProgressEntity` RENAME TO `ArticleProgressEntity`");
    // Runs after the rename, so the spec sees the finished table.
    callback.onPostMigrate(db);
  }
}
