/*
 * Entry screen events: open an entry's details by ids, go back, dismiss.
 */
package app.melnovio.events

internal sealed class EntryEvent {
    data class GoToEntryDetails(val eventId: String, val typeId: String) : EntryEvent()

    object Back : EntryEvent()

    object Dismiss : EntryEvent()
}
