/*
 * Creates, opens, checks and watches the SQLite schema behind DogoWalksContentDatabase, and hands
 * out its ten DAO objects. createOpenHelper gives a RoomOpenHelper.Delegate to the configured open
 * helper factory. On a fresh file the delegate builds 36 tables plus a bookkeeping table, and it
 * drops those 36 during a destructive rebuild. On open it records the database and starts
 * invalidation tracking; after migrations it compares each live table with the expected shape. The
 * same 36 table names appear in createInvalidationTracker, createAllTables, dropAllTables and
 * onValidateSchema, so a schema change must touch all four. Each DAO getter builds its DAO on
 * first use, locking on this instance.
 */
package app.dogo.android.persistencedb.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dogo.android.persistencedb.room.dao.ArticleDao;
import app.dogo.android.persistencedb.room.dao.ArticleDao_Impl;
import app.dogo.android.persistencedb.room.dao.ArticleTagDao;
import app.dogo.android.persistencedb.room.dao.ArticleTagDao_Impl;
import app.dogo.android.persistencedb.room.dao.CourseDao;
import app.dogo.android.persistencedb.room.dao.CourseDao_Impl;
import app.dogo.android.persistencedb.room.dao.OnboardingDao;
import app.dogo.android.persistencedb.room.dao.OnboardingDao_Impl;
import app.dogo.android.persistencedb.room.dao.ProductDao;
import app.dogo.android.persistencedb.room.dao.ProductDao_Impl;
import app.dogo.android.persistencedb.room.dao.QuizDao;
import app.dogo.android.persistencedb.room.dao.QuizDao_Impl;
import app.dogo.android.persistencedb.room.dao.SurveyScreenDao;
import app.dogo.android.persistencedb.room.dao.SurveyScreenDao_Impl;
import app.dogo.android.persistencedb.room.dao.TrickCategoryDao;
import app.dogo.android.persistencedb.room.dao.TrickCategoryDao_Impl;
import app.dogo.android.persistencedb.room.dao.TrickDao;
import app.dogo.android.persistencedb.room.dao.TrickDao_Impl;
import app.dogo.android.persistencedb.room.dao.WalkLeagueDao;
import app.dogo.android.persistencedb.room.dao.WalkLeagueDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that supplies the open helper, invalidation tracker, type converter map
 * and DAO instances for DogoWalksContentDatabase. The fields it declares are the ten cached DAO
 * references; the open database and the callback list come from RoomDatabase through mDatabase and
 * mCallbacks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DogoWalksContentDatabase_Impl extends DogoWalksContentDatabase {
  // Cached TrickDao, null until getTrickDao first runs. Being volatile lets the unlocked null
  // check in that getter see a fully built TrickDao_Impl that another thread wrote under the lock.
  private volatile TrickDao _trickDao;

  // Holds the ProductDao instance. getProductDao is the only code that reads or writes it.
  private volatile ProductDao _productDao;

  // Cached CourseDao built by getCourseDao. It stays null if that getter is never called, so no
  // CourseDao_Impl is built for a database that doesn't use it.
  private volatile CourseDao _courseDao;

  // Cached QuizDao, written at most once inside the synchronized block of getQuizDao and read
  // without the lock after that.
  private volatile QuizDao _quizDao;

  // Cached ArticleTagDao, volatile for the same unlocked first read in getArticleTagDao.
  private volatile ArticleTagDao _articleTagDao;

  // Cached WalkLeagueDao, filled by getWalkLeagueDao on its first call and then returned unchanged
  // for the life of this database object.
  private volatile WalkLeagueDao _walkLeagueDao;

  // Cached OnboardingDao, created lazily by getOnboardingDao; nothing in this class sets it back
  // to null.
  private volatile OnboardingDao _onboardingDao;

  // Cached TrickCategoryDao; its TrickCategoryDao_Impl is bound to this database instance, which
  // is passed as the constructor argument.
  private volatile TrickCategoryDao _trickCategoryDao;

  // Cached ArticleDao for getArticleDao. The field is the one place the instance lives, so every
  // caller shares the same object.
  private volatile ArticleDao _articleDao;

  // Cached SurveyScreenDao for getSurveyScreenDao, built once under the instance lock.
  private volatile SurveyScreenDao _surveyScreenDao;

  // Builds the tracker that RoomDatabase uses to tell observers which tables changed. It takes
  // this database, the FTS shadow-table map, the view-to-table map and the names of the tables to
  // watch. Changes to a table that is missing from the name list are not reported, so a table
  // added in createAllTables also needs its name here.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no statement in createAllTables makes an FTS virtual table, so no table keeps
    // its content in a shadow table. Capacity 0 avoids allocating buckets for a map that stays
    // empty.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    // Empty because createAllTables defines no views, so no view name has to be mapped to the base
    // tables it reads.
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These 36 names are the same tables, in the same order, that dropAllTables drops and
    // onValidateSchema checks. The tracker matches tables by these strings, so a table renamed in
    // the SQL but not here would no longer be matched.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "BreedEntity","TrickEntity","TrickStepEntity","VideoStepEntity","TrickTagEntity","ArticleWithTags","TrickWithTags","ArticleEntity","ArticleTagEntity","TrickWithSteps","TrickWithVideoSteps","OnboardingQuestionEntity","OnboardingAnswerEntity","OnboardingQuestionWithAnswer","TrickCategoryEntity","GoodExamplesEntity","GalvaRiaEntity","CourseEntity","CourseUnitEntity","CourseOverviewSectionEntity","CourseWithOverviewSection","CourseWithStreak","CourseWithExam","CourseWithUnits","QuizEntity","QuizQuestionEntity","QuizWithQuestion","QuizWithArticle","ArticlePageEntity","ArticleWithPages","TrickSummaryEntity","TrickWithSummary","SurveyScreenEntity","WalkLeagueEntity","ProductCategoryEntity","ProductBrandPageEntity");
  }

  // Returns the low-level open helper for the file named in configuration. The RoomOpenHelper
  // built here is the callback that the platform helper invokes on create, upgrade, downgrade and
  // open. It turns those events into calls on the Delegate methods below, checking the identity
  // hash and running migrations or validation along the way.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(10) declares schema version 10. When a file with another stored version is opened,
    // RoomOpenHelper looks for migrations to 10, or falls back to dropAllTables and then
    // createAllTables where destructive rebuilds are allowed, and afterwards calls
    // onValidateSchema. The two strings that close this constructor are the identity hash and
    // legacy hash that are compared with the stored identity_hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      // Runs on a new database file, and after dropAllTables during a destructive rebuild. Every
      // statement uses IF NOT EXISTS, so a table or index that is already present is skipped
      // instead of raising an error. An existing table with a different shape is left as it is,
      // and only the checks in onValidateSchema would notice it.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Keyed on locale_breedId alone. breedId and locale are plain NOT NULL columns, so two
        // rows may share a breedId as long as their locale_breedId values differ. updatedAt is
        // INTEGER NOT NULL, so an insert without it fails instead of storing NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BreedEntity` (`breedId` TEXT NOT NULL, `title` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_breedId` TEXT NOT NULL, PRIMARY KEY(`locale_breedId`))");
        // Has 21 columns. Nine of them accept NULL: examInstructions, examTimeLimit, sortOrder,
        // videoId, localisedVideoId, introVideoId, videoThumbnail, description and
        // descriptionHtml. The other twelve reject NULL, including isExam and hasProgress, which
        // are INTEGER. These nullability flags are repeated one for one in the TrickEntity check
        // of onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickEntity` (`trickId` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `examInstructions` TEXT, `examTimeLimit` INTEGER, `sortOrder` INTEGER, `isExam` INTEGER NOT NULL, `hasProgress` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `videoId` TEXT, `localisedVideoId` TEXT, `introVideoId` TEXT, `videoThumbnail` TEXT, `description` TEXT, `descriptionHtml` TEXT, `locale` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, `imageStepOrder` TEXT NOT NULL, `videoStepOder` TEXT NOT NULL, PRIMARY KEY(`locale_trickId`))");
        // Image-based steps keyed on locale_stepId. VideoStepEntity uses the same key column name,
        // but the tables are separate, so an equal key value in both causes no conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickStepEntity` (`stepId` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_stepId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`))");
        // startTime is INTEGER NOT NULL; the schema does not fix its unit. Rows reach tricks
        // through the TrickWithVideoSteps link table, not through a column here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoStepEntity` (`stepId` TEXT NOT NULL, `text` TEXT NOT NULL, `locale` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_stepId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`))");
        // Tag table for tricks, with hidden stored as INTEGER NOT NULL. ArticleTagEntity has the
        // same six column names in another order; that is harmless, because validation looks
        // columns up by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickTagEntity` (`tagId` TEXT NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `locale_tagId` TEXT NOT NULL, PRIMARY KEY(`locale_tagId`))");
        // Two-column link table. The composite key (locale_articleId, locale_tagId) lets an
        // article carry many tags and a tag many articles, and it rejects the same pair a second
        // time. There is no FOREIGN KEY clause, so SQLite does not check that either value exists
        // in ArticleEntity or ArticleTagEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleWithTags` (`locale_articleId` TEXT NOT NULL, `locale_tagId` TEXT NOT NULL, PRIMARY KEY(`locale_articleId`, `locale_tagId`))");
        // Each link table gets one non-unique index per column, named index_ plus the table plus
        // the column. onValidateSchema expects exactly these names and columns, so renaming one
        // here without changing the matching Index entry makes validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArticleWithTags_locale_articleId` ON `ArticleWithTags` (`locale_articleId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArticleWithTags_locale_tagId` ON `ArticleWithTags` (`locale_tagId`)");
        // The key order here is (locale_tagId, locale_trickId), tag first, the reverse of the
        // article-then-tag order in ArticleWithTags. Validation records this order as key
        // positions 1 and 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickWithTags` (`locale_tagId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_tagId`, `locale_trickId`))");
        // The index on locale_tagId supports finding every trick for one tag without scanning the
        // whole table; its twin on locale_trickId serves the opposite direction.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithTags_locale_tagId` ON `TrickWithTags` (`locale_tagId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithTags_locale_trickId` ON `TrickWithTags` (`locale_trickId`)");
        // Has 13 columns, of which only sortOrder, image and textHtml accept NULL. pageIds and
        // availableInCountries are single TEXT NOT NULL columns, while links between articles and
        // pages are also kept in ArticleWithPages.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleEntity` (`articleId` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `readingTime` INTEGER NOT NULL, `sortOrder` INTEGER, `categoryId` TEXT NOT NULL, `image` TEXT, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `textHtml` TEXT, `availableInCountries` TEXT NOT NULL, `pageIds` TEXT NOT NULL, `locale_articleId` TEXT NOT NULL, PRIMARY KEY(`locale_articleId`))");
        // Uses the same column names as TrickTagEntity but is a separate table, so article tags
        // and trick tags never share rows, even with equal locale_tagId values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleTagEntity` (`hidden` INTEGER NOT NULL, `tagId` TEXT NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_tagId` TEXT NOT NULL, PRIMARY KEY(`locale_tagId`))");
        // Links image steps to tricks. The key (locale_stepId, locale_trickId) lets one step serve
        // several tricks, with the step id at key position 1 and the trick id at 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickWithSteps` (`locale_stepId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`, `locale_trickId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithSteps_locale_stepId` ON `TrickWithSteps` (`locale_stepId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithSteps_locale_trickId` ON `TrickWithSteps` (`locale_trickId`)");
        // Same shape as TrickWithSteps, but for VideoStepEntity keys. Both tables use the column
        // name locale_stepId, so only the table name tells whether a step id belongs to an image
        // step or a video step.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickWithVideoSteps` (`locale_stepId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`, `locale_trickId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithVideoSteps_locale_stepId` ON `TrickWithVideoSteps` (`locale_stepId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithVideoSteps_locale_trickId` ON `TrickWithVideoSteps` (`locale_trickId`)");
        // childOrderList is TEXT NOT NULL on the question row itself, beside the
        // OnboardingQuestionWithAnswer link table; the schema does nothing to keep the two in
        // agreement.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OnboardingQuestionEntity` (`questionId` TEXT NOT NULL, `text` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `childOrderList` TEXT NOT NULL, `locale_questionId` TEXT NOT NULL, PRIMARY KEY(`locale_questionId`))");
        // Answer rows are keyed on locale_answerId and have no column pointing back to a question;
        // that link lives only in OnboardingQuestionWithAnswer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OnboardingAnswerEntity` (`answerId` TEXT NOT NULL, `text` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `locale_answerId` TEXT NOT NULL, PRIMARY KEY(`locale_answerId`))");
        // The composite key (locale_questionId, locale_answerId) allows many answers per question
        // and lets one answer appear under several questions, while a repeated pair is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OnboardingQuestionWithAnswer` (`locale_questionId` TEXT NOT NULL, `locale_answerId` TEXT NOT NULL, PRIMARY KEY(`locale_questionId`, `locale_answerId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_OnboardingQuestionWithAnswer_locale_questionId` ON `OnboardingQuestionWithAnswer` (`locale_questionId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_OnboardingQuestionWithAnswer_locale_answerId` ON `OnboardingQuestionWithAnswer` (`locale_answerId`)");
        // Five columns, all NOT NULL, keyed on locale_categoryId. TrickEntity stores categoryId
        // and categoryName as plain text, not through a link table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickCategoryEntity` (`categoryId` TEXT NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_categoryId` TEXT NOT NULL, PRIMARY KEY(`locale_categoryId`))");
        // Unlike the other entity tables, this one is keyed on entityId and has no locale column.
        // Its videoId is INTEGER NOT NULL, while the videoId columns of TrickEntity, QuizEntity,
        // ArticlePageEntity and TrickSummaryEntity are nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GoodExamplesEntity` (`entityId` TEXT NOT NULL, `trickId` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `dogName` TEXT NOT NULL, PRIMARY KEY(`entityId`))");
        // Seven NOT NULL columns keyed on locale_id, with days stored as INTEGER and type as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GalvaRiaEntity` (`days` INTEGER NOT NULL, `id` TEXT NOT NULL, `image` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `type` TEXT NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        // Has 20 columns, of which four text fields accept NULL: certificatePlaceholderUrl,
        // certificateRequirements, certificateDescription and introDescription. sortOrder is NOT
        // NULL here, unlike the nullable sortOrder of TrickEntity and ArticleEntity.
        // overviewSectionIds, examIds and unitIds are stored as text beside the link tables
        // CourseWithOverviewSection, CourseWithExam and CourseWithUnits.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourseEntity` (`courseId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `courseColorHex` TEXT NOT NULL, `benefits` TEXT NOT NULL, `category` TEXT NOT NULL, `heroImage` TEXT NOT NULL, `libraryImage` TEXT NOT NULL, `certificatePlaceholderUrl` TEXT, `certificateRequirements` TEXT, `description` TEXT NOT NULL, `shortDescription` TEXT NOT NULL, `certificateDescription` TEXT, `introDescription` TEXT, `sortOrder` INTEGER NOT NULL, `overviewSectionIds` TEXT NOT NULL, `examIds` TEXT NOT NULL, `unitIds` TEXT NOT NULL, `locale_courseId` TEXT NOT NULL, PRIMARY KEY(`locale_courseId`))");
        // Six NOT NULL columns keyed on locale_unitId. No link table in this schema joins units to
        // their content, so contentIds is the only column that records it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourseUnitEntity` (`unitId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `locale_unitId` TEXT NOT NULL, `contentIds` TEXT NOT NULL, PRIMARY KEY(`locale_unitId`))");
        // Six NOT NULL columns keyed on locale_sectionId. Sections are tied to courses only
        // through CourseWithOverviewSection.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourseOverviewSectionEntity` (`sectionId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `locale_sectionId` TEXT NOT NULL, PRIMARY KEY(`locale_sectionId`))");
        // Composite key (locale_courseId, locale_sectionId) with one index per column, the same
        // pattern the other link tables follow.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourseWithOverviewSection` (`locale_courseId` TEXT NOT NULL, `locale_sectionId` TEXT NOT NULL, PRIMARY KEY(`locale_courseId`, `locale_sectionId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CourseWithOverviewSection_locale_courseId` ON `CourseWithOverviewSection` (`locale_courseId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CourseWithOverviewSection_locale_sectionId` ON `CourseWithOverviewSection` (`locale_sectionId`)");
        // The second key column is named locale_id, the same name as the key of
        // GalvaRiaEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourseWithStreak` (`locale_courseId` TEXT NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_courseId`, `locale_id`))");
        // The index on locale_courseId follows the same index_ plus table plus column naming
        // pattern as the other link tables, and onValidateSchema expects this exact name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CourseWithStreak_locale_courseId` ON `CourseWithStreak` (`locale_courseId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CourseWithStreak_locale_id` ON `CourseWithStreak` (`locale_id`)");
        // The second column reuses the TrickEntity key name locale_trickId, so exam links pair a
        // course with trick keys. The isExam column of TrickEntity is separate and is not checked
        // against this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourseWithExam` (`locale_courseId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_courseId`, `locale_trickId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CourseWithExam_locale_courseId` ON `CourseWithExam` (`locale_courseId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CourseWithExam_locale_trickId` ON `CourseWithExam` (`locale_trickId`)");
        // Composite key (locale_courseId, locale_unitId), so each course-and-unit pair can be
        // stored only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CourseWithUnits` (`locale_courseId` TEXT NOT NULL, `locale_unitId` TEXT NOT NULL, PRIMARY KEY(`locale_courseId`, `locale_unitId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CourseWithUnits_locale_courseId` ON `CourseWithUnits` (`locale_courseId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CourseWithUnits_locale_unitId` ON `CourseWithUnits` (`locale_unitId`)");
        // articleId is TEXT NOT NULL on the quiz row, while QuizWithArticle also pairs quizzes
        // with articles. image and videoId are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuizEntity` (`quizId` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT, `videoId` TEXT, `articleId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `locale_quizId` TEXT NOT NULL, PRIMARY KEY(`locale_quizId`))");
        // answers is a single TEXT NOT NULL column and correctAnswerIndex is INTEGER NOT NULL. The
        // schema puts no range on the index, so it is never checked against the stored answers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuizQuestionEntity` (`quizQuestionId` TEXT NOT NULL, `question` TEXT NOT NULL, `image` TEXT, `answers` TEXT NOT NULL, `correctAnswerIndex` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `locale_quizQuestionId` TEXT NOT NULL, PRIMARY KEY(`locale_quizQuestionId`))");
        // Composite key (locale_quizId, locale_quizQuestionId) with an index per column, so
        // questions can be listed by quiz and quizzes found by question.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuizWithQuestion` (`locale_quizId` TEXT NOT NULL, `locale_quizQuestionId` TEXT NOT NULL, PRIMARY KEY(`locale_quizId`, `locale_quizQuestionId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuizWithQuestion_locale_quizId` ON `QuizWithQuestion` (`locale_quizId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuizWithQuestion_locale_quizQuestionId` ON `QuizWithQuestion` (`locale_quizQuestionId`)");
        // Composite key (locale_quizId, locale_articleId). A quiz may be linked to several
        // articles here, even though QuizEntity holds one articleId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuizWithArticle` (`locale_quizId` TEXT NOT NULL, `locale_articleId` TEXT NOT NULL, PRIMARY KEY(`locale_quizId`, `locale_articleId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuizWithArticle_locale_quizId` ON `QuizWithArticle` (`locale_quizId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuizWithArticle_locale_articleId` ON `QuizWithArticle` (`locale_articleId`)");
        // Has nine columns; image, videoId and lokalisedVideoId accept NULL. textHtml is NOT NULL
        // here, while the textHtml of ArticleEntity is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticlePageEntity` (`pageId` TEXT NOT NULL, `header` TEXT NOT NULL, `image` TEXT, `videoId` TEXT, `lokalisedVideoId` TEXT, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `textHtml` TEXT NOT NULL, `locale_pageId` TEXT NOT NULL, PRIMARY KEY(`locale_pageId`))");
        // The composite key (locale_articleId, locale_pageId) joins ArticleEntity to
        // ArticlePageEntity. Each pair appears at most once, and the two indexes serve lookups
        // from either side.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleWithPages` (`locale_articleId` TEXT NOT NULL, `locale_pageId` TEXT NOT NULL, PRIMARY KEY(`locale_articleId`, `locale_pageId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArticleWithPages_locale_articleId` ON `ArticleWithPages` (`locale_articleId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArticleWithPages_locale_pageId` ON `ArticleWithPages` (`locale_pageId`)");
        // steps is TEXT NOT NULL; image and videoId are the only columns that accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickSummaryEntity` (`summaryId` TEXT NOT NULL, `image` TEXT, `videoId` TEXT, `steps` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_summaryId` TEXT NOT NULL, PRIMARY KEY(`locale_summaryId`))");
        // The key is (locale_summaryId, locale_trickId), summary first, so key position 1 in
        // validation belongs to locale_summaryId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickWithSummary` (`locale_summaryId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_summaryId`, `locale_trickId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithSummary_locale_summaryId` ON `TrickWithSummary` (`locale_summaryId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithSummary_locale_trickId` ON `TrickWithSummary` (`locale_trickId`)");
        // Has 17 columns. Six of them are NOT NULL: id, type, topTitle, updatedAt, locale and
        // locale_id. The other eleven accept NULL, so a row may leave any of them empty.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyScreenEntity` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `titleImageUrl` TEXT, `topTitle` TEXT NOT NULL, `topSubtext` TEXT, `questionId` TEXT, `descriptionList` TEXT, `localisedImageUrl` TEXT, `bottomTitle` TEXT, `bottomSubtext` TEXT, `primaryButtonLabel` TEXT, `secondaryButtonLabel` TEXT, `testimonials` TEXT, `answers` TEXT, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        // Ten NOT NULL columns keyed on locale_leagueId, with id kept as a plain column. sortOrder
        // is INTEGER NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalkLeagueEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `completedLeagueImageUrl` TEXT NOT NULL, `leaderboardTabImageUrl` TEXT NOT NULL, `leagueColorHex` TEXT NOT NULL, `leagueAccentColorHex` TEXT NOT NULL, `locale` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_leagueId` TEXT NOT NULL, PRIMARY KEY(`locale_leagueId`))");
        // Ten NOT NULL columns keyed on locale_id. brandPageIds is plain text, and no link table
        // joins categories to ProductBrandPageEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductCategoryEntity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `locale` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `contentfulId` TEXT NOT NULL, `brandPageIds` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        // Eleven NOT NULL columns keyed on locale_id, the same key column name used by
        // ProductCategoryEntity, SurveyScreenEntity and GalvaRiaEntity. The tables are separate,
        // so equal values in them don't collide.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductBrandPageEntity` (`contentfulId` TEXT NOT NULL, `description` TEXT NOT NULL, `id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `locale` TEXT NOT NULL, `supportedCountries` TEXT NOT NULL, `textHtml` TEXT NOT NULL, `title` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `websiteUrl` TEXT NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        // This bookkeeping table sits outside the entity list. It is missing from the tracker's
        // table names in createInvalidationTracker() at the top of the class, and dropAllTables never drops it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row that is updated when
        // createAllTables runs again, instead of adding a new row each time. RoomOpenHelper reads
        // identity_hash back when the file is opened and compares it with the hash strings passed
        // to its constructor. This literal equals the first of them; a mismatch makes opening
        // fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e551c0931fd5d88f669fcb7154d55f7d')");
      }

      // Called by RoomOpenHelper when it rebuilds the schema destructively instead of migrating;
      // createAllTables runs afterwards. DROP TABLE IF EXISTS lets it run on a file where some
      // tables were never created. SQLite drops a table's indexes along with the table, so no DROP
      // INDEX statements are needed.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // The drop order doesn't matter, because no table declares a foreign key; the list simply
        // follows the order of the tracker's names.
        db.execSQL("DROP TABLE IF EXISTS `BreedEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TrickEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TrickStepEntity`");
        db.execSQL("DROP TABLE IF EXISTS `VideoStepEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TrickTagEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ArticleWithTags`");
        db.execSQL("DROP TABLE IF EXISTS `TrickWithTags`");
        db.execSQL("DROP TABLE IF EXISTS `ArticleEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ArticleTagEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TrickWithSteps`");
        db.execSQL("DROP TABLE IF EXISTS `TrickWithVideoSteps`");
        db.execSQL("DROP TABLE IF EXISTS `OnboardingQuestionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OnboardingAnswerEntity`");
        db.execSQL("DROP TABLE IF EXISTS `OnboardingQuestionWithAnswer`");
        db.execSQL("DROP TABLE IF EXISTS `TrickCategoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GoodExamplesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GalvaRiaEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CourseEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CourseUnitEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CourseOverviewSectionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CourseWithOverviewSection`");
        db.execSQL("DROP TABLE IF EXISTS `CourseWithStreak`");
        db.execSQL("DROP TABLE IF EXISTS `CourseWithExam`");
        db.execSQL("DROP TABLE IF EXISTS `CourseWithUnits`");
        db.execSQL("DROP TABLE IF EXISTS `QuizEntity`");
        db.execSQL("DROP TABLE IF EXISTS `QuizQuestionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `QuizWithQuestion`");
        db.execSQL("DROP TABLE IF EXISTS `QuizWithArticle`");
        db.execSQL("DROP TABLE IF EXISTS `ArticlePageEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ArticleWithPages`");
        db.execSQL("DROP TABLE IF EXISTS `TrickSummaryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TrickWithSummary`");
        db.execSQL("DROP TABLE IF EXISTS `SurveyScreenEntity`");
        db.execSQL("DROP TABLE IF EXISTS `WalkLeagueEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ProductCategoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ProductBrandPageEntity`");
        // Read after the drops, so the registered callbacks hear about the data loss only once the
        // tables are gone. mCallbacks may be null, so it is checked before the loop.
        final List<? extends RoomDatabase.Callback> _callbacks = DogoWalksContentDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a newly created file and passes the event to each registered
      // RoomDatabase.Callback in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = DogoWalksContentDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration steps have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stored first, so that RoomDatabase methods used by the tracker and by the callbacks
        // already find the open database.
        DogoWalksContentDatabase_Impl.this.mDatabase = db;
        // Initialises the invalidation tracker on this connection before the onOpen of any
        // callback runs.
        DogoWalksContentDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = DogoWalksContentDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (final RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Does nothing; RoomOpenHelper calls it before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // Called after migrations. DBUtil.dropFtsSyncTriggers removes triggers that carry the
      // library's FTS sync prefix. No table in this schema is an FTS table, so there may be
      // nothing to remove, and then the call changes nothing.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each of the 36 tables with its expected columns, key, foreign keys and indexes.
      // It returns false with a message at the first mismatch, so later tables are not checked in
      // that pass. Each table follows one pattern: build the expected TableInfo, read the live one
      // with TableInfo.read, and compare them with equals.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 5 matches the column count. It only sizes the map, so a wrong number would not
        // change the result.
        final HashMap<String, TableInfo.Column> _columnsBreed = new HashMap<String, TableInfo.Column>(5);
        // The Column arguments are name, declared type, notNull, position in the primary key (0
        // when not part of it) and default value. The null default matches the absence of DEFAULT
        // clauses in createAllTables.
        _columnsBreed.put("breedId", new TableInfo.Column("breedId", "TEXT", true, 0, null, 1));
        _columnsBreed.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsBreed.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsBreed.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        // Key position 1 marks locale_breedId as the whole primary key, matching PRIMARY
        // KEY(`locale_breedId`). Giving breedId position 1 as well would describe a two-column key
        // and fail against the created table.
        _columnsBreed.put("locale_breedId", new TableInfo.Column("locale_breedId", "TEXT", true, 1, null, 1));
        // The empty sets require the live table to have no foreign keys and no indexes, so an
        // index added to BreedEntity by other SQL would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBreed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBreed = new HashSet<TableInfo.Index>(0);
        // The expected description of the table, built from its name, column map, foreign keys and
        // indexes; equals compares it field by field with what the file reports.
        final TableInfo _infoBreed = new TableInfo("BreedEntity", _columnsBreed, _foreignKeysBreed, _indicesBreed);
        // Reads the table as it exists in the opened file. If the table is missing, the result
        // differs from the expected info and the check that follows fails.
        final TableInfo _existingBreed = TableInfo.read(db, "BreedEntity");
        if (!_infoBreed.equals(_existingBreed)) {
          // The message names the table, then the entity class in parentheses, then the expected
          // and found descriptions on separate lines. RoomOpenHelper turns a false result into an
          // exception that carries this text.
          return new RoomOpenHelper.ValidationResult(false, "BreedEntity(app.dogo.android.persistencedb.room.entity.BreedEntity).\n"
                  + " Expected:\n" + _infoBreed + "\n"
                  + " Found:\n" + _existingBreed);
        }
        // TrickEntity check with 21 columns. As an example of the notNull flag, examInstructions
        // is false (nullable) and isExam is true, mirroring `examInstructions` TEXT and `isExam`
        // INTEGER NOT NULL in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTrick = new HashMap<String, TableInfo.Column>(21);
        _columnsTrick.put("trickId", new TableInfo.Column("trickId", "TEXT", true, 0, null, 1));
        _columnsTrick.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTrick.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsTrick.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
        _columnsTrick.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        _columnsTrick.put("examInstructions", new TableInfo.Column("examInstructions", "TEXT", false, 0, null, 1));
        _columnsTrick.put("examTimeLimit", new TableInfo.Column("examTimeLimit", "INTEGER", false, 0, null, 1));
        _columnsTrick.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, 1));
        _columnsTrick.put("isExam", new TableInfo.Column("isExam", "INTEGER", true, 0, null, 1));
        _columnsTrick.put("hasProgress", new TableInfo.Column("hasProgress", "INTEGER", true, 0, null, 1));
        _columnsTrick.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrick.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
        _columnsTrick.put("localisedVideoId", new TableInfo.Column("localisedVideoId", "TEXT", false, 0, null, 1));
        _columnsTrick.put("introVideoId", new TableInfo.Column("introVideoId", "TEXT", false, 0, null, 1));
        _columnsTrick.put("videoThumbnail", new TableInfo.Column("videoThumbnail", "TEXT", false, 0, null, 1));
        _columnsTrick.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsTrick.put("descriptionHtml", new TableInfo.Column("descriptionHtml", "TEXT", false, 0, null, 1));
        _columnsTrick.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        // locale_trickId has key position 1 even though it is the 19th column declared, because
        // the position counts places within the PRIMARY KEY, not within the table.
        _columnsTrick.put("locale_trickId", new TableInfo.Column("locale_trickId", "TEXT", true, 1, null, 1));
        _columnsTrick.put("imageStepOrder", new TableInfo.Column("imageStepOrder", "TEXT", true, 0, null, 1));
        _columnsTrick.put("videoStepOder", new TableInfo.Column("videoStepOder", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrick = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrick = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrick = new TableInfo("TrickEntity", _columnsTrick, _foreignKeysTrick, _indicesTrick);
        final TableInfo _existingTrick = TableInfo.read(db, "TrickEntity");
        if (!_infoTrick.equals(_existingTrick)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickEntity(app.dogo.android.persistencedb.room.entity.TrickEntity).\n"
                  + " Expected:\n" + _infoTrick + "\n"
                  + " Found:\n" + _existingTrick);
        }
        // TrickStepEntity check: six NOT NULL columns, key locale_stepId, and no indexes.
        final HashMap<String, TableInfo.Column> _columnsTrickStep = new HashMap<String, TableInfo.Column>(6);
        _columnsTrickStep.put("stepId", new TableInfo.Column("stepId", "TEXT", true, 0, null, 1));
        _columnsTrickStep.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTrickStep.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsTrickStep.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsTrickStep.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickStep.put("locale_stepId", new TableInfo.Column("locale_stepId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrickStep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrickStep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrickStep = new TableInfo("TrickStepEntity", _columnsTrickStep, _foreignKeysTrickStep, _indicesTrickStep);
        final TableInfo _existingTrickStep = TableInfo.read(db, "TrickStepEntity");
        if (!_infoTrickStep.equals(_existingTrickStep)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickStepEntity(app.dogo.android.persistencedb.room.entity.TrickStepEntity).\n"
                  + " Expected:\n" + _infoTrickStep + "\n"
                  + " Found:\n" + _existingTrickStep);
        }
        // VideoStepEntity check. startTime is expected as INTEGER, so a table where it was
        // declared TEXT would fail here.
        final HashMap<String, TableInfo.Column> _columnsVideoStep = new HashMap<String, TableInfo.Column>(6);
        _columnsVideoStep.put("stepId", new TableInfo.Column("stepId", "TEXT", true, 0, null, 1));
        _columnsVideoStep.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsVideoStep.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsVideoStep.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsVideoStep.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsVideoStep.put("locale_stepId", new TableInfo.Column("locale_stepId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoStep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoStep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoStep = new TableInfo("VideoStepEntity", _columnsVideoStep, _foreignKeysVideoStep, _indicesVideoStep);
        final TableInfo _existingVideoStep = TableInfo.read(db, "VideoStepEntity");
        if (!_infoVideoStep.equals(_existingVideoStep)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoStepEntity(app.dogo.android.persistencedb.room.entity.VideoStepEntity).\n"
                  + " Expected:\n" + _infoVideoStep + "\n"
                  + " Found:\n" + _existingVideoStep);
        }
        // TrickTagEntity check; hidden is expected as INTEGER NOT NULL, and the only key column is
        // locale_tagId.
        final HashMap<String, TableInfo.Column> _columnsTrickTag = new HashMap<String, TableInfo.Column>(6);
        _columnsTrickTag.put("tagId", new TableInfo.Column("tagId", "TEXT", true, 0, null, 1));
        _columnsTrickTag.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsTrickTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTrickTag.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickTag.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
        _columnsTrickTag.put("locale_tagId", new TableInfo.Column("locale_tagId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrickTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrickTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrickTag = new TableInfo("TrickTagEntity", _columnsTrickTag, _foreignKeysTrickTag, _indicesTrickTag);
        final TableInfo _existingTrickTag = TableInfo.read(db, "TrickTagEntity");
        if (!_infoTrickTag.equals(_existingTrickTag)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickTagEntity(app.dogo.android.persistencedb.room.entity.TrickTagEntity).\n"
                  + " Expected:\n" + _infoTrickTag + "\n"
                  + " Found:\n" + _existingTrickTag);
        }
        // First link-table check. Key positions 1 and 2 reproduce PRIMARY KEY(`locale_articleId`,
        // `locale_tagId`); swapping them would describe a key led by locale_tagId and fail against
        // the created table.
        final HashMap<String, TableInfo.Column> _columnsArticleWithTags = new HashMap<String, TableInfo.Column>(2);
        _columnsArticleWithTags.put("locale_articleId", new TableInfo.Column("locale_articleId", "TEXT", true, 1, null, 1));
        _columnsArticleWithTags.put("locale_tagId", new TableInfo.Column("locale_tagId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleWithTags = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 2 for the two expected indexes. Each Index gives its name, unique set to false,
        // the column list, and a list of sort orders with one "ASC" per column, which matches a
        // CREATE INDEX that states no order.
        final HashSet<TableInfo.Index> _indicesArticleWithTags = new HashSet<TableInfo.Index>(2);
        _indicesArticleWithTags.add(new TableInfo.Index("index_ArticleWithTags_locale_articleId", false, Arrays.asList("locale_articleId"), Arrays.asList("ASC")));
        _indicesArticleWithTags.add(new TableInfo.Index("index_ArticleWithTags_locale_tagId", false, Arrays.asList("locale_tagId"), Arrays.asList("ASC")));
        final TableInfo _infoArticleWithTags = new TableInfo("ArticleWithTags", _columnsArticleWithTags, _foreignKeysArticleWithTags, _indicesArticleWithTags);
        final TableInfo _existingArticleWithTags = TableInfo.read(db, "ArticleWithTags");
        if (!_infoArticleWithTags.equals(_existingArticleWithTags)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleWithTags(app.dogo.android.persistencedb.room.junction.ArticleWithTags).\n"
                  + " Expected:\n" + _infoArticleWithTags + "\n"
                  + " Found:\n" + _existingArticleWithTags);
        }
        // TrickWithTags check. locale_tagId has key position 1 because the CREATE statement lists
        // it first in PRIMARY KEY.
        final HashMap<String, TableInfo.Column> _columnsTrickWithTags = new HashMap<String, TableInfo.Column>(2);
        _columnsTrickWithTags.put("locale_tagId", new TableInfo.Column("locale_tagId", "TEXT", true, 1, null, 1));
        _columnsTrickWithTags.put("locale_trickId", new TableInfo.Column("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrickWithTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrickWithTags = new HashSet<TableInfo.Index>(2);
        _indicesTrickWithTags.add(new TableInfo.Index("index_TrickWithTags_locale_tagId", false, Arrays.asList("locale_tagId"), Arrays.asList("ASC")));
        _indicesTrickWithTags.add(new TableInfo.Index("index_TrickWithTags_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final TableInfo _infoTrickWithTags = new TableInfo("TrickWithTags", _columnsTrickWithTags, _foreignKeysTrickWithTags, _indicesTrickWithTags);
        final TableInfo _existingTrickWithTags = TableInfo.read(db, "TrickWithTags");
        if (!_infoTrickWithTags.equals(_existingTrickWithTags)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickWithTags(app.dogo.android.persistencedb.room.junction.TrickWithTags).\n"
                  + " Expected:\n" + _infoTrickWithTags + "\n"
                  + " Found:\n" + _existingTrickWithTags);
        }
        // ArticleEntity check with 13 columns; sortOrder, image and textHtml are the only ones
        // flagged nullable.
        final HashMap<String, TableInfo.Column> _columnsArticle = new HashMap<String, TableInfo.Column>(13);
        _columnsArticle.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 0, null, 1));
        _columnsArticle.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsArticle.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsArticle.put("readingTime", new TableInfo.Column("readingTime", "INTEGER", true, 0, null, 1));
        _columnsArticle.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, 1));
        _columnsArticle.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        _columnsArticle.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsArticle.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsArticle.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsArticle.put("textHtml", new TableInfo.Column("textHtml", "TEXT", false, 0, null, 1));
        _columnsArticle.put("availableInCountries", new TableInfo.Column("availableInCountries", "TEXT", true, 0, null, 1));
        _columnsArticle.put("pageIds", new TableInfo.Column("pageIds", "TEXT", true, 0, null, 1));
        _columnsArticle.put("locale_articleId", new TableInfo.Column("locale_articleId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticle = new TableInfo("ArticleEntity", _columnsArticle, _foreignKeysArticle, _indicesArticle);
        final TableInfo _existingArticle = TableInfo.read(db, "ArticleEntity");
        if (!_infoArticle.equals(_existingArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleEntity(app.dogo.android.persistencedb.room.entity.ArticleEntity).\n"
                  + " Expected:\n" + _infoArticle + "\n"
                  + " Found:\n" + _existingArticle);
        }
        // ArticleTagEntity check. The map is filled hidden-first, like the CREATE statement, but
        // insertion order in a HashMap has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsArticleTag = new HashMap<String, TableInfo.Column>(6);
        _columnsArticleTag.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
        _columnsArticleTag.put("tagId", new TableInfo.Column("tagId", "TEXT", true, 0, null, 1));
        _columnsArticleTag.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsArticleTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsArticleTag.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsArticleTag.put("locale_tagId", new TableInfo.Column("locale_tagId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticleTag = new TableInfo("ArticleTagEntity", _columnsArticleTag, _foreignKeysArticleTag, _indicesArticleTag);
        final TableInfo _existingArticleTag = TableInfo.read(db, "ArticleTagEntity");
        if (!_infoArticleTag.equals(_existingArticleTag)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleTagEntity(app.dogo.android.persistencedb.room.entity.ArticleTagEntity).\n"
                  + " Expected:\n" + _infoArticleTag + "\n"
                  + " Found:\n" + _existingArticleTag);
        }
        // TrickWithSteps check, with the step at key position 1, the trick at 2, and the two
        // single-column indexes.
        final HashMap<String, TableInfo.Column> _columnsTrickWithSteps = new HashMap<String, TableInfo.Column>(2);
        _columnsTrickWithSteps.put("locale_stepId", new TableInfo.Column("locale_stepId", "TEXT", true, 1, null, 1));
        _columnsTrickWithSteps.put("locale_trickId", new TableInfo.Column("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrickWithSteps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrickWithSteps = new HashSet<TableInfo.Index>(2);
        _indicesTrickWithSteps.add(new TableInfo.Index("index_TrickWithSteps_locale_stepId", false, Arrays.asList("locale_stepId"), Arrays.asList("ASC")));
        _indicesTrickWithSteps.add(new TableInfo.Index("index_TrickWithSteps_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final TableInfo _infoTrickWithSteps = new TableInfo("TrickWithSteps", _columnsTrickWithSteps, _foreignKeysTrickWithSteps, _indicesTrickWithSteps);
        final TableInfo _existingTrickWithSteps = TableInfo.read(db, "TrickWithSteps");
        if (!_infoTrickWithSteps.equals(_existingTrickWithSteps)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickWithSteps(app.dogo.android.persistencedb.room.junction.TrickWithSteps).\n"
                  + " Expected:\n" + _infoTrickWithSteps + "\n"
                  + " Found:\n" + _existingTrickWithSteps);
        }
        // TrickWithVideoSteps check. Its shape is identical to TrickWithSteps apart from the table
        // and index names, which equals also compares.
        final HashMap<String, TableInfo.Column> _columnsTrickWithVideoSteps = new HashMap<String, TableInfo.Column>(2);
        _columnsTrickWithVideoSteps.put("locale_stepId", new TableInfo.Column("locale_stepId", "TEXT", true, 1, null, 1));
        _columnsTrickWithVideoSteps.put("locale_trickId", new TableInfo.Column("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrickWithVideoSteps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrickWithVideoSteps = new HashSet<TableInfo.Index>(2);
        _indicesTrickWithVideoSteps.add(new TableInfo.Index("index_TrickWithVideoSteps_locale_stepId", false, Arrays.asList("locale_stepId"), Arrays.asList("ASC")));
        _indicesTrickWithVideoSteps.add(new TableInfo.Index("index_TrickWithVideoSteps_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final TableInfo _infoTrickWithVideoSteps = new TableInfo("TrickWithVideoSteps", _columnsTrickWithVideoSteps, _foreignKeysTrickWithVideoSteps, _indicesTrickWithVideoSteps);
        final TableInfo _existingTrickWithVideoSteps = TableInfo.read(db, "TrickWithVideoSteps");
        if (!_infoTrickWithVideoSteps.equals(_existingTrickWithVideoSteps)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickWithVideoSteps(app.dogo.android.persistencedb.room.junction.TrickWithVideoSteps).\n"
                  + " Expected:\n" + _infoTrickWithVideoSteps + "\n"
                  + " Found:\n" + _existingTrickWithVideoSteps);
        }
        // OnboardingQuestionEntity check; childOrderList must be TEXT NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsOnboardingQuestion = new HashMap<String, TableInfo.Column>(6);
        _columnsOnboardingQuestion.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 0, null, 1));
        _columnsOnboardingQuestion.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsOnboardingQuestion.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsOnboardingQuestion.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsOnboardingQuestion.put("childOrderList", new TableInfo.Column("childOrderList", "TEXT", true, 0, null, 1));
        _columnsOnboardingQuestion.put("locale_questionId", new TableInfo.Column("locale_questionId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnboardingQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnboardingQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnboardingQuestion = new TableInfo("OnboardingQuestionEntity", _columnsOnboardingQuestion, _foreignKeysOnboardingQuestion, _indicesOnboardingQuestion);
        final TableInfo _existingOnboardingQuestion = TableInfo.read(db, "OnboardingQuestionEntity");
        if (!_infoOnboardingQuestion.equals(_existingOnboardingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "OnboardingQuestionEntity(app.dogo.android.persistencedb.room.entity.OnboardingQuestionEntity).\n"
                  + " Expected:\n" + _infoOnboardingQuestion + "\n"
                  + " Found:\n" + _existingOnboardingQuestion);
        }
        // OnboardingAnswerEntity check: five NOT NULL columns, with key locale_answerId.
        final HashMap<String, TableInfo.Column> _columnsOnboardingAnswer = new HashMap<String, TableInfo.Column>(5);
        _columnsOnboardingAnswer.put("answerId", new TableInfo.Column("answerId", "TEXT", true, 0, null, 1));
        _columnsOnboardingAnswer.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsOnboardingAnswer.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsOnboardingAnswer.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsOnboardingAnswer.put("locale_answerId", new TableInfo.Column("locale_answerId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnboardingAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnboardingAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnboardingAnswer = new TableInfo("OnboardingAnswerEntity", _columnsOnboardingAnswer, _foreignKeysOnboardingAnswer, _indicesOnboardingAnswer);
        final TableInfo _existingOnboardingAnswer = TableInfo.read(db, "OnboardingAnswerEntity");
        if (!_infoOnboardingAnswer.equals(_existingOnboardingAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "OnboardingAnswerEntity(app.dogo.android.persistencedb.room.entity.OnboardingAnswerEntity).\n"
                  + " Expected:\n" + _infoOnboardingAnswer + "\n"
                  + " Found:\n" + _existingOnboardingAnswer);
        }
        // OnboardingQuestionWithAnswer check. The question id is at key position 1 and the answer
        // id at 2, each with its own index.
        final HashMap<String, TableInfo.Column> _columnsOnboardingQuestionWithAnswer = new HashMap<String, TableInfo.Column>(2);
        _columnsOnboardingQuestionWithAnswer.put("locale_questionId", new TableInfo.Column("locale_questionId", "TEXT", true, 1, null, 1));
        _columnsOnboardingQuestionWithAnswer.put("locale_answerId", new TableInfo.Column("locale_answerId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnboardingQuestionWithAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnboardingQuestionWithAnswer = new HashSet<TableInfo.Index>(2);
        _indicesOnboardingQuestionWithAnswer.add(new TableInfo.Index("index_OnboardingQuestionWithAnswer_locale_questionId", false, Arrays.asList("locale_questionId"), Arrays.asList("ASC")));
        _indicesOnboardingQuestionWithAnswer.add(new TableInfo.Index("index_OnboardingQuestionWithAnswer_locale_answerId", false, Arrays.asList("locale_answerId"), Arrays.asList("ASC")));
        final TableInfo _infoOnboardingQuestionWithAnswer = new TableInfo("OnboardingQuestionWithAnswer", _columnsOnboardingQuestionWithAnswer, _foreignKeysOnboardingQuestionWithAnswer, _indicesOnboardingQuestionWithAnswer);
        final TableInfo _existingOnboardingQuestionWithAnswer = TableInfo.read(db, "OnboardingQuestionWithAnswer");
        if (!_infoOnboardingQuestionWithAnswer.equals(_existingOnboardingQuestionWithAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "OnboardingQuestionWithAnswer(app.dogo.android.persistencedb.room.junction.OnboardingQuestionWithAnswer).\n"
                  + " Expected:\n" + _infoOnboardingQuestionWithAnswer + "\n"
                  + " Found:\n" + _existingOnboardingQuestionWithAnswer);
        }
        // TrickCategoryEntity check: five NOT NULL columns, with locale_categoryId as the key.
        final HashMap<String, TableInfo.Column> _columnsTrickCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsTrickCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        _columnsTrickCategory.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsTrickCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTrickCategory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickCategory.put("locale_categoryId", new TableInfo.Column("locale_categoryId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrickCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrickCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrickCategory = new TableInfo("TrickCategoryEntity", _columnsTrickCategory, _foreignKeysTrickCategory, _indicesTrickCategory);
        final TableInfo _existingTrickCategory = TableInfo.read(db, "TrickCategoryEntity");
        if (!_infoTrickCategory.equals(_existingTrickCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickCategoryEntity(app.dogo.android.persistencedb.room.entity.TrickCategoryEntity).\n"
                  + " Expected:\n" + _infoTrickCategory + "\n"
                  + " Found:\n" + _existingTrickCategory);
        }
        // GoodExamplesEntity check. The key column is entityId at position 1, and videoId is
        // expected as INTEGER, not TEXT.
        final HashMap<String, TableInfo.Column> _columnsGoodExamples = new HashMap<String, TableInfo.Column>(5);
        _columnsGoodExamples.put("entityId", new TableInfo.Column("entityId", "TEXT", true, 1, null, 1));
        _columnsGoodExamples.put("trickId", new TableInfo.Column("trickId", "TEXT", true, 0, null, 1));
        _columnsGoodExamples.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
        _columnsGoodExamples.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsGoodExamples.put("dogName", new TableInfo.Column("dogName", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoodExamples = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoodExamples = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoodExamples = new TableInfo("GoodExamplesEntity", _columnsGoodExamples, _foreignKeysGoodExamples, _indicesGoodExamples);
        final TableInfo _existingGoodExamples = TableInfo.read(db, "GoodExamplesEntity");
        if (!_infoGoodExamples.equals(_existingGoodExamples)) {
          return new RoomOpenHelper.ValidationResult(false, "GoodExamplesEntity(app.dogo.android.persistencedb.room.entity.GoodExamplesEntity).\n"
                  + " Expected:\n" + _infoGoodExamples + "\n"
                  + " Found:\n" + _existingGoodExamples);
        }
        // GalvaRiaEntity check; days is INTEGER and the key is locale_id.
        final HashMap<String, TableInfo.Column> _columnsGalvaRia = new HashMap<String, TableInfo.Column>(7);
        _columnsGalvaRia.put("days", new TableInfo.Column("days", "INTEGER", true, 0, null, 1));
        _columnsGalvaRia.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsGalvaRia.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsGalvaRia.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsGalvaRia.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsGalvaRia.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsGalvaRia.put("locale_id", new TableInfo.Column("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGalvaRia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGalvaRia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGalvaRia = new TableInfo("GalvaRiaEntity", _columnsGalvaRia, _foreignKeysGalvaRia, _indicesGalvaRia);
        final TableInfo _existingGalvaRia = TableInfo.read(db, "GalvaRiaEntity");
        if (!_infoGalvaRia.equals(_existingGalvaRia)) {
          return new RoomOpenHelper.ValidationResult(false, "GalvaRiaEntity(app.dogo.android.persistencedb.room.entity.GalvaRiaEntity).\n"
                  + " Expected:\n" + _infoGalvaRia + "\n"
                  + " Found:\n" + _existingGalvaRia);
        }
        // CourseEntity check, with capacity 20 for its 20 columns. The four certificate and intro
        // text columns have notNull false, and sortOrder has true.
        final HashMap<String, TableInfo.Column> _columnsCourse = new HashMap<String, TableInfo.Column>(20);
        _columnsCourse.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 0, null, 1));
        _columnsCourse.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsCourse.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsCourse.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCourse.put("courseColorHex", new TableInfo.Column("courseColorHex", "TEXT", true, 0, null, 1));
        _columnsCourse.put("benefits", new TableInfo.Column("benefits", "TEXT", true, 0, null, 1));
        _columnsCourse.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsCourse.put("heroImage", new TableInfo.Column("heroImage", "TEXT", true, 0, null, 1));
        _columnsCourse.put("libraryImage", new TableInfo.Column("libraryImage", "TEXT", true, 0, null, 1));
        _columnsCourse.put("certificatePlaceholderUrl", new TableInfo.Column("certificatePlaceholderUrl", "TEXT", false, 0, null, 1));
        _columnsCourse.put("certificateRequirements", new TableInfo.Column("certificateRequirements", "TEXT", false, 0, null, 1));
        _columnsCourse.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsCourse.put("shortDescription", new TableInfo.Column("shortDescription", "TEXT", true, 0, null, 1));
        _columnsCourse.put("certificateDescription", new TableInfo.Column("certificateDescription", "TEXT", false, 0, null, 1));
        _columnsCourse.put("introDescription", new TableInfo.Column("introDescription", "TEXT", false, 0, null, 1));
        _columnsCourse.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsCourse.put("overviewSectionIds", new TableInfo.Column("overviewSectionIds", "TEXT", true, 0, null, 1));
        _columnsCourse.put("examIds", new TableInfo.Column("examIds", "TEXT", true, 0, null, 1));
        _columnsCourse.put("unitIds", new TableInfo.Column("unitIds", "TEXT", true, 0, null, 1));
        _columnsCourse.put("locale_courseId", new TableInfo.Column("locale_courseId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourse = new TableInfo("CourseEntity", _columnsCourse, _foreignKeysCourse, _indicesCourse);
        final TableInfo _existingCourse = TableInfo.read(db, "CourseEntity");
        if (!_infoCourse.equals(_existingCourse)) {
          return new RoomOpenHelper.ValidationResult(false, "CourseEntity(app.dogo.android.persistencedb.room.entity.CourseEntity).\n"
                  + " Expected:\n" + _infoCourse + "\n"
                  + " Found:\n" + _existingCourse);
        }
        // CourseUnitEntity check. locale_unitId is added before contentIds, mirroring the column
        // order of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCourseUnit = new HashMap<String, TableInfo.Column>(6);
        _columnsCourseUnit.put("unitId", new TableInfo.Column("unitId", "TEXT", true, 0, null, 1));
        _columnsCourseUnit.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsCourseUnit.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsCourseUnit.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCourseUnit.put("locale_unitId", new TableInfo.Column("locale_unitId", "TEXT", true, 1, null, 1));
        _columnsCourseUnit.put("contentIds", new TableInfo.Column("contentIds", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseUnit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseUnit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseUnit = new TableInfo("CourseUnitEntity", _columnsCourseUnit, _foreignKeysCourseUnit, _indicesCourseUnit);
        final TableInfo _existingCourseUnit = TableInfo.read(db, "CourseUnitEntity");
        if (!_infoCourseUnit.equals(_existingCourseUnit)) {
          return new RoomOpenHelper.ValidationResult(false, "CourseUnitEntity(app.dogo.android.persistencedb.room.entity.CourseUnitEntity).\n"
                  + " Expected:\n" + _infoCourseUnit + "\n"
                  + " Found:\n" + _existingCourseUnit);
        }
        // CourseOverviewSectionEntity check: six NOT NULL columns keyed on locale_sectionId.
        final HashMap<String, TableInfo.Column> _columnsCourseOverviewSection = new HashMap<String, TableInfo.Column>(6);
        _columnsCourseOverviewSection.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 0, null, 1));
        _columnsCourseOverviewSection.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsCourseOverviewSection.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsCourseOverviewSection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCourseOverviewSection.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsCourseOverviewSection.put("locale_sectionId", new TableInfo.Column("locale_sectionId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseOverviewSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseOverviewSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseOverviewSection = new TableInfo("CourseOverviewSectionEntity", _columnsCourseOverviewSection, _foreignKeysCourseOverviewSection, _indicesCourseOverviewSection);
        final TableInfo _existingCourseOverviewSection = TableInfo.read(db, "CourseOverviewSectionEntity");
        if (!_infoCourseOverviewSection.equals(_existingCourseOverviewSection)) {
          return new RoomOpenHelper.ValidationResult(false, "CourseOverviewSectionEntity(app.dogo.android.persistencedb.room.entity.CourseOverviewSectionEntity).\n"
                  + " Expected:\n" + _infoCourseOverviewSection + "\n"
                  + " Found:\n" + _existingCourseOverviewSection);
        }
        // CourseWithOverviewSection check, with the course at key position 1 and the section at 2.
        final HashMap<String, TableInfo.Column> _columnsCourseWithOverviewSection = new HashMap<String, TableInfo.Column>(2);
        _columnsCourseWithOverviewSection.put("locale_courseId", new TableInfo.Column("locale_courseId", "TEXT", true, 1, null, 1));
        _columnsCourseWithOverviewSection.put("locale_sectionId", new TableInfo.Column("locale_sectionId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseWithOverviewSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseWithOverviewSection = new HashSet<TableInfo.Index>(2);
        _indicesCourseWithOverviewSection.add(new TableInfo.Index("index_CourseWithOverviewSection_locale_courseId", false, Arrays.asList("locale_courseId"), Arrays.asList("ASC")));
        _indicesCourseWithOverviewSection.add(new TableInfo.Index("index_CourseWithOverviewSection_locale_sectionId", false, Arrays.asList("locale_sectionId"), Arrays.asList("ASC")));
        final TableInfo _infoCourseWithOverviewSection = new TableInfo("CourseWithOverviewSection", _columnsCourseWithOverviewSection, _foreignKeysCourseWithOverviewSection, _indicesCourseWithOverviewSection);
        final TableInfo _existingCourseWithOverviewSection = TableInfo.read(db, "CourseWithOverviewSection");
        if (!_infoCourseWithOverviewSection.equals(_existingCourseWithOverviewSection)) {
          return new RoomOpenHelper.ValidationResult(false, "CourseWithOverviewSection(app.dogo.android.persistencedb.room.junction.CourseWithOverviewSection).\n"
                  + " Expected:\n" + _infoCourseWithOverviewSection + "\n"
                  + " Found:\n" + _existingCourseWithOverviewSection);
        }
        // CourseWithStreak check. Its second column and index are named locale_id and
        // index_CourseWithStreak_locale_id, so a rename must change both the CREATE statements and
        // these entries.
        final HashMap<String, TableInfo.Column> _columnsCourseWithStreak = new HashMap<String, TableInfo.Column>(2);
        _columnsCourseWithStreak.put("locale_courseId", new TableInfo.Column("locale_courseId", "TEXT", true, 1, null, 1));
        _columnsCourseWithStreak.put("locale_id", new TableInfo.Column("locale_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseWithStreak = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseWithStreak = new HashSet<TableInfo.Index>(2);
        _indicesCourseWithStreak.add(new TableInfo.Index("index_CourseWithStreak_locale_courseId", false, Arrays.asList("locale_courseId"), Arrays.asList("ASC")));
        _indicesCourseWithStreak.add(new TableInfo.Index("index_CourseWithStreak_locale_id", false, Arrays.asList("locale_id"), Arrays.asList("ASC")));
        final TableInfo _infoCourseWithStreak = new TableInfo("CourseWithStreak", _columnsCourseWithStreak, _foreignKeysCourseWithStreak, _indicesCourseWithStreak);
        final TableInfo _existingCourseWithStreak = TableInfo.read(db, "CourseWithStreak");
        if (!_infoCourseWithStreak.equals(_existingCourseWithStreak)) {
          return new RoomOpenHelper.ValidationResult(false, "CourseWithStreak(app.dogo.android.persistencedb.room.junction.CourseWithStreak).\n"
                  + " Expected:\n" + _infoCourseWithStreak + "\n"
                  + " Found:\n" + _existingCourseWithStreak);
        }
        // CourseWithExam check, pairing locale_courseId at key position 1 with locale_trickId at
        // position 2.
        final HashMap<String, TableInfo.Column> _columnsCourseWithExam = new HashMap<String, TableInfo.Column>(2);
        _columnsCourseWithExam.put("locale_courseId", new TableInfo.Column("locale_courseId", "TEXT", true, 1, null, 1));
        _columnsCourseWithExam.put("locale_trickId", new TableInfo.Column("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseWithExam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseWithExam = new HashSet<TableInfo.Index>(2);
        _indicesCourseWithExam.add(new TableInfo.Index("index_CourseWithExam_locale_courseId", false, Arrays.asList("locale_courseId"), Arrays.asList("ASC")));
        _indicesCourseWithExam.add(new TableInfo.Index("index_CourseWithExam_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final TableInfo _infoCourseWithExam = new TableInfo("CourseWithExam", _columnsCourseWithExam, _foreignKeysCourseWithExam, _indicesCourseWithExam);
        final TableInfo _existingCourseWithExam = TableInfo.read(db, "CourseWithExam");
        if (!_infoCourseWithExam.equals(_existingCourseWithExam)) {
          return new RoomOpenHelper.ValidationResult(false, "CourseWithExam(app.dogo.android.persistencedb.room.junction.CourseWithExam).\n"
                  + " Expected:\n" + _infoCourseWithExam + "\n"
                  + " Found:\n" + _existingCourseWithExam);
        }
        // CourseWithUnits check, pairing locale_courseId at key position 1 with locale_unitId at
        // position 2.
        final HashMap<String, TableInfo.Column> _columnsCourseWithUnits = new HashMap<String, TableInfo.Column>(2);
        _columnsCourseWithUnits.put("locale_courseId", new TableInfo.Column("locale_courseId", "TEXT", true, 1, null, 1));
        _columnsCourseWithUnits.put("locale_unitId", new TableInfo.Column("locale_unitId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseWithUnits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseWithUnits = new HashSet<TableInfo.Index>(2);
        _indicesCourseWithUnits.add(new TableInfo.Index("index_CourseWithUnits_locale_courseId", false, Arrays.asList("locale_courseId"), Arrays.asList("ASC")));
        _indicesCourseWithUnits.add(new TableInfo.Index("index_CourseWithUnits_locale_unitId", false, Arrays.asList("locale_unitId"), Arrays.asList("ASC")));
        final TableInfo _infoCourseWithUnits = new TableInfo("CourseWithUnits", _columnsCourseWithUnits, _foreignKeysCourseWithUnits, _indicesCourseWithUnits);
        final TableInfo _existingCourseWithUnits = TableInfo.read(db, "CourseWithUnits");
        if (!_infoCourseWithUnits.equals(_existingCourseWithUnits)) {
          return new RoomOpenHelper.ValidationResult(false, "CourseWithUnits(app.dogo.android.persistencedb.room.junction.CourseWithUnits).\n"
                  + " Expected:\n" + _infoCourseWithUnits + "\n"
                  + " Found:\n" + _existingCourseWithUnits);
        }
        // QuizEntity check: eight columns, with image and videoId nullable and articleId required.
        final HashMap<String, TableInfo.Column> _columnsQuiz = new HashMap<String, TableInfo.Column>(8);
        _columnsQuiz.put("quizId", new TableInfo.Column("quizId", "TEXT", true, 0, null, 1));
        _columnsQuiz.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsQuiz.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsQuiz.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
        _columnsQuiz.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 0, null, 1));
        _columnsQuiz.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsQuiz.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsQuiz.put("locale_quizId", new TableInfo.Column("locale_quizId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuiz = new TableInfo("QuizEntity", _columnsQuiz, _foreignKeysQuiz, _indicesQuiz);
        final TableInfo _existingQuiz = TableInfo.read(db, "QuizEntity");
        if (!_infoQuiz.equals(_existingQuiz)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizEntity(app.dogo.android.persistencedb.room.entity.QuizEntity).\n"
                  + " Expected:\n" + _infoQuiz + "\n"
                  + " Found:\n" + _existingQuiz);
        }
        // QuizQuestionEntity check; correctAnswerIndex is expected as INTEGER NOT NULL and answers
        // as TEXT NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsQuizQuestion = new HashMap<String, TableInfo.Column>(8);
        _columnsQuizQuestion.put("quizQuestionId", new TableInfo.Column("quizQuestionId", "TEXT", true, 0, null, 1));
        _columnsQuizQuestion.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
        _columnsQuizQuestion.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsQuizQuestion.put("answers", new TableInfo.Column("answers", "TEXT", true, 0, null, 1));
        _columnsQuizQuestion.put("correctAnswerIndex", new TableInfo.Column("correctAnswerIndex", "INTEGER", true, 0, null, 1));
        _columnsQuizQuestion.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsQuizQuestion.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsQuizQuestion.put("locale_quizQuestionId", new TableInfo.Column("locale_quizQuestionId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizQuestion = new TableInfo("QuizQuestionEntity", _columnsQuizQuestion, _foreignKeysQuizQuestion, _indicesQuizQuestion);
        final TableInfo _existingQuizQuestion = TableInfo.read(db, "QuizQuestionEntity");
        if (!_infoQuizQuestion.equals(_existingQuizQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizQuestionEntity(app.dogo.android.persistencedb.room.entity.QuizQuestionEntity).\n"
                  + " Expected:\n" + _infoQuizQuestion + "\n"
                  + " Found:\n" + _existingQuizQuestion);
        }
        // QuizWithQuestion check, with the quiz first at key position 1 and its two indexes.
        final HashMap<String, TableInfo.Column> _columnsQuizWithQuestion = new HashMap<String, TableInfo.Column>(2);
        _columnsQuizWithQuestion.put("locale_quizId", new TableInfo.Column("locale_quizId", "TEXT", true, 1, null, 1));
        _columnsQuizWithQuestion.put("locale_quizQuestionId", new TableInfo.Column("locale_quizQuestionId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizWithQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizWithQuestion = new HashSet<TableInfo.Index>(2);
        _indicesQuizWithQuestion.add(new TableInfo.Index("index_QuizWithQuestion_locale_quizId", false, Arrays.asList("locale_quizId"), Arrays.asList("ASC")));
        _indicesQuizWithQuestion.add(new TableInfo.Index("index_QuizWithQuestion_locale_quizQuestionId", false, Arrays.asList("locale_quizQuestionId"), Arrays.asList("ASC")));
        final TableInfo _infoQuizWithQuestion = new TableInfo("QuizWithQuestion", _columnsQuizWithQuestion, _foreignKeysQuizWithQuestion, _indicesQuizWithQuestion);
        final TableInfo _existingQuizWithQuestion = TableInfo.read(db, "QuizWithQuestion");
        if (!_infoQuizWithQuestion.equals(_existingQuizWithQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizWithQuestion(app.dogo.android.persistencedb.room.junction.QuizWithQuestion).\n"
                  + " Expected:\n" + _infoQuizWithQuestion + "\n"
                  + " Found:\n" + _existingQuizWithQuestion);
        }
        // QuizWithArticle check, with the quiz at key position 1 and the article at 2.
        final HashMap<String, TableInfo.Column> _columnsQuizWithArticle = new HashMap<String, TableInfo.Column>(2);
        _columnsQuizWithArticle.put("locale_quizId", new TableInfo.Column("locale_quizId", "TEXT", true, 1, null, 1));
        _columnsQuizWithArticle.put("locale_articleId", new TableInfo.Column("locale_articleId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizWithArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizWithArticle = new HashSet<TableInfo.Index>(2);
        _indicesQuizWithArticle.add(new TableInfo.Index("index_QuizWithArticle_locale_quizId", false, Arrays.asList("locale_quizId"), Arrays.asList("ASC")));
        _indicesQuizWithArticle.add(new TableInfo.Index("index_QuizWithArticle_locale_articleId", false, Arrays.asList("locale_articleId"), Arrays.asList("ASC")));
        final TableInfo _infoQuizWithArticle = new TableInfo("QuizWithArticle", _columnsQuizWithArticle, _foreignKeysQuizWithArticle, _indicesQuizWithArticle);
        final TableInfo _existingQuizWithArticle = TableInfo.read(db, "QuizWithArticle");
        if (!_infoQuizWithArticle.equals(_existingQuizWithArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizWithArticle(app.dogo.android.persistencedb.room.junction.QuizWithArticle).\n"
                  + " Expected:\n" + _infoQuizWithArticle + "\n"
                  + " Found:\n" + _existingQuizWithArticle);
        }
        // ArticlePageEntity check. textHtml is true (NOT NULL) here, while the ArticleEntity check
        // marks its own textHtml false.
        final HashMap<String, TableInfo.Column> _columnsArticlePage = new HashMap<String, TableInfo.Column>(9);
        _columnsArticlePage.put("pageId", new TableInfo.Column("pageId", "TEXT", true, 0, null, 1));
        _columnsArticlePage.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, 1));
        _columnsArticlePage.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsArticlePage.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
        _columnsArticlePage.put("lokalisedVideoId", new TableInfo.Column("lokalisedVideoId", "TEXT", false, 0, null, 1));
        _columnsArticlePage.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsArticlePage.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsArticlePage.put("textHtml", new TableInfo.Column("textHtml", "TEXT", true, 0, null, 1));
        _columnsArticlePage.put("locale_pageId", new TableInfo.Column("locale_pageId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticlePage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticlePage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticlePage = new TableInfo("ArticlePageEntity", _columnsArticlePage, _foreignKeysArticlePage, _indicesArticlePage);
        final TableInfo _existingArticlePage = TableInfo.read(db, "ArticlePageEntity");
        if (!_infoArticlePage.equals(_existingArticlePage)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticlePageEntity(app.dogo.android.persistencedb.room.entity.ArticlePageEntity).\n"
                  + " Expected:\n" + _infoArticlePage + "\n"
                  + " Found:\n" + _existingArticlePage);
        }
        // ArticleWithPages check, with the article at key position 1 and the page at 2.
        final HashMap<String, TableInfo.Column> _columnsArticleWithPages = new HashMap<String, TableInfo.Column>(2);
        _columnsArticleWithPages.put("locale_articleId", new TableInfo.Column("locale_articleId", "TEXT", true, 1, null, 1));
        _columnsArticleWithPages.put("locale_pageId", new TableInfo.Column("locale_pageId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticleWithPages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticleWithPages = new HashSet<TableInfo.Index>(2);
        _indicesArticleWithPages.add(new TableInfo.Index("index_ArticleWithPages_locale_articleId", false, Arrays.asList("locale_articleId"), Arrays.asList("ASC")));
        _indicesArticleWithPages.add(new TableInfo.Index("index_ArticleWithPages_locale_pageId", false, Arrays.asList("locale_pageId"), Arrays.asList("ASC")));
        final TableInfo _infoArticleWithPages = new TableInfo("ArticleWithPages", _columnsArticleWithPages, _foreignKeysArticleWithPages, _indicesArticleWithPages);
        final TableInfo _existingArticleWithPages = TableInfo.read(db, "ArticleWithPages");
        if (!_infoArticleWithPages.equals(_existingArticleWithPages)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleWithPages(app.dogo.android.persistencedb.room.junction.ArticleWithPages).\n"
                  + " Expected:\n" + _infoArticleWithPages + "\n"
                  + " Found:\n" + _existingArticleWithPages);
        }
        // TrickSummaryEntity check: seven columns, with image and videoId nullable.
        final HashMap<String, TableInfo.Column> _columnsTrickSummary = new HashMap<String, TableInfo.Column>(7);
        _columnsTrickSummary.put("summaryId", new TableInfo.Column("summaryId", "TEXT", true, 0, null, 1));
        _columnsTrickSummary.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsTrickSummary.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
        _columnsTrickSummary.put("steps", new TableInfo.Column("steps", "TEXT", true, 0, null, 1));
        _columnsTrickSummary.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsTrickSummary.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickSummary.put("locale_summaryId", new TableInfo.Column("locale_summaryId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrickSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrickSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrickSummary = new TableInfo("TrickSummaryEntity", _columnsTrickSummary, _foreignKeysTrickSummary, _indicesTrickSummary);
        final TableInfo _existingTrickSummary = TableInfo.read(db, "TrickSummaryEntity");
        if (!_infoTrickSummary.equals(_existingTrickSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickSummaryEntity(app.dogo.android.persistencedb.room.entity.TrickSummaryEntity).\n"
                  + " Expected:\n" + _infoTrickSummary + "\n"
                  + " Found:\n" + _existingTrickSummary);
        }
        // TrickWithSummary check. locale_summaryId has key position 1 because it leads the PRIMARY
        // KEY in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTrickWithSummary = new HashMap<String, TableInfo.Column>(2);
        _columnsTrickWithSummary.put("locale_summaryId", new TableInfo.Column("locale_summaryId", "TEXT", true, 1, null, 1));
        _columnsTrickWithSummary.put("locale_trickId", new TableInfo.Column("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrickWithSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrickWithSummary = new HashSet<TableInfo.Index>(2);
        _indicesTrickWithSummary.add(new TableInfo.Index("index_TrickWithSummary_locale_summaryId", false, Arrays.asList("locale_summaryId"), Arrays.asList("ASC")));
        _indicesTrickWithSummary.add(new TableInfo.Index("index_TrickWithSummary_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final TableInfo _infoTrickWithSummary = new TableInfo("TrickWithSummary", _columnsTrickWithSummary, _foreignKeysTrickWithSummary, _indicesTrickWithSummary);
        final TableInfo _existingTrickWithSummary = TableInfo.read(db, "TrickWithSummary");
        if (!_infoTrickWithSummary.equals(_existingTrickWithSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickWithSummary(app.dogo.android.persistencedb.room.junction.TrickWithSummary).\n"
                  + " Expected:\n" + _infoTrickWithSummary + "\n"
                  + " Found:\n" + _existingTrickWithSummary);
        }
        // SurveyScreenEntity check: 17 columns, eleven of them flagged nullable, matching the
        // CREATE statement column by column.
        final HashMap<String, TableInfo.Column> _columnsSurveyScreen = new HashMap<String, TableInfo.Column>(17);
        _columnsSurveyScreen.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsSurveyScreen.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSurveyScreen.put("titleImageUrl", new TableInfo.Column("titleImageUrl", "TEXT", false, 0, null, 1));
        _columnsSurveyScreen.put("topTitle", new TableInfo.Column("topTitle", "TEXT", true, 0, null, 1));
        _columnsSurveyScreen.put("topSubtext", new TableInfo.Column("topSubtext", "TEXT", false, 0, null, 1));
        _columnsSurveyScreen.put("questionId", new TableInfo.Column("questionId", "TEXT", false, 0, null, 1));
        _columnsSurveyScreen.put("descriptionList", new TableInfo.Column("descriptionList", "TEXT", false, 0, null, 1));
        _columnsSurveyScreen.put("localisedImageUrl", new TableInfo.Column("localisedImageUrl", "TEXT", false, 0, null, 1));
        _columnsSurveyScreen.put("bottomTitle", new TableInfo.Column("bottomTitle", "TEXT", false, 0, null, 1));
        _columnsSurveyScreen.put("bottomSubtext", new TableInfo.Column("bottomSubtext", "TEXT", false, 0, null, 1));
        _columnsSurveyScreen.put("primaryButtonLabel", new TableInfo.Column("primaryButtonLabel", "TEXT", false, 0, null, 1));
        _columnsSurveyScreen.put("secondaryButtonLabel", new TableInfo.Column("secondaryButtonLabel", "TEXT", false, 0, null, 1));
        _columnsSurveyScreen.put("testimonials", new TableInfo.Column("testimonials", "TEXT", false, 0, null, 1));
        _columnsSurveyScreen.put("answers", new TableInfo.Column("answers", "TEXT", false, 0, null, 1));
        _columnsSurveyScreen.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsSurveyScreen.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsSurveyScreen.put("locale_id", new TableInfo.Column("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyScreen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyScreen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyScreen = new TableInfo("SurveyScreenEntity", _columnsSurveyScreen, _foreignKeysSurveyScreen, _indicesSurveyScreen);
        final TableInfo _existingSurveyScreen = TableInfo.read(db, "SurveyScreenEntity");
        if (!_infoSurveyScreen.equals(_existingSurveyScreen)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyScreenEntity(app.dogo.android.persistencedb.room.entity.SurveyScreenEntity).\n"
                  + " Expected:\n" + _infoSurveyScreen + "\n"
                  + " Found:\n" + _existingSurveyScreen);
        }
        // WalkLeagueEntity check: ten NOT NULL columns, with key locale_leagueId at position 1 and
        // id at position 0.
        final HashMap<String, TableInfo.Column> _columnsWalkLeague = new HashMap<String, TableInfo.Column>(10);
        _columnsWalkLeague.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsWalkLeague.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWalkLeague.put("completedLeagueImageUrl", new TableInfo.Column("completedLeagueImageUrl", "TEXT", true, 0, null, 1));
        _columnsWalkLeague.put("leaderboardTabImageUrl", new TableInfo.Column("leaderboardTabImageUrl", "TEXT", true, 0, null, 1));
        _columnsWalkLeague.put("leagueColorHex", new TableInfo.Column("leagueColorHex", "TEXT", true, 0, null, 1));
        _columnsWalkLeague.put("leagueAccentColorHex", new TableInfo.Column("leagueAccentColorHex", "TEXT", true, 0, null, 1));
        _columnsWalkLeague.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsWalkLeague.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsWalkLeague.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsWalkLeague.put("locale_leagueId", new TableInfo.Column("locale_leagueId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalkLeague = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalkLeague = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalkLeague = new TableInfo("WalkLeagueEntity", _columnsWalkLeague, _foreignKeysWalkLeague, _indicesWalkLeague);
        final TableInfo _existingWalkLeague = TableInfo.read(db, "WalkLeagueEntity");
        if (!_infoWalkLeague.equals(_existingWalkLeague)) {
          // The class name in this message uses the walktracker.entity package instead of
          // room.entity; it changes only the error text.
          return new RoomOpenHelper.ValidationResult(false, "WalkLeagueEntity(app.dogo.android.persistencedb.walktracker.entity.WalkLeagueEntity).\n"
                  + " Expected:\n" + _infoWalkLeague + "\n"
                  + " Found:\n" + _existingWalkLeague);
        }
        // ProductCategoryEntity check: ten NOT NULL columns keyed on locale_id.
        final HashMap<String, TableInfo.Column> _columnsProductCategory = new HashMap<String, TableInfo.Column>(10);
        _columnsProductCategory.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsProductCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsProductCategory.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsProductCategory.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsProductCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsProductCategory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsProductCategory.put("contentfulId", new TableInfo.Column("contentfulId", "TEXT", true, 0, null, 1));
        _columnsProductCategory.put("brandPageIds", new TableInfo.Column("brandPageIds", "TEXT", true, 0, null, 1));
        _columnsProductCategory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsProductCategory.put("locale_id", new TableInfo.Column("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductCategory = new TableInfo("ProductCategoryEntity", _columnsProductCategory, _foreignKeysProductCategory, _indicesProductCategory);
        final TableInfo _existingProductCategory = TableInfo.read(db, "ProductCategoryEntity");
        if (!_infoProductCategory.equals(_existingProductCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductCategoryEntity(app.dogo.android.persistencedb.room.entity.ProductCategoryEntity).\n"
                  + " Expected:\n" + _infoProductCategory + "\n"
                  + " Found:\n" + _existingProductCategory);
        }
        // ProductBrandPageEntity check: eleven NOT NULL columns keyed on locale_id. It is the last
        // table checked, so a mismatch here is reported only when all 35 earlier tables passed.
        final HashMap<String, TableInfo.Column> _columnsProductBrandPage = new HashMap<String, TableInfo.Column>(11);
        _columnsProductBrandPage.put("contentfulId", new TableInfo.Column("contentfulId", "TEXT", true, 0, null, 1));
        _columnsProductBrandPage.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsProductBrandPage.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsProductBrandPage.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsProductBrandPage.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsProductBrandPage.put("supportedCountries", new TableInfo.Column("supportedCountries", "TEXT", true, 0, null, 1));
        _columnsProductBrandPage.put("textHtml", new TableInfo.Column("textHtml", "TEXT", true, 0, null, 1));
        _columnsProductBrandPage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsProductBrandPage.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsProductBrandPage.put("websiteUrl", new TableInfo.Column("websiteUrl", "TEXT", true, 0, null, 1));
        _columnsProductBrandPage.put("locale_id", new TableInfo.Column("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductBrandPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductBrandPage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductBrandPage = new TableInfo("ProductBrandPageEntity", _columnsProductBrandPage, _foreignKeysProductBrandPage, _indicesProductBrandPage);
        final TableInfo _existingProductBrandPage = TableInfo.read(db, "ProductBrandPageEntity");
        if (!_infoProductBrandPage.equals(_existingProductBrandPage)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductBrandPageEntity(app.dogo.android.persistencedb.room.entity.ProductBrandPageEntity).\n"
                  + " Expected:\n" + _infoProductBrandPage + "\n"
                  + " Found:\n" + _existingProductBrandPage);
        }
        // Reached only when all 36 tables matched; a valid result needs no message, so null is
        // passed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e551c0931fd5d88f669fcb7154d55f7d", "b96105601bdd3c91b41302dd52655c15");
    // Wraps the RoomOpenHelper callback with the context and database name taken from
    // configuration. The callback is what routes the platform's create, upgrade and open events
    // into the Delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen when the database was configured decides the concrete SQLite helper; this
    // class only supplies the configuration.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Returns a fresh empty list, so no automatic migrations are offered for any version step; the
  // spec map is not read.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // An empty set, so no AutoMigrationSpec class has to be supplied when the database is built, in
  // line with the empty getAutoMigrations.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Maps each of the ten DAO interfaces to the converter classes that its implementation asks for,
  // through the static getRequiredConverters of each _Impl class. RoomDatabase reads this map
  // while initialising to check that the listed converters were provided, so a DAO that needs a
  // converter must appear here with its list.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ArticleDao.class, ArticleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArticleTagDao.class, ArticleTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CourseDao.class, CourseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OnboardingDao.class, OnboardingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalkLeagueDao.class, WalkLeagueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrickDao.class, TrickDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrickCategoryDao.class, TrickCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyScreenDao.class, SurveyScreenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuizDao.class, QuizDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO on the common path. The
  // first callers fall through to the synchronized block, where a second null check keeps it to
  // one TrickDao_Impl even if two threads race.
  @Override
  public TrickDao getTrickDao() {
    // Fast path without locking. Because the field is volatile, a non-null value seen here refers
    // to a fully constructed object.
    if (_trickDao != null) {
      return _trickDao;
    } else {
      // Locks on this database instance, the same monitor the other nine DAO getters use, so
      // building one DAO briefly blocks first calls to the others.
      synchronized(this) {
        // Checked again under the lock, because another thread may have created the DAO between
        // the first check and getting the monitor.
        if(_trickDao == null) {
          _trickDao = new TrickDao_Impl(this);
        }
        // Returned inside the block, so the value is the one this thread saw while holding the
        // lock.
        return _trickDao;
      }
    }
  }

  // getProductDao: Returns the ProductDao kept in _productDao, created once under the same
  // double-checked scheme as getTrickDao.
  @Override
  public ProductDao getProductDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  // getCourseDao: Returns the CourseDao kept in _courseDao, created once under the same scheme.
  @Override
  public CourseDao getCourseDao() {
    if (_courseDao != null) {
      return _courseDao;
    } else {
      synchronized(this) {
        if(_courseDao == null) {
          _courseDao = new CourseDao_Impl(this);
        }
        return _courseDao;
      }
    }
  }

  // getQuizDao: Returns the QuizDao kept in _quizDao, created once under the same scheme.
  @Override
  public QuizDao getQuizDao() {
    if (_quizDao != null) {
      return _quizDao;
    } else {
      synchronized(this) {
        if(_quizDao == null) {
          _quizDao = new QuizDao_Impl(this);
        }
        return _quizDao;
      }
    }
  }

  // getArticleTagDao: Returns the ArticleTagDao kept in _articleTagDao, created once under the same
  // scheme.
  @Override
  public ArticleTagDao getArticleTagDao() {
    if (_articleTagDao != null) {
      return _articleTagDao;
    } else {
      synchronized(this) {
        if(_articleTagDao == null) {
          _articleTagDao = new ArticleTagDao_Impl(this);
        }
        return _articleTagDao;
      }
    }
  }

  // Same double-checked scheme as getTrickDao, for WalkLeagueDao; WalkLeagueDao_Impl receives this
  // database as its only constructor argument.
  @Override
  public WalkLeagueDao getWalkLeagueDao() {
    if (_walkLeagueDao != null) {
      return _walkLeagueDao;
    } else {
      synchronized(this) {
        if(_walkLeagueDao == null) {
          _walkLeagueDao = new WalkLeagueDao_Impl(this);
        }
        return _walkLeagueDao;
      }
    }
  }

  // Builds OnboardingDao_Impl once under the shared lock and returns the cached object after that.
  @Override
  public OnboardingDao getOnboardingDao() {
    if (_onboardingDao != null) {
      return _onboardingDao;
    } else {
      synchronized(this) {
        if(_onboardingDao == null) {
          _onboardingDao = new OnboardingDao_Impl(this);
        }
        return _onboardingDao;
      }
    }
  }

  // Returns the cached TrickCategoryDao, creating TrickCategoryDao_Impl on first use with the same
  // two null checks.
  @Override
  public TrickCategoryDao getTrickCategoryDao() {
    if (_trickCategoryDao != null) {
      return _trickCategoryDao;
    } else {
      synchronized(this) {
        if(_trickCategoryDao == null) {
          _trickCategoryDao = new TrickCategoryDao_Impl(this);
        }
        return _trickCategoryDao;
      }
    }
  }

  // Returns the cached ArticleDao, created on first use, so repeated calls give the same object.
  @Override
  public ArticleDao getArticleDao() {
    if (_articleDao != null) {
      return _articleDao;
    } else {
      synchronized(this) {
        if(_articleDao == null) {
          _articleDao = new ArticleDao_Impl(this);
        }
        return _articleDao;
      }
    }
  }

  // Last of the ten getters. Like the others it never returns null, because the field is assigned
  // before the return inside the lock.
  @Override
  public SurveyScreenDao getSurveyScreenDao() {
    if (_surveyScreenDao != null) {
      return _surveyScreenDao;
    } else {
      synchronized(this) {
        if(_surveyScreenDao == null) {
          _surveyScreenDao = new SurveyScreenDao_Impl(this);
        }
        return _surveyScreenDao;
      }
    }
  }
}
