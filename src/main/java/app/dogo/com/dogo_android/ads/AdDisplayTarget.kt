/*
 * Maps each display target to its string key. fromKey returns the matching entry, for example
 * "show_to_paid" gives TO_PAID, and returns TO_NONE for any unknown key.
 */
package app.dogo.com.dogo_android.ads

internal enum class AdDisplayTarget(val key: String) {
    TO_ALL("show_to_all"),
    TO_FREE("show_to_free"),
    TO_PAID("show_to_paid"),
    TO_NONE("show_to_none");

    companion object {
        fun fromKey(key: String) = values().firstOrNull { it.key == key } ?: TO_NONE
    }
}
