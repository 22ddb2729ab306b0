/*
 * Turns one course's details, an optional help article id and the screen config into display
 * models for a course overview screen. The cover card, active flag and button state are computed
 * once, when the object is built. The exam and description sections are rebuilt on each call from
 * the same course details. Which exam section is returned depends on the course's feedback card
 * type.
 */
package app.dogo.com.dogo_android.courses.overview

import app.dogo.com.dogo_android.courses.repository.CourseDetails
import app.dogo.com.dogo_android.courses.repository.CourseItem
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem
import app.dogo.trick.TorteTroItem

class CourseOverviewData(private val courseItem: CourseDetails, private val articleId: String?, private val config: CourseOverviewScreen.ScreenConfig) {
    val isActive: Boolean = courseItem.courseStatus.isActive
    val coverCard = CoverCardData(
        backgroundColorHex = courseItem.course.courseColorHex,
        textColorHex = courseItem.course.courseTextColorHex,
        imageUrl = courseItem.course.heroImage,
        title = courseItem.course.name,
        description = courseItem.course.description,
        progressPercentage = courseItem.progressPercentage,
    )
    /**
     * The course counts as pinned exactly when it is not active, so the two flags are always
     * opposite.
     */
    val buttonSection = ButtonSectionData(
        isCourseActive = isActive,
        isPinned = !isActive,
    )

    /**
     * Picks the section type from the feedback card: a TorteTro card gives an exam, a rendatia
     * card gives achievements, and no card gives EmptySection. Both card cases take their layout
     * from the screen config.
     */
    fun getExamSection(): ExamSection {
        val course = courseItem.course
        when (val certType = courseItem.feedbackCard) {
            is CourseItem.CertificateType.TorteTroCard -> {
                val layoutType = config.certificateLayout
                // Unlike the rendatia branch, the exam unlocks only after graduation; completing
                // the course is not enough.
                return ExamSection.Exam(
                    isUnlocked = courseItem.courseStatus.isGraduated,
                    unlockedCertificateData = courseItem.certificateInfo,
                    layoutType = layoutType,
                    examItems = courseItem.torteTroItems,
                )
            }
            is CourseItem.CertificateType.RendatiaCard -> {
                val layoutType = config.certificateLayout

                // A completed course unlocks the rendatia certificate even when the exam itself is
                // still locked.
                val isUnlocked = courseItem.courseStatus.isGraduated || courseItem.courseStatus.isCompleted
                // Only streaks that match a known achievement type are shown
                val achievements = courseItem.courseContent.streaks.mapNotNull { streak ->
                    val achievementType = AchievementItem.Milestone.entries.find { it.days == streak.days }
                    // A milestone is in the future while the current clean streak is below its day
                    // count. With a current streak of 5, a 7-day milestone is future, and a 5-day
                    // milestone is not.
                    val isFuture = courseItem.streaks.cleanDays.currentStreak < streak.days
                    // Streaks whose day count matches no milestone yield null and are dropped by
                    // mapNotNull.
                    achievementType?.let { AchievementItem(streak.image, it, isFuture) }
                }
                return ExamSection.Rendatia(
                    isUnlocked = isUnlocked,
                    unlockedCertificateData = courseItem.certificateInfo,
                    layoutType = layoutType,
                    achievements = achievements,
                )
            }

            null -> {
                return ExamSection.EmptySection
            }
        }
    }

    /**
     * Info items keep the order of the course sections, and the optional help item always comes
     * last.
     */
    fun getDescriptionSection(): DescriptionSection {
        val descItems = arrayListOf<DescriptionItem>()
        courseItem.sections.forEach {
            // Only a trailing run is removed: "Sit<br />\n" becomes "Sit", while breaks earlier in
            // the text stay.
            descItems.add(DescriptionItem.Info(
                title = it.name,
                // Strip trailing line breaks from the content
                content = it.content.replace(Regex("(<br\\s*/>|\\n)+$"), ""),
            ))
        }
        // The help item may carry a null article id, since it is passed through unchanged.
        if (config.isHelpSectionVisible) {
            descItems.add(DescriptionItem.Help(articleId))
        }
        return DescriptionSection(descItems)
    }

    data class ButtonSectionData(
        val isCourseActive: Boolean,
        val isPinned: Boolean,
    )

    sealed class DescriptionItem {
        data class Info(val title: String, val content: String) : DescriptionItem()
        data class Help(val articleId: String?) : DescriptionItem()
    }

    data class DescriptionSection(val items: List<DescriptionItem>)

    sealed class ExamSection {
        object EmptySection : ExamSection() {
            const val MAX_LINES = 8
            private val DEFAULT_LAYOUT = LayoutType.Full
        }

        data class Exam(val isUnlocked: Boolean, val unlockedCertificateData: CourseItem.CourseCertificateInfo?, val layoutType: LayoutType, val examItems: List<TorteTroItem>) : ExamSection()

        data class Rendatia(val isUnlocked: Boolean, val unlockedCertificateData: CourseItem.CourseCertificateInfo?, val layoutType: LayoutType, val achievements: List<AchievementItem>) : ExamSection()
        enum class LayoutType { Full,Condense}
    }

    data class CoverCardData(
        val backgroundColorHex: String,
        val textColorHex: String?,
        val imageUrl: String,
        val title: String,
        val description: String,
        val progressPercentage: Int,
    )
}
