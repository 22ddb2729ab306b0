package app.dogo.com.dogo_android.inbox.pelveno.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.inbox.ContentFetcher
import app.dogo.shared.inbox.InboxController
import app.dogo.shared.inbox.InboxDataSource
import app.dogo.shared.inbox.InboxEvent
import app.dogo.shared.inbox.InboxMessage
import app.dogo.shared.inbox.InboxState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared-scope ViewModel for the Pelveno inbox dialogs.
 *
 * Delegates to [InboxController], exposes its state, events and errors, reports controller
 * exceptions to the tracker, and offers a small API for UI actions (open link / open message /
 * handle button taps).
 */
class PelvenoInboxViewModel(
    inboxDataSource: InboxDataSource,
    contentFetcher: ContentFetcher,
    analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * The controller's coroutines run in viewModelScope, so they are cancelled when the ViewModel
     * is cleared. Its exceptions are reported through tracker.trackException.
     */
    private val controller =
        InboxController(
            dataSource = inboxDataSource,
            linkResolver = contentFetcher,
            scope = viewModelScope,
            onError = analyticsTracker::trackException,
        )

    /**
     * The controller's flows are exposed directly, so collectors see its emissions unchanged.
     */
    val state: StateFlow<InboxState> = controller.uiState
    val events: SharedFlow<InboxEvent> = controller.events
    val errors: SharedFlow<Throwable> = controller.errors

    /**
     * The first page starts loading as soon as the ViewModel is created. load() issues the same
     * request again.
     */
    init {
        controller.loadFirstPage()
    }

    /**
     * Re-triggers the first page load.
     */
    fun load() {
        controller.loadFirstPage()
    }

    fun refresh() {
        controller.loadNextPage()
    }

    fun openLink(url: String) {
        controller.onUrlClicked(url)
    }

    fun openMessage(message: InboxMessage) {
        controller.onMessageClicked(message)
    }

    fun handlePrimaryAction(message: InboxMessage) {
        controller.openMessageUrl(message)
    }

    fun handleSecondaryAction(message: InboxMessage) {
        controller.openMessageDeepLink(message)
    }
}
