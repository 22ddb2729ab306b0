package app.dogo.com.dogo_android.enums

/**
 * Keys are compared exactly and case-sensitively. Any other string yields ORIGINAL.
 */
enum class LockType(
    val key: String,
) {
    ORIGINAL("original"),

    FULL_LOCK("all_locked");

    companion object {
        /**
         * Returns the lock type whose key matches, or [ORIGINAL] if none does.
         */
        fun fromKey(key: String): LockType = values().find { it.key == key } ?: ORIGINAL
    }
}
