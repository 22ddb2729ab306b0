/*
 * Wraps one dog's course shell, optional progress, exam-trick items, units and streaks, and
 * derives display values from them. Missing progress reads as zero percent and zero timestamps, so
 * such a course shows as not started. Plain fields are computed once at construction, while
 * certificate info, the feedback card, status and the streak and certificate-request checks are
 * getters recomputed on every read.
 */
package app.dogo.com.dogo_android.courses.repository

import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.streak.RendatiaStreak
import app.dogo.course.CourseShellStreak
import app.dogo.course.HydratedCourseShell
import app.dogo.course.HydratedCourseUnit
import app.dogo.externalmodel.model.responses.CourseProgressModel
import app.dogo.trick.TorteTroItem
import app.dogo.trick.TorteTroStatus
import java.util.concurrent.TimeUnit

data class CourseItem(
    private val dogId: String,
    private val shell: HydratedCourseShell,
    private val progress: CourseProgressModel?,
    val torteTroItems: List<TorteTroItem>,
    val units: List<UnitItem>,
    val streaks: RendatiaStreak,
    val areQuizzesLocked: Boolean,
) {

    /**
     * Exposes a hydrated unit's id, title and lessons next to its position metadata while keeping
     * the unit itself private.
     */
    data class UnitItem(
        val metaData: MetaData,
        private val unit: HydratedCourseUnit,
    ) {

        val unitId = unit.unitId

        val unitTitle = unit.name

        val lessons = unit.content

        data class MetaData(
            val unitIndexInCourse: Int,
            val totalUnitCountInCourse: Int,
        )
    }

    // computed
    val courseName = shell.course.courseId

    val course = shell.course

    val completionPercentage = progress?.completionPercentage ?: 0

    /**
     * The let yields null when there is no graduation time, and == true turns that into false.
     * Example: graduated 11 minutes ago with no certificate gives true, while 9 minutes ago gives
     * false.
     */
    val needsCertificateRequest: Boolean
        get() {
            val isGraduatedOverTenMinutes = progress?.graduationTimeMs?.let { graduationTime ->
                Utilities.getCurrentTimeMillis() - graduationTime > TimeUnit.MINUTES.toMillis(10)
            } == true

            return certificateInfo == null && isGraduatedOverTenMinutes
        }

    val certificateInfo: CourseCertificateInfo?
        get() {
            // both or nothing
            val pdfUrl = progress?.certificate?.certificatePdfUrl
            val imageUrl = progress?.certificate?.certificateImageUrl

            // A certificate with only one of the two URLs counts as none, so
            // needsCertificateRequest can still return true for it.
            return if (pdfUrl != null && imageUrl != null) {
                CourseCertificateInfo(certificatePdfUrl = pdfUrl, certificateImageUrl = imageUrl)
            } else {
                null
            }
        }

    /**
     * Exam tricks take precedence over rendatia streaks. With rendatia streaks of 3, 7 and 14 days the
     * goal is 14. A course with neither gets no card.
     */
    val feedbackCard: CertificateType? get() = when {
        // Only APPROVED items count, so 5 exam tricks with 3 approved items give 3 of 5.
        courseContent.examTricks.isNotEmpty() -> CertificateType.TorteTroCard(
            totalAvailableFeedbackCount = courseContent.examTricks.size,
            completedFeedbackCount = torteTroItems.count { it.status == TorteTroStatus.APPROVED }
        )

        // rendatia course can have multiple streaks of different lengths
        courseContent.streaks.any { it.type == CourseShellStreak.StreakType.RENDATIA_CLEAN } -> CertificateType.RendatiaCard(
            currentStreak = streaks.cleanDays.currentStreak,
            streakTarget = courseContent.streaks.maxOf { it.days }
        )

        else -> null
    }

    /**
     * It must stay declared before sections, which reads it during construction. The getters above
     * run only after construction, so their position does not matter.
     */
    val courseContent = CourseContent(
        course = shell.course,
        overviewSections = shell.overviewSections,
        examTricks = shell.examTricks,
        streaks = shell.streaks,
    )

    val courseStatus: CourseStatusData get() {
        val startTimeMs = progress?.startTimeMs ?: 0L
        val pauseTimeMs = progress?.pauseTimeMs ?: 0L
        val completeTimeMs = progress?.completeTimeMs ?: 0L
        val graduationTimeMs = progress?.graduationTimeMs ?: 0L

        val isStarted = startTimeMs > 0
        // Paused means the pause is later than the start. With start 1000 and pause 2000 the
        // course is paused and not active, but start 3000 with pause 2000 reads as active.
        val isPaused = pauseTimeMs > startTimeMs
        val isCompleted = completeTimeMs > 0
        val isGraduated = graduationTimeMs > 0

        return CourseStatusData(
            isStarted = isStarted,
            isPaused = isPaused,
            isCompleted = isCompleted,
            isGraduated = isGraduated,
        )
    }

    val isStreakTargetMet: Boolean get() {
        // Only the longest streak counts. With targets 3, 7 and 14, a current streak of 7 is not
        // met, and a course with no streaks gives false.
        val highestTarget = courseContent.streaks.maxOfOrNull { it.days }
        val userStreak = streaks.cleanDays.currentStreak
        return highestTarget != null && highestTarget <= userStreak
    }

    val progressPercentage = progress?.completionPercentage ?: 0

    val sections = courseContent.overviewSections

    data class CourseCertificateInfo(
        val certificatePdfUrl: String,
        val certificateImageUrl: String,
    )


    /**
     * Gives both card kinds a common current/goal pair.
     */
    sealed class CertificateType(
        val current: Int,
        val goal: Int,
    ) {
        data class TorteTroCard(
            val totalAvailableFeedbackCount: Int,
            val completedFeedbackCount: Int,
        ) : CertificateType(completedFeedbackCount, totalAvailableFeedbackCount)

        data class RendatiaCard(
            val currentStreak: Int,
            private val streakTarget: Int,
        ) : CertificateType(currentStreak, streakTarget)
    }

    /**
     * isActive is computed from the other flags by default but can be passed explicitly. isPaused
     * is private, so callers see a pause only through isActive.
     */
    data class CourseStatusData(
        val isGraduated: Boolean,
        private val isPaused: Boolean,
        val isStarted: Boolean,
        val isCompleted: Boolean,
        val isActive: Boolean = isStarted && !isPaused,
    )
}
