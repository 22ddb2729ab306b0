package app.dogo.com.dogo_android.courses.dashboard

import app.dogo.com.dogo_android.courses.repository.CourseContent
import app.dogo.com.dogo_android.courses.repository.CourseDetails
import embark.insight.EmbarkUnitInsight

data class CourseDashboardUnitSection(
    val item: CourseDetails.Item,
    val parentCourseId: String,
    val insight: EmbarkUnitInsight?,
) {
    val itemId = item.id

    fun isNextContent(content: CourseContent): Boolean {
        val isContentCompleted = content.status == CourseContent.Status.COMPLETED

        // Marks a content as next only in an unstarted unit outside rendatia training, and only if it
        // is the unit's first content and not completed.
        return isApplicableProgram && !hasStarted && isFirstContent(content) && !isContentCompleted
    }

    private val isApplicableProgram: Boolean
        get() = parentCourseId != "id_rendatia_training_course"

    private val hasStarted: Boolean
        get() = item.progress.count != 0

    private fun isFirstContent(content: CourseContent): Boolean {
        // Throws NoSuchElementException if the unit has no items.
        return item.items.first().id == content.id
    }
}
