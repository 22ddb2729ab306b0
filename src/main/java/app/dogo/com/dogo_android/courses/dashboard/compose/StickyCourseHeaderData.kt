package app.dogo.com.dogo_android.courses.dashboard.compose

/**
 * Data class representing the current sticky course header state.
 *
 * @property courseName The name of the course to display
 * @property courseProgressPercent The progress percentage
 * @property hexColor The course background color as hex string
 * @property textColorHex The text color as hex string, may be null
 * @property isVisible Whether the header should be visible
 */
data class StickyCourseHeaderData(
    val courseName: String,
    val courseProgressPercent: Int,
    val hexColor: String,
    val textColorHex: String?,
    val isVisible: Boolean
)
