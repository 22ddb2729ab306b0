package migration

import A2.g_2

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
    public abstract fun migrate(db: g_2)
}
