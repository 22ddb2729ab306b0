package walkhistory

import app.dogo.history.HistoryItem

/** What the walk history screen shows. */
sealed class WalkHistoryState {
    data object Loading : WalkHistoryState()
    data object Error : WalkHistoryState()

    /** The loaded walks, newest first; an empty list shows the empty message. */
    data class Content(val items: List<HistoryItem>) : WalkHistoryState()
}
