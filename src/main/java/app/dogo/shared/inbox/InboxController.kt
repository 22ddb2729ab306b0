/*
 * Drives a paged inbox screen by loading pages from the data source on the given scope and
 * publishing the result as a state flow. Clicks and resolved links go out as one-off events, and
 * failures on later pages also go out on a separate error flow. Page position and whether more
 * pages exist are updated only after a successful load. loadNextPage does nothing until
 * loadFirstPage has produced a message list. Failures caught in the launched coroutines, other
 * than cancellation, are passed to onError.
 */
package app.dogo.shared.inbox

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InboxController(
    private val dataSource: InboxDataSource,
    private val linkResolver: ContentFetcher,
    private val scope: CoroutineScope,
    private val onError: (Throwable) -> Unit,
) {
    private val _uiState = MutableStateFlow<InboxState>(InboxState.Loading)
    val uiState: StateFlow<InboxState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<InboxEvent>()
    val events: SharedFlow<InboxEvent> = _events.asSharedFlow()

    // Non-terminal load failures on subsequent pages.
    private val _errors = MutableSharedFlow<Throwable>()
    val errors: SharedFlow<Throwable> = _errors.asSharedFlow()

    private var pageIndex = 0
    private var hasMore = false
    /**
     * Holds the latest paging coroutine. A first-page reload cancels it so that an older result
     * cannot land on the new list.
     */
    private var pageJob: Job? = null

    fun loadFirstPage() {
        pageJob?.cancel()
        _uiState.value = InboxState.Loading
        pageJob = scope.launch {
            try {
                val page = dataSource.loadPage(1)
                pageIndex = 1
                hasMore = page.hasNextPage
                // An empty first page yields Empty, not Messages, so loadNextPage stays inert
                // until a reload returns messages.
                _uiState.value = if (page.messages.isEmpty()) {
                    InboxState.Empty
                } else {
                    InboxState.Messages(messages = page.messages, isLoadingNextPage = false)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Report the failure and surface the error state.
                onError(e)
                _uiState.value = InboxState.Error
            }
        }
    }

    fun loadNextPage() {
        val current = _uiState.value as? InboxState.Messages ?: return
        // Ignores the call while a page is in flight or when the last page reported that no more
        // follow, so a page is not requested twice.
        if (!hasMore || current.isLoadingNextPage) return
        _uiState.value = current.copy(isLoadingNextPage = true)
        pageJob = scope.launch {
            try {
                val nextIndex = pageIndex + 1
                val page = dataSource.loadPage(nextIndex)
                // The index advances only after success, so a failed request retries the same page
                // number next time.
                pageIndex = nextIndex
                hasMore = page.hasNextPage
                // update re-reads the current state, so a reset to Loading or Empty in the
                // meantime is left untouched.
                _uiState.update { state ->
                    if (state is InboxState.Messages) {
                        // Drops items that are already shown; for example, existing ids a and b
                        // plus a page with b and c appends only c.
                        val existingIds = state.messages.map { it.id }.toSet()
                        val newMessages = page.messages.filter { it.id !in existingIds }
                        state.copy(
                            messages = state.messages + newMessages,
                            isLoadingNextPage = false,
                        )
                    } else {
                        state
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Report the failure and keep the already loaded pages; also emit the error
                // so the UI can show it.
                onError(e)
                _uiState.update { state ->
                    if (state is InboxState.Messages) {
                        state.copy(isLoadingNextPage = false)
                    } else {
                        state
                    }
                }
                _errors.emit(e)
            }
        }
    }

    fun onMessageClicked(message: InboxMessage) {
        if (message.isUnread) {
            // The local copy is flipped to read at once, without waiting for the data source.
            dataSource.markAsRead(messageId = message.id)
            transformMessages { messages ->
                messages.map { if (it.id == message.id) it.copy(isUnread = false) else it }
            }
        }
        // emit suspends, so it runs in a coroutine. The event is sent for read and unread messages
        // alike.
        scope.launch { _events.emit(InboxEvent.MessageClicked(message)) }
    }

    fun openMessageUrl(message: InboxMessage) {
        message.linkUrl?.let { openLink(it) }
    }

    fun openMessageDeepLink(message: InboxMessage) {
        message.secondaryButtonUrl?.let { openLink(it) }
    }

    fun onUrlClicked(url: String) {
        openLink(url)
    }

    /**
     * Resolves the url through the fetcher and publishes the destination as LinkOpened. A failure
     * here reaches only onError.
     */
    private fun openLink(url: String) {
        scope.launch {
            try {
                val destination = linkResolver.fetch(url)
                _events.emit(InboxEvent.LinkOpened(destination))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * Applies a list change only while messages are shown; any other state is returned unchanged.
     */
    private fun transformMessages(transform: (List<InboxMessage>) -> List<InboxMessage>) {
        _uiState.update { state ->
            if (state is InboxState.Messages) {
                state.copy(messages = transform(state.messages))
            } else {
                state
            }
        }
    }

    companion object
}
