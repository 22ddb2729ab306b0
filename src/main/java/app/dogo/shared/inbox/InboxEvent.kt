package app.dogo.shared.inbox

/**
 * One-off inbox events that [InboxController] sends to the screen.
 */
sealed class InboxEvent {
    /** A message was tapped and should be shown. */
    data class MessageClicked(val message: InboxMessage) : InboxEvent()

    /** A link was resolved and should be opened. */
    data class LinkOpened(val url: String) : InboxEvent()
}
