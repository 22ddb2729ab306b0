package migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migrates a database from [startVersion] to [endVersion].
 */
public abstract class Migration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int,
) {
    /**
     * Implementations apply the changes taking the database from startVersion to endVersion.
     */
    public abstract fun migrate(db: SupportSQLiteDatabase)
}
