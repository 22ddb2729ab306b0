/*
 * Registers each of the app's Room databases as a Koin singleton, followed by one singleton for
 * every DAO that database hands out. Each DAO entry resolves its database through get(), so a
 * database is built the first time it or any of its DAOs is requested, and all of them then share
 * that one instance. Four databases are built here with Room's builder under fixed file names. The
 * walk session database comes from its own getDatabase factory.
 */
package database

import androidx.room.Room
import app.dogo.android.persistencedb.room.database.AppContentDatabase
import app.dogo.android.persistencedb.room.database.PremiumDatabase
import app.dogo.android.persistencedb.room.database.ProgressDatabase
import app.dogo.android.persistencedb.room.database.UserDatabase
import app.dogo.android.persistencedb.walktracker.WalkSessionDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's Room databases and their DAOs.
 */
object DatabaseModule {
    fun getModule(): Module = module {
        // The file name decides which file on the device holds the data, so renaming it would open
        // a new, empty database.
        single { Room.databaseBuilder(androidContext(), UserDatabase::class.java, "user.db").build() }
        single { get<UserDatabase>().getUserDao() }
        single { get<UserDatabase>().getDogDao() }
        single { Room.databaseBuilder(androidContext(), ProgressDatabase::class.java, "progress.db").build() }
        single { get<ProgressDatabase>().getTrickProgressDao() }
        single { get<ProgressDatabase>().getArticleProgressDao() }
        single { get<ProgressDatabase>().getDogLocalEntityDao() }
        single { get<ProgressDatabase>().getWorkoutEntityDao() }
        // Unlike the other four, this database's builder settings are not chosen in this module
        // but inside WalkSessionDatabase.getDatabase.
        single { WalkSessionDatabase.getDatabase(androidContext()) }
        single { get<WalkSessionDatabase>().getWalkDao() }
        single { get<WalkSessionDatabase>().getWalkIntervalDao() }
        single { get<WalkSessionDatabase>().getWalkIntervalDraftDao() }
        single { get<WalkSessionDatabase>().getWalkSessionDao() }
        // Only the content database gets a callback. Room runs ShippedContentCallback.onCreate
        // only when it creates the file, so the shipped content is written once and an existing
        // content.db is not refilled.
        single { Room.databaseBuilder(androidContext(), AppContentDatabase::class.java, "content.db").addCallback(ShippedContentCallback(androidContext())).build() }
        single { get<AppContentDatabase>().getBreedEntityDao() }
        single { get<AppContentDatabase>().getBreedHealthIssueSetEntityDao() }
        single { get<AppContentDatabase>().getInsuranceOfferDao() }
        single { get<AppContentDatabase>().getProductDao() }
        single { get<AppContentDatabase>().getArticleDao() }
        single { get<AppContentDatabase>().getQuizDao() }
        single { get<AppContentDatabase>().getGalvaRiaDao() }
        single { get<AppContentDatabase>().getSurveyScreenDao() }
        single { get<AppContentDatabase>().getTrickEntityDao() }
        single { get<AppContentDatabase>().getLocalizedTrickDao() }
        single { Room.databaseBuilder(androidContext(), PremiumDatabase::class.java, "premium.db").build() }
        single { get<PremiumDatabase>().getCouponDao() }
    }
}
