package app.dogo.com.dogo_android.inbox.pelveno.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.SimpleYellowButton
import app.dogo.shared.inbox.InboxMessage
import app.dogo.shared.inbox.InboxState
import localization.localizedString
import app.dogo.resources.ResourceIds2
import sizes.getDimensions

/**
 * Shows the inbox for the given [InboxState]: a [CircularProgressIndicator] while loading,
 * the empty or error placeholder, or the message list.
 */
@Composable
public fun PelvenoInboxContent(
    state: InboxState,
    onMessageClick: (InboxMessage) -> Unit,
    onRetryClick: () -> Unit,
    onListEndReached: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.white),
        contentAlignment = Alignment.TopCenter,
    ) {
        when (state) {
            InboxState.Loading -> CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.midBlue,
            )
            InboxState.Empty   -> PelvenoInboxEmptyState(
                modifier = Modifier.align(Alignment.Center),
            )
            InboxState.Error   -> PelvenoInboxErrorState(
                onRetryClick = onRetryClick,
                modifier = Modifier.align(Alignment.Center),
            )
            is InboxState.Messages -> PelvenoInboxMessageList(
                messages = state.messages,
                isLoadingNextPage = state.isLoadingNextPage,
                onMessageClick = onMessageClick,
                onListEndReached = onListEndReached,
            )
        }
    }
}

@Composable
private fun PelvenoInboxEmptyState(modifier: Modifier = Modifier) {
    val dimensions = MaterialTheme.getDimensions()
    Column(
        modifier = modifier.padding(horizontal = dimensions.emptyStateHorizontalPadding()),
        verticalArrangement = Arrangement.spacedBy(dimensions.emptyStateSpacing()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = localizedString(ResourceIds2.inboxEmptyTitle),
            color = AppColors.midBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = localizedString(ResourceIds2.inboxEmptyDescription),
            color = AppColors.midBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun PelvenoInboxErrorState(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimensions = MaterialTheme.getDimensions()
    // fillMaxWidth lets the retry button span the full width minus the horizontal padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensions.errorStateHorizontalPadding()),
        verticalArrangement = Arrangement.spacedBy(dimensions.errorStateSpacing()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = localizedString(ResourceIds2.inboxErrorMessage),
            color = AppColors.midBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        SimpleYellowButton(
            modifier = Modifier.fillMaxWidth(),
            text = localizedString(ResourceIds2.retryButtonText),
            onClick = onRetryClick,
        )
    }
}

@Composable
private fun PelvenoInboxMessageList(
    messages: List<InboxMessage>,
    isLoadingNextPage: Boolean,
    onMessageClick: (InboxMessage) -> Unit,
    onListEndReached: () -> Unit,
) {
    val listState = rememberLazyListState()
    // The effect always calls the latest callback without being restarted when a new lambda is
    // passed in.
    val currentOnListEndReached by rememberUpdatedState(onListEndReached)

    // derivedStateOf limits recomposition to when the boolean actually flips, not every scroll
    // frame.
    val isNearListEnd by remember {
        derivedStateOf { listState.isNearListEnd() }
    }

    // Asks for the next page once the list is scrolled close to its end.
    LaunchedEffect (isNearListEnd, messages.size) {
        // The effect is keyed on messages.size as well, so it runs again after a page arrives
        // while the list is still near its end. A short page that doesn't fill the screen
        // therefore triggers the next request without any scrolling.
        if (isNearListEnd) {
            currentOnListEndReached()
        }
    }

    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Keying by id keeps each row's state and the scroll position when pages are appended. Ids
        // must be unique, because LazyColumn throws on duplicate keys.
        items(
            messages,
            key = { it.id },
        ) { message ->
            MessageCell(
                model = message,
                onClick = { onMessageClick(message) },
            )
        }

        // The spinner is shown as a trailing list item, so it scrolls in after the last message.
        if (isLoadingNextPage) {
            item {
                CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth().padding(16.dp),
                    color = AppColors.midBlue,
                )
            }
        }
    }
}

private fun LazyListState.isNearListEnd(): Boolean {
    // Before the first layout, or with no items, nothing is visible, so no page is requested.
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    // Requests begin once the last visible index is within three of the end. With 20 items,
    // indexes 17 to 19 count as near the end. The loading spinner row counts toward
    // totalItemsCount too.
    return lastVisibleItem.index >= layoutInfo.totalItemsCount - 3
}
