/*
 * History screen events: refresh, retry, or tapping an item by its ids.
 */
package app.melnovio.events

internal sealed class HistoryEvent {
    object Refresh : HistoryEvent()

    object Retry : HistoryEvent()

    data class HistoryItemClicked(val eventId: String, val typeId: String) : HistoryEvent()
}
