package app.dogo.android.persistencedb.room.database;

final class ArticleProgressMigration10To11 extends x2.b_2 {
  private final x2.a_2 callback = new ProgressDatabase.Spec10To11();

  public ArticleProgressMigration10To11() {
    super(10, 11);
  }

  @Override
  public void a(final A2.g_2 db) {
    // The rebuilt table has no lastViewedAt column, so its values are discarded. The copy must run
    // before the drop.
    db.y("CREATE TABLE IF NOT EXISTS `_new_ArticleProgressEntity` (`articleId` TEXT NOT NULL, `userId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `readPercentage` REAL, PRIMARY KEY(`articleId`, `userId`))");
    db.y("INSERT INTO `_new_ArticleProgressEntity` (`articleId`,`userId`,`updatedAt`,`readPercentage`) SELECT `articleId`,`userId`,`updatedAt`,`readPercentage` FROM `ArticleProgressEntity`");
    db.y("DROP TABLE `ArticleProgressEntity`");
    db.y("ALTER TABLE `_new_ArticleProgressEntity` RENAME TO `ArticleProgressEntity`");
    callback.a(db);
  }
}
