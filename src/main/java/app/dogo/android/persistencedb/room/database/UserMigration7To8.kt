package app.dogo.android.persistencedb.room.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The user database's step from version 7 to 8, between the partner columns of 6 to 7 and 8 to 9.
 * No schema change is recorded for it.
 */
class UserMigration7To8 : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
