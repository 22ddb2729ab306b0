/*
 * Provides one process-wide Room database for walk data and exposes four DAOs from it. Callers get
 * it through getDatabase, which builds it on the first call and returns the same instance on every
 * later call.
 */
package app.dogo.android.persistencedb.walktracker

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.walk.dao.WalkDao
import app.walk.dao.WalkIntervalDao
import app.walk.dao.WalkIntervalDraftDao
import app.walk.dao.WalkSessionDao

abstract class WalkSessionDatabase : RoomDatabase() {
    abstract fun getWalkDao(): WalkDao

    abstract fun getWalkIntervalDao(): WalkIntervalDao

    abstract fun getWalkIntervalDraftDao(): WalkIntervalDraftDao

    abstract fun getWalkSessionDao(): WalkSessionDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to other threads before they take the
         * lock.
         */
        @Volatile
        private var INSTANCE: WalkSessionDatabase? = null

        private val LOCK = Any()

        fun getDatabase(context: Context): WalkSessionDatabase =
            INSTANCE ?: synchronized(LOCK) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        private fun buildDatabase(context: Context): WalkSessionDatabase =
            Room
                .databaseBuilder(context, WalkSessionDatabase::class.java, "walkSession.db")
                .fallbackToDestructiveMigration()
                .build()
    }
}
