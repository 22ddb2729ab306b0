package app.dogo.android.persistencedb.room.database;

import androidx.room.y_2;

import app.dogo.android.persistencedb.room.dao.ArticleDao;
import app.dogo.android.persistencedb.room.dao.ArticleDaoImpl2;
import app.dogo.android.persistencedb.room.dao.ArticlePageDaoImpl;
import app.dogo.android.persistencedb.room.dao.BreedDao;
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
import app.dogo.android.persistencedb.room.dao.TrickCategoryDaoImpl;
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
 * to q_2, and the open callback that creates, drops and checks the schema. The same thirty table
 * names appear in four places here: the name list in g(), the CREATE statements, the DROP
 * statements, and the per-table checks. A table added to or removed from one of them has to change
 * in all four.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppContentDatabase_Impl extends AppContentDatabase {
  // Field names do not match their types. articleDao holds a BreedEntityDao built by
  // ArticleDaoImpl, trickDao a BreedHealthIssueSetEntityDao, quizDao an InsuranceOfferDao, and so
  // on. Go by each getter, not by the field name. Every field stays null until its getter first
  // runs, and nothing in this class resets it afterwards.
  private volatile app.dogo.android.persistencedb.room.dao.BreedEntityDao articleDao;

  private volatile app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetEntityDao trickDao;

  private volatile InsuranceOfferDao quizDao;

  private volatile ProductDao surveyDao;

  private volatile ArticleDao productDao;

  private volatile QuizDao walkLeagueDao;

  private volatile BreedDao breedDao;

  private volatile SurveyScreenDao streakDao;

  private volatile TrickEntityDao articlePageDao;

  private volatile LocalizedTrickDao trickCategoryDao;

  // Lazy, double-checked creation. The unlocked read is the fast path once the field is set.
  // volatile makes a fully constructed DAO visible to other threads without taking the lock.
  @Override
  public app.dogo.android.persistencedb.room.dao.BreedEntityDao getArticleDao() {
    if (articleDao != null) {
      return articleDao;
    } else {
      // All ten getters lock on this database instance. First-time creation of different DAOs is
      // therefore serialised, and it also contends with any other code that synchronizes on the
      // same object.
      synchronized(this) {
        // Re-checked under the lock. Two threads can both see null at the first check, and without
        // this test the second would replace the instance the first thread already returned.
        if(articleDao == null) {
          articleDao = new app.dogo.android.persistencedb.room.dao.ArticleDaoImpl(this);
        }
        return articleDao;
      }
    }
  }

  // Same pattern. trickDao holds a BreedHealthIssueSetEntityDao created as
  // BreedHealthIssueSetDaoImpl.
  @Override
  public app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetEntityDao getTrickDao() {
    if (trickDao != null) {
      return trickDao;
    } else {
      synchronized(this) {
        if(trickDao == null) {
          trickDao = new app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetDaoImpl(this);
        }
        return trickDao;
      }
    }
  }

  // Same pattern. quizDao holds an InsuranceOfferDao created as InsuranceOfferDaoImpl.
  @Override
  public InsuranceOfferDao getQuizDao() {
    if (quizDao != null) {
      return quizDao;
    } else {
      synchronized(this) {
        if(quizDao == null) {
          quizDao = new InsuranceOfferDaoImpl(this);
        }
        return quizDao;
      }
    }
  }

  // Same pattern. surveyDao holds a ProductDao created as ProductDaoImpl.
  @Override
  public ProductDao getSurveyDao() {
    if (surveyDao != null) {
      return surveyDao;
    } else {
      synchronized(this) {
        if(surveyDao == null) {
          surveyDao = new ProductDaoImpl(this);
        }
        return surveyDao;
      }
    }
  }

  // Same pattern. productDao holds an ArticleDao created as ArticleDaoImpl2, a different class
  // from the ArticleDaoImpl used by getArticleDao.
  @Override
  public ArticleDao getProductDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ArticleDaoImpl2(this);
        }
        return productDao;
      }
    }
  }

  // Same pattern. walkLeagueDao holds a QuizDao created as QuizDaoImpl.
  @Override
  public QuizDao getWalkLeagueDao() {
    if (walkLeagueDao != null) {
      return walkLeagueDao;
    } else {
      synchronized(this) {
        if(walkLeagueDao == null) {
          walkLeagueDao = new QuizDaoImpl(this);
        }
        return walkLeagueDao;
      }
    }
  }

  // Same pattern. breedDao holds a BreedDao created as GalvaRiaDaoImpl.
  @Override
  public BreedDao getBreedDao() {
    if (breedDao != null) {
      return breedDao;
    } else {
      synchronized(this) {
        if(breedDao == null) {
          breedDao = new GalvaRiaDaoImpl(this);
        }
        return breedDao;
      }
    }
  }

  // Same pattern. streakDao holds a SurveyScreenDao created as SurveyScreenDaoImpl.
  @Override
  public SurveyScreenDao getStreakDao() {
    if (streakDao != null) {
      return streakDao;
    } else {
      synchronized(this) {
        if(streakDao == null) {
          streakDao = new SurveyScreenDaoImpl(this);
        }
        return streakDao;
      }
    }
  }

  // Same pattern. articlePageDao holds a TrickEntityDao created as ArticlePageDaoImpl.
  @Override
  public TrickEntityDao getArticlePageDao() {
    if (articlePageDao != null) {
      return articlePageDao;
    } else {
      synchronized(this) {
        if(articlePageDao == null) {
          articlePageDao = new ArticlePageDaoImpl(this);
        }
        return articlePageDao;
      }
    }
  }

  // Same pattern. trickCategoryDao holds a LocalizedTrickDao created as TrickCategoryDaoImpl.
  @Override
  public LocalizedTrickDao getTrickCategoryDao() {
    if (trickCategoryDao != null) {
      return trickCategoryDao;
    } else {
      synchronized(this) {
        if(trickCategoryDao == null) {
          trickCategoryDao = new TrickCategoryDaoImpl(this);
        }
        return trickCategoryDao;
      }
    }
  }

  // Builds a new q_2 on every call from this database, two maps and the full list of table names.
  // Nothing is cached here.
  @Override
  protected androidx.room.q_2 g() {
    // Both maps are created empty and nothing is put into them before they are passed on.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Thirty names, in the same order as the CREATE and DROP statements below. Link tables such as
    // ArticleWithTags and TrickWithSteps are listed like any other table. A name missing here but
    // created below would be left out of whatever q_2 does with this list.
    return new androidx.room.q_2(this, _shadowTablesMap, _viewTables, "BreedEntity","BreedHealthIssueSetEntity","InsuranceOfferTableEntity","TrickEntity","TrickStepEntity","VideoStepEntity","TrickTagEntity","ArticleWithTags","TrickWithTags","ArticleEntity","ArticleTagEntity","TrickWithSteps","TrickWithVideoSteps","TrickCategoryEntity","GoodExamplesEntity","GalvaRiaEntity","QuizEntity","QuizQuestionEntity","QuizWithQuestion","QuizWithArticle","ArticlePageEntity","ArticleWithPages","TrickSummaryEntity","TrickWithSummary","SurveyScreenEntity","WalkLeagueEntity","ProductCategoryEntity","ProductBrandPageEntity","AlternativeVideoStepEntity","TrickWithAlternativeVideoSteps");
  }

  // Assembles the open callback and hands it to the factory in config. All schema SQL for this
  // database lives in the anonymous class below.
  @Override
  protected A2.h_2 h(final androidx.room.h_2 config) {
    // The first string passed after this anonymous class is the same literal written into
    // room_master_table in a(). Keep the two identical whenever the schema changes.
    final y_2 _openCallback = new y_2(config, new y_2.b_2(180) {
      // Creates every table and index from scratch, then writes the single room_master_table row.
      @Override
      public void a(final A2.g_2 db) {
        // IF NOT EXISTS makes each statement a no-op when the table or index is already there, so
        // running this against a partly built file only adds what is missing. The primary key is
        // the separate locale_breedId column, not breedId or locale. Two rows with the same
        // breedId coexist only when their locale_breedId values differ.
        db.y("CREATE TABLE IF NOT EXISTS `BreedEntity` (`breedId` TEXT NOT NULL, `title` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_breedId` TEXT NOT NULL, PRIMARY KEY(`locale_breedId`))");
        // Same keying as BreedEntity: locale_breedId alone is the key. A row here with the same
        // locale_breedId as a BreedEntity row is not tied to it by any constraint.
        db.y("CREATE TABLE IF NOT EXISTS `BreedHealthIssueSetEntity` (`breedId` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `onboardingImageUrl` TEXT NOT NULL, `healthIssues` TEXT NOT NULL, `costs` TEXT NOT NULL, `costsIssueId` TEXT NOT NULL, `locale_breedId` TEXT NOT NULL, PRIMARY KEY(`locale_breedId`))");
        // This table uses a two-column key (contentfulId, locale) instead of a combined id column.
        // Inserting the same pair twice hits the key constraint, while the same contentfulId under
        // another locale is a separate row. header is the only nullable column.
        db.y("CREATE TABLE IF NOT EXISTS `InsuranceOfferTableEntity` (`contentfulId` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `partnerId` TEXT NOT NULL, `marketId` TEXT NOT NULL, `triggerId` TEXT NOT NULL, `title` TEXT NOT NULL, `header` TEXT, `rows` TEXT NOT NULL, PRIMARY KEY(`contentfulId`, `locale`))");
        // Non-unique index. SQLite can only use it for lookups that constrain partnerId first,
        // then marketId, then triggerId, then locale. Reordering the columns here means changing
        // the matching index description in the check as well.
        db.y("CREATE INDEX IF NOT EXISTS `index_InsuranceOfferTableEntity_partnerId_marketId_triggerId_locale` ON `InsuranceOfferTableEntity` (`partnerId`, `marketId`, `triggerId`, `locale`)");
        // Keyed on locale_trickId. examInstructions, examTimeLimit, sortOrder and all the video
        // and description columns may be NULL. The three step-order columns may not. The column is
        // spelled videoStepOder, and the check below uses the same spelling, so a rename has to
        // touch both.
        db.y("CREATE TABLE IF NOT EXISTS `TrickEntity` (`trickId` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `examInstructions` TEXT, `examTimeLimit` INTEGER, `sortOrder` INTEGER, `isExam` INTEGER NOT NULL, `hasProgress` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `videoId` TEXT, `localisedVideoId` TEXT, `introVideoId` TEXT, `videoThumbnail` TEXT, `description` TEXT, `descriptionHtml` TEXT, `locale` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, `imageStepOrder` TEXT NOT NULL, `videoStepOder` TEXT NOT NULL, `alternativeVideoStepOrder` TEXT NOT NULL, PRIMARY KEY(`locale_trickId`))");
        // Keyed on locale_stepId. The text and image columns are all NOT NULL, so rows missing
        // either cannot be stored.
        db.y("CREATE TABLE IF NOT EXISTS `TrickStepEntity` (`stepId` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_stepId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`))");
        // startTime is an INTEGER NOT NULL. Step rows without a start time are rejected by SQLite.
        db.y("CREATE TABLE IF NOT EXISTS `VideoStepEntity` (`stepId` TEXT NOT NULL, `text` TEXT NOT NULL, `locale` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_stepId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`))");
        // hidden is stored as INTEGER NOT NULL, so a boolean flag has to arrive as a number.
        db.y("CREATE TABLE IF NOT EXISTS `TrickTagEntity` (`tagId` TEXT NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `locale_tagId` TEXT NOT NULL, PRIMARY KEY(`locale_tagId`))");
        // Link table between articles and tags, keyed by the pair. Inserting the same pair twice
        // hits the key constraint. There is no FOREIGN KEY clause, so rows here are not removed or
        // checked when the ArticleEntity or ArticleTagEntity rows they name are deleted.
        db.y("CREATE TABLE IF NOT EXISTS `ArticleWithTags` (`locale_articleId` TEXT NOT NULL, `locale_tagId` TEXT NOT NULL, PRIMARY KEY(`locale_articleId`, `locale_tagId`))");
        // The composite key already orders by locale_articleId first. These two indices add
        // separate single-column lookups for each side of the link.
        db.y("CREATE INDEX IF NOT EXISTS `index_ArticleWithTags_locale_articleId` ON `ArticleWithTags` (`locale_articleId`)");
        // Gives lookups by tag alone an index, which the composite key (led by locale_articleId)
        // does not provide.
        db.y("CREATE INDEX IF NOT EXISTS `index_ArticleWithTags_locale_tagId` ON `ArticleWithTags` (`locale_tagId`)");
        // Same link-table shape as ArticleWithTags, but the key pair is ordered tag first, trick
        // second. There are no foreign keys, so deleting a trick or tag leaves these rows in
        // place.
        db.y("CREATE TABLE IF NOT EXISTS `TrickWithTags` (`locale_tagId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_tagId`, `locale_trickId`))");
        db.y("CREATE INDEX IF NOT EXISTS `index_TrickWithTags_locale_tagId` ON `TrickWithTags` (`locale_tagId`)");
        db.y("CREATE INDEX IF NOT EXISTS `index_TrickWithTags_locale_trickId` ON `TrickWithTags` (`locale_trickId`)");
        // availableInCountries and pageIds are NOT NULL TEXT. text is required, while textHtml and
        // image may be NULL. sortOrder is nullable here, unlike WalkLeagueEntity and
        // ProductCategoryEntity.
        db.y("CREATE TABLE IF NOT EXISTS `ArticleEntity` (`articleId` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `readingTime` INTEGER NOT NULL, `sortOrder` INTEGER, `categoryId` TEXT NOT NULL, `image` TEXT, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `textHtml` TEXT, `availableInCountries` TEXT NOT NULL, `pageIds` TEXT NOT NULL, `locale_articleId` TEXT NOT NULL, PRIMARY KEY(`locale_articleId`))");
        // Same columns as TrickTagEntity apart from column order. The check compares by name, so
        // only names, types, nullability and key position must match, not the order of columns.
        db.y("CREATE TABLE IF NOT EXISTS `ArticleTagEntity` (`hidden` INTEGER NOT NULL, `tagId` TEXT NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_tagId` TEXT NOT NULL, PRIMARY KEY(`locale_tagId`))");
        // Link table keyed (locale_stepId, locale_trickId). Like the others, it relies on no
        // foreign keys.
        db.y("CREATE TABLE IF NOT EXISTS `TrickWithSteps` (`locale_stepId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`, `locale_trickId`))");
        db.y("CREATE INDEX IF NOT EXISTS `index_TrickWithSteps_locale_stepId` ON `TrickWithSteps` (`locale_stepId`)");
        db.y("CREATE INDEX IF NOT EXISTS `index_TrickWithSteps_locale_trickId` ON `TrickWithSteps` (`locale_trickId`)");
        db.y("CREATE TABLE IF NOT EXISTS `TrickWithVideoSteps` (`locale_stepId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`, `locale_trickId`))");
        db.y("CREATE INDEX IF NOT EXISTS `index_TrickWithVideoSteps_locale_stepId` ON `TrickWithVideoSteps` (`locale_stepId`)");
        db.y("CREATE INDEX IF NOT EXISTS `index_TrickWithVideoSteps_locale_trickId` ON `TrickWithVideoSteps` (`locale_trickId`)");
        // Keyed on locale_categoryId. TrickEntity also stores categoryId and categoryName itself,
        // so nothing here constrains those copies.
        db.y("CREATE TABLE IF NOT EXISTS `TrickCategoryEntity` (`categoryId` TEXT NOT NULL, `locale` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_categoryId` TEXT NOT NULL, PRIMARY KEY(`locale_categoryId`))");
        // The only table keyed by a plain entityId with no locale column. videoId is INTEGER here,
        // while every other videoId column is TEXT.
        db.y("CREATE TABLE IF NOT EXISTS `GoodExamplesEntity` (`entityId` TEXT NOT NULL, `trickId` TEXT NOT NULL, `videoId` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `dogName` TEXT NOT NULL, PRIMARY KEY(`entityId`))");
        // Keyed on locale_id. days is a required INTEGER.
        db.y("CREATE TABLE IF NOT EXISTS `GalvaRiaEntity` (`days` INTEGER NOT NULL, `id` TEXT NOT NULL, `image` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `type` TEXT NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        // articleId is a required plain column. The link to articles through QuizWithArticle is
        // kept separately, and nothing ties the two together.
        db.y("CREATE TABLE IF NOT EXISTS `QuizEntity` (`quizId` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT, `videoId` TEXT, `articleId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `locale_quizId` TEXT NOT NULL, PRIMARY KEY(`locale_quizId`))");
        // correctAnswerIndex is INTEGER NOT NULL and answers is NOT NULL TEXT. No constraint
        // checks that the index falls inside the stored answers.
        db.y("CREATE TABLE IF NOT EXISTS `QuizQuestionEntity` (`quizQuestionId` TEXT NOT NULL, `question` TEXT NOT NULL, `image` TEXT, `answers` TEXT NOT NULL, `correctAnswerIndex` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `locale_quizQuestionId` TEXT NOT NULL, PRIMARY KEY(`locale_quizQuestionId`))");
        db.y("CREATE TABLE IF NOT EXISTS `QuizWithQuestion` (`locale_quizId` TEXT NOT NULL, `locale_quizQuestionId` TEXT NOT NULL, PRIMARY KEY(`locale_quizId`, `locale_quizQuestionId`))");
        db.y("CREATE INDEX IF NOT EXISTS `index_QuizWithQuestion_locale_quizId` ON `QuizWithQuestion` (`locale_quizId`)");
        db.y("CREATE INDEX IF NOT EXISTS `index_QuizWithQuestion_locale_quizQuestionId` ON `QuizWithQuestion` (`locale_quizQuestionId`)");
        db.y("CREATE TABLE IF NOT EXISTS `QuizWithArticle` (`locale_quizId` TEXT NOT NULL, `locale_articleId` TEXT NOT NULL, PRIMARY KEY(`locale_quizId`, `locale_articleId`))");
        db.y("CREATE INDEX IF NOT EXISTS `index_QuizWithArticle_locale_quizId` ON `QuizWithArticle` (`locale_quizId`)");
        db.y("CREATE INDEX IF NOT EXISTS `index_QuizWithArticle_locale_articleId` ON `QuizWithArticle` (`locale_articleId`)");
        // Spelled lokalisedVideoId, unlike localisedVideoId in TrickEntity. Each table's check
        // uses its own spelling. textHtml is required here but nullable in ArticleEntity.
        db.y("CREATE TABLE IF NOT EXISTS `ArticlePageEntity` (`pageId` TEXT NOT NULL, `header` TEXT NOT NULL, `image` TEXT, `videoId` TEXT, `lokalisedVideoId` TEXT, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `textHtml` TEXT NOT NULL, `locale_pageId` TEXT NOT NULL, PRIMARY KEY(`locale_pageId`))");
        db.y("CREATE TABLE IF NOT EXISTS `ArticleWithPages` (`locale_articleId` TEXT NOT NULL, `locale_pageId` TEXT NOT NULL, PRIMARY KEY(`locale_articleId`, `locale_pageId`))");
        db.y("CREATE INDEX IF NOT EXISTS `index_ArticleWithPages_locale_articleId` ON `ArticleWithPages` (`locale_articleId`)");
        db.y("CREATE INDEX IF NOT EXISTS `index_ArticleWithPages_locale_pageId` ON `ArticleWithPages` (`locale_pageId`)");
        db.y("CREATE TABLE IF NOT EXISTS `TrickSummaryEntity` (`summaryId` TEXT NOT NULL, `image` TEXT, `videoId` TEXT, `steps` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_summaryId` TEXT NOT NULL, PRIMARY KEY(`locale_summaryId`))");
        db.y("CREATE TABLE IF NOT EXISTS `TrickWithSummary` (`locale_summaryId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_summaryId`, `locale_trickId`))");
        db.y("CREATE INDEX IF NOT EXISTS `index_TrickWithSummary_locale_summaryId` ON `TrickWithSummary` (`locale_summaryId`)");
        db.y("CREATE INDEX IF NOT EXISTS `index_TrickWithSummary_locale_trickId` ON `TrickWithSummary` (`locale_trickId`)");
        // Most columns are nullable. Only id, type, topTitle, updatedAt, locale and locale_id must
        // be present. The key is locale_id, not id.
        db.y("CREATE TABLE IF NOT EXISTS `SurveyScreenEntity` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `titleImageUrl` TEXT, `topTitle` TEXT NOT NULL, `topSubtext` TEXT, `questionId` TEXT, `descriptionList` TEXT, `localisedImageUrl` TEXT, `bottomTitle` TEXT, `bottomSubtext` TEXT, `primaryButtonLabel` TEXT, `secondaryButtonLabel` TEXT, `testimonials` TEXT, `answers` TEXT, `updatedAt` INTEGER NOT NULL, `locale` TEXT NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        // The key is locale_leagueId even though the table also has an id column. sortOrder is NOT
        // NULL here.
        db.y("CREATE TABLE IF NOT EXISTS `WalkLeagueEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `completedLeagueImageUrl` TEXT NOT NULL, `leaderboardTabImageUrl` TEXT NOT NULL, `leagueColorHex` TEXT NOT NULL, `leagueAccentColorHex` TEXT NOT NULL, `locale` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_leagueId` TEXT NOT NULL, PRIMARY KEY(`locale_leagueId`))");
        // Keyed on locale_id. brandPageIds is required TEXT. ProductBrandPageEntity rows are not
        // linked to it by any constraint.
        db.y("CREATE TABLE IF NOT EXISTS `ProductCategoryEntity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `locale` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `contentfulId` TEXT NOT NULL, `brandPageIds` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        db.y("CREATE TABLE IF NOT EXISTS `ProductBrandPageEntity` (`contentfulId` TEXT NOT NULL, `description` TEXT NOT NULL, `id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `locale` TEXT NOT NULL, `supportedCountries` TEXT NOT NULL, `textHtml` TEXT NOT NULL, `title` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `websiteUrl` TEXT NOT NULL, `locale_id` TEXT NOT NULL, PRIMARY KEY(`locale_id`))");
        // Unlike VideoStepEntity, this table has a required videoId and no startTime.
        db.y("CREATE TABLE IF NOT EXISTS `AlternativeVideoStepEntity` (`stepId` TEXT NOT NULL, `text` TEXT NOT NULL, `videoId` TEXT NOT NULL, `locale` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `locale_stepId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`))");
        db.y("CREATE TABLE IF NOT EXISTS `TrickWithAlternativeVideoSteps` (`locale_stepId` TEXT NOT NULL, `locale_trickId` TEXT NOT NULL, PRIMARY KEY(`locale_stepId`, `locale_trickId`))");
        db.y("CREATE INDEX IF NOT EXISTS `index_TrickWithAlternativeVideoSteps_locale_stepId` ON `TrickWithAlternativeVideoSteps` (`locale_stepId`)");
        db.y("CREATE INDEX IF NOT EXISTS `index_TrickWithAlternativeVideoSteps_locale_trickId` ON `TrickWithAlternativeVideoSteps` (`locale_trickId`)");
        // Single-row bookkeeping table. It is not in the name list above and is not dropped in
        // b().
        db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // id is the primary key and always gets the same value, so INSERT OR REPLACE leaves
        // exactly one row and overwrites its hash on every run.
        db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7fda832b119f6b80041e37ac69c64c4')");
      }

      // Drops all thirty tables, then runs the entries of h. Dropping a table also drops its
      // indices in SQLite, so there are no separate DROP INDEX statements. IF EXISTS keeps this
      // from failing on a file where some tables were never created.
      @Override
      public void b(final A2.g_2 db) {
        db.y("DROP TABLE IF EXISTS `BreedEntity`");
        db.y("DROP TABLE IF EXISTS `BreedHealthIssueSetEntity`");
        db.y("DROP TABLE IF EXISTS `InsuranceOfferTableEntity`");
        db.y("DROP TABLE IF EXISTS `TrickEntity`");
        db.y("DROP TABLE IF EXISTS `TrickStepEntity`");
        db.y("DROP TABLE IF EXISTS `VideoStepEntity`");
        db.y("DROP TABLE IF EXISTS `TrickTagEntity`");
        db.y("DROP TABLE IF EXISTS `ArticleWithTags`");
        db.y("DROP TABLE IF EXISTS `TrickWithTags`");
        db.y("DROP TABLE IF EXISTS `ArticleEntity`");
        db.y("DROP TABLE IF EXISTS `ArticleTagEntity`");
        db.y("DROP TABLE IF EXISTS `TrickWithSteps`");
        db.y("DROP TABLE IF EXISTS `TrickWithVideoSteps`");
        db.y("DROP TABLE IF EXISTS `TrickCategoryEntity`");
        db.y("DROP TABLE IF EXISTS `GoodExamplesEntity`");
        db.y("DROP TABLE IF EXISTS `GalvaRiaEntity`");
        db.y("DROP TABLE IF EXISTS `QuizEntity`");
        db.y("DROP TABLE IF EXISTS `QuizQuestionEntity`");
        db.y("DROP TABLE IF EXISTS `QuizWithQuestion`");
        db.y("DROP TABLE IF EXISTS `QuizWithArticle`");
        db.y("DROP TABLE IF EXISTS `ArticlePageEntity`");
        db.y("DROP TABLE IF EXISTS `ArticleWithPages`");
        db.y("DROP TABLE IF EXISTS `TrickSummaryEntity`");
        db.y("DROP TABLE IF EXISTS `TrickWithSummary`");
        db.y("DROP TABLE IF EXISTS `SurveyScreenEntity`");
        db.y("DROP TABLE IF EXISTS `WalkLeagueEntity`");
        db.y("DROP TABLE IF EXISTS `ProductCategoryEntity`");
        db.y("DROP TABLE IF EXISTS `ProductBrandPageEntity`");
        db.y("DROP TABLE IF EXISTS `AlternativeVideoStepEntity`");
        db.y("DROP TABLE IF EXISTS `TrickWithAlternativeVideoSteps`");
        // h may be null, in which case the loop is skipped. The size is read once, so only entries
        // present when the loop starts are visited, in list order, each with the same db.
        if (AppContentDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppContentDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppContentDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      // Does no SQL itself. It only passes db to a() on every entry of h, with a null h meaning
      // nothing runs.
      @Override
      public void c(final A2.g_2 db) {
        if (AppContentDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppContentDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppContentDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      // Runs w(db) and then c() on each entry of h.
      @Override
      public void d(final A2.g_2 db) {
        // a is assigned before w and the h entries run, so anything they reach through this.a
        // already sees this db rather than an earlier value.
        AppContentDatabase_Impl.this.a = db;
        AppContentDatabase_Impl.this.w(db);
        if (AppContentDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppContentDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppContentDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      // Intentionally empty. No work runs at this point of the callback.
      @Override
      public void e(final A2.g_2 db) {
      }

      // Delegates entirely to y2.b_2.b with the same db. No SQL is issued here directly.
      @Override
      public void f(final A2.g_2 db) {
        y2.b_2.b(db);
      }

      // Compares the expected shape of each table with the one y2.f_2.a reads from db, in the same
      // order as the CREATE statements. On the first mismatch it returns c_2(false, ...) with an
      // Expected/Found message, and later tables are not checked. It returns c_2(true, null) only
      // after all thirty match.
      @Override
      public y_2.c_2 g(final A2.g_2 db) {
        // In every a_2 built here, the third argument matches the NOT NULL flag in the CREATE
        // statement. The fourth is 1 for a single-column primary key, 1 and 2 for the columns of a
        // two-column key in PRIMARY KEY order, and 0 for all other columns. For BreedEntity only
        // locale_breedId gets 1.
        final HashMap<String, y2.f_2.a_2> _columnsBreedEntity = new HashMap<String, y2.f_2.a_2>(5);
        _columnsBreedEntity.put("breedId", new y2.f_2.a_2("breedId", "TEXT", true, 0, null, 1));
        _columnsBreedEntity.put("title", new y2.f_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsBreedEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsBreedEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsBreedEntity.put("locale_breedId", new y2.f_2.a_2("locale_breedId", "TEXT", true, 1, null, 1));
        // No table in this schema declares foreign keys, so every foreign-key set stays empty.
        // Adding one to a CREATE statement means adding it here too, or the comparison fails.
        final HashSet<y2.f_2.c_2> _foreignKeysBreedEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesBreedEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoBreedEntity = new y2.f_2("BreedEntity", _columnsBreedEntity, _foreignKeysBreedEntity, _indicesBreedEntity);
        // Reads the current description of the table from db under the same name used in the
        // CREATE statement.
        final y2.f_2 _existingBreedEntity = y2.f_2.a(db, "BreedEntity");
        // The whole description is compared at once, so a single differing column name, type,
        // nullability, key position or index makes this table fail.
        if (! _infoBreedEntity.equals(_existingBreedEntity)) {
          return new y_2.c_2(false, "BreedEntity(app.dogo.android.persistencedb.room.entity.BreedEntity).\n"
                  + " Expected:\n" + _infoBreedEntity + "\n"
                  + " Found:\n" + _existingBreedEntity);
        }
        // Eight columns, matching the eight in the CREATE statement. Again only locale_breedId
        // carries key position 1.
        final HashMap<String, y2.f_2.a_2> _columnsBreedHealthIssueSetEntity = new HashMap<String, y2.f_2.a_2>(8);
        _columnsBreedHealthIssueSetEntity.put("breedId", new y2.f_2.a_2("breedId", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("onboardingImageUrl", new y2.f_2.a_2("onboardingImageUrl", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("healthIssues", new y2.f_2.a_2("healthIssues", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("costs", new y2.f_2.a_2("costs", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("costsIssueId", new y2.f_2.a_2("costsIssueId", "TEXT", true, 0, null, 1));
        _columnsBreedHealthIssueSetEntity.put("locale_breedId", new y2.f_2.a_2("locale_breedId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysBreedHealthIssueSetEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesBreedHealthIssueSetEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoBreedHealthIssueSetEntity = new y2.f_2("BreedHealthIssueSetEntity", _columnsBreedHealthIssueSetEntity, _foreignKeysBreedHealthIssueSetEntity, _indicesBreedHealthIssueSetEntity);
        final y2.f_2 _existingBreedHealthIssueSetEntity = y2.f_2.a(db, "BreedHealthIssueSetEntity");
        if (! _infoBreedHealthIssueSetEntity.equals(_existingBreedHealthIssueSetEntity)) {
          return new y_2.c_2(false, "BreedHealthIssueSetEntity(app.dogo.android.persistencedb.room.entity.BreedHealthIssueSetEntity).\n"
                  + " Expected:\n" + _infoBreedHealthIssueSetEntity + "\n"
                  + " Found:\n" + _existingBreedHealthIssueSetEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsInsuranceOfferTableEntity = new HashMap<String, y2.f_2.a_2>(9);
        // contentfulId gets key position 1 and locale gets 2, mirroring PRIMARY KEY(contentfulId,
        // locale). Swapping them in either place breaks the match.
        _columnsInsuranceOfferTableEntity.put("contentfulId", new y2.f_2.a_2("contentfulId", "TEXT", true, 1, null, 1));
        _columnsInsuranceOfferTableEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 2, null, 1));
        _columnsInsuranceOfferTableEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsInsuranceOfferTableEntity.put("partnerId", new y2.f_2.a_2("partnerId", "TEXT", true, 0, null, 1));
        _columnsInsuranceOfferTableEntity.put("marketId", new y2.f_2.a_2("marketId", "TEXT", true, 0, null, 1));
        _columnsInsuranceOfferTableEntity.put("triggerId", new y2.f_2.a_2("triggerId", "TEXT", true, 0, null, 1));
        _columnsInsuranceOfferTableEntity.put("title", new y2.f_2.a_2("title", "TEXT", true, 0, null, 1));
        // header is the one column built with false, matching its lack of NOT NULL in the CREATE
        // statement.
        _columnsInsuranceOfferTableEntity.put("header", new y2.f_2.a_2("header", "TEXT", false, 0, null, 1));
        _columnsInsuranceOfferTableEntity.put("rows", new y2.f_2.a_2("rows", "TEXT", true, 0, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysInsuranceOfferTableEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesInsuranceOfferTableEntity = new HashSet<y2.f_2.e_2>(1);
        // The index is recorded as non-unique, with its four columns in the CREATE INDEX order and
        // one ASC per column. Both lists must keep the same length and order.
        _indicesInsuranceOfferTableEntity.add(new y2.f_2.e_2("index_InsuranceOfferTableEntity_partnerId_marketId_triggerId_locale", false, Arrays.asList("partnerId", "marketId", "triggerId", "locale"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        final y2.f_2 _infoInsuranceOfferTableEntity = new y2.f_2("InsuranceOfferTableEntity", _columnsInsuranceOfferTableEntity, _foreignKeysInsuranceOfferTableEntity, _indicesInsuranceOfferTableEntity);
        final y2.f_2 _existingInsuranceOfferTableEntity = y2.f_2.a(db, "InsuranceOfferTableEntity");
        if (! _infoInsuranceOfferTableEntity.equals(_existingInsuranceOfferTableEntity)) {
          return new y_2.c_2(false, "InsuranceOfferTableEntity(app.dogo.android.persistencedb.room.entity.InsuranceOfferTableEntity).\n"
                  + " Expected:\n" + _infoInsuranceOfferTableEntity + "\n"
                  + " Found:\n" + _existingInsuranceOfferTableEntity);
        }
        // Twenty-two columns. Every nullable column in the CREATE statement is built with false
        // below.
        final HashMap<String, y2.f_2.a_2> _columnsTrickEntity = new HashMap<String, y2.f_2.a_2>(22);
        _columnsTrickEntity.put("trickId", new y2.f_2.a_2("trickId", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("name", new y2.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("image", new y2.f_2.a_2("image", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("categoryName", new y2.f_2.a_2("categoryName", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("categoryId", new y2.f_2.a_2("categoryId", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("examInstructions", new y2.f_2.a_2("examInstructions", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("examTimeLimit", new y2.f_2.a_2("examTimeLimit", "INTEGER", false, 0, null, 1));
        _columnsTrickEntity.put("sortOrder", new y2.f_2.a_2("sortOrder", "INTEGER", false, 0, null, 1));
        _columnsTrickEntity.put("isExam", new y2.f_2.a_2("isExam", "INTEGER", true, 0, null, 1));
        _columnsTrickEntity.put("hasProgress", new y2.f_2.a_2("hasProgress", "INTEGER", true, 0, null, 1));
        _columnsTrickEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickEntity.put("videoId", new y2.f_2.a_2("videoId", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("localisedVideoId", new y2.f_2.a_2("localisedVideoId", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("introVideoId", new y2.f_2.a_2("introVideoId", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("videoThumbnail", new y2.f_2.a_2("videoThumbnail", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("description", new y2.f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("descriptionHtml", new y2.f_2.a_2("descriptionHtml", "TEXT", false, 0, null, 1));
        _columnsTrickEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("locale_trickId", new y2.f_2.a_2("locale_trickId", "TEXT", true, 1, null, 1));
        _columnsTrickEntity.put("imageStepOrder", new y2.f_2.a_2("imageStepOrder", "TEXT", true, 0, null, 1));
        // Spelled videoStepOder to match the CREATE statement exactly.
        _columnsTrickEntity.put("videoStepOder", new y2.f_2.a_2("videoStepOder", "TEXT", true, 0, null, 1));
        _columnsTrickEntity.put("alternativeVideoStepOrder", new y2.f_2.a_2("alternativeVideoStepOrder", "TEXT", true, 0, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysTrickEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesTrickEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoTrickEntity = new y2.f_2("TrickEntity", _columnsTrickEntity, _foreignKeysTrickEntity, _indicesTrickEntity);
        final y2.f_2 _existingTrickEntity = y2.f_2.a(db, "TrickEntity");
        if (! _infoTrickEntity.equals(_existingTrickEntity)) {
          return new y_2.c_2(false, "TrickEntity(app.dogo.android.persistencedb.room.entity.TrickEntity).\n"
                  + " Expected:\n" + _infoTrickEntity + "\n"
                  + " Found:\n" + _existingTrickEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsTrickStepEntity = new HashMap<String, y2.f_2.a_2>(6);
        _columnsTrickStepEntity.put("stepId", new y2.f_2.a_2("stepId", "TEXT", true, 0, null, 1));
        _columnsTrickStepEntity.put("description", new y2.f_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsTrickStepEntity.put("image", new y2.f_2.a_2("image", "TEXT", true, 0, null, 1));
        _columnsTrickStepEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsTrickStepEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickStepEntity.put("locale_stepId", new y2.f_2.a_2("locale_stepId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysTrickStepEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesTrickStepEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoTrickStepEntity = new y2.f_2("TrickStepEntity", _columnsTrickStepEntity, _foreignKeysTrickStepEntity, _indicesTrickStepEntity);
        final y2.f_2 _existingTrickStepEntity = y2.f_2.a(db, "TrickStepEntity");
        if (! _infoTrickStepEntity.equals(_existingTrickStepEntity)) {
          return new y_2.c_2(false, "TrickStepEntity(app.dogo.android.persistencedb.room.entity.TrickStepEntity).\n"
                  + " Expected:\n" + _infoTrickStepEntity + "\n"
                  + " Found:\n" + _existingTrickStepEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsVideoStepEntity = new HashMap<String, y2.f_2.a_2>(6);
        _columnsVideoStepEntity.put("stepId", new y2.f_2.a_2("stepId", "TEXT", true, 0, null, 1));
        _columnsVideoStepEntity.put("text", new y2.f_2.a_2("text", "TEXT", true, 0, null, 1));
        _columnsVideoStepEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsVideoStepEntity.put("startTime", new y2.f_2.a_2("startTime", "INTEGER", true, 0, null, 1));
        _columnsVideoStepEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsVideoStepEntity.put("locale_stepId", new y2.f_2.a_2("locale_stepId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysVideoStepEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesVideoStepEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoVideoStepEntity = new y2.f_2("VideoStepEntity", _columnsVideoStepEntity, _foreignKeysVideoStepEntity, _indicesVideoStepEntity);
        final y2.f_2 _existingVideoStepEntity = y2.f_2.a(db, "VideoStepEntity");
        if (! _infoVideoStepEntity.equals(_existingVideoStepEntity)) {
          return new y_2.c_2(false, "VideoStepEntity(app.dogo.android.persistencedb.room.entity.VideoStepEntity).\n"
                  + " Expected:\n" + _infoVideoStepEntity + "\n"
                  + " Found:\n" + _existingVideoStepEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsTrickTagEntity = new HashMap<String, y2.f_2.a_2>(6);
        _columnsTrickTagEntity.put("tagId", new y2.f_2.a_2("tagId", "TEXT", true, 0, null, 1));
        _columnsTrickTagEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsTrickTagEntity.put("name", new y2.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsTrickTagEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickTagEntity.put("hidden", new y2.f_2.a_2("hidden", "INTEGER", true, 0, null, 1));
        _columnsTrickTagEntity.put("locale_tagId", new y2.f_2.a_2("locale_tagId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysTrickTagEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesTrickTagEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoTrickTagEntity = new y2.f_2("TrickTagEntity", _columnsTrickTagEntity, _foreignKeysTrickTagEntity, _indicesTrickTagEntity);
        final y2.f_2 _existingTrickTagEntity = y2.f_2.a(db, "TrickTagEntity");
        if (! _infoTrickTagEntity.equals(_existingTrickTagEntity)) {
          return new y_2.c_2(false, "TrickTagEntity(app.dogo.android.persistencedb.room.entity.TrickTagEntity).\n"
                  + " Expected:\n" + _infoTrickTagEntity + "\n"
                  + " Found:\n" + _existingTrickTagEntity);
        }
        // Link-table check: both columns are part of the key (positions 1 and 2), and both
        // single-column indices must exist.
        final HashMap<String, y2.f_2.a_2> _columnsArticleWithTags = new HashMap<String, y2.f_2.a_2>(2);
        _columnsArticleWithTags.put("locale_articleId", new y2.f_2.a_2("locale_articleId", "TEXT", true, 1, null, 1));
        _columnsArticleWithTags.put("locale_tagId", new y2.f_2.a_2("locale_tagId", "TEXT", true, 2, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysArticleWithTags = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesArticleWithTags = new HashSet<y2.f_2.e_2>(2);
        // Index names must match the CREATE INDEX names exactly, including the index_ prefix and
        // column suffix.
        _indicesArticleWithTags.add(new y2.f_2.e_2("index_ArticleWithTags_locale_articleId", false, Arrays.asList("locale_articleId"), Arrays.asList("ASC")));
        _indicesArticleWithTags.add(new y2.f_2.e_2("index_ArticleWithTags_locale_tagId", false, Arrays.asList("locale_tagId"), Arrays.asList("ASC")));
        final y2.f_2 _infoArticleWithTags = new y2.f_2("ArticleWithTags", _columnsArticleWithTags, _foreignKeysArticleWithTags, _indicesArticleWithTags);
        final y2.f_2 _existingArticleWithTags = y2.f_2.a(db, "ArticleWithTags");
        if (! _infoArticleWithTags.equals(_existingArticleWithTags)) {
          return new y_2.c_2(false, "ArticleWithTags(app.dogo.android.persistencedb.room.junction.ArticleWithTags).\n"
                  + " Expected:\n" + _infoArticleWithTags + "\n"
                  + " Found:\n" + _existingArticleWithTags);
        }
        // Key positions follow PRIMARY KEY(locale_tagId, locale_trickId): tag is 1, trick is 2.
        // This is the reverse order from ArticleWithTags.
        final HashMap<String, y2.f_2.a_2> _columnsTrickWithTags = new HashMap<String, y2.f_2.a_2>(2);
        _columnsTrickWithTags.put("locale_tagId", new y2.f_2.a_2("locale_tagId", "TEXT", true, 1, null, 1));
        _columnsTrickWithTags.put("locale_trickId", new y2.f_2.a_2("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysTrickWithTags = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesTrickWithTags = new HashSet<y2.f_2.e_2>(2);
        _indicesTrickWithTags.add(new y2.f_2.e_2("index_TrickWithTags_locale_tagId", false, Arrays.asList("locale_tagId"), Arrays.asList("ASC")));
        _indicesTrickWithTags.add(new y2.f_2.e_2("index_TrickWithTags_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final y2.f_2 _infoTrickWithTags = new y2.f_2("TrickWithTags", _columnsTrickWithTags, _foreignKeysTrickWithTags, _indicesTrickWithTags);
        final y2.f_2 _existingTrickWithTags = y2.f_2.a(db, "TrickWithTags");
        if (! _infoTrickWithTags.equals(_existingTrickWithTags)) {
          return new y_2.c_2(false, "TrickWithTags(app.dogo.android.persistencedb.room.junction.TrickWithTags).\n"
                  + " Expected:\n" + _infoTrickWithTags + "\n"
                  + " Found:\n" + _existingTrickWithTags);
        }
        // Thirteen columns. sortOrder, image and textHtml are the nullable ones.
        final HashMap<String, y2.f_2.a_2> _columnsArticleEntity = new HashMap<String, y2.f_2.a_2>(13);
        _columnsArticleEntity.put("articleId", new y2.f_2.a_2("articleId", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("title", new y2.f_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("text", new y2.f_2.a_2("text", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("readingTime", new y2.f_2.a_2("readingTime", "INTEGER", true, 0, null, 1));
        _columnsArticleEntity.put("sortOrder", new y2.f_2.a_2("sortOrder", "INTEGER", false, 0, null, 1));
        _columnsArticleEntity.put("categoryId", new y2.f_2.a_2("categoryId", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("image", new y2.f_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsArticleEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsArticleEntity.put("textHtml", new y2.f_2.a_2("textHtml", "TEXT", false, 0, null, 1));
        _columnsArticleEntity.put("availableInCountries", new y2.f_2.a_2("availableInCountries", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("pageIds", new y2.f_2.a_2("pageIds", "TEXT", true, 0, null, 1));
        _columnsArticleEntity.put("locale_articleId", new y2.f_2.a_2("locale_articleId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysArticleEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesArticleEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoArticleEntity = new y2.f_2("ArticleEntity", _columnsArticleEntity, _foreignKeysArticleEntity, _indicesArticleEntity);
        final y2.f_2 _existingArticleEntity = y2.f_2.a(db, "ArticleEntity");
        if (! _infoArticleEntity.equals(_existingArticleEntity)) {
          return new y_2.c_2(false, "ArticleEntity(app.dogo.android.persistencedb.room.entity.ArticleEntity).\n"
                  + " Expected:\n" + _infoArticleEntity + "\n"
                  + " Found:\n" + _existingArticleEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsArticleTagEntity = new HashMap<String, y2.f_2.a_2>(6);
        _columnsArticleTagEntity.put("hidden", new y2.f_2.a_2("hidden", "INTEGER", true, 0, null, 1));
        _columnsArticleTagEntity.put("tagId", new y2.f_2.a_2("tagId", "TEXT", true, 0, null, 1));
        _columnsArticleTagEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsArticleTagEntity.put("name", new y2.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsArticleTagEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsArticleTagEntity.put("locale_tagId", new y2.f_2.a_2("locale_tagId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysArticleTagEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesArticleTagEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoArticleTagEntity = new y2.f_2("ArticleTagEntity", _columnsArticleTagEntity, _foreignKeysArticleTagEntity, _indicesArticleTagEntity);
        final y2.f_2 _existingArticleTagEntity = y2.f_2.a(db, "ArticleTagEntity");
        if (! _infoArticleTagEntity.equals(_existingArticleTagEntity)) {
          return new y_2.c_2(false, "ArticleTagEntity(app.dogo.android.persistencedb.room.entity.ArticleTagEntity).\n"
                  + " Expected:\n" + _infoArticleTagEntity + "\n"
                  + " Found:\n" + _existingArticleTagEntity);
        }
        // Key positions follow PRIMARY KEY(locale_stepId, locale_trickId): step is 1, trick is 2.
        // The same holds for the video, summary and alternative-video link tables below.
        final HashMap<String, y2.f_2.a_2> _columnsTrickWithSteps = new HashMap<String, y2.f_2.a_2>(2);
        _columnsTrickWithSteps.put("locale_stepId", new y2.f_2.a_2("locale_stepId", "TEXT", true, 1, null, 1));
        _columnsTrickWithSteps.put("locale_trickId", new y2.f_2.a_2("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysTrickWithSteps = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesTrickWithSteps = new HashSet<y2.f_2.e_2>(2);
        _indicesTrickWithSteps.add(new y2.f_2.e_2("index_TrickWithSteps_locale_stepId", false, Arrays.asList("locale_stepId"), Arrays.asList("ASC")));
        _indicesTrickWithSteps.add(new y2.f_2.e_2("index_TrickWithSteps_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final y2.f_2 _infoTrickWithSteps = new y2.f_2("TrickWithSteps", _columnsTrickWithSteps, _foreignKeysTrickWithSteps, _indicesTrickWithSteps);
        final y2.f_2 _existingTrickWithSteps = y2.f_2.a(db, "TrickWithSteps");
        if (! _infoTrickWithSteps.equals(_existingTrickWithSteps)) {
          return new y_2.c_2(false, "TrickWithSteps(app.dogo.android.persistencedb.room.junction.TrickWithSteps).\n"
                  + " Expected:\n" + _infoTrickWithSteps + "\n"
                  + " Found:\n" + _existingTrickWithSteps);
        }
        final HashMap<String, y2.f_2.a_2> _columnsTrickWithVideoSteps = new HashMap<String, y2.f_2.a_2>(2);
        _columnsTrickWithVideoSteps.put("locale_stepId", new y2.f_2.a_2("locale_stepId", "TEXT", true, 1, null, 1));
        _columnsTrickWithVideoSteps.put("locale_trickId", new y2.f_2.a_2("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysTrickWithVideoSteps = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesTrickWithVideoSteps = new HashSet<y2.f_2.e_2>(2);
        _indicesTrickWithVideoSteps.add(new y2.f_2.e_2("index_TrickWithVideoSteps_locale_stepId", false, Arrays.asList("locale_stepId"), Arrays.asList("ASC")));
        _indicesTrickWithVideoSteps.add(new y2.f_2.e_2("index_TrickWithVideoSteps_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final y2.f_2 _infoTrickWithVideoSteps = new y2.f_2("TrickWithVideoSteps", _columnsTrickWithVideoSteps, _foreignKeysTrickWithVideoSteps, _indicesTrickWithVideoSteps);
        final y2.f_2 _existingTrickWithVideoSteps = y2.f_2.a(db, "TrickWithVideoSteps");
        if (! _infoTrickWithVideoSteps.equals(_existingTrickWithVideoSteps)) {
          return new y_2.c_2(false, "TrickWithVideoSteps(app.dogo.android.persistencedb.room.junction.TrickWithVideoSteps).\n"
                  + " Expected:\n" + _infoTrickWithVideoSteps + "\n"
                  + " Found:\n" + _existingTrickWithVideoSteps);
        }
        final HashMap<String, y2.f_2.a_2> _columnsTrickCategoryEntity = new HashMap<String, y2.f_2.a_2>(5);
        _columnsTrickCategoryEntity.put("categoryId", new y2.f_2.a_2("categoryId", "TEXT", true, 0, null, 1));
        _columnsTrickCategoryEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsTrickCategoryEntity.put("name", new y2.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsTrickCategoryEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickCategoryEntity.put("locale_categoryId", new y2.f_2.a_2("locale_categoryId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysTrickCategoryEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesTrickCategoryEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoTrickCategoryEntity = new y2.f_2("TrickCategoryEntity", _columnsTrickCategoryEntity, _foreignKeysTrickCategoryEntity, _indicesTrickCategoryEntity);
        final y2.f_2 _existingTrickCategoryEntity = y2.f_2.a(db, "TrickCategoryEntity");
        if (! _infoTrickCategoryEntity.equals(_existingTrickCategoryEntity)) {
          return new y_2.c_2(false, "TrickCategoryEntity(app.dogo.android.persistencedb.room.entity.TrickCategoryEntity).\n"
                  + " Expected:\n" + _infoTrickCategoryEntity + "\n"
                  + " Found:\n" + _existingTrickCategoryEntity);
        }
        // entityId is the sole key column. There is no locale column to include.
        final HashMap<String, y2.f_2.a_2> _columnsGoodExamplesEntity = new HashMap<String, y2.f_2.a_2>(5);
        _columnsGoodExamplesEntity.put("entityId", new y2.f_2.a_2("entityId", "TEXT", true, 1, null, 1));
        _columnsGoodExamplesEntity.put("trickId", new y2.f_2.a_2("trickId", "TEXT", true, 0, null, 1));
        // Declared INTEGER to match the CREATE statement, unlike the TEXT videoId columns in the
        // other tables.
        _columnsGoodExamplesEntity.put("videoId", new y2.f_2.a_2("videoId", "INTEGER", true, 0, null, 1));
        _columnsGoodExamplesEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsGoodExamplesEntity.put("dogName", new y2.f_2.a_2("dogName", "TEXT", true, 0, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysGoodExamplesEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesGoodExamplesEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoGoodExamplesEntity = new y2.f_2("GoodExamplesEntity", _columnsGoodExamplesEntity, _foreignKeysGoodExamplesEntity, _indicesGoodExamplesEntity);
        final y2.f_2 _existingGoodExamplesEntity = y2.f_2.a(db, "GoodExamplesEntity");
        if (! _infoGoodExamplesEntity.equals(_existingGoodExamplesEntity)) {
          return new y_2.c_2(false, "GoodExamplesEntity(app.dogo.android.persistencedb.room.entity.GoodExamplesEntity).\n"
                  + " Expected:\n" + _infoGoodExamplesEntity + "\n"
                  + " Found:\n" + _existingGoodExamplesEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsGalvaRiaEntity = new HashMap<String, y2.f_2.a_2>(7);
        _columnsGalvaRiaEntity.put("days", new y2.f_2.a_2("days", "INTEGER", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("id", new y2.f_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("image", new y2.f_2.a_2("image", "TEXT", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("type", new y2.f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsGalvaRiaEntity.put("locale_id", new y2.f_2.a_2("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysGalvaRiaEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesGalvaRiaEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoGalvaRiaEntity = new y2.f_2("GalvaRiaEntity", _columnsGalvaRiaEntity, _foreignKeysGalvaRiaEntity, _indicesGalvaRiaEntity);
        final y2.f_2 _existingGalvaRiaEntity = y2.f_2.a(db, "GalvaRiaEntity");
        if (! _infoGalvaRiaEntity.equals(_existingGalvaRiaEntity)) {
          return new y_2.c_2(false, "GalvaRiaEntity(app.dogo.android.persistencedb.room.entity.GalvaRiaEntity).\n"
                  + " Expected:\n" + _infoGalvaRiaEntity + "\n"
                  + " Found:\n" + _existingGalvaRiaEntity);
        }
        // image and videoId are nullable. articleId is required.
        final HashMap<String, y2.f_2.a_2> _columnsQuizEntity = new HashMap<String, y2.f_2.a_2>(8);
        _columnsQuizEntity.put("quizId", new y2.f_2.a_2("quizId", "TEXT", true, 0, null, 1));
        _columnsQuizEntity.put("name", new y2.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsQuizEntity.put("image", new y2.f_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsQuizEntity.put("videoId", new y2.f_2.a_2("videoId", "TEXT", false, 0, null, 1));
        _columnsQuizEntity.put("articleId", new y2.f_2.a_2("articleId", "TEXT", true, 0, null, 1));
        _columnsQuizEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsQuizEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsQuizEntity.put("locale_quizId", new y2.f_2.a_2("locale_quizId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysQuizEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesQuizEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoQuizEntity = new y2.f_2("QuizEntity", _columnsQuizEntity, _foreignKeysQuizEntity, _indicesQuizEntity);
        final y2.f_2 _existingQuizEntity = y2.f_2.a(db, "QuizEntity");
        if (! _infoQuizEntity.equals(_existingQuizEntity)) {
          return new y_2.c_2(false, "QuizEntity(app.dogo.android.persistencedb.room.entity.QuizEntity).\n"
                  + " Expected:\n" + _infoQuizEntity + "\n"
                  + " Found:\n" + _existingQuizEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsQuizQuestionEntity = new HashMap<String, y2.f_2.a_2>(8);
        _columnsQuizQuestionEntity.put("quizQuestionId", new y2.f_2.a_2("quizQuestionId", "TEXT", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("question", new y2.f_2.a_2("question", "TEXT", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("image", new y2.f_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsQuizQuestionEntity.put("answers", new y2.f_2.a_2("answers", "TEXT", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("correctAnswerIndex", new y2.f_2.a_2("correctAnswerIndex", "INTEGER", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsQuizQuestionEntity.put("locale_quizQuestionId", new y2.f_2.a_2("locale_quizQuestionId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysQuizQuestionEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesQuizQuestionEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoQuizQuestionEntity = new y2.f_2("QuizQuestionEntity", _columnsQuizQuestionEntity, _foreignKeysQuizQuestionEntity, _indicesQuizQuestionEntity);
        final y2.f_2 _existingQuizQuestionEntity = y2.f_2.a(db, "QuizQuestionEntity");
        if (! _infoQuizQuestionEntity.equals(_existingQuizQuestionEntity)) {
          return new y_2.c_2(false, "QuizQuestionEntity(app.dogo.android.persistencedb.room.entity.QuizQuestionEntity).\n"
                  + " Expected:\n" + _infoQuizQuestionEntity + "\n"
                  + " Found:\n" + _existingQuizQuestionEntity);
        }
        // quizId is key position 1 and quizQuestionId is 2, mirroring the CREATE statement.
        final HashMap<String, y2.f_2.a_2> _columnsQuizWithQuestion = new HashMap<String, y2.f_2.a_2>(2);
        _columnsQuizWithQuestion.put("locale_quizId", new y2.f_2.a_2("locale_quizId", "TEXT", true, 1, null, 1));
        _columnsQuizWithQuestion.put("locale_quizQuestionId", new y2.f_2.a_2("locale_quizQuestionId", "TEXT", true, 2, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysQuizWithQuestion = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesQuizWithQuestion = new HashSet<y2.f_2.e_2>(2);
        _indicesQuizWithQuestion.add(new y2.f_2.e_2("index_QuizWithQuestion_locale_quizId", false, Arrays.asList("locale_quizId"), Arrays.asList("ASC")));
        _indicesQuizWithQuestion.add(new y2.f_2.e_2("index_QuizWithQuestion_locale_quizQuestionId", false, Arrays.asList("locale_quizQuestionId"), Arrays.asList("ASC")));
        final y2.f_2 _infoQuizWithQuestion = new y2.f_2("QuizWithQuestion", _columnsQuizWithQuestion, _foreignKeysQuizWithQuestion, _indicesQuizWithQuestion);
        final y2.f_2 _existingQuizWithQuestion = y2.f_2.a(db, "QuizWithQuestion");
        if (! _infoQuizWithQuestion.equals(_existingQuizWithQuestion)) {
          return new y_2.c_2(false, "QuizWithQuestion(app.dogo.android.persistencedb.room.junction.QuizWithQuestion).\n"
                  + " Expected:\n" + _infoQuizWithQuestion + "\n"
                  + " Found:\n" + _existingQuizWithQuestion);
        }
        final HashMap<String, y2.f_2.a_2> _columnsQuizWithArticle = new HashMap<String, y2.f_2.a_2>(2);
        _columnsQuizWithArticle.put("locale_quizId", new y2.f_2.a_2("locale_quizId", "TEXT", true, 1, null, 1));
        _columnsQuizWithArticle.put("locale_articleId", new y2.f_2.a_2("locale_articleId", "TEXT", true, 2, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysQuizWithArticle = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesQuizWithArticle = new HashSet<y2.f_2.e_2>(2);
        _indicesQuizWithArticle.add(new y2.f_2.e_2("index_QuizWithArticle_locale_quizId", false, Arrays.asList("locale_quizId"), Arrays.asList("ASC")));
        _indicesQuizWithArticle.add(new y2.f_2.e_2("index_QuizWithArticle_locale_articleId", false, Arrays.asList("locale_articleId"), Arrays.asList("ASC")));
        final y2.f_2 _infoQuizWithArticle = new y2.f_2("QuizWithArticle", _columnsQuizWithArticle, _foreignKeysQuizWithArticle, _indicesQuizWithArticle);
        final y2.f_2 _existingQuizWithArticle = y2.f_2.a(db, "QuizWithArticle");
        if (! _infoQuizWithArticle.equals(_existingQuizWithArticle)) {
          return new y_2.c_2(false, "QuizWithArticle(app.dogo.android.persistencedb.room.junction.QuizWithArticle).\n"
                  + " Expected:\n" + _infoQuizWithArticle + "\n"
                  + " Found:\n" + _existingQuizWithArticle);
        }
        final HashMap<String, y2.f_2.a_2> _columnsArticlePageEntity = new HashMap<String, y2.f_2.a_2>(9);
        _columnsArticlePageEntity.put("pageId", new y2.f_2.a_2("pageId", "TEXT", true, 0, null, 1));
        _columnsArticlePageEntity.put("header", new y2.f_2.a_2("header", "TEXT", true, 0, null, 1));
        _columnsArticlePageEntity.put("image", new y2.f_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsArticlePageEntity.put("videoId", new y2.f_2.a_2("videoId", "TEXT", false, 0, null, 1));
        // Spelled lokalisedVideoId, as in the ArticlePageEntity CREATE statement.
        _columnsArticlePageEntity.put("lokalisedVideoId", new y2.f_2.a_2("lokalisedVideoId", "TEXT", false, 0, null, 1));
        _columnsArticlePageEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsArticlePageEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsArticlePageEntity.put("textHtml", new y2.f_2.a_2("textHtml", "TEXT", true, 0, null, 1));
        _columnsArticlePageEntity.put("locale_pageId", new y2.f_2.a_2("locale_pageId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysArticlePageEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesArticlePageEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoArticlePageEntity = new y2.f_2("ArticlePageEntity", _columnsArticlePageEntity, _foreignKeysArticlePageEntity, _indicesArticlePageEntity);
        final y2.f_2 _existingArticlePageEntity = y2.f_2.a(db, "ArticlePageEntity");
        if (! _infoArticlePageEntity.equals(_existingArticlePageEntity)) {
          return new y_2.c_2(false, "ArticlePageEntity(app.dogo.android.persistencedb.room.entity.ArticlePageEntity).\n"
                  + " Expected:\n" + _infoArticlePageEntity + "\n"
                  + " Found:\n" + _existingArticlePageEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsArticleWithPages = new HashMap<String, y2.f_2.a_2>(2);
        _columnsArticleWithPages.put("locale_articleId", new y2.f_2.a_2("locale_articleId", "TEXT", true, 1, null, 1));
        _columnsArticleWithPages.put("locale_pageId", new y2.f_2.a_2("locale_pageId", "TEXT", true, 2, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysArticleWithPages = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesArticleWithPages = new HashSet<y2.f_2.e_2>(2);
        _indicesArticleWithPages.add(new y2.f_2.e_2("index_ArticleWithPages_locale_articleId", false, Arrays.asList("locale_articleId"), Arrays.asList("ASC")));
        _indicesArticleWithPages.add(new y2.f_2.e_2("index_ArticleWithPages_locale_pageId", false, Arrays.asList("locale_pageId"), Arrays.asList("ASC")));
        final y2.f_2 _infoArticleWithPages = new y2.f_2("ArticleWithPages", _columnsArticleWithPages, _foreignKeysArticleWithPages, _indicesArticleWithPages);
        final y2.f_2 _existingArticleWithPages = y2.f_2.a(db, "ArticleWithPages");
        if (! _infoArticleWithPages.equals(_existingArticleWithPages)) {
          return new y_2.c_2(false, "ArticleWithPages(app.dogo.android.persistencedb.room.junction.ArticleWithPages).\n"
                  + " Expected:\n" + _infoArticleWithPages + "\n"
                  + " Found:\n" + _existingArticleWithPages);
        }
        // steps is required, while image and videoId may be NULL.
        final HashMap<String, y2.f_2.a_2> _columnsTrickSummaryEntity = new HashMap<String, y2.f_2.a_2>(7);
        _columnsTrickSummaryEntity.put("summaryId", new y2.f_2.a_2("summaryId", "TEXT", true, 0, null, 1));
        _columnsTrickSummaryEntity.put("image", new y2.f_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsTrickSummaryEntity.put("videoId", new y2.f_2.a_2("videoId", "TEXT", false, 0, null, 1));
        _columnsTrickSummaryEntity.put("steps", new y2.f_2.a_2("steps", "TEXT", true, 0, null, 1));
        _columnsTrickSummaryEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsTrickSummaryEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsTrickSummaryEntity.put("locale_summaryId", new y2.f_2.a_2("locale_summaryId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysTrickSummaryEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesTrickSummaryEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoTrickSummaryEntity = new y2.f_2("TrickSummaryEntity", _columnsTrickSummaryEntity, _foreignKeysTrickSummaryEntity, _indicesTrickSummaryEntity);
        final y2.f_2 _existingTrickSummaryEntity = y2.f_2.a(db, "TrickSummaryEntity");
        if (! _infoTrickSummaryEntity.equals(_existingTrickSummaryEntity)) {
          return new y_2.c_2(false, "TrickSummaryEntity(app.dogo.android.persistencedb.room.entity.TrickSummaryEntity).\n"
                  + " Expected:\n" + _infoTrickSummaryEntity + "\n"
                  + " Found:\n" + _existingTrickSummaryEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsTrickWithSummary = new HashMap<String, y2.f_2.a_2>(2);
        _columnsTrickWithSummary.put("locale_summaryId", new y2.f_2.a_2("locale_summaryId", "TEXT", true, 1, null, 1));
        _columnsTrickWithSummary.put("locale_trickId", new y2.f_2.a_2("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysTrickWithSummary = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesTrickWithSummary = new HashSet<y2.f_2.e_2>(2);
        _indicesTrickWithSummary.add(new y2.f_2.e_2("index_TrickWithSummary_locale_summaryId", false, Arrays.asList("locale_summaryId"), Arrays.asList("ASC")));
        _indicesTrickWithSummary.add(new y2.f_2.e_2("index_TrickWithSummary_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final y2.f_2 _infoTrickWithSummary = new y2.f_2("TrickWithSummary", _columnsTrickWithSummary, _foreignKeysTrickWithSummary, _indicesTrickWithSummary);
        final y2.f_2 _existingTrickWithSummary = y2.f_2.a(db, "TrickWithSummary");
        if (! _infoTrickWithSummary.equals(_existingTrickWithSummary)) {
          return new y_2.c_2(false, "TrickWithSummary(app.dogo.android.persistencedb.room.junction.TrickWithSummary).\n"
                  + " Expected:\n" + _infoTrickWithSummary + "\n"
                  + " Found:\n" + _existingTrickWithSummary);
        }
        // Seventeen columns, twelve of them built with false to match the nullable columns in the
        // CREATE statement.
        final HashMap<String, y2.f_2.a_2> _columnsSurveyScreenEntity = new HashMap<String, y2.f_2.a_2>(17);
        _columnsSurveyScreenEntity.put("id", new y2.f_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsSurveyScreenEntity.put("type", new y2.f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsSurveyScreenEntity.put("titleImageUrl", new y2.f_2.a_2("titleImageUrl", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("topTitle", new y2.f_2.a_2("topTitle", "TEXT", true, 0, null, 1));
        _columnsSurveyScreenEntity.put("topSubtext", new y2.f_2.a_2("topSubtext", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("questionId", new y2.f_2.a_2("questionId", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("descriptionList", new y2.f_2.a_2("descriptionList", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("localisedImageUrl", new y2.f_2.a_2("localisedImageUrl", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("bottomTitle", new y2.f_2.a_2("bottomTitle", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("bottomSubtext", new y2.f_2.a_2("bottomSubtext", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("primaryButtonLabel", new y2.f_2.a_2("primaryButtonLabel", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("secondaryButtonLabel", new y2.f_2.a_2("secondaryButtonLabel", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("testimonials", new y2.f_2.a_2("testimonials", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("answers", new y2.f_2.a_2("answers", "TEXT", false, 0, null, 1));
        _columnsSurveyScreenEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsSurveyScreenEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsSurveyScreenEntity.put("locale_id", new y2.f_2.a_2("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysSurveyScreenEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesSurveyScreenEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoSurveyScreenEntity = new y2.f_2("SurveyScreenEntity", _columnsSurveyScreenEntity, _foreignKeysSurveyScreenEntity, _indicesSurveyScreenEntity);
        final y2.f_2 _existingSurveyScreenEntity = y2.f_2.a(db, "SurveyScreenEntity");
        if (! _infoSurveyScreenEntity.equals(_existingSurveyScreenEntity)) {
          return new y_2.c_2(false, "SurveyScreenEntity(app.dogo.android.persistencedb.room.entity.SurveyScreenEntity).\n"
                  + " Expected:\n" + _infoSurveyScreenEntity + "\n"
                  + " Found:\n" + _existingSurveyScreenEntity);
        }
        final HashMap<String, y2.f_2.a_2> _columnsWalkLeagueEntity = new HashMap<String, y2.f_2.a_2>(10);
        _columnsWalkLeagueEntity.put("id", new y2.f_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("name", new y2.f_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("completedLeagueImageUrl", new y2.f_2.a_2("completedLeagueImageUrl", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("leaderboardTabImageUrl", new y2.f_2.a_2("leaderboardTabImageUrl", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("leagueColorHex", new y2.f_2.a_2("leagueColorHex", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("leagueAccentColorHex", new y2.f_2.a_2("leagueAccentColorHex", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("sortOrder", new y2.f_2.a_2("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsWalkLeagueEntity.put("locale_leagueId", new y2.f_2.a_2("locale_leagueId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysWalkLeagueEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesWalkLeagueEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoWalkLeagueEntity = new y2.f_2("WalkLeagueEntity", _columnsWalkLeagueEntity, _foreignKeysWalkLeagueEntity, _indicesWalkLeagueEntity);
        final y2.f_2 _existingWalkLeagueEntity = y2.f_2.a(db, "WalkLeagueEntity");
        if (! _infoWalkLeagueEntity.equals(_existingWalkLeagueEntity)) {
          // This message names the walktracker.entity package, unlike the room.entity package in
          // the other messages. Searching for the entity class should use that path.
          return new y_2.c_2(false, "WalkLeagueEntity(app.dogo.android.persistencedb.walktracker.entity.WalkLeagueEntity).\n"
                  + " Expected:\n" + _infoWalkLeagueEntity + "\n"
                  + " Found:\n" + _existingWalkLeagueEntity);
        }
        // sortOrder is built with true here, matching INTEGER NOT NULL in the CREATE statement.
        final HashMap<String, y2.f_2.a_2> _columnsProductCategoryEntity = new HashMap<String, y2.f_2.a_2>(10);
        _columnsProductCategoryEntity.put("id", new y2.f_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("title", new y2.f_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("sortOrder", new y2.f_2.a_2("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsProductCategoryEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("imageUrl", new y2.f_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("description", new y2.f_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("contentfulId", new y2.f_2.a_2("contentfulId", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("brandPageIds", new y2.f_2.a_2("brandPageIds", "TEXT", true, 0, null, 1));
        _columnsProductCategoryEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsProductCategoryEntity.put("locale_id", new y2.f_2.a_2("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysProductCategoryEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesProductCategoryEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoProductCategoryEntity = new y2.f_2("ProductCategoryEntity", _columnsProductCategoryEntity, _foreignKeysProductCategoryEntity, _indicesProductCategoryEntity);
        final y2.f_2 _existingProductCategoryEntity = y2.f_2.a(db, "ProductCategoryEntity");
        if (! _infoProductCategoryEntity.equals(_existingProductCategoryEntity)) {
          return new y_2.c_2(false, "ProductCategoryEntity(app.dogo.android.persistencedb.room.entity.ProductCategoryEntity).\n"
                  + " Expected:\n" + _infoProductCategoryEntity + "\n"
                  + " Found:\n" + _existingProductCategoryEntity);
        }
        // Eleven columns, all required. locale_id is the only key column.
        final HashMap<String, y2.f_2.a_2> _columnsProductBrandPageEntity = new HashMap<String, y2.f_2.a_2>(11);
        _columnsProductBrandPageEntity.put("contentfulId", new y2.f_2.a_2("contentfulId", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("description", new y2.f_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("id", new y2.f_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("imageUrl", new y2.f_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("supportedCountries", new y2.f_2.a_2("supportedCountries", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("textHtml", new y2.f_2.a_2("textHtml", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("title", new y2.f_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("websiteUrl", new y2.f_2.a_2("websiteUrl", "TEXT", true, 0, null, 1));
        _columnsProductBrandPageEntity.put("locale_id", new y2.f_2.a_2("locale_id", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysProductBrandPageEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesProductBrandPageEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoProductBrandPageEntity = new y2.f_2("ProductBrandPageEntity", _columnsProductBrandPageEntity, _foreignKeysProductBrandPageEntity, _indicesProductBrandPageEntity);
        final y2.f_2 _existingProductBrandPageEntity = y2.f_2.a(db, "ProductBrandPageEntity");
        if (! _infoProductBrandPageEntity.equals(_existingProductBrandPageEntity)) {
          return new y_2.c_2(false, "ProductBrandPageEntity(app.dogo.android.persistencedb.room.entity.ProductBrandPageEntity).\n"
                  + " Expected:\n" + _infoProductBrandPageEntity + "\n"
                  + " Found:\n" + _existingProductBrandPageEntity);
        }
        // videoId is TEXT and required, matching the CREATE statement.
        final HashMap<String, y2.f_2.a_2> _columnsAlternativeVideoStepEntity = new HashMap<String, y2.f_2.a_2>(6);
        _columnsAlternativeVideoStepEntity.put("stepId", new y2.f_2.a_2("stepId", "TEXT", true, 0, null, 1));
        _columnsAlternativeVideoStepEntity.put("text", new y2.f_2.a_2("text", "TEXT", true, 0, null, 1));
        _columnsAlternativeVideoStepEntity.put("videoId", new y2.f_2.a_2("videoId", "TEXT", true, 0, null, 1));
        _columnsAlternativeVideoStepEntity.put("locale", new y2.f_2.a_2("locale", "TEXT", true, 0, null, 1));
        _columnsAlternativeVideoStepEntity.put("updatedAt", new y2.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsAlternativeVideoStepEntity.put("locale_stepId", new y2.f_2.a_2("locale_stepId", "TEXT", true, 1, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysAlternativeVideoStepEntity = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesAlternativeVideoStepEntity = new HashSet<y2.f_2.e_2>(0);
        final y2.f_2 _infoAlternativeVideoStepEntity = new y2.f_2("AlternativeVideoStepEntity", _columnsAlternativeVideoStepEntity, _foreignKeysAlternativeVideoStepEntity, _indicesAlternativeVideoStepEntity);
        final y2.f_2 _existingAlternativeVideoStepEntity = y2.f_2.a(db, "AlternativeVideoStepEntity");
        if (! _infoAlternativeVideoStepEntity.equals(_existingAlternativeVideoStepEntity)) {
          return new y_2.c_2(false, "AlternativeVideoStepEntity(app.dogo.android.persistencedb.room.entity.AlternativeVideoStepEntity).\n"
                  + " Expected:\n" + _infoAlternativeVideoStepEntity + "\n"
                  + " Found:\n" + _existingAlternativeVideoStepEntity);
        }
        // Last table checked. Its two indices follow the same naming pattern as the other link
        // tables.
        final HashMap<String, y2.f_2.a_2> _columnsTrickWithAlternativeVideoSteps = new HashMap<String, y2.f_2.a_2>(2);
        _columnsTrickWithAlternativeVideoSteps.put("locale_stepId", new y2.f_2.a_2("locale_stepId", "TEXT", true, 1, null, 1));
        _columnsTrickWithAlternativeVideoSteps.put("locale_trickId", new y2.f_2.a_2("locale_trickId", "TEXT", true, 2, null, 1));
        final HashSet<y2.f_2.c_2> _foreignKeysTrickWithAlternativeVideoSteps = new HashSet<y2.f_2.c_2>(0);
        final HashSet<y2.f_2.e_2> _indicesTrickWithAlternativeVideoSteps = new HashSet<y2.f_2.e_2>(2);
        _indicesTrickWithAlternativeVideoSteps.add(new y2.f_2.e_2("index_TrickWithAlternativeVideoSteps_locale_stepId", false, Arrays.asList("locale_stepId"), Arrays.asList("ASC")));
        _indicesTrickWithAlternativeVideoSteps.add(new y2.f_2.e_2("index_TrickWithAlternativeVideoSteps_locale_trickId", false, Arrays.asList("locale_trickId"), Arrays.asList("ASC")));
        final y2.f_2 _infoTrickWithAlternativeVideoSteps = new y2.f_2("TrickWithAlternativeVideoSteps", _columnsTrickWithAlternativeVideoSteps, _foreignKeysTrickWithAlternativeVideoSteps, _indicesTrickWithAlternativeVideoSteps);
        final y2.f_2 _existingTrickWithAlternativeVideoSteps = y2.f_2.a(db, "TrickWithAlternativeVideoSteps");
        if (! _infoTrickWithAlternativeVideoSteps.equals(_existingTrickWithAlternativeVideoSteps)) {
          return new y_2.c_2(false, "TrickWithAlternativeVideoSteps(app.dogo.android.persistencedb.room.junction.TrickWithAlternativeVideoSteps).\n"
                  + " Expected:\n" + _infoTrickWithAlternativeVideoSteps + "\n"
                  + " Found:\n" + _existingTrickWithAlternativeVideoSteps);
        }
        // Reached only when every one of the thirty tables compared equal.
        return new y_2.c_2(true, null);
      }
    }, "b7fda832b119f6b80041e37ac69c64c4", "e5d70aa8c38416718f95b6639acf87e0");
    // The callback built above is attached here, together with config.a and config.b taken
    // unchanged from the passed config.
    final A2.h_2.b_2 _sqliteConfig = A2.h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    // The factory in config.c builds the returned object from this configuration. This method
    // holds no reference to it.
    return config.c.a(_sqliteConfig);
  }

  // Returns a new empty list on every call, and autoMigrationSpecs is not read.
  @Override
  public List<x2.b_2> j(final Map<Class<? extends x2.a_2>, x2.a_2> autoMigrationSpecs) {
    return new ArrayList<x2.b_2>();
  }

  // Returns a new empty set on every call.
  @Override
  public Set<Class<? extends x2.a_2>> p() {
    return new HashSet<Class<? extends x2.a_2>>();
  }

  // One entry per DAO getter, keyed by the interface type and filled from the implementation class
  // that getter creates. For example, TrickEntityDao maps to ArticlePageDaoImpl's converters and
  // BreedDao to GalvaRiaDaoImpl's. A new getter needs a matching entry here.
  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Pairings mirror the getters, not the class names. Changing which class a getter creates
    // means changing its entry here as well.
    _typeConvertersMap.put(TrickEntityDao.class, ArticlePageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArticleDao.class, ArticleDaoImpl2.getRequiredConverters());
    _typeConvertersMap.put(BreedDao.class, GalvaRiaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuizDao.class, QuizDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(app.dogo.android.persistencedb.room.dao.BreedEntityDao.class, app.dogo.android.persistencedb.room.dao.ArticleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetEntityDao.class, app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InsuranceOfferDao.class, InsuranceOfferDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SurveyScreenDao.class, SurveyScreenDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocalizedTrickDao.class, TrickCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
