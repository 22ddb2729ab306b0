/*
 * Pairs each training node kind with its raw string.
 */
package app.dogo.externalmodel.model.responses

enum class TrainingNodeKind(val raw: String) {
    TRICK("trick"),
    ARTICLE("article"),
    QUIZ("quiz");

    companion object {
        /**
         * Case-sensitive match; null or unknown input returns null.
         */
        fun fromRaw(raw: String?) = entries.find { it.raw == raw }
    }
}
