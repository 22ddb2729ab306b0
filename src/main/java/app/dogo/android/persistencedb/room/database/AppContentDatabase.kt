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
 * version 180). The tables are made by [AppContentDatabase_Impl]; each getter is named after the
 * DAO it returns.
 */
abstract class AppContentDatabase : RoomDatabase() {

    abstract fun getBreedEntityDao(): BreedEntityDao

    abstract fun getBreedHealthIssueSetEntityDao(): BreedHealthIssueSetEntityDao

    abstract fun getInsuranceOfferDao(): InsuranceOfferDao

    abstract fun getProductDao(): ProductDao

    abstract fun getArticleDao(): ArticleDao

    abstract fun getQuizDao(): QuizDao

    abstract fun getGalvaRiaDao(): GalvaRiaDao

    abstract fun getSurveyScreenDao(): SurveyScreenDao

    abstract fun getTrickEntityDao(): TrickEntityDao

    abstract fun getLocalizedTrickDao(): LocalizedTrickDao
}
