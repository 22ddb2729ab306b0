package app.dogo.android.persistencedb.room.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The first step of the user database's migration chain, from version 3 to 4. No schema change
 * is recorded for it.
 */
class EarlyUserMigration : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
