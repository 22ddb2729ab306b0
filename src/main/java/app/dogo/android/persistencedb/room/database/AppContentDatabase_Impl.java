/*
 * Builds the Room database that backs AppContentDatabase. It hands out one lazily built DAO per
 * getter, declares thirty SQLite tables with their indexes, and checks an opened file against that
 * same schema. createOpenHelper() wraps an anonymous RoomOpenHelper.Delegate in the
 * SupportSQLiteOpenHelper that the configuration's factory produces, and RoomOpenHelper then calls
 * the delegate's create, drop, open and validate methods as the file is opened. onOpen stores the
 * database in mDatabase and starts the InvalidationTracker built from createInvalidationTracker(),
 * whose table list clearAllTables() repeats when it empties the data. All getters lock on this
 * object, and each DAO receives this database in its constructor.
 */
package app.dogo.android.persistencedb.room.database;

import androidx.room.RoomOpenHelper;

import app.dogo.android.persistencedb.room.dao.ArticleDao;
import app.dogo.android.persistencedb.room.dao.ArticleDaoImpl;
import app.dogo.android.persistencedb.room.dao.TrickEntityDaoImpl;
import app.dogo.android.persistencedb.room.dao.GalvaRiaDao;
import app.dogo.android.persistencedb.room.dao.InsuranceOfferDao;
import app.dogo.android.persistencedb.room.dao.InsuranceOfferDaoImpl;
import app.dogo.android.persistencedb.room.dao.LocalizedTrickDao;
import app.dogo.android.persistencedb.room.dao.ProductDao;
import app.dogo.android.persistencedb.room.dao.ProductDaoImpl;
import app.dogo.android.persistencedb.room.dao.QuizDao;
import app.dogo.android.persistencedb.room.dao.QuizDaoImpl;
import app.dogo.android.persistencedb.room.dao.GalvaRiaDaoImpl;
import app.dogo.android.persistencedb.room.dao.SurveyScreenDao;
import app.dogo.android.persistencedb.room.dao.SurveyScreenDaoImpl;
import app.dogo.android.persistencedb.room.dao.LocalizedTrickDaoImpl;
import app.dogo.android.persistencedb.room.dao.TrickEntityDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppContentDatabase. It owns ten lazily created DAO instances, the list of tables handed
 * to InvalidationTracker, and the open callback that creates, drops and checks the schema. The same thirty table
 * names appear in four places here: the name list in createInvalidationTracker(), the CREATE statements, the DROP
 * statements, and the per-table checks. A table added to or removed from one of them has to change
 * in all four.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppContentDatabase_Impl extends AppContentDatabase {
  // Each field is named after the DAO type it holds. Every field stays null until its getter first
  // runs, and nothing in this class resets it afterwards.
  private volatile app.dogo.android.persistencedb.room.dao.BreedEntityDao breedEntityDao;

  private volatile app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetEntityDao breedHealthIssueSetEntityDao;

  private volatile InsuranceOfferDao insuranceOfferDao;

  private volatile ProductDao productDao;

  private volatile ArticleDao articleDao;

  private volatile QuizDao quizDao;

  private volatile GalvaRiaDao galvaRiaDao;

  private volatile SurveyScreenDao surveyScreenDao;

  private volatile TrickEntityDao trickEntityDao;

  private volatile LocalizedTrickDao localizedTrickDao;

  // getBreedEntityDao() uses double-checked locking: a read without the lock first, then a
  // re-check and creation under the lock. Because nothing clears the field, every later call from
  // any thread returns the instance built on the first call. The implementation class is written
  // out in full here and again in getRequiredTypeConverters(). If the class created here changes,
  // both places need the change.
  @Override
  public app.dogo.android.persistencedb.room.dao.BreedEntityDao getBreedEntityDao() {
    // This is the fast path, which takes no lock. It depends on the field being volatile. Under
    // the Java memory model, a thread that reads a non-null reference here also sees every write
    // made while that object was constructed, so it cannot pick up a half-built DAO.
    if (breedEntityDao != null) {
      return breedEntityDao;
    } else {
      // The monitor is this database object, and all ten getters share it. Two threads creating
      // different DAOs for the first time therefore still wait on each other. That waiting only
      // happens while a field is null. Once the field is set, callers return from the fast path
      // and never take the lock again.
      synchronized(this) {
        // This second check runs under the lock. Two threads can both read null on the fast path.
        // The thread that enters second finds the field already set here and skips construction.
        // Both then receive the same object, and no caller is left holding an instance that was
        // later overwritten.
        if(breedEntityDao == null) {
          // The DAO is constructed with this database, so it works through this object.
          // Construction happens at most once per database instance, because it only runs inside
          // the lock and only while the field is still null.
          breedEntityDao = new app.dogo.android.persistencedb.room.dao.BreedEntityDaoImpl(this);
        }
        // Returning from inside the block reads the field again instead of a local variable. That
        // is correct whether this thread just created the instance or another thread created it
        // before this one acquired the lock.
        return breedEntityDao;
      }
    }
  }

  // Same pattern. breedHealthIssueSetEntityDao holds a BreedHealthIssueSetEntityDao created as
  // BreedHealthIssueSetEntityDaoImpl.
  @Override
  public app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetEntityDao getBreedHealthIssueSetEntityDao() {
    if (breedHealthIssueSetEntityDao != null) {
      return breedHealthIssueSetEntityDao;
    } else {
      synchronized(this) {
        // Worked case for a race on first use: threads A and B call at the same moment while the
        // field is null. Both fail the unlocked check and reach synchronized. A enters first,
        // finds null, builds the BreedHealthIssueSetEntityDaoImpl and stores it. B enters after A
        // leaves, finds the field set, skips this line, and returns A's instance.
        if(breedHealthIssueSetEntityDao == null) {
          breedHealthIssueSetEntityDao = new app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetEntityDaoImpl(this);
        }
        return breedHealthIssueSetEntityDao;
      }
    }
  }

  // Same pattern. insuranceOfferDao holds an InsuranceOfferDao created as InsuranceOfferDaoImpl.
  @Override
  public InsuranceOfferDao getInsuranceOfferDao() {
    // A null here only means that no caller of this getter has run yet on this database instance.
    // The field is never set anywhere except inside the locked block below.
    if (insuranceOfferDao != null) {
      return insuranceOfferDao;
    } else {
      synchronized(this) {
        if(insuranceOfferDao == null) {
          insuranceOfferDao = new InsuranceOfferDaoImpl(this);
        }
        return insuranceOfferDao;
      }
    }
  }

  // Same pattern. productDao holds a ProductDao created as ProductDaoImpl.
  @Override
  public ProductDao getProductDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
        return productDao;
      }
    }
  }

  // Same pattern. articleDao holds an ArticleDao created as ArticleDaoImpl.
  @Override
  public ArticleDao getArticleDao() {
    if (articleDao != null) {
      return articleDao;
    } else {
      synchronized(this) {
        if(articleDao == null) {
          articleDao = new ArticleDaoImpl(this);
        }
        return articleDao;
      }
    }
  }

  // Same pattern. quizDao holds a QuizDao created as QuizDaoImpl.
  @Override
  public QuizDao getQuizDao() {
    if (quizDao != null) {
      return quizDao;
    } else {
      synchronized(this) {
        if(quizDao == null) {
          quizDao = new QuizDaoImpl(this);
        }
        return quizDao;
      }
    }
  }

  // Same pattern. galvaRiaDao holds a GalvaRiaDao created as GalvaRiaDaoImpl.
  @Override
  public GalvaRiaDao getGalvaRiaDao() {
    if (galvaRiaDao != null) {
      return galvaRiaDao;
    } else {
      synchronized(this) {
        if(galvaRiaDao == null) {
          galvaRiaDao = new GalvaRiaDaoImpl(this);
        }
        return galvaRiaDao;
      }
    }
  }

  // Same pattern. surveyScreenDao holds a SurveyScreenDao created as SurveyScreenDaoImpl.
  @Override
  public SurveyScreenDao getSurveyScreenDao() {
    if (surveyScreenDao != null) {
      return surveyScreenDao;
    } else {
      synchronized(this) {
        if(surveyScreenDao == null) {
          surveyScreenDao = new SurveyScreenDaoImpl(this);
        }
        return surveyScreenDao;
      }
    }
  }

  // Same pattern. trickEntityDao holds a TrickEntityDao created as TrickEntityDaoImpl.
  @Override
  public TrickEntityDao getTrickEntityDao() {
    if (trickEntityDao != null) {
      return trickEntityDao;
    } else {
      synchronized(this) {
        if(trickEntityDao == null) {
          trickEntityDao = new TrickEntityDaoImpl(this);
        }
        return trickEntityDao;
      }
    }
  }

  // Same pattern. localizedTrickDao holds a LocalizedTrickDao created as LocalizedTrickDaoImpl.
  @Override
  public LocalizedTrickDao getLocalizedTrickDao() {
    if (localizedTrickDao != null) {
      return localizedTrickDao;
    } else {
      synchronized(this) {
        if(localizedTrickDao == null) {
          localizedTrickDao = new LocalizedTrickDaoImpl(this);
        }
        return localizedTrickDao;
      }
    }
  }

  // Builds a new InvalidationTracker on every call from this database, two maps and the full list of table names.
  // Nothing is cached here.
  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // No shadow tables are registered, so no table in the list below stands in for another one.
    // The initial capacity of 0 only sizes an empty map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No views are registered either. With an empty map, no view name is translated into
    // underlying tables, and only the thirty real table names are observed.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Thirty names, in the same order as the CREATE and DROP statements below. Link tables such as
    // ArticleWithTags and TrickWithSteps are listed like any other table. A name missing here but
    // created below would be left out of whatever InvalidationTracker does with this list.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "BreedEntity","BreedHealthIssueSetEntity","InsuranceOfferTableEntity","TrickEntity","TrickStepEntity","VideoStepEntity","TrickTagEntity","ArticleWithTags","TrickWithTags","ArticleEntity","ArticleTagEntity","TrickWithSteps","TrickWithVideoSteps","TrickCategoryEntity","GoodExamplesEntity","GalvaRiaEntity","QuizEntity","QuizQuestionEntity","QuizWithQuestion","QuizWithArticle","ArticlePageEntity","ArticleWithPages","TrickSummaryEntity","TrickWithSummary","SurveyScreenEntity","WalkLeagueEntity","ProductCategoryEntity","ProductBrandPageEntity","AlternativeVideoStepEntity","TrickWithAlternativeVideoSteps");
  }

  // createOpenHelper() assembles the schema callbacks as an anonymous RoomOpenHelper.Delegate. It
  // wraps them in a RoomOpenHelper together with two hash strings and hands the result to the
  // factory from the configuration. None of the delegate methods runs during this call. They are
  // invoked later, when the helper that this method returns opens or creates the file.
  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration config) {
    // The first string passed after this anonymous class is the same literal written into
    // room_master_table in createAllTables(). Keep the two identical whenever the schema changes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(180) {
      // createAllTables() issues every CREATE statement and then records the identity hash. Each
      // CREATE TABLE is followed directly by its CREATE INDEX statements, because an index can
      // only be built on a table that already exists. With IF NOT EXISTS, a rerun leaves existing
      // tables as they are, including their columns. A table that already exists with a different
      // shape is therefore not corrected here, and only onValidateSchema() notices the difference.
      @Override
      public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Five columns, all NOT NULL. The primary key is the single column locale_breedId. breedId
        // and locale are ordinary columns, so two rows may share a breedId as long as their
        // locale_breedId values differ. Most entity tables below repeat this layout: a plain id
        // column, a locale column, and a separate locale_ key column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BreedEntity` (`breedId` TEXT NOT NULL, `title` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_breedId` TEXT NOT NULL, PRIMARY KEY(`locale_breedId`))");
        // Eight columns, all NOT NULL, keyed on locale_breedId like BreedEntity. The two tables
        // share that key column name, but no foreign key links them, so SQLite enforces no
        // relation between their rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BreedHealthIssueSetEntity` (`breedId` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `onboardingImageUrl` TEXT NOT NULL, `healthIssues` TEXT NOT NULL, `costs` TEXT NOT NULL, `costsIssueId` TEXT NOT NULL, `locale_breedId` TEXT NOT NULL, PRIMARY KEY(`locale_breedId`))");
        // This is the only entity table keyed on two ordinary columns, contentfulId and then
        // locale, instead of a single locale_ column. header is its only nullable column. The
        // other eight are NOT NULL, so an insert that leaves any of them out fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InsuranceOfferTableEntity` (`contentfulId` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `partnerId` TEXT NOT NULL, `marketId` TEXT NOT NULL, `triggerId` TEXT NOT NULL, `title` TEXT NOT NULL, `header` TEXT, `rows` TEXT NOT NULL, PRIMARY KEY(`contentfulId`, `locale`))");
        // This is a non-unique composite index on four columns, in the order partnerId, marketId,
        // triggerId, locale. onValidateSchema() compares the index name and its column order, so
        // both must stay identical to the Index built there.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_InsuranceOfferTableEntity_partnerId_marketId_triggerId_locale` ON `InsuranceOfferTableEntity` (`partnerId`, `marketId`, `triggerId`, `locale`)");
        // Twenty-two columns. Nine may be NULL: examInstructions, examTimeLimit, sortOrder,
        // videoId, localisedVideoId, introVideoId, videoThumbnail, description and
        // descriptionHtml. The other thirteen are NOT NULL, including isExam, hasProgress and the
        // three step-order columns. Column names must be copied character for character into the
        // validation map, because a differing name counts as a missing column there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickEntity` (`trickId` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `examInstructions` TEXT, `examTimeLimit` INTEGER, `sortOrder` INTEGER, `isExam` INTEGER NOT NULL, `hasProgress` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `videoId` TEXT, `localisedVideoId` TEXT, `introVideoId` TEXT, `videoThumbnail` TEXT, `description` TEXT, `descriptionHtml` TEXT, `locale` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, `imageStepOrder` TEXT NOT NULL, `videoStepOder` TEXT NOT NULL, `alternativeVideoStepOrder` TEXT NOT NULL, PRIMARY KEY(`locale_trickId`))");
        // Six columns, all NOT NULL, keyed on locale_stepId. VideoStepEntity and
        // AlternativeVideoStepEntity use the same key column name, but they are separate tables,
        // so equal key values in them never collide.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickStepEntity` (`stepId` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_stepId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`))");
        // Six columns, all NOT NULL. Besides the id, locale, updatedAt and key columns, it holds
        // text and an INTEGER startTime.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VideoStepEntity` (`stepId` TEXT NOT NULL, `text` TEXT NOT NULL, `locale` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_stepId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`))");
        // hidden is stored as INTEGER NOT NULL. ArticleTagEntity has the same six columns in a
        // different order. Column order in CREATE TABLE does not affect validation, because
        // columns are compared by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickTagEntity` (`tagId` TEXT NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `locale_tagId` TEXT NOT NULL, PRIMARY KEY(`locale_tagId`))");
        // This link table has just two TEXT columns, both NOT NULL, which together form the
        // primary key. Because the key is the pair, inserting the same article and tag pair again
        // fails instead of storing a second row. No foreign keys are declared, so SQLite does not
        // check that either value exists in ArticleEntity or ArticleTagEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleWithTags` (`locale_articleId` TEXT NOT NULL, `locale_tagId` TEXT NOT NULL, PRIMARY KEY(`locale_articleId`, `locale_tagId`))");
        // Each link column gets its own single-column index, named index_ followed by the table
        // and column names. onValidateSchema() expects exactly these names and columns.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArticleWithTags_locale_articleId` ON `ArticleWithTags` (`locale_articleId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArticleWithTags_locale_tagId` ON `ArticleWithTags` (`locale_tagId`)");
        // The key order here is locale_tagId, then locale_trickId. ArticleWithTags puts the tagged
        // item first instead. The key positions in each validation map follow the table's own
        // order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickWithTags` (`locale_tagId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_tagId`, `locale_trickId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithTags_locale_tagId` ON `TrickWithTags` (`locale_tagId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithTags_locale_trickId` ON `TrickWithTags` (`locale_trickId`)");
        // Thirteen columns, of which sortOrder, image and textHtml are nullable.
        // availableInCountries and pageIds are NOT NULL TEXT, and no conversion of their values
        // happens in this class. The key column is locale_articleId, the same name that
        // ArticleWithTags, QuizWithArticle and ArticleWithPages use for their article column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleEntity` (`articleId` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `readingTime` INTEGER NOT NULL, `sortOrder` INTEGER, `categoryId` TEXT NOT NULL, `image` TEXT, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `textHtml` TEXT, `availableInCountries` TEXT NOT NULL, `pageIds` TEXT NOT NULL, `locale_articleId` TEXT NOT NULL, PRIMARY KEY(`locale_articleId`))");
        // Keyed on locale_tagId, the same key column name as TrickTagEntity. ArticleWithTags and
        // TrickWithTags both carry a locale_tagId column, and without foreign keys the schema does
        // not say which tag table either one refers to.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleTagEntity` (`hidden` INTEGER NOT NULL, `tagId` TEXT NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_tagId` TEXT NOT NULL, PRIMARY KEY(`locale_tagId`))");
        // This table pairs locale_stepId with locale_trickId. TrickWithVideoSteps and
        // TrickWithAlternativeVideoSteps have the same shape: two NOT NULL TEXT columns keyed step
        // first, plus one index per column. They differ only in table and index names.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickWithSteps` (`locale_stepId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`, `locale_trickId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithSteps_locale_stepId` ON `TrickWithSteps` (`locale_stepId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithSteps_locale_trickId` ON `TrickWithSteps` (`locale_trickId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickWithVideoSteps` (`locale_stepId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`, `locale_trickId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithVideoSteps_locale_stepId` ON `TrickWithVideoSteps` (`locale_stepId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithVideoSteps_locale_trickId` ON `TrickWithVideoSteps` (`locale_trickId`)");
        // Five NOT NULL columns keyed on locale_categoryId. TrickEntity also has its own
        // categoryId and categoryName columns, but no foreign key ties them to this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickCategoryEntity` (`categoryId` TEXT NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_categoryId` TEXT NOT NULL, PRIMARY KEY(`locale_categoryId`))");
        // Among the entity tables, this is the only one without a locale column. Its key is
        // entityId. videoId here is INTEGER NOT NULL. In TrickEntity, QuizEntity,
        // ArticlePageEntity and TrickSummaryEntity, videoId is nullable TEXT, and in
        // AlternativeVideoStepEntity it is NOT NULL TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GoodExamplesEntity` (`entityId` TEXT NOT NULL, `trickId` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `dogName` TEXT NOT NULL, PRIMARY KEY(`entityId`))");
        // Seven NOT NULL columns keyed on locale_id. days and updatedAt are its only INTEGER
        // columns. SurveyScreenEntity, ProductCategoryEntity and ProductBrandPageEntity use the
        // same key column name, locale_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GalvaRiaEntity` (`days` INTEGER NOT NULL, `id` TEXT NOT NULL, `image` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `type` TEXT NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        // Eight columns, with image and videoId nullable and articleId NOT NULL. A quiz-to-article
        // pairing can also be stored in QuizWithArticle, and the schema does not keep this column
        // and that table consistent with each other.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuizEntity` (`quizId` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT, `videoId` TEXT, `articleId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `locale_quizId` TEXT NOT NULL, PRIMARY KEY(`locale_quizId`))");
        // correctAnswerIndex is INTEGER NOT NULL and answers is TEXT NOT NULL. No CHECK constraint
        // is declared, so SQLite does not limit the range of correctAnswerIndex.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuizQuestionEntity` (`quizQuestionId` TEXT NOT NULL, `question` TEXT NOT NULL, `image` TEXT, `answers` TEXT NOT NULL, `correctAnswerIndex` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `locale_quizQuestionId` TEXT NOT NULL, PRIMARY KEY(`locale_quizQuestionId`))");
        // Link table keyed quiz first, then question. Like the other link tables, it has one index
        // per column and no foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuizWithQuestion` (`locale_quizId` TEXT NOT NULL, `locale_quizQuestionId` TEXT NOT NULL, PRIMARY KEY(`locale_quizId`, `locale_quizQuestionId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuizWithQuestion_locale_quizId` ON `QuizWithQuestion` (`locale_quizId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuizWithQuestion_locale_quizQuestionId` ON `QuizWithQuestion` (`locale_quizQuestionId`)");
        // Second link table on the quiz side, keyed locale_quizId then locale_articleId. The
        // article column uses the same name as ArticleEntity's key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `QuizWithArticle` (`locale_quizId` TEXT NOT NULL, `locale_articleId` TEXT NOT NULL, PRIMARY KEY(`locale_quizId`, `locale_articleId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuizWithArticle_locale_quizId` ON `QuizWithArticle` (`locale_quizId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_QuizWithArticle_locale_articleId` ON `QuizWithArticle` (`locale_articleId`)");
        // Nine columns. image, videoId and lokalisedVideoId are nullable, while textHtml is NOT
        // NULL here even though it may be NULL in ArticleEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticlePageEntity` (`pageId` TEXT NOT NULL, `header` TEXT NOT NULL, `image` TEXT, `videoId` TEXT, `lokalisedVideoId` TEXT, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `textHtml` TEXT NOT NULL, `locale_pageId` TEXT NOT NULL, PRIMARY KEY(`locale_pageId`))");
        // Keyed article first, then page. ArticleEntity's pageIds column and this table are
        // separate stores, and the schema does not relate them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArticleWithPages` (`locale_articleId` TEXT NOT NULL, `locale_pageId` TEXT NOT NULL, PRIMARY KEY(`locale_articleId`, `locale_pageId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArticleWithPages_locale_articleId` ON `ArticleWithPages` (`locale_articleId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ArticleWithPages_locale_pageId` ON `ArticleWithPages` (`locale_pageId`)");
        // Seven columns, of which steps is NOT NULL TEXT and image and videoId may be NULL. It is
        // keyed on locale_summaryId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickSummaryEntity` (`summaryId` TEXT NOT NULL, `image` TEXT, `videoId` TEXT, `steps` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_summaryId` TEXT NOT NULL, PRIMARY KEY(`locale_summaryId`))");
        // Key order is locale_summaryId, then locale_trickId, and the two indexes that follow
        // cover each column on its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickWithSummary` (`locale_summaryId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_summaryId`, `locale_trickId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithSummary_locale_summaryId` ON `TrickWithSummary` (`locale_summaryId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithSummary_locale_trickId` ON `TrickWithSummary` (`locale_trickId`)");
        // Seventeen columns, the widest table after TrickEntity. Only id, type, topTitle,
        // updatedAt, locale and locale_id are NOT NULL. The other eleven, from titleImageUrl
        // through answers, may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyScreenEntity` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `titleImageUrl` TEXT, `topTitle` TEXT NOT NULL, `topSubtext` TEXT, `questionId` TEXT, `descriptionList` TEXT, `localisedImageUrl` TEXT, `bottomTitle` TEXT, `bottomSubtext` TEXT, `primaryButtonLabel` TEXT, `secondaryButtonLabel` TEXT, `testimonials` TEXT, `answers` TEXT, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        // Ten NOT NULL columns. The key column is locale_leagueId, while the plain id column is
        // named just id. sortOrder is NOT NULL here, unlike the nullable sortOrder in TrickEntity
        // and ArticleEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalkLeagueEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `completedLeagueImageUrl` TEXT NOT NULL, `leaderboardTabImageUrl` TEXT NOT NULL, `leagueColorHex` TEXT NOT NULL, `leagueAccentColorHex` TEXT NOT NULL, `locale` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_leagueId` TEXT NOT NULL, PRIMARY KEY(`locale_leagueId`))");
        // Keyed on locale_id. contentfulId is an ordinary NOT NULL column here, while in
        // InsuranceOfferTableEntity it is part of the key. brandPageIds is NOT NULL TEXT, and no
        // link table connects this table to ProductBrandPageEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductCategoryEntity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `locale` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `contentfulId` TEXT NOT NULL, `brandPageIds` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        // Eleven columns, all NOT NULL, keyed on locale_id. Every field, including websiteUrl and
        // supportedCountries, must be supplied on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProductBrandPageEntity` (`contentfulId` TEXT NOT NULL, `description` TEXT NOT NULL, `id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `locale` TEXT NOT NULL, `supportedCountries` TEXT NOT NULL, `textHtml` TEXT NOT NULL, `title` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `websiteUrl` TEXT NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        // Six NOT NULL columns. Compared with VideoStepEntity, it carries a TEXT videoId where
        // that table has an INTEGER startTime.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AlternativeVideoStepEntity` (`stepId` TEXT NOT NULL, `text` TEXT NOT NULL, `videoId` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_stepId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`))");
        // This is the last table created. Its two indexes follow, and then the bookkeeping table
        // is created.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrickWithAlternativeVideoSteps` (`locale_stepId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`, `locale_trickId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithAlternativeVideoSteps_locale_stepId` ON `TrickWithAlternativeVideoSteps` (`locale_stepId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TrickWithAlternativeVideoSteps_locale_trickId` ON `TrickWithAlternativeVideoSteps` (`locale_trickId`)");
        // Single-row bookkeeping table. It is not in the name list above and is not dropped in
        // dropAllTables().
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row. A second run replaces the
        // stored value instead of adding a row or failing on the primary key. Because it runs
        // after all the CREATE statements, the row is only written once they have succeeded.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7fda832b119f6b80041e37ac69c64c4')");
      }

      // dropAllTables() removes each of the thirty tables and then notifies callbacks. Every DROP
      // uses IF EXISTS, so a database that lacks some of these tables does not make it fail.
      // SQLite drops a table's indexes along with the table, so no DROP INDEX statements are
      // needed.
      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The order mirrors createAllTables(). No table declares a foreign key, so the order has
        // no effect on whether a DROP succeeds.
        db.execSQL("DROP TABLE IF EXISTS `BreedEntity`");
        db.execSQL("DROP TABLE IF EXISTS `BreedHealthIssueSetEntity`");
        db.execSQL("DROP TABLE IF EXISTS `InsuranceOfferTableEntity`");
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
        db.execSQL("DROP TABLE IF EXISTS `TrickCategoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GoodExamplesEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GalvaRiaEntity`");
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
        db.execSQL("DROP TABLE IF EXISTS `AlternativeVideoStepEntity`");
        db.execSQL("DROP TABLE IF EXISTS `TrickWithAlternativeVideoSteps`");
        // Callbacks are notified only after all thirty DROP statements have run. If execSQL
        // throws, the loop below is never reached. When mCallbacks is null, notification is
        // skipped entirely.
        if (AppContentDatabase_Impl.this.mCallbacks != null) {
          // The size is read once before the loop. With three registered callbacks, for example,
          // onDestructiveMigration runs on indices 0, 1 and 2, in that order.
          for (int _i = 0, _size = AppContentDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppContentDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Does no SQL itself. It only passes db to onCreate() on every entry of mCallbacks, with a null list meaning
      // nothing runs.
      @Override
      public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (AppContentDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppContentDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppContentDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs internalInitInvalidationTracker(db) and then onOpen() on each entry of mCallbacks.
      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run, so
        // anything they reach through this object uses the database just opened.
        AppContentDatabase_Impl.this.mDatabase = db;
        AppContentDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppContentDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppContentDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppContentDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Does nothing. No work is done on db before a migration runs, and no callbacks are notified
      // at this point.
      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      // Delegates entirely to DBUtil.dropFtsSyncTriggers with the same db. No SQL is issued here directly.
      @Override
      public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected shape of each table with the one TableInfo.read reads from db, in the same
      // order as the CREATE statements. On the first mismatch it returns ValidationResult(false, ...) with an
      // Expected/Found message, and later tables are not checked. It returns ValidationResult(true, null) only
      // after all thirty match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // In every Column built here, the third argument matches the NOT NULL flag in the CREATE
        // statement. The fourth is 1 for a single-column primary key, 1 and 2 for the columns of a
        // two-column key in PRIMARY KEY order, and 0 for all other columns. For BreedEntity only
        // locale_breedId gets 1.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBreedEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        // Columns go into a HashMap keyed by name, so the order of these puts does not matter, and
        // the maps are compared by content. The null argument is the default value. It matches the
        // CREATE statement, which declares no DEFAULT for any column in any table.
        _columnsBreedEntity.put("breedId", new androidx.room.util.TableInfo.Column("breedId", "TEXT", true, 0, null, 1));
        _columnsBreedEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsBreedEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsBreedEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsBreedEntity.put("locale_breedId", new androidx.room.util.TableInfo.Column("locale_breedId", "TEXT", true, 1, null, 1));
        // Both sets are empty because BreedEntity declares no foreign keys and no indexes. An
        // index added to this table in createAllTables() would also need a matching Index entry
        // here.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysBreedEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBreedEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        // TableInfo equality also compares this name, so the literal here, the one passed to
        // read() and the name in the CREATE statement all have to agree.
        final androidx.room.util.TableInfo _infoBreedEntity = new androidx.room.util.TableInfo("BreedEntity", _columnsBreedEntity, _foreignKeysBreedEntity, _indicesBreedEntity);
        // read() inspects the live table in db. A missing or renamed table cannot produce the five
        // expected columns, so it shows up as a mismatch.
        final androidx.room.util.TableInfo _existingBreedEntity = androidx.room.util.TableInfo.read(db, "BreedEntity");
        if (! _infoBreedEntity.equals(_existingBreedEntity)) {
          // The message joins the table name, the entity class in parentheses, and the Expected
          // and Found descriptions on separate lines. A failing table can be diagnosed from this
          // text alone.
          return new RoomOpenHelper.ValidationResult(false, "BreedEntity(app.dogo.android.persistencedb.room.entity.BreedEntity).\n"
                  + " Expected:\n" + _infoBreedEntity + "\n"
                  + " Found:\n" + _existingBreedEntity);
        }
        // All eight columns are NOT NULL, and only locale_breedId carries key position 1. The
        // empty foreign-key and index sets match the CREATE statement, which defines neither.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBreedHealthIssueSetEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsBreedHealthIssueSetEntity.put("breedId", new androidx.room.util.TableInfo.Column("breedId", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("onboardingImageUrl", new androidx.room.util.TableInfo.Column("onboardingImageUrl", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("healthIssues", new androidx.room.util.TableInfo.Column("healthIssues", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("costs", new androidx.room.util.TableInfo.Column("costs", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("costsIssueId", new androidx.room.util.TableInfo.Column("costsIssueId", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("locale_breedId", new androidx.room.util.TableInfo.Column("locale_breedId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysBreedHealthIssueSetEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBreedHealthIssueSetEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoBreedHealthIssueSetEntity = new androidx.room.util.TableInfo("BreedHealthIssueSetEntity", _columnsBreedHealthIssueSetEntity, _foreignKeysBreedHealthIssueSetEntity, _indicesBreedHealthIssueSetEntity);
        final androidx.room.util.TableInfo _existingBreedHealthIssueSetEntity = androidx.room.util.TableInfo.read(db, "BreedHealthIssueSetEntity");
        if (! _infoBreedHealthIssueSetEntity.equals(_existingBreedHealthIssueSetEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BreedHealthIssueSetEntity(app.dogo.android.persistencedb.room.entity.BreedHealthIssueSetEntity).\n"
                  + " Expected:\n" + _infoBreedHealthIssueSetEntity + "\n"
                  + " Found:\n" + _existingBreedHealthIssueSetEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsInsuranceOfferTableEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        // Worked example of a two-column key: the CREATE statement says PRIMARY KEY(contentfulId,
        // locale), so contentfulId gets position 1 and locale gets position 2. Reordering the key
        // in SQL without swapping these numbers would fail validation.
        _columnsInsuranceOfferTableEntity.put("contentfulId", new androidx.room.util.TableInfo.Column("contentfulId", "TEXT", true, 1, null, 1));
        _columnsInsuranceOfferTableEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 2, null, 1));
        _columnsInsuranceOfferTableEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsInsuranceOfferTableEntity.put("partnerId", new androidx.room.util.TableInfo.Column("partnerId", "TEXT", true, 0, null, 1));
        _columnsInsuranceOfferTableEntity.put("marketId", new androidx.room.util.TableInfo.Column("marketId", "TEXT", true, 0, null, 1));
        _columnsInsuranceOfferTableEntity.put("triggerId", new androidx.room.util.TableInfo.Column("triggerId", "TEXT", true, 0, null, 1));
        _columnsInsuranceOfferTableEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        // header is the only column in this table built with notNull false, matching the one
        // column declared without NOT NULL.
        _columnsInsuranceOfferTableEntity.put("header", new androidx.room.util.TableInfo.Column("header", "TEXT", false, 0, null, 1));
        _columnsInsuranceOfferTableEntity.put("rows", new androidx.room.util.TableInfo.Column("rows", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysInsuranceOfferTableEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesInsuranceOfferTableEntity = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // The Index arguments are the name, the unique flag, the ordered column list and the
        // per-column sort orders. false matches the plain CREATE INDEX. The four ASC entries match
        // four columns written without a direction, which SQLite sorts ascending.
        _indicesInsuranceOfferTableEntity.add(new androidx.room.util.TableInfo.Index("index_InsuranceOfferTableEntity_partnerId_marketId_triggerId_locale", false, Arrays.asList("partnerId", "marketId", "triggerId", "locale"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final androidx.room.util.TableInfo _infoInsuranceOfferTableEntity = new androidx.room.util.TableInfo("InsuranceOfferTableEntity", _columnsInsuranceOfferTableEntity, _foreignKeysInsuranceOfferTableEntity, _indicesInsuranceOfferTableEntity);
        final androidx.room.util.TableInfo _existingInsuranceOfferTableEntity = androidx.room.util.TableInfo.read(db, "InsuranceOfferTableEntity");
        if (! _infoInsuranceOfferTableEntity.equals(_existingInsuranceOfferTableEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InsuranceOfferTableEntity(app.dogo.android.persistencedb.room.entity.InsuranceOfferTableEntity).\n"
                  + " Expected:\n" + _infoInsuranceOfferTableEntity + "\n"
                  + " Found:\n" + _existingInsuranceOfferTableEntity);
        }
        // The capacity of 22 equals the column count. Nine columns are built with notNull false,
        // and they must be exactly the nine declared without NOT NULL, or the comparison fails.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTrickEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(22);
        _columnsTrickEntity.put("trickId", new androidx.room.util.TableInfo.Column("trickId", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("image", new androidx.room.util.TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("categoryName", new androidx.room.util.TableInfo.Column("categoryName", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("examInstructions", new androidx.room.util.TableInfo.Column("examInstructions", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("examTimeLimit", new androidx.room.util.TableInfo.Column("examTimeLimit", "INTEGER", false, 0, null, 1));
        _columnsTrickEntity.put("sortOrder", new androidx.room.util.TableInfo.Column("sortOrder", "INTEGER", false, 0, null, 1));
        _columnsTrickEntity.put("isExam", new androidx.room.util.TableInfo.Column("isExam", "INTEGER", true, 0, null, 1));
        _columnsTrickEntity.put("hasProgress", new androidx.room.util.TableInfo.Column("hasProgress", "INTEGER", true, 0, null, 1));
        _columnsTrickEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickEntity.put("videoId", new androidx.room.util.TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("localisedVideoId", new androidx.room.util.TableInfo.Column("localisedVideoId", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("introVideoId", new androidx.room.util.TableInfo.Column("introVideoId", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("videoThumbnail", new androidx.room.util.TableInfo.Column("videoThumbnail", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("descriptionHtml", new androidx.room.util.TableInfo.Column("descriptionHtml", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        // locale_trickId is the only key column, at position 1, even though it sits near the end
        // of the list. The fourth argument records key position, not column position.
        _columnsTrickEntity.put("locale_trickId", new androidx.room.util.TableInfo.Column("locale_trickId", "TEXT", true, 1, null, 1));
        _columnsTrickEntity.put("imageStepOrder", new androidx.room.util.TableInfo.Column("imageStepOrder", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("videoStepOder", new androidx.room.util.TableInfo.Column("videoStepOder", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("alternativeVideoStepOrder", new androidx.room.util.TableInfo.Column("alternativeVideoStepOrder", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTrickEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTrickEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoTrickEntity = new androidx.room.util.TableInfo("TrickEntity", _columnsTrickEntity, _foreignKeysTrickEntity, _indicesTrickEntity);
        final androidx.room.util.TableInfo _existingTrickEntity = androidx.room.util.TableInfo.read(db, "TrickEntity");
        if (! _infoTrickEntity.equals(_existingTrickEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickEntity(app.dogo.android.persistencedb.room.entity.TrickEntity).\n"
                  + " Expected:\n" + _infoTrickEntity + "\n"
                  + " Found:\n" + _existingTrickEntity);
        }
        // Six NOT NULL columns with locale_stepId as the only key column. No indexes are expected.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTrickStepEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsTrickStepEntity.put("stepId", new androidx.room.util.TableInfo.Column("stepId", "TEXT", true, 0, null, 1));
        _columnsTrickStepEntity.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTrickStepEntity.put("image", new androidx.room.util.TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsTrickStepEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsTrickStepEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickStepEntity.put("locale_stepId", new androidx.room.util.TableInfo.Column("locale_stepId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTrickStepEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTrickStepEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoTrickStepEntity = new androidx.room.util.TableInfo("TrickStepEntity", _columnsTrickStepEntity, _foreignKeysTrickStepEntity, _indicesTrickStepEntity);
        final androidx.room.util.TableInfo _existingTrickStepEntity = androidx.room.util.TableInfo.read(db, "TrickStepEntity");
        if (! _infoTrickStepEntity.equals(_existingTrickStepEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickStepEntity(app.dogo.android.persistencedb.room.entity.TrickStepEntity).\n"
                  + " Expected:\n" + _infoTrickStepEntity + "\n"
                  + " Found:\n" + _existingTrickStepEntity);
        }
        // startTime and updatedAt are the INTEGER columns, and the other four are TEXT. All six
        // are expected NOT NULL, with only locale_stepId keyed.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsVideoStepEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsVideoStepEntity.put("stepId", new androidx.room.util.TableInfo.Column("stepId", "TEXT", true, 0, null, 1));
        _columnsVideoStepEntity.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsVideoStepEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsVideoStepEntity.put("startTime", new androidx.room.util.TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsVideoStepEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsVideoStepEntity.put("locale_stepId", new androidx.room.util.TableInfo.Column("locale_stepId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysVideoStepEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesVideoStepEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoVideoStepEntity = new androidx.room.util.TableInfo("VideoStepEntity", _columnsVideoStepEntity, _foreignKeysVideoStepEntity, _indicesVideoStepEntity);
        final androidx.room.util.TableInfo _existingVideoStepEntity = androidx.room.util.TableInfo.read(db, "VideoStepEntity");
        if (! _infoVideoStepEntity.equals(_existingVideoStepEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoStepEntity(app.dogo.android.persistencedb.room.entity.VideoStepEntity).\n"
                  + " Expected:\n" + _infoVideoStepEntity + "\n"
                  + " Found:\n" + _existingVideoStepEntity);
        }
        // hidden is expected as INTEGER NOT NULL. ArticleTagEntity further down expects the same
        // six columns.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTrickTagEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsTrickTagEntity.put("tagId", new androidx.room.util.TableInfo.Column("tagId", "TEXT", true, 0, null, 1));
        _columnsTrickTagEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsTrickTagEntity.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTrickTagEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickTagEntity.put("hidden", new androidx.room.util.TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
        _columnsTrickTagEntity.put("locale_tagId", new androidx.room.util.TableInfo.Column("locale_tagId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTrickTagEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTrickTagEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoTrickTagEntity = new androidx.room.util.TableInfo("TrickTagEntity", _columnsTrickTagEntity, _foreignKeysTrickTagEntity, _indicesTrickTagEntity);
        final androidx.room.util.TableInfo _existingTrickTagEntity = androidx.room.util.TableInfo.read(db, "TrickTagEntity");
        if (! _infoTrickTagEntity.equals(_existingTrickTagEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickTagEntity(app.dogo.android.persistencedb.room.entity.TrickTagEntity).\n"
                  + " Expected:\n" + _infoTrickTagEntity + "\n"
                  + " Found:\n" + _existingTrickTagEntity);
        }
        // Both columns carry a key position, 1 and 2, and both are NOT NULL. The index set holds
        // the two single-column indexes created right after this table.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsArticleWithTags = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsArticleWithTags.put("locale_articleId", new androidx.room.util.TableInfo.Column("locale_articleId", "TEXT", true, 1, null, 1));
        _columnsArticleWithTags.put("locale_tagId", new androidx.room.util.TableInfo.Column("locale_tagId", "TEXT", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysArticleWithTags = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesArticleWithTags = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesArticleWithTags.add(new androidx.room.util.TableInfo.Index("index_ArticleWithTags_locale_articleId", false, Arrays.asList("locale_articleId"), Arrays.asList("ASC")));
        _indicesArticleWithTags.add(new androidx.room.util.TableInfo.Index("index_ArticleWithTags_locale_tagId", false, Arrays.asList("locale_tagId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoArticleWithTags = new androidx.room.util.TableInfo("ArticleWithTags", _columnsArticleWithTags, _foreignKeysArticleWithTags, _indicesArticleWithTags);
        final androidx.room.util.TableInfo _existingArticleWithTags = androidx.room.util.TableInfo.read(db, "ArticleWithTags");
        if (! _infoArticleWithTags.equals(_existingArticleWithTags)) {
          // Link tables are reported with a class from the room.junction package, and entity
          // tables with one from room.entity. The package appears only in this message.
          return new RoomOpenHelper.ValidationResult(false, "ArticleWithTags(app.dogo.android.persistencedb.room.junction.ArticleWithTags).\n"
                  + " Expected:\n" + _infoArticleWithTags + "\n"
                  + " Found:\n" + _existingArticleWithTags);
        }
        // locale_tagId is at position 1 and locale_trickId at position 2, following PRIMARY
        // KEY(locale_tagId, locale_trickId) in the CREATE statement.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTrickWithTags = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsTrickWithTags.put("locale_tagId", new androidx.room.util.TableInfo.Column("locale_tagId", "TEXT", true, 1, null, 1));
        _columnsTrickWithTags.put("locale_trickId", new androidx.room.util.TableInfo.Column("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTrickWithTags = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTrickWithTags = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesTrickWithTags.add(new androidx.room.util.TableInfo.Index("index_TrickWithTags_locale_tagId", false, Arrays.asList("locale_tagId"), Arrays.asList("ASC")));
        _indicesTrickWithTags.add(new androidx.room.util.TableInfo.Index("index_TrickWithTags_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoTrickWithTags = new androidx.room.util.TableInfo("TrickWithTags", _columnsTrickWithTags, _foreignKeysTrickWithTags, _indicesTrickWithTags);
        final androidx.room.util.TableInfo _existingTrickWithTags = androidx.room.util.TableInfo.read(db, "TrickWithTags");
        if (! _infoTrickWithTags.equals(_existingTrickWithTags)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickWithTags(app.dogo.android.persistencedb.room.junction.TrickWithTags).\n"
                  + " Expected:\n" + _infoTrickWithTags + "\n"
                  + " Found:\n" + _existingTrickWithTags);
        }
        // Thirteen columns, of which sortOrder, image and textHtml are the three expected with
        // notNull false. locale_articleId is the only keyed column.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsArticleEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(13);
        _columnsArticleEntity.put("articleId", new androidx.room.util.TableInfo.Column("articleId", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("readingTime", new androidx.room.util.TableInfo.Column("readingTime", "INTEGER", true, 0, null, 1));
        _columnsArticleEntity.put("sortOrder", new androidx.room.util.TableInfo.Column("sortOrder", "INTEGER", false, 0, null, 1));
        _columnsArticleEntity.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("image", new androidx.room.util.TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsArticleEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsArticleEntity.put("textHtml", new androidx.room.util.TableInfo.Column("textHtml", "TEXT", false, 0, null, 1));
        _columnsArticleEntity.put("availableInCountries", new androidx.room.util.TableInfo.Column("availableInCountries", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("pageIds", new androidx.room.util.TableInfo.Column("pageIds", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("locale_articleId", new androidx.room.util.TableInfo.Column("locale_articleId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysArticleEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesArticleEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoArticleEntity = new androidx.room.util.TableInfo("ArticleEntity", _columnsArticleEntity, _foreignKeysArticleEntity, _indicesArticleEntity);
        final androidx.room.util.TableInfo _existingArticleEntity = androidx.room.util.TableInfo.read(db, "ArticleEntity");
        if (! _infoArticleEntity.equals(_existingArticleEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleEntity(app.dogo.android.persistencedb.room.entity.ArticleEntity).\n"
                  + " Expected:\n" + _infoArticleEntity + "\n"
                  + " Found:\n" + _existingArticleEntity);
        }
        // hidden is put first because that is its place in the CREATE statement. As a HashMap
        // entry, its place has no effect on the comparison.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsArticleTagEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsArticleTagEntity.put("hidden", new androidx.room.util.TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
        _columnsArticleTagEntity.put("tagId", new androidx.room.util.TableInfo.Column("tagId", "TEXT", true, 0, null, 1));
        _columnsArticleTagEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsArticleTagEntity.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsArticleTagEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsArticleTagEntity.put("locale_tagId", new androidx.room.util.TableInfo.Column("locale_tagId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysArticleTagEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesArticleTagEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoArticleTagEntity = new androidx.room.util.TableInfo("ArticleTagEntity", _columnsArticleTagEntity, _foreignKeysArticleTagEntity, _indicesArticleTagEntity);
        final androidx.room.util.TableInfo _existingArticleTagEntity = androidx.room.util.TableInfo.read(db, "ArticleTagEntity");
        if (! _infoArticleTagEntity.equals(_existingArticleTagEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleTagEntity(app.dogo.android.persistencedb.room.entity.ArticleTagEntity).\n"
                  + " Expected:\n" + _infoArticleTagEntity + "\n"
                  + " Found:\n" + _existingArticleTagEntity);
        }
        // The step column is at key position 1 and the trick column at position 2, each with its
        // own ascending index.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTrickWithSteps = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsTrickWithSteps.put("locale_stepId", new androidx.room.util.TableInfo.Column("locale_stepId", "TEXT", true, 1, null, 1));
        _columnsTrickWithSteps.put("locale_trickId", new androidx.room.util.TableInfo.Column("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTrickWithSteps = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTrickWithSteps = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesTrickWithSteps.add(new androidx.room.util.TableInfo.Index("index_TrickWithSteps_locale_stepId", false, Arrays.asList("locale_stepId"), Arrays.asList("ASC")));
        _indicesTrickWithSteps.add(new androidx.room.util.TableInfo.Index("index_TrickWithSteps_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoTrickWithSteps = new androidx.room.util.TableInfo("TrickWithSteps", _columnsTrickWithSteps, _foreignKeysTrickWithSteps, _indicesTrickWithSteps);
        final androidx.room.util.TableInfo _existingTrickWithSteps = androidx.room.util.TableInfo.read(db, "TrickWithSteps");
        if (! _infoTrickWithSteps.equals(_existingTrickWithSteps)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickWithSteps(app.dogo.android.persistencedb.room.junction.TrickWithSteps).\n"
                  + " Expected:\n" + _infoTrickWithSteps + "\n"
                  + " Found:\n" + _existingTrickWithSteps);
        }
        // This block expects the same shape as TrickWithSteps. Only the table and index names in
        // the literals differ.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTrickWithVideoSteps = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsTrickWithVideoSteps.put("locale_stepId", new androidx.room.util.TableInfo.Column("locale_stepId", "TEXT", true, 1, null, 1));
        _columnsTrickWithVideoSteps.put("locale_trickId", new androidx.room.util.TableInfo.Column("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTrickWithVideoSteps = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTrickWithVideoSteps = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesTrickWithVideoSteps.add(new androidx.room.util.TableInfo.Index("index_TrickWithVideoSteps_locale_stepId", false, Arrays.asList("locale_stepId"), Arrays.asList("ASC")));
        _indicesTrickWithVideoSteps.add(new androidx.room.util.TableInfo.Index("index_TrickWithVideoSteps_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoTrickWithVideoSteps = new androidx.room.util.TableInfo("TrickWithVideoSteps", _columnsTrickWithVideoSteps, _foreignKeysTrickWithVideoSteps, _indicesTrickWithVideoSteps);
        final androidx.room.util.TableInfo _existingTrickWithVideoSteps = androidx.room.util.TableInfo.read(db, "TrickWithVideoSteps");
        if (! _infoTrickWithVideoSteps.equals(_existingTrickWithVideoSteps)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickWithVideoSteps(app.dogo.android.persistencedb.room.junction.TrickWithVideoSteps).\n"
                  + " Expected:\n" + _infoTrickWithVideoSteps + "\n"
                  + " Found:\n" + _existingTrickWithVideoSteps);
        }
        // Five NOT NULL columns, with locale_categoryId keyed at position 1.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTrickCategoryEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        _columnsTrickCategoryEntity.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "TEXT", true, 0, null, 1));
        _columnsTrickCategoryEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsTrickCategoryEntity.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTrickCategoryEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickCategoryEntity.put("locale_categoryId", new androidx.room.util.TableInfo.Column("locale_categoryId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTrickCategoryEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTrickCategoryEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoTrickCategoryEntity = new androidx.room.util.TableInfo("TrickCategoryEntity", _columnsTrickCategoryEntity, _foreignKeysTrickCategoryEntity, _indicesTrickCategoryEntity);
        final androidx.room.util.TableInfo _existingTrickCategoryEntity = androidx.room.util.TableInfo.read(db, "TrickCategoryEntity");
        if (! _infoTrickCategoryEntity.equals(_existingTrickCategoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickCategoryEntity(app.dogo.android.persistencedb.room.entity.TrickCategoryEntity).\n"
                  + " Expected:\n" + _infoTrickCategoryEntity + "\n"
                  + " Found:\n" + _existingTrickCategoryEntity);
        }
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGoodExamplesEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
        // entityId has key position 1 and is the first column, unlike the locale_ key columns that
        // come last in the other entity tables.
        _columnsGoodExamplesEntity.put("entityId", new androidx.room.util.TableInfo.Column("entityId", "TEXT", true, 1, null, 1));
        _columnsGoodExamplesEntity.put("trickId", new androidx.room.util.TableInfo.Column("trickId", "TEXT", true, 0, null, 1));
        // videoId is checked as INTEGER here, as this table's CREATE statement declares it.
        _columnsGoodExamplesEntity.put("videoId", new androidx.room.util.TableInfo.Column("videoId", "INTEGER", true, 0, null, 1));
        _columnsGoodExamplesEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsGoodExamplesEntity.put("dogName", new androidx.room.util.TableInfo.Column("dogName", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGoodExamplesEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGoodExamplesEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGoodExamplesEntity = new androidx.room.util.TableInfo("GoodExamplesEntity", _columnsGoodExamplesEntity, _foreignKeysGoodExamplesEntity, _indicesGoodExamplesEntity);
        final androidx.room.util.TableInfo _existingGoodExamplesEntity = androidx.room.util.TableInfo.read(db, "GoodExamplesEntity");
        if (! _infoGoodExamplesEntity.equals(_existingGoodExamplesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GoodExamplesEntity(app.dogo.android.persistencedb.room.entity.GoodExamplesEntity).\n"
                  + " Expected:\n" + _infoGoodExamplesEntity + "\n"
                  + " Found:\n" + _existingGoodExamplesEntity);
        }
        // Seven NOT NULL columns. days is expected as INTEGER, and locale_id is the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGalvaRiaEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsGalvaRiaEntity.put("days", new androidx.room.util.TableInfo.Column("days", "INTEGER", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("image", new androidx.room.util.TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("locale_id", new androidx.room.util.TableInfo.Column("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGalvaRiaEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGalvaRiaEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGalvaRiaEntity = new androidx.room.util.TableInfo("GalvaRiaEntity", _columnsGalvaRiaEntity, _foreignKeysGalvaRiaEntity, _indicesGalvaRiaEntity);
        final androidx.room.util.TableInfo _existingGalvaRiaEntity = androidx.room.util.TableInfo.read(db, "GalvaRiaEntity");
        if (! _infoGalvaRiaEntity.equals(_existingGalvaRiaEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GalvaRiaEntity(app.dogo.android.persistencedb.room.entity.GalvaRiaEntity).\n"
                  + " Expected:\n" + _infoGalvaRiaEntity + "\n"
                  + " Found:\n" + _existingGalvaRiaEntity);
        }
        // Eight columns, with image and videoId expected nullable and locale_quizId keyed.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsQuizEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsQuizEntity.put("quizId", new androidx.room.util.TableInfo.Column("quizId", "TEXT", true, 0, null, 1));
        _columnsQuizEntity.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsQuizEntity.put("image", new androidx.room.util.TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsQuizEntity.put("videoId", new androidx.room.util.TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
        _columnsQuizEntity.put("articleId", new androidx.room.util.TableInfo.Column("articleId", "TEXT", true, 0, null, 1));
        _columnsQuizEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsQuizEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsQuizEntity.put("locale_quizId", new androidx.room.util.TableInfo.Column("locale_quizId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysQuizEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesQuizEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoQuizEntity = new androidx.room.util.TableInfo("QuizEntity", _columnsQuizEntity, _foreignKeysQuizEntity, _indicesQuizEntity);
        final androidx.room.util.TableInfo _existingQuizEntity = androidx.room.util.TableInfo.read(db, "QuizEntity");
        if (! _infoQuizEntity.equals(_existingQuizEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizEntity(app.dogo.android.persistencedb.room.entity.QuizEntity).\n"
                  + " Expected:\n" + _infoQuizEntity + "\n"
                  + " Found:\n" + _existingQuizEntity);
        }
        // Only image is expected nullable. correctAnswerIndex and updatedAt are the INTEGER
        // columns.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsQuizQuestionEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsQuizQuestionEntity.put("quizQuestionId", new androidx.room.util.TableInfo.Column("quizQuestionId", "TEXT", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("question", new androidx.room.util.TableInfo.Column("question", "TEXT", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("image", new androidx.room.util.TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsQuizQuestionEntity.put("answers", new androidx.room.util.TableInfo.Column("answers", "TEXT", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("correctAnswerIndex", new androidx.room.util.TableInfo.Column("correctAnswerIndex", "INTEGER", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("locale_quizQuestionId", new androidx.room.util.TableInfo.Column("locale_quizQuestionId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysQuizQuestionEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesQuizQuestionEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoQuizQuestionEntity = new androidx.room.util.TableInfo("QuizQuestionEntity", _columnsQuizQuestionEntity, _foreignKeysQuizQuestionEntity, _indicesQuizQuestionEntity);
        final androidx.room.util.TableInfo _existingQuizQuestionEntity = androidx.room.util.TableInfo.read(db, "QuizQuestionEntity");
        if (! _infoQuizQuestionEntity.equals(_existingQuizQuestionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizQuestionEntity(app.dogo.android.persistencedb.room.entity.QuizQuestionEntity).\n"
                  + " Expected:\n" + _infoQuizQuestionEntity + "\n"
                  + " Found:\n" + _existingQuizQuestionEntity);
        }
        // Quiz column at position 1, question column at position 2, and one ascending index on
        // each.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsQuizWithQuestion = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsQuizWithQuestion.put("locale_quizId", new androidx.room.util.TableInfo.Column("locale_quizId", "TEXT", true, 1, null, 1));
        _columnsQuizWithQuestion.put("locale_quizQuestionId", new androidx.room.util.TableInfo.Column("locale_quizQuestionId", "TEXT", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysQuizWithQuestion = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesQuizWithQuestion = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesQuizWithQuestion.add(new androidx.room.util.TableInfo.Index("index_QuizWithQuestion_locale_quizId", false, Arrays.asList("locale_quizId"), Arrays.asList("ASC")));
        _indicesQuizWithQuestion.add(new androidx.room.util.TableInfo.Index("index_QuizWithQuestion_locale_quizQuestionId", false, Arrays.asList("locale_quizQuestionId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoQuizWithQuestion = new androidx.room.util.TableInfo("QuizWithQuestion", _columnsQuizWithQuestion, _foreignKeysQuizWithQuestion, _indicesQuizWithQuestion);
        final androidx.room.util.TableInfo _existingQuizWithQuestion = androidx.room.util.TableInfo.read(db, "QuizWithQuestion");
        if (! _infoQuizWithQuestion.equals(_existingQuizWithQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizWithQuestion(app.dogo.android.persistencedb.room.junction.QuizWithQuestion).\n"
                  + " Expected:\n" + _infoQuizWithQuestion + "\n"
                  + " Found:\n" + _existingQuizWithQuestion);
        }
        // Quiz column at position 1, article column at position 2, matching PRIMARY
        // KEY(locale_quizId, locale_articleId).
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsQuizWithArticle = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsQuizWithArticle.put("locale_quizId", new androidx.room.util.TableInfo.Column("locale_quizId", "TEXT", true, 1, null, 1));
        _columnsQuizWithArticle.put("locale_articleId", new androidx.room.util.TableInfo.Column("locale_articleId", "TEXT", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysQuizWithArticle = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesQuizWithArticle = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesQuizWithArticle.add(new androidx.room.util.TableInfo.Index("index_QuizWithArticle_locale_quizId", false, Arrays.asList("locale_quizId"), Arrays.asList("ASC")));
        _indicesQuizWithArticle.add(new androidx.room.util.TableInfo.Index("index_QuizWithArticle_locale_articleId", false, Arrays.asList("locale_articleId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoQuizWithArticle = new androidx.room.util.TableInfo("QuizWithArticle", _columnsQuizWithArticle, _foreignKeysQuizWithArticle, _indicesQuizWithArticle);
        final androidx.room.util.TableInfo _existingQuizWithArticle = androidx.room.util.TableInfo.read(db, "QuizWithArticle");
        if (! _infoQuizWithArticle.equals(_existingQuizWithArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizWithArticle(app.dogo.android.persistencedb.room.junction.QuizWithArticle).\n"
                  + " Expected:\n" + _infoQuizWithArticle + "\n"
                  + " Found:\n" + _existingQuizWithArticle);
        }
        // Nine columns. image, videoId and lokalisedVideoId are expected nullable, and textHtml is
        // expected NOT NULL.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsArticlePageEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(9);
        _columnsArticlePageEntity.put("pageId", new androidx.room.util.TableInfo.Column("pageId", "TEXT", true, 0, null, 1));
        _columnsArticlePageEntity.put("header", new androidx.room.util.TableInfo.Column("header", "TEXT", true, 0, null, 1));
        _columnsArticlePageEntity.put("image", new androidx.room.util.TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsArticlePageEntity.put("videoId", new androidx.room.util.TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
        _columnsArticlePageEntity.put("lokalisedVideoId", new androidx.room.util.TableInfo.Column("lokalisedVideoId", "TEXT", false, 0, null, 1));
        _columnsArticlePageEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsArticlePageEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsArticlePageEntity.put("textHtml", new androidx.room.util.TableInfo.Column("textHtml", "TEXT", true, 0, null, 1));
        _columnsArticlePageEntity.put("locale_pageId", new androidx.room.util.TableInfo.Column("locale_pageId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysArticlePageEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesArticlePageEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoArticlePageEntity = new androidx.room.util.TableInfo("ArticlePageEntity", _columnsArticlePageEntity, _foreignKeysArticlePageEntity, _indicesArticlePageEntity);
        final androidx.room.util.TableInfo _existingArticlePageEntity = androidx.room.util.TableInfo.read(db, "ArticlePageEntity");
        if (! _infoArticlePageEntity.equals(_existingArticlePageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticlePageEntity(app.dogo.android.persistencedb.room.entity.ArticlePageEntity).\n"
                  + " Expected:\n" + _infoArticlePageEntity + "\n"
                  + " Found:\n" + _existingArticlePageEntity);
        }
        // Article column at position 1, page column at position 2, and two single-column indexes.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsArticleWithPages = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsArticleWithPages.put("locale_articleId", new androidx.room.util.TableInfo.Column("locale_articleId", "TEXT", true, 1, null, 1));
        _columnsArticleWithPages.put("locale_pageId", new androidx.room.util.TableInfo.Column("locale_pageId", "TEXT", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysArticleWithPages = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesArticleWithPages = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesArticleWithPages.add(new androidx.room.util.TableInfo.Index("index_ArticleWithPages_locale_articleId", false, Arrays.asList("locale_articleId"), Arrays.asList("ASC")));
        _indicesArticleWithPages.add(new androidx.room.util.TableInfo.Index("index_ArticleWithPages_locale_pageId", false, Arrays.asList("locale_pageId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoArticleWithPages = new androidx.room.util.TableInfo("ArticleWithPages", _columnsArticleWithPages, _foreignKeysArticleWithPages, _indicesArticleWithPages);
        final androidx.room.util.TableInfo _existingArticleWithPages = androidx.room.util.TableInfo.read(db, "ArticleWithPages");
        if (! _infoArticleWithPages.equals(_existingArticleWithPages)) {
          return new RoomOpenHelper.ValidationResult(false, "ArticleWithPages(app.dogo.android.persistencedb.room.junction.ArticleWithPages).\n"
                  + " Expected:\n" + _infoArticleWithPages + "\n"
                  + " Found:\n" + _existingArticleWithPages);
        }
        // Seven columns, with image and videoId expected nullable and locale_summaryId keyed.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTrickSummaryEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsTrickSummaryEntity.put("summaryId", new androidx.room.util.TableInfo.Column("summaryId", "TEXT", true, 0, null, 1));
        _columnsTrickSummaryEntity.put("image", new androidx.room.util.TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsTrickSummaryEntity.put("videoId", new androidx.room.util.TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
        _columnsTrickSummaryEntity.put("steps", new androidx.room.util.TableInfo.Column("steps", "TEXT", true, 0, null, 1));
        _columnsTrickSummaryEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsTrickSummaryEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickSummaryEntity.put("locale_summaryId", new androidx.room.util.TableInfo.Column("locale_summaryId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTrickSummaryEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTrickSummaryEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoTrickSummaryEntity = new androidx.room.util.TableInfo("TrickSummaryEntity", _columnsTrickSummaryEntity, _foreignKeysTrickSummaryEntity, _indicesTrickSummaryEntity);
        final androidx.room.util.TableInfo _existingTrickSummaryEntity = androidx.room.util.TableInfo.read(db, "TrickSummaryEntity");
        if (! _infoTrickSummaryEntity.equals(_existingTrickSummaryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickSummaryEntity(app.dogo.android.persistencedb.room.entity.TrickSummaryEntity).\n"
                  + " Expected:\n" + _infoTrickSummaryEntity + "\n"
                  + " Found:\n" + _existingTrickSummaryEntity);
        }
        // Summary column at position 1, trick column at position 2, and indexes named after each
        // column.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTrickWithSummary = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsTrickWithSummary.put("locale_summaryId", new androidx.room.util.TableInfo.Column("locale_summaryId", "TEXT", true, 1, null, 1));
        _columnsTrickWithSummary.put("locale_trickId", new androidx.room.util.TableInfo.Column("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTrickWithSummary = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTrickWithSummary = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesTrickWithSummary.add(new androidx.room.util.TableInfo.Index("index_TrickWithSummary_locale_summaryId", false, Arrays.asList("locale_summaryId"), Arrays.asList("ASC")));
        _indicesTrickWithSummary.add(new androidx.room.util.TableInfo.Index("index_TrickWithSummary_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoTrickWithSummary = new androidx.room.util.TableInfo("TrickWithSummary", _columnsTrickWithSummary, _foreignKeysTrickWithSummary, _indicesTrickWithSummary);
        final androidx.room.util.TableInfo _existingTrickWithSummary = androidx.room.util.TableInfo.read(db, "TrickWithSummary");
        if (! _infoTrickWithSummary.equals(_existingTrickWithSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickWithSummary(app.dogo.android.persistencedb.room.junction.TrickWithSummary).\n"
                  + " Expected:\n" + _infoTrickWithSummary + "\n"
                  + " Found:\n" + _existingTrickWithSummary);
        }
        // Seventeen entries, eleven of them built with notNull false. Any change to a column's
        // nullability in the CREATE statement has to change the matching flag here.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSurveyScreenEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(17);
        _columnsSurveyScreenEntity.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsSurveyScreenEntity.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsSurveyScreenEntity.put("titleImageUrl", new androidx.room.util.TableInfo.Column("titleImageUrl", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("topTitle", new androidx.room.util.TableInfo.Column("topTitle", "TEXT", true, 0, null, 1));
        _columnsSurveyScreenEntity.put("topSubtext", new androidx.room.util.TableInfo.Column("topSubtext", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("questionId", new androidx.room.util.TableInfo.Column("questionId", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("descriptionList", new androidx.room.util.TableInfo.Column("descriptionList", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("localisedImageUrl", new androidx.room.util.TableInfo.Column("localisedImageUrl", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("bottomTitle", new androidx.room.util.TableInfo.Column("bottomTitle", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("bottomSubtext", new androidx.room.util.TableInfo.Column("bottomSubtext", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("primaryButtonLabel", new androidx.room.util.TableInfo.Column("primaryButtonLabel", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("secondaryButtonLabel", new androidx.room.util.TableInfo.Column("secondaryButtonLabel", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("testimonials", new androidx.room.util.TableInfo.Column("testimonials", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("answers", new androidx.room.util.TableInfo.Column("answers", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsSurveyScreenEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsSurveyScreenEntity.put("locale_id", new androidx.room.util.TableInfo.Column("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSurveyScreenEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSurveyScreenEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoSurveyScreenEntity = new androidx.room.util.TableInfo("SurveyScreenEntity", _columnsSurveyScreenEntity, _foreignKeysSurveyScreenEntity, _indicesSurveyScreenEntity);
        final androidx.room.util.TableInfo _existingSurveyScreenEntity = androidx.room.util.TableInfo.read(db, "SurveyScreenEntity");
        if (! _infoSurveyScreenEntity.equals(_existingSurveyScreenEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyScreenEntity(app.dogo.android.persistencedb.room.entity.SurveyScreenEntity).\n"
                  + " Expected:\n" + _infoSurveyScreenEntity + "\n"
                  + " Found:\n" + _existingSurveyScreenEntity);
        }
        // Ten NOT NULL columns, with locale_leagueId keyed. sortOrder is expected as INTEGER.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsWalkLeagueEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
        _columnsWalkLeagueEntity.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("completedLeagueImageUrl", new androidx.room.util.TableInfo.Column("completedLeagueImageUrl", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("leaderboardTabImageUrl", new androidx.room.util.TableInfo.Column("leaderboardTabImageUrl", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("leagueColorHex", new androidx.room.util.TableInfo.Column("leagueColorHex", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("leagueAccentColorHex", new androidx.room.util.TableInfo.Column("leagueAccentColorHex", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("sortOrder", new androidx.room.util.TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("locale_leagueId", new androidx.room.util.TableInfo.Column("locale_leagueId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysWalkLeagueEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesWalkLeagueEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoWalkLeagueEntity = new androidx.room.util.TableInfo("WalkLeagueEntity", _columnsWalkLeagueEntity, _foreignKeysWalkLeagueEntity, _indicesWalkLeagueEntity);
        final androidx.room.util.TableInfo _existingWalkLeagueEntity = androidx.room.util.TableInfo.read(db, "WalkLeagueEntity");
        if (! _infoWalkLeagueEntity.equals(_existingWalkLeagueEntity)) {
          // The class named in this message comes from a walktracker.entity package rather than
          // room.entity. Only the text of the message is affected.
          return new RoomOpenHelper.ValidationResult(false, "WalkLeagueEntity(app.dogo.android.persistencedb.walktracker.entity.WalkLeagueEntity).\n"
                  + " Expected:\n" + _infoWalkLeagueEntity + "\n"
                  + " Found:\n" + _existingWalkLeagueEntity);
        }
        // Ten NOT NULL columns keyed on locale_id. sortOrder and updatedAt are the INTEGER
        // columns.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsProductCategoryEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
        _columnsProductCategoryEntity.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("sortOrder", new androidx.room.util.TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsProductCategoryEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("imageUrl", new androidx.room.util.TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("contentfulId", new androidx.room.util.TableInfo.Column("contentfulId", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("brandPageIds", new androidx.room.util.TableInfo.Column("brandPageIds", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsProductCategoryEntity.put("locale_id", new androidx.room.util.TableInfo.Column("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysProductCategoryEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesProductCategoryEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoProductCategoryEntity = new androidx.room.util.TableInfo("ProductCategoryEntity", _columnsProductCategoryEntity, _foreignKeysProductCategoryEntity, _indicesProductCategoryEntity);
        final androidx.room.util.TableInfo _existingProductCategoryEntity = androidx.room.util.TableInfo.read(db, "ProductCategoryEntity");
        if (! _infoProductCategoryEntity.equals(_existingProductCategoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductCategoryEntity(app.dogo.android.persistencedb.room.entity.ProductCategoryEntity).\n"
                  + " Expected:\n" + _infoProductCategoryEntity + "\n"
                  + " Found:\n" + _existingProductCategoryEntity);
        }
        // Eleven columns, all expected NOT NULL, with locale_id as the only key column.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsProductBrandPageEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
        _columnsProductBrandPageEntity.put("contentfulId", new androidx.room.util.TableInfo.Column("contentfulId", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("imageUrl", new androidx.room.util.TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("supportedCountries", new androidx.room.util.TableInfo.Column("supportedCountries", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("textHtml", new androidx.room.util.TableInfo.Column("textHtml", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("websiteUrl", new androidx.room.util.TableInfo.Column("websiteUrl", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("locale_id", new androidx.room.util.TableInfo.Column("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysProductBrandPageEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesProductBrandPageEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoProductBrandPageEntity = new androidx.room.util.TableInfo("ProductBrandPageEntity", _columnsProductBrandPageEntity, _foreignKeysProductBrandPageEntity, _indicesProductBrandPageEntity);
        final androidx.room.util.TableInfo _existingProductBrandPageEntity = androidx.room.util.TableInfo.read(db, "ProductBrandPageEntity");
        if (! _infoProductBrandPageEntity.equals(_existingProductBrandPageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductBrandPageEntity(app.dogo.android.persistencedb.room.entity.ProductBrandPageEntity).\n"
                  + " Expected:\n" + _infoProductBrandPageEntity + "\n"
                  + " Found:\n" + _existingProductBrandPageEntity);
        }
        // Six NOT NULL columns. videoId is expected as TEXT here, unlike the INTEGER videoId of
        // GoodExamplesEntity.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAlternativeVideoStepEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsAlternativeVideoStepEntity.put("stepId", new androidx.room.util.TableInfo.Column("stepId", "TEXT", true, 0, null, 1));
        _columnsAlternativeVideoStepEntity.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", true, 0, null, 1));
        _columnsAlternativeVideoStepEntity.put("videoId", new androidx.room.util.TableInfo.Column("videoId", "TEXT", true, 0, null, 1));
        _columnsAlternativeVideoStepEntity.put("locale", new androidx.room.util.TableInfo.Column("locale", "TEXT", true, 0, null, 1));
        _columnsAlternativeVideoStepEntity.put("updatedAt", new androidx.room.util.TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsAlternativeVideoStepEntity.put("locale_stepId", new androidx.room.util.TableInfo.Column("locale_stepId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysAlternativeVideoStepEntity = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesAlternativeVideoStepEntity = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoAlternativeVideoStepEntity = new androidx.room.util.TableInfo("AlternativeVideoStepEntity", _columnsAlternativeVideoStepEntity, _foreignKeysAlternativeVideoStepEntity, _indicesAlternativeVideoStepEntity);
        final androidx.room.util.TableInfo _existingAlternativeVideoStepEntity = androidx.room.util.TableInfo.read(db, "AlternativeVideoStepEntity");
        if (! _infoAlternativeVideoStepEntity.equals(_existingAlternativeVideoStepEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AlternativeVideoStepEntity(app.dogo.android.persistencedb.room.entity.AlternativeVideoStepEntity).\n"
                  + " Expected:\n" + _infoAlternativeVideoStepEntity + "\n"
                  + " Found:\n" + _existingAlternativeVideoStepEntity);
        }
        // This is the last table checked, and it has the same shape as TrickWithSteps.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsTrickWithAlternativeVideoSteps = new HashMap<String, androidx.room.util.TableInfo.Column>(2);
        _columnsTrickWithAlternativeVideoSteps.put("locale_stepId", new androidx.room.util.TableInfo.Column("locale_stepId", "TEXT", true, 1, null, 1));
        _columnsTrickWithAlternativeVideoSteps.put("locale_trickId", new androidx.room.util.TableInfo.Column("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysTrickWithAlternativeVideoSteps = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTrickWithAlternativeVideoSteps = new HashSet<androidx.room.util.TableInfo.Index>(2);
        _indicesTrickWithAlternativeVideoSteps.add(new androidx.room.util.TableInfo.Index("index_TrickWithAlternativeVideoSteps_locale_stepId", false, Arrays.asList("locale_stepId"), Arrays.asList("ASC")));
        _indicesTrickWithAlternativeVideoSteps.add(new androidx.room.util.TableInfo.Index("index_TrickWithAlternativeVideoSteps_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final androidx.room.util.TableInfo _infoTrickWithAlternativeVideoSteps = new androidx.room.util.TableInfo("TrickWithAlternativeVideoSteps", _columnsTrickWithAlternativeVideoSteps, _foreignKeysTrickWithAlternativeVideoSteps, _indicesTrickWithAlternativeVideoSteps);
        final androidx.room.util.TableInfo _existingTrickWithAlternativeVideoSteps = androidx.room.util.TableInfo.read(db, "TrickWithAlternativeVideoSteps");
        if (! _infoTrickWithAlternativeVideoSteps.equals(_existingTrickWithAlternativeVideoSteps)) {
          return new RoomOpenHelper.ValidationResult(false, "TrickWithAlternativeVideoSteps(app.dogo.android.persistencedb.room.junction.TrickWithAlternativeVideoSteps).\n"
                  + " Expected:\n" + _infoTrickWithAlternativeVideoSteps + "\n"
                  + " Found:\n" + _existingTrickWithAlternativeVideoSteps);
        }
        // This line is reached only when none of the thirty comparisons returned early. The null
        // message means there is nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b7fda832b119f6b80041e37ac69c64c4", "e5d70aa8c38416718f95b6639acf87e0");
    // Only the context, the file name and the RoomOpenHelper callback are taken from config here.
    // That callback is what connects the SQLite helper's open events to the delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory in config decides which SupportSQLiteOpenHelper implementation is used. This
    // method only describes the configuration it passes in.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Empties every table of createInvalidationTracker()'s list in one transaction.
  @Override
  public void clearAllTables() {
    // Room's assertNotMainThread rejects a call made on the main thread unless main-thread queries
    // were allowed when the database was built.
    super.assertNotMainThread();
    // Getting the writable database may open the file at this point, which runs the open callbacks
    // above if it was not open yet.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase, so all thirty DELETE statements either commit
      // together or not at all.
      super.beginTransaction();
      // These are the same thirty names, in the same order, as in createInvalidationTracker(),
      // kept as a separate literal. That makes this a fifth list to update when a table is added
      // or removed. room_master_table is not in it, so the stored identity hash survives clearing.
      for (String table : new String[] {"BreedEntity","BreedHealthIssueSetEntity","InsuranceOfferTableEntity","TrickEntity","TrickStepEntity","VideoStepEntity","TrickTagEntity","ArticleWithTags","TrickWithTags","ArticleEntity","ArticleTagEntity","TrickWithSteps","TrickWithVideoSteps","TrickCategoryEntity","GoodExamplesEntity","GalvaRiaEntity","QuizEntity","QuizQuestionEntity","QuizWithQuestion","QuizWithArticle","ArticlePageEntity","ArticleWithPages","TrickSummaryEntity","TrickWithSummary","SurveyScreenEntity","WalkLeagueEntity","ProductCategoryEntity","ProductBrandPageEntity","AlternativeVideoStepEntity","TrickWithAlternativeVideoSteps"}) {
        // DELETE without a WHERE clause empties a table but keeps its definition and indexes, so
        // the schema still passes onValidateSchema() afterwards. Names are backquoted, as in the
        // CREATE statements.
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // Success is marked only after every DELETE has run. If one throws, this step is skipped and
      // endTransaction() rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // This runs on success and on failure alike, and so do the checkpoint and the VACUUM after
      // it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an enclosing
      // transaction is still open. That happens, for example, when clearAllTables() is called
      // inside another transaction and endTransaction() only closed the inner level.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the database file, which can return the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // There are no auto-migrations. The spec map is ignored, and a new empty list is returned on
  // every call.
  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<androidx.room.migration.Migration>();
  }

  // This returns a new empty set, matching the empty list from getAutoMigrations(), so no
  // AutoMigrationSpec class has to be supplied when the database is built.
  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
  }

  // One entry per DAO getter, keyed by the interface type and filled from the implementation class
  // that getter creates. For example, TrickEntityDao maps to TrickEntityDaoImpl's converters and
  // GalvaRiaDao to GalvaRiaDaoImpl's. A new getter needs a matching entry here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map is a plain HashMap, so the order of the puts below has no effect. Each value is
    // whatever the named Impl class returns from its static getRequiredConverters(). This method
    // adds nothing of its own.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Pairings mirror the getters. Changing which class a getter creates
    // means changing its entry here as well.
    _typeConvertersMap.put(TrickEntityDao.class, TrickEntityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArticleDao.class, ArticleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GalvaRiaDao.class, GalvaRiaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuizDao.class, QuizDaoImpl.getRequiredConverters());
    // There are ten entries in all, one for each DAO field. A DAO that gets a field and a getter
    // but no entry here would have nothing registered under its interface in this map.
    _typeConvertersMap.put(app.dogo.android.persistencedb.room.dao.BreedEntityDao.class, app.dogo.android.persistencedb.room.dao.BreedEntityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetEntityDao.class, app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetEntityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InsuranceOfferDao.class, InsuranceOfferDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SurveyScreenDao.class, SurveyScreenDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocalizedTrickDao.class, LocalizedTrickDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
