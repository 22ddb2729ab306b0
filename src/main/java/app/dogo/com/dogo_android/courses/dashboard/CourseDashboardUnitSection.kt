package app.dogo.com.dogo_android.courses.dashboard

import app.dogo.com.dogo_android.courses.repository.CourseItem
import app.dogo.com.dogo_android.courses.repository.UnitLesson as CourseContent
import embark.insight.EmbarkUnitInsight

data class CourseDashboardUnitSection(
    val item: CourseItem.UnitItem,
    val parentCourseId: String,
    val insight: EmbarkUnitInsight?,
) {
    val itemId = item.unitId

    fun isNextContent(content: CourseContent): Boolean {
        val isContentCompleted = content.completionStatus == CourseContent.CourseNodeStatus.COMPLETED

        // Marks a content as next only in an unstarted unit outside rendatia training, and only if it
        // is the unit's first content and not completed.
        return isApplicableProgram && !hasStarted && isFirstContent(content) && !isContentCompleted
    }

    private val isApplicableProgram: Boolean
        get() = parentCourseId != "id_rendatia_training_course"

    private val hasStarted: Boolean
        get() = item.lessons.any { it.completionStatus != CourseContent.CourseNodeStatus.NOT_STARTED }

    private fun isFirstContent(content: CourseContent): Boolean {
        // Throws NoSuchElementException if the unit has no items.
        return item.lessons.first().contentKey == content.contentKey
    }
}
