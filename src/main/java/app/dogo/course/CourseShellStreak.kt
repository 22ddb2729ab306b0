/*
 * A course streak: its day count, its image and its streak type.
 */
package app.dogo.course

data class CourseShellStreak(
    val days: Int,
    val image: String,
    val type: StreakType
) {
    enum class StreakType(val value: String) {
        RENDATIA_CLEAN(value = "rendatia_clean_days");

        companion object {
            /**
             * Finds the type whose value string matches exactly, and returns null if none does.
             */
            fun fromValue(value: String): StreakType? = values().firstOrNull { it.value == value }
        }
    }
}
