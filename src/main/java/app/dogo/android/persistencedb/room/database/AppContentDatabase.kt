package app.dogo.android.persistencedb.room.database

import androidx.room.RoomDatabase
import app.dogo.android.persistencedb.room.dao.ArticleDao
import app.dogo.android.persistencedb.room.dao.BreedEntityDao
import app.dogo.android.persistencedb.room.dao.BreedHealthIssueSetEntityDao
import app.dogo.android.persistencedb.room.dao.GalvaRiaDao
import app.dogo.android.persistencedb.room.dao.InsuranceOfferDao
import app.dogo.android.persistencedb.room.dao.LocalizedTrickDao
import app.dogo.android.persistencedb.room.dao.ProductDao
import app.dogo.android.persistencedb.room.dao.QuizDao
import app.dogo.android.persistencedb.room.dao.SurveyScreenDao
import app.dogo.android.persistencedb.room.dao.TrickEntityDao

/**
 * The downloaded content: breeds, tricks, articles, quizzes, survey screens and products (schema
 * version 180). The tables are made by [AppContentDatabase_Impl]; the getter names are its own and
 * do not say which DAO each returns.
 */
abstract class AppContentDatabase : RoomDatabase() {

    abstract fun getArticleDao(): BreedEntityDao

    abstract fun getTrickDao(): BreedHealthIssueSetEntityDao

    abstract fun getQuizDao(): InsuranceOfferDao

    abstract fun getSurveyDao(): ProductDao

    abstract fun getProductDao(): ArticleDao

    abstract fun getWalkLeagueDao(): QuizDao

    abstract fun getBreedDao(): GalvaRiaDao

    abstract fun getStreakDao(): SurveyScreenDao

    abstract fun getArticlePageDao(): TrickEntityDao

    abstract fun getTrickCategoryDao(): LocalizedTrickDao
}
