package app.dogo.android.persistencedb.room.database;

final class UserEntityMigration10To11 extends x2.b_2 {
  private final x2.a_2 callback = new UserDatabase.Spec10To11();

  public UserEntityMigration10To11() {
    super(10, 11);
  }

  @Override
  public void a(final A2.g_2 db) {
    // The copy keeps only these four columns, so the two columns added at 6 to 7 and 8 to 9 are
    // dropped with their values.
    db.y("CREATE TABLE IF NOT EXISTS `_new_UserEntity` (`id` TEXT NOT NULL, `currentDogId` TEXT NOT NULL, `abBucket` INTEGER, `partnerSource` TEXT, PRIMARY KEY(`id`))");
    db.y("INSERT INTO `_new_UserEntity` (`id`,`currentDogId`,`abBucket`,`partnerSource`) SELECT `id`,`currentDogId`,`abBucket`,`partnerSource` FROM `UserEntity`");
    db.y("DROP TABLE `UserEntity`");
    db.y("ALTER TABLE `_new_UserEntity` RENAME TO `UserEntity`");
    callback.a(db);
  }
}
