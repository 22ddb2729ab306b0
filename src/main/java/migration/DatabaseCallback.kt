package migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Callback that receives the database; does nothing by default.
 */
public interface DatabaseCallback {
    /**
     * The default body is empty, so implementers override only when they need it.
     */
    public fun onConfigure(db: SupportSQLiteDatabase) {}
}
