package app.dogo.com.dogo_android.courses.overview

import app.dogo.com.dogo_android.courses.repository.CourseDetails
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementItem
import app.dogo.trick.TorteTroItem

class CourseOverviewData(private val courseItem: CourseDetails, private val articleId: String?, private val config: CourseOverviewScreen.ScreenConfig) {
    /**
     * These values are read once, at construction.
     */
    val isActive: Boolean = courseItem.status.isActive
    val coverCard = CoverCardData(
        backgroundColorHex = courseItem.course.info.backgroundColorHex,
        textColorHex = courseItem.course.info.textColorHex,
        imageUrl = courseItem.course.info.imageUrl,
        title = courseItem.course.info.title,
        description = courseItem.course.info.description,
        progressPercentage = courseItem.progressPercentage,
    )
    /**
     * isPinned is always the opposite of isCourseActive, so exactly one of the two is true.
     */
    val buttonSection = ButtonSectionData(
        isCourseActive = isActive,
        isPinned = !isActive,
    )

    fun getExamSection(): ExamSection {
        val course = courseItem.course
        when (val certType = courseItem.certificateType) {
            is CourseDetails.CertificateType.InProgressStatus -> {
                val layoutType = config.examLayoutType
                return ExamSection.Exam(
                    isUnlocked = courseItem.status.isExamUnlocked,
                    unlockedCertificateData = courseItem.certificate,
                    layoutType = layoutType,
                    examItems = courseItem.examItems,
                )
            }
            is CourseDetails.CertificateType.CompletedStatus -> {
                val layoutType = config.examLayoutType

                // A completed course unlocks the rendatia certificate even when the exam itself is
                // still locked.
                val isUnlocked = courseItem.status.isExamUnlocked || courseItem.isCompleted
                // Only streaks that match a known achievement type are shown
                val achievements = course.streaks.mapNotNull { streak ->
                    val achievementType = AchievementItem.AchievementType.entries.find { it.days == streak.days }
                    // A streak counts as reached once the current streak equals its length. For
                    // example, current 3 days gives a 7-day streak isFuture = true, and current 7
                    // gives false.
                    val isFuture = courseItem.rendatiaProgress.streak.days < streak.days
                    achievementType?.let { AchievementItem(streak.image, it, isFuture) }
                }
                return ExamSection.Rendatia(
                    isUnlocked = isUnlocked,
                    unlockedCertificateData = courseItem.certificate,
                    layoutType = layoutType,
                    achievements = achievements,
                )
            }

            // A course without a certificate type gets no exam section at all.
            null -> {
                return ExamSection.EmptySection
            }
        }
    }

    fun getDescriptionSection(): DescriptionSection {
        // Items keep the order of overviewSections. With no sections and help disabled, the list
        // is empty.
        val descItems = arrayListOf<DescriptionItem>()
        courseItem.overviewSections.forEach {
            // Only the final run of breaks is removed, so "a<br/>b<br />\n" becomes "a<br/>b".
            descItems.add(DescriptionItem.Info(
                title = it.name,
                // Strip trailing line breaks from the content
                content = it.content.replace(Regex("(<br\\s*/>|\\n)+$"), ""),
            ))
        }
        // Help is always appended after every info item, even when articleId is null.
        if (config.isHelpEnabled) {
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

        data class Exam(val isUnlocked: Boolean, val unlockedCertificateData: CourseDetails.Certificate?, val layoutType: LayoutType, val examItems: List<TorteTroItem>) : ExamSection()

        data class Rendatia(val isUnlocked: Boolean, val unlockedCertificateData: CourseDetails.Certificate?, val layoutType: LayoutType, val achievements: List<AchievementItem>) : ExamSection()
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
