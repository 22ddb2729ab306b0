/*
 * Immutable row of display-ready reminder fields that pairs preformatted text with a
 * DueSectionType and a DueLabelStatus case.
 */
package calendar.reminder

import app.dogo.timeline.DueSectionType

data class UICalendarReminder(
    val id: String,
    val typeId: String,
    val displayableFilterTag: String,
    val note: String,
    val title: String,
    val iconUrl: String,
    val dueSectionType: DueSectionType,
    val dueLabelStatus: DueLabelStatus,
    val dateText: String
)
