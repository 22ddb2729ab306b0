package migration

import A2.g_2

/**
 * Callback that receives the database; does nothing by default.
 */
public interface DatabaseCallback {
    /**
     * The default body is empty, so implementers override only when they need it.
     */
    public fun onConfigure(db: g_2) {}
}
