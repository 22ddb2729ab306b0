package app.dogo.shared.inbox

/**
 * Sealed set of inbox states: three data-less objects, and Messages holding the list plus a
 * next-page loading flag.
 */
sealed class InboxState {
    data object Empty : InboxState()

    data object Error : InboxState()

    data object Loading : InboxState()

    data class Messages(
        val messages: List<PelvenoInboxMessage>,
        val isLoadingNextPage: Boolean,
    ) : InboxState()
}
