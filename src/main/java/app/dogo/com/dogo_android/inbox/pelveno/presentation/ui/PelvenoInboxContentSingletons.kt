/*
 * Holds composable lambdas as fields of a singleton object, so every caller reuses the same lambda
 * instances. One draws a centered progress spinner inside a lazy list item. The other two render
 * PelvenoInboxContent with fixed inputs and empty callbacks: one with a two-message Messages state
 * and one with the Empty state.
 */
package app.dogo.com.dogo_android.inbox.pelveno.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.shared.inbox.InboxMessage
import app.dogo.shared.inbox.InboxState
import app.ui.sizes.getDimensions

/**
 * Shared [Composable] lambdas used by [PelvenoInboxContent]: the loading item shown in the list
 * and the sample content for the message list and the empty inbox.
 */
internal object PelvenoInboxContentSingletons {
    /**
     * The LazyItemScope receiver means this lambda can only be invoked as the content of a lazy
     * list item. The box fills the row's width and applies itemPadding on every side.
     */
    val ItemContentLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(getDimensions(MaterialTheme).itemPadding),
            contentAlignment = Alignment.Center,
        ) {
            // The spinner is a square whose side is the dividerHeight dimension, read from the
            // theme when it is composed.
            CircularProgressIndicator(
                modifier = Modifier.size(getDimensions(MaterialTheme).dividerHeight),
                color = AppColors.midBlue,
            )
        }
    }

    /**
     * One message is unread and has a deep link, and the other is read and has none. The first
     * createdAtMs is 86,400,000 ms (one day) later than the second, so the list is newest first.
     * The empty callbacks mean clicks and reaching the list end do nothing.
     */
    val NotificationListPreview: @Composable () -> Unit = {
        PelvenoInboxContent(
            state =
                InboxState.Messages(
                    messages =
                        listOf(
                            InboxMessage(
                                id = "f3a1c9e2-6b7d-4e0a-9c55-1d2e3f4a5b6c",
                                title = "Crawl",
                                body = "Teach your dog to crawl on their belly in a short distance.",
                                imageUrl = null,
                                linkUrl = "dogoapp://library",
                                createdAtMs = 1794218400000L,
                                isUnread = true,
                            ),
                            InboxMessage(
                                id = "0b9e8d7c-5a4f-4e3d-8c2b-1a0f9e8d7c6b",
                                title = "Your weekly recap is ready",
                                body = "See how far you and your dog came this week.",
                                imageUrl = null,
                                linkUrl = null,
                                createdAtMs = 1794132000000L,
                                isUnread = false,
                            ),
                        ),
                    isLoadingNextPage = false,
                ),
            onMessageClick = {},
            onRetryClick = {},
            onListEndReached = {},
        )
    }

    /**
     * Because onRetryClick is empty, any retry action shown here does nothing.
     */
    val EmptyInboxPreview: @Composable () -> Unit = {
        PelvenoInboxContent(
            state = InboxState.Empty,
            onMessageClick = {},
            onRetryClick = {},
            onListEndReached = {},
        )
    }
}
