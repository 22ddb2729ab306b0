/*
 * Maps tag strings to statuses; findByTag returns null for null or unknown tags.
 */
package app.dogo.com.dogo_android.tricks.items

enum class TrickStatus(val tag: String) {
    MASTERED("mastered"),
    SKIPPED("skipped"),
    IN_PROGRESS("in_progress");

    companion object {
        fun findByTag(tag: String?) = values().find { tag == it.tag }
    }
}
