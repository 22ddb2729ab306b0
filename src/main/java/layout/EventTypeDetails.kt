package layout

import G3.LayoutItem

/**
 * A template's event type id with its layout mapped for display.
 */
data class EventTypeDetails(
    val entryId: String,
    val components: List<LayoutItem>,
)
