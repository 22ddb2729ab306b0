/*
 * Preset visibility combinations for course card elements, shared as single instances. Only the
 * bookmarked preset shows the status tag and bookmark, and it hides the info button. Only the info
 * override preset inherits description visibility instead of forcing it.
 */
package app.dogo.com.dogo_android.courses.compose

object CourseCardVisibilities {
    val defaultVisibility = CourseCardVisibility(
        isStatusTagVisible = false,
        isInfoButtonVisible = true,
        isBookmarkVisible = false,
        descriptionVisibilityOverride = DescriptionVisibility.Forced
    )

    val bookmarkedVisibility = CourseCardVisibility(
        isStatusTagVisible = true,
        isInfoButtonVisible = false,
        isBookmarkVisible = true,
        descriptionVisibilityOverride = DescriptionVisibility.Forced
    )

    val infoOverrideVisibility = CourseCardVisibility(
        isStatusTagVisible = false,
        isInfoButtonVisible = true,
        isBookmarkVisible = false,
        descriptionVisibilityOverride = DescriptionVisibility.Inherited
    )
}
