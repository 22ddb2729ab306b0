/*
 * Lists trick progress statuses, each with the lowercase tag used to parse it.
 */
package app.tricks

enum class TrickStatus(val tag: String) {

    MASTERED("mastered"), SKIPPED("skipped"), IN_PROGRESS("in_progress");

    companion object {
        /**
         * Case-sensitive exact match; a null or unmatched tag returns null.
         */
        fun fromTag(tag: String?) = values().firstOrNull {
            tag == it.tag
        }
    }
}
