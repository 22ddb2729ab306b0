package app.dogo.android.persistencedb.room.database

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import app.dogo.android.persistencedb.room.dao.DogEntityDao
import app.dogo.android.persistencedb.room.dao.UserEntityDao

/**
 * The signed-in user, the user's policies and dogs (schema version 11). The tables are made
 * by [UserDatabase_Impl]; the specs are the hooks of its migration steps.
 */
abstract class UserDatabase : RoomDatabase() {

    abstract fun getDogDao(): DogEntityDao

    abstract fun getUserDao(): UserEntityDao

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.forEach { table -> db.execSQL("DELETE FROM `$table`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }

    class Spec4To5 : AutoMigrationSpec

    class Spec5To6 : AutoMigrationSpec

    class Spec6To7 : AutoMigrationSpec

    class Spec9To10 : AutoMigrationSpec

    class Spec10To11 : AutoMigrationSpec

    companion object {
        private val TABLES = listOf("DogEntity", "UserEntity", "PolicyEntity")
    }
}
