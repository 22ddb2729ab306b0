package app.dogo.android.persistencedb.room.database

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import app.dogo.android.persistencedb.room.dao.ArticleProgressDao
import app.dogo.android.persistencedb.room.dao.DogLocalEntityDao
import app.dogo.android.persistencedb.room.dao.TrickProgressDao
import app.dogo.android.persistencedb.room.dao.WorkoutEntityDao

/**
 * What the user did on this device: trick and article progress, each dog's workout unlock state
 * and its cached workout (schema version 11). The tables are made by [ProgressDatabase_Impl].
 */
abstract class ProgressDatabase : RoomDatabase() {

    abstract fun getTrickProgressDao(): TrickProgressDao

    abstract fun getArticleProgressDao(): ArticleProgressDao

    abstract fun getDogLocalEntityDao(): DogLocalEntityDao

    abstract fun getWorkoutEntityDao(): WorkoutEntityDao

    class Spec7To8 : AutoMigrationSpec

    class Spec10To11 : AutoMigrationSpec
}
