package app.dogo.com.dogo_android.courses.dashboard.compose

import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardUnitSection
import app.dogo.com.dogo_android.courses.repository.UnitLesson as CourseContent

class DashboardLayout {
    // Sections in display order
    enum class DashboardSection {
        DISCOUNT_TIMER_BANNER,
        SURVEY_CARD,
        COURSE_LIST,
        RENDATIA_TRACKER_BANNER,
        UNIT_ITEMS,
        EXAM_STATUS_CARD,
        CONTINUE_COURSES_BUTTON
    }

    // Dashboard layout order
    private val sectionOrder = listOf(
        DashboardSection.DISCOUNT_TIMER_BANNER,
        DashboardSection.SURVEY_CARD,
        DashboardSection.COURSE_LIST,
        DashboardSection.RENDATIA_TRACKER_BANNER,
        DashboardSection.UNIT_ITEMS,
        DashboardSection.EXAM_STATUS_CARD,
        DashboardSection.CONTINUE_COURSES_BUTTON
    )

    // Expose sections in order
    fun getSections(): List<DashboardSection> = sectionOrder

    // Sealed class for dashboard items
    private sealed class DashboardItem {
        data class HeaderItem(
            val section: CourseDashboardUnitSection,
            val absolutePosition: Int
        ) : DashboardItem()

        data class ContentItem(
            val item: CourseContent,
            val absolutePosition: Int
        ) : DashboardItem()
    }

    // Build all dashboard items (headers and content)
    private fun buildItems(unitSections: List<CourseDashboardUnitSection>): List<DashboardItem> {
        val items = mutableListOf<DashboardItem>()
        // UNIT_ITEMS sits at index 4, so unit rows are numbered after the four sections above it,
        // which take one slot each.
        val unitItemsStartIndex = sectionOrder.indexOf(DashboardSection.UNIT_ITEMS)

        // Each header takes the next free slot and its contents follow it. For example, units with
        // 3 and 2 contents give a header at 4, contents at 5–7, a header at 8 and contents at
        // 9–10.
        unitSections.forEach { unitSection ->
            val headerPosition = unitItemsStartIndex + items.size

            // Add header
            items.add(DashboardItem.HeaderItem(unitSection, headerPosition))

            // Add content items for this unit
            unitSection.item.lessons.forEachIndexed { index, content ->
                val contentPosition = headerPosition + 1 + index
                items.add(DashboardItem.ContentItem(content, contentPosition))
            }
        }

        return items
    }

    // Position of the course list section
    fun getCourseListIndex(): Int = sectionOrder.indexOf(DashboardSection.COURSE_LIST)

    // Find position of the continue item (the most recently watched content)
    fun findContinueItemPosition(unitSections: List<CourseDashboardUnitSection>): Int {
        // Only content rows can be the continue item; headers are dropped here but still count
        // toward positions.
        val allContentItems = buildItems(unitSections)
            .filterIsInstance<DashboardItem.ContentItem>()

        // Find the most recently watched item
        val continueItem = allContentItems
            .filter { it.item.readTimeMs != null }
            .maxByOrNull { it.item.readTimeMs ?: 0L }
            ?.item?.contentKey

        // Return the position of that item
        return allContentItems
            .firstOrNull { it.item.contentKey == continueItem }
            ?.absolutePosition ?: -1
    }
}
