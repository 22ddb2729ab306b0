/*
 * Flags for which course card elements are shown, plus the description visibility mode.
 */
package app.dogo.com.dogo_android.courses.compose

class CourseCardVisibility(
    val isStatusTagVisible: Boolean,
    val isInfoButtonVisible: Boolean,
    val isBookmarkVisible: Boolean,
    val descriptionVisibilityOverride: DescriptionVisibility
)
