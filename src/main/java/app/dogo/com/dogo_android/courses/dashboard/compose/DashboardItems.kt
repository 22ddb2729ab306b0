/*
 * Describes the course dashboard's fixed order of sections and maps its unit sections onto
 * absolute list positions. The positions are built by laying out a header row and then its content
 * rows for each unit section, starting at the index of UNIT_ITEMS in sections.
 * findLatestContentPosition builds these rows on every call and uses them to find the row of the
 * most recently active course item, for example so the list can scroll to it. The sections list
 * and the positions it yields must stay in step with the order in which the dashboard renders its
 * rows.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

import app.dogo.com.dogo_android.courses.dashboard.UnitSection
import app.dogo.com.dogo_android.courses.repository.CourseItem

class DashboardItems {

    /**
     * Order matters: list indexes come from this list, so COURSE_LIST is 2 and UNIT_ITEMS is 4,
     * and moving an entry shifts every computed position.
     */
    val sections = listOf(
        DashboardSection.DISCOUNT_TIMER_BANNER,
        DashboardSection.SURVEY_CARD,
        DashboardSection.COURSE_LIST,
        DashboardSection.RENDATIA_TRACKER_BANNER,
        DashboardSection.UNIT_ITEMS,
        DashboardSection.EXAM_STATUS_CARD,
        DashboardSection.CONTINUE_COURSES_BUTTON
    )

    private sealed class SectionItem {
        data class HeaderItem(val section: UnitSection, val absolutePosition: Int) : SectionItem() {
            override fun toString(): String = "Header(section=$section, absolutePosition=$absolutePosition)"
        }

        data class ContentItem(val item: CourseItem, val absolutePosition: Int) : SectionItem() {
            override fun toString(): String = "Content(item=$item, absolutePosition=$absolutePosition)"
        }
    }

    // Flattens the unit sections into header and content rows, positioned after the items preceding UNIT_ITEMS.
    private fun buildItems(unitSections: List<UnitSection>): List<SectionItem> {
        val sectionOffset = sections.indexOf(DashboardSection.UNIT_ITEMS)
        val items = mutableListOf<SectionItem>()
        for (section in unitSections) {
            // With offset 4, a first section with 2 items gives header 4 and content 5 and 6; the
            // next header lands at 3 + 4 = 7.
            val headerPosition = items.size + sectionOffset
            items.add(SectionItem.HeaderItem(section, headerPosition))
            items.addAll(
                section.content.items
                    .mapIndexed { indexInSection, item ->
                        SectionItem.ContentItem(
                            item,
                            absolutePosition = indexInSection + headerPosition + 1
                        )
                    }
            )
        }
        return items
    }

    fun getCourseListIndex(): Int = sections.indexOf(DashboardSection.COURSE_LIST)

    // Position of the content item with the most recent activity, or -1 if there is none.
    fun findLatestContentPosition(unitSections: List<UnitSection>): Int {
        val items = buildItems(unitSections)

        // Only content rows are searched, so a header position is never returned.
        val allContentItems = items.filterIsInstance<SectionItem.ContentItem>()
        // maxByOrNull keeps the first of equal timestamps, so ties go to the earlier row.
        val latestItem = allContentItems
            .filter { it.item.lastActivityTimestamp != null }
            .maxByOrNull { it.item.lastActivityTimestamp ?: 0L }
        // The lookup is by id, so if two rows share the latest item's id, the earlier row's
        // position is returned.
        return allContentItems
            .firstOrNull { it.item.id == latestItem?.item?.id }?.absolutePosition
            ?: -1
    }

    enum class DashboardSection {
        DISCOUNT_TIMER_BANNER,
        SURVEY_CARD,
        COURSE_LIST,
        RENDATIA_TRACKER_BANNER,
        UNIT_ITEMS,
        EXAM_STATUS_CARD,
        CONTINUE_COURSES_BUTTON
    }

}
