package embark.insight

/**
 * Icon shown next to an insight bullet, identified by its id.
 */
enum class EmbarkIconType(val id: String) {

    ARROW_UP(id = "arrow_up"),

    EQUAL(id = "equal"),

    ARROW_DOWN(id = "arrow_down"),

    SUNGLASS_SMILE(id = "sunglass_smile"),

    HAPPY_SMILE(id = "happy_smile"),

    NEUTRAL_SMILE(id = "neutral_smile"),

    SAD_TEAR(id = "sad_tear"),

    DESPAIR(id = "despair"),

    SURVEY_LINE(id = "survey_line"),

    BEHAVIORS(id = "behaviors"),

    /**
     * The empty id is never matched by fromId and is reached only as the fallback.
     */
    BULLET_POINT(id = "");

    /**
     * Matching ignores case, so "Arrow_Up" maps to ARROW_UP.
     */
    companion object {
        // Unknown or missing ids fall back to BULLET_POINT
        fun fromId(id: String?): EmbarkIconType =
            entries.firstOrNull { it.id.isNotEmpty() && it.id.equals(id, ignoreCase = true) }
                ?: BULLET_POINT
    }
}
