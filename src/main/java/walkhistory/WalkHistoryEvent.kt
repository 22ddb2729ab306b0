package walkhistory

/** What the user does on the walk history screen. */
sealed class WalkHistoryEvent {
    data object Back : WalkHistoryEvent()
    data object Add : WalkHistoryEvent()
    data class ItemClicked(val id: String, val type: String) : WalkHistoryEvent()
}
