/*
 * Lock modes keyed by string, where a lookup that matches no key falls back to ORIGINAL.
 */
package app.dogo.com.dogo_android.enums

enum class LockMode(val key: String) {
    ORIGINAL("original"),
    FULL_LOCK("all_locked");

    companion object {
        fun findByKey(key: String): LockMode {
            return LockMode.values().find { it.key == key } ?: LockMode.ORIGINAL
        }
    }
}
