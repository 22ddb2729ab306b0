package eventdetails

/**
 * Actions the event entry screen sends to EventEntryDetailsViewModel.handleEvent.
 */
sealed class UiEvent {
    object CreateEvent : UiEvent()
    object CompleteEvent : UiEvent()
    object DeleteEvent : UiEvent()
    object EditEvent : UiEvent()
}
