package database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.dogo.android.persistencedb.room.database.AppContentDatabase
import app.dogo.com.dogo_android.model.ArticleModel
import app.dogo.com.dogo_android.model.BreedHealthIssueSetModel
import app.dogo.com.dogo_android.model.BreedModel
import app.dogo.com.dogo_android.model.InsuranceOfferTableModel
import app.dogo.com.dogo_android.model.TrickModel
import app.dogo.com.dogo_android.quizv2.domain.QuizModel
import app.dogo.com.dogo_android.repository.domain.GalvaRiaModel
import app.dogo.com.dogo_android.repository.domain.ProductBrandPage
import app.dogo.com.dogo_android.repository.domain.ProductCatalogCategory
import app.dogo.com.dogo_android.repository.domain.toEntity
import app.dogo.com.dogo_android.util.extensionfunction.toArticleAggregate
import app.dogo.com.dogo_android.util.extensionfunction.toBreedHealthIssueSetEntity
import app.dogo.com.dogo_android.util.extensionfunction.toBreedEntity
import app.dogo.com.dogo_android.util.extensionfunction.toGalvaRiaEntity
import app.dogo.com.dogo_android.util.extensionfunction.toInsuranceOfferTableEntity
import app.dogo.com.dogo_android.util.extensionfunction.toProductBrandPageEntity
import app.dogo.com.dogo_android.util.extensionfunction.toProductCategoryEntity
import app.dogo.com.dogo_android.util.extensionfunction.toQuizAggregate
import app.dogo.com.dogo_android.util.extensionfunction.toSurveyScreenEntity
import app.dogo.com.dogo_android.util.extensionfunction.toTrickAggregate
import app.dogo.externalmodel.model.content.SurveyScreenModel
import app.dogo.externalmodel.model.content.WalkLeagueModel
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import zalrelix.QuizWithArticleKey
import zalrelix.QuizWithQuestionKey

/**
 * Fills the content database when it is created with the content shipped in the app's assets
 * ([ASSET]): the content models as the content source delivers them, written through the app's
 * mappers and DAOs.
 *
 * Room calls onCreate while the database is being opened, so the DAOs of the database being built
 * can't be used yet; the content is written through a second [AppContentDatabase] whose open helper
 * hands out the connection being created, on this thread and inside its creating transaction. The
 * content is therefore in place before the first query of the app runs.
 */
class ShippedContentCallback(private val context: Context) : RoomDatabase.Callback() {

    private class ShippedContent(
        val tricks: List<TrickModel> = emptyList(),
        val articles: List<ArticleModel> = emptyList(),
        val quizzes: List<QuizModel> = emptyList(),
        val breeds: List<BreedModel> = emptyList(),
        val surveyScreens: List<SurveyScreenModel> = emptyList(),
        val productCategories: List<ProductCatalogCategory> = emptyList(),
        val productBrandPages: List<ProductBrandPage> = emptyList(),
        val insuranceOffers: List<InsuranceOfferTableModel> = emptyList(),
        val breedHealthIssueSets: List<BreedHealthIssueSetModel> = emptyList(),
        val streakAchievements: List<GalvaRiaModel> = emptyList(),
        val walkLeagues: List<WalkLeagueModel> = emptyList(),
    )

    override fun onCreate(db: SupportSQLiteDatabase) {
        val content = context.assets.open(ASSET).reader().use { Gson().fromJson(it, ShippedContent::class.java) }
        val database = Room.inMemoryDatabaseBuilder(context, AppContentDatabase::class.java)
            .openHelperFactory { CreatingConnection(db) }
            .setQueryExecutor { it.run() }
            .allowMainThreadQueries()
            .build()
        runBlocking {
            val tricks = database.getTrickEntityDao()
            content.tricks.forEach { tricks.cleanInsertFullTrick(it.toTrickAggregate()) }
            val articles = database.getArticleDao()
            content.articles.forEach { articles.cleanInsertFullArticle(it.toArticleAggregate()) }
            // A quiz links to its article, which is shipped among the articles.
            val quizzes = database.getQuizDao()
            content.quizzes.map { it.toQuizAggregate() }.forEach { quiz ->
                quizzes.insertQuizzes(quiz.quiz)
                quizzes.insertQuizQuestions(*quiz.questions.toTypedArray())
                quizzes.insertQuizWithQuestions(*quiz.questions.map { QuizWithQuestionKey(quiz.quiz.locale_quizId, it.locale_quizQuestionId) }.toTypedArray())
                quizzes.insertQuizWithArticles(QuizWithArticleKey(quiz.quiz.locale_quizId, quiz.article.article.locale_articleId))
            }
            database.getBreedEntityDao().insertBreeds(*content.breeds.map { it.toBreedEntity() }.toTypedArray())
            database.getSurveyScreenDao().insertSurveyScreens(*content.surveyScreens.map { it.toSurveyScreenEntity() }.toTypedArray())
            database.getProductDao().insertProductCategories(*content.productCategories.map { it.toProductCategoryEntity() }.toTypedArray())
            database.getProductDao().insertProductBrandPages(*content.productBrandPages.map { it.toProductBrandPageEntity() }.toTypedArray())
            database.getInsuranceOfferDao().insertOffers(*content.insuranceOffers.map { it.toInsuranceOfferTableEntity() }.toTypedArray())
            database.getBreedHealthIssueSetEntityDao().insertHealthIssueSets(*content.breedHealthIssueSets.map { it.toBreedHealthIssueSetEntity() }.toTypedArray())
            database.getGalvaRiaDao().insertStreakAchievements(*content.streakAchievements.map { it.toGalvaRiaEntity() }.toTypedArray())
            content.walkLeagues.forEach { database.getLocalizedTrickDao().insertTrick(it.toEntity()) }
        }
    }

    /** The connection that the content database is being created on. */
    private class CreatingConnection(private val db: SupportSQLiteDatabase) : SupportSQLiteOpenHelper {
        override val databaseName: String? = null
        override val writableDatabase: SupportSQLiteDatabase get() = db
        override val readableDatabase: SupportSQLiteDatabase get() = db
        override fun setWriteAheadLoggingEnabled(enabled: Boolean) = Unit
        override fun close() = Unit
    }

    private companion object {
        const val ASSET = "content.json"
    }
}
