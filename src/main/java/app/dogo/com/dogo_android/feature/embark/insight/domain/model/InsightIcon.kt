/*
 * Icons an insight bullet can show, each keyed by the string id used in the response.
 */
package app.dogo.com.dogo_android.feature.embark.insight.domain.model

enum class InsightIcon(val id: String) {
    ARROW_UP("arrow_up"),
    EQUAL("equal"),
    ARROW_DOWN("arrow_down"),
    SUNGLASS_SMILE("sunglass_smile"),
    HAPPY_SMILE("happy_smile"),
    NEUTRAL_SMILE("neutral_smile"),
    SAD_TEAR("sad_tear"),
    DESPAIR("despair"),
    SURVEY_LINE("survey_line"),
    BEHAVIORS("behaviors"),
    BULLET_POINT(""); // unknown / plain bullet

    companion object {
        /**
         * Matches ids case-insensitively. BULLET_POINT fails the isNotEmpty check, so it is
         * returned only as the fallback for null or unknown ids.
         */
        fun fromId(id: String?): InsightIcon =
            entries.firstOrNull { it.id.isNotEmpty() && it.id.equals(id, ignoreCase = true) }
                ?: BULLET_POINT
    }
}
