package app.dogo.com.dogo_android.courses.compose

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.courses.repository.CourseItem
import app.dogo.course.CourseShell

/**
 * A course card: the course shell, its completion and its status as the card shows them, under
 * the visibility flags of the screen that draws it.
 */
data class Course(
    val course: CourseShell,
    val completionPercentage: Int,
    val courseStatus: CourseItem.CourseStatusData,
    val layoutConfig: CourseCardVisibility,
) {
    val id: String get() = course.courseId

    val details: Details
        get() = Details(
            title = course.name,
            imageUrl = course.libraryImage,
            backgroundColorHex = course.courseColorHex,
            textColorHex = course.courseTextColorHex,
        )

    /** Graduation wins over completion, completion over the running or paused state. */
    val status: StatusTag
        get() = when {
            courseStatus.isGraduated -> StatusTag.CERTIFIED
            courseStatus.isCompleted -> StatusTag.COMPLETED
            courseStatus.isActive -> StatusTag.ACTIVE
            courseStatus.isStarted -> StatusTag.STOPPED
            else -> StatusTag.NOT_STARTED
        }

    /**
     * A course in the dog's list is a bookmarked one. The card flips it at once on a tap; the
     * screen sends the change and reloads.
     */
    var isBookmarked: Boolean = courseStatus.isActive

    val progressPercent: Int get() = completionPercentage

    /** A started course shows its progress; one not started yet shows its short description. */
    val description: DescriptionText
        get() = if (status == StatusTag.NOT_STARTED) {
            DescriptionText.Plain(course.shortDescription)
        } else {
            DescriptionText.Formatted(R.string.course_card_progress_done, completionPercentage)
        }

    val keepsDescriptionWhenStopped: Boolean
        get() = layoutConfig.descriptionVisibilityOverride == DescriptionVisibility.Forced

    val isDescriptionVisible: Boolean
        get() = keepsDescriptionWhenStopped || status == StatusTag.NOT_STARTED

    val isStatusTagVisible: Boolean
        get() = layoutConfig.isStatusTagVisible && status != StatusTag.NOT_STARTED

    val isProgressBarVisible: Boolean get() = status != StatusTag.NOT_STARTED

    val showProgress: Boolean get() = isProgressBarVisible

    val showBookmark: Boolean get() = layoutConfig.isBookmarkVisible

    data class Details(
        val title: String,
        val imageUrl: String,
        val backgroundColorHex: String,
        val textColorHex: String?,
    )

    sealed class DescriptionText {
        data class Formatted(val resId: Int, val args: Any) : DescriptionText()
        data class Plain(val text: String) : DescriptionText()
    }

    enum class StatusTag(val titleRes: Int?, val iconRes: Int?, val layoutType: LayoutType?) {
        NOT_STARTED(null, null, null),
        ACTIVE(R.string.course_status_active, null, LayoutType.FILLED),
        STOPPED(R.string.course_status_stopped, null, LayoutType.OUTLINED),
        COMPLETED(R.string.course_status_completed, R.drawable.ic_check, LayoutType.OUTLINED),
        CERTIFIED(R.string.course_status_certified, R.drawable.ic_check, LayoutType.FILLED);

        enum class LayoutType { OUTLINED, FILLED }
    }
}
