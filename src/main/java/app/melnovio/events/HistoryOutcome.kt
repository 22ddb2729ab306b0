/*
 * History load states: loading, empty, or a result holding the item list.
 */
package app.melnovio.events

import app.dogo.history.HistoryItem

internal sealed interface HistoryOutcome {
    object Loading : HistoryOutcome

    object Empty : HistoryOutcome

    data class Result(val history: List<HistoryItem>) : HistoryOutcome
}
