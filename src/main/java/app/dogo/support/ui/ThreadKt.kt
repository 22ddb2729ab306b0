/*
 * Renders a support chat screen: a scrolling message thread above a bottom panel of reply chips
 * and a text composer. ConversationThread reads flags from LiveChatState to pick which chip row,
 * if any, appears and whether the composer is enabled, and sends chip and card taps to
 * LiveChatViewModel. MessageList flattens the state into an ordered ThreadItem list through
 * buildThreadItems and draws each entry with a matching pill, bubble or card. One FocusRequester
 * is shared by the composer and the thread's two-lane card, so the card's Buddy option moves focus
 * into the text field.
 */
package app.dogo.support.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.dogo.support.LiveChatState
import app.dogo.support.LiveChatViewModel

@Composable
fun ConversationThread(
    state: LiveChatState,
    viewModel: LiveChatViewModel,
    composerFocus: FocusRequester,
    modifier: Modifier = Modifier,
) {
    // Suggested replies or the wrap-up offer are shown unless the resolution prompt is up.
    val showsWrapUpChoice =
        (state.suggestedReplies.isNotEmpty() || state.hasPendingCsatRequest) && !state.isConversationOpen
    // The composer is disabled while either chip row is shown.
    val composerLocked = state.isConversationOpen || showsWrapUpChoice
    val busy = state.sending || state.awaitingBuddyReply

    // Handed to MessageList, where the two-lane card's Buddy option calls it to focus the composer
    // below.
    val focusComposer: () -> Unit = {
        composerFocus.requestFocus()
    }

    Column(
        modifier = modifier,
    ) {
        MessageList(
            state = state,
            viewModel = viewModel,
            onFocusComposer = focusComposer,
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )

        Column(
            modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(ComposerColors.toneBal)
                        .imePadding()
                        .navigationBarsPadding(),
        ) {
            // The resolution prompt outranks suggested replies: while the conversation is open
            // only these two chips show, and they are gated by wrapUpBusy rather than by busy.
            if (state.isConversationOpen) {
                ChipRow {
                    Chip(
                        label = "Yes, I have another question",
                        enabled = !state.wrapUpBusy,
                        onClick = { viewModel.answerWrapUp(hasMore = true) },
                    )
                    Chip(
                        label = "No, all good, thanks! \uD83D\uDE4F",
                        enabled = !state.wrapUpBusy,
                        onClick = { viewModel.answerWrapUp(hasMore = false) },
                    )
                }
            } else if (showsWrapUpChoice) {
                ChipRow {
                    // One chip per suggested reply; tapping sends that reply's text as a quick
                    // reply.
                    state.suggestedReplies.forEach { reply ->
                        Chip(
                            label = reply,
                            enabled = !busy,
                            onClick = { viewModel.sendQuickReply(reply) },
                        )
                    }
                    if (state.hasPendingCsatRequest) {
                        Chip(
                            label = "I'm done here",
                            enabled = !busy,
                            bgColor = ComposerColors.colorTone09,
                            textColor = ComposerColors.colorTone07,
                            borderColor = ComposerColors.colorTone12,
                            onClick = { viewModel.endAndRate() },
                        )
                    }
                }
            }

            // Always shown under any chip row, but enabled only while composerLocked is false.
            Composer(
                state = state,
                viewModel = viewModel,
                focusRequester = composerFocus,
                enabled = !composerLocked,
            )
        }
    }
}

@Composable
private fun MessageList(
    state: LiveChatState,
    viewModel: LiveChatViewModel,
    onFocusComposer: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Rebuilt on every recomposition, so the list always mirrors the current state.
    val threadModel = buildThreadItems(state)

    // Keyed by conversation so switching conversations gets a fresh scroll state.
    val listState = remember(state.activeConversationId) { LazyListState() }

    // Keep the newest message in view whenever the thread changes (new message, typing,
    // resolution prompt or close).
    LaunchedEffect(state.messages.size, state.buddyTyping, state.isConversationOpen, state.isConversationClosed) {
        // Only changes to the four keys above relaunch this effect; other item changes, such as
        // the queue pill appearing, do not scroll the list.
        if (threadModel.isEmpty()) return@LaunchedEffect
        // Scrolls to the last built item, which may be a typing row or card rather than a message.
        listState.animateScrollToItem(threadModel.lastIndex)
    }

    val busy = state.sending || state.awaitingBuddyReply

    LazyColumn(
        modifier = modifier
            .background(ComposerColors.colorTone07),
        state = listState,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = {
            items(
                count = threadModel.size,
                key = { threadModel[it].key },
                contentType = { null },
                itemContent = { index ->
                    when (val entry = threadModel[index]) {
                        is ThreadItem.Connected -> CenteredPill(
                            text = "Connected \u00b7 the Dogo team is online right now",
                            color = ComposerColors.colorTone09.copy(alpha = 0.7f),
                        )
                        is ThreadItem.Empty -> EmptyNote(
                            text = "No messages yet \u2014 say hi \uD83D\uDC3E",
                        )
                        is ThreadItem.TrainerJoined -> HumanJoinedDivider(
                            name = entry.name,
                        )
                        is ThreadItem.Message -> MessageBubble(
                            message = entry.message,
                        )
                        is ThreadItem.Typing -> BuddyTyping(
                            nameLabel = "Buddy \u00b7 AI",
                            caption = "Buddy is typing\u2026",
                        )
                        is ThreadItem.InlineQueue -> CenteredPill(
                            text = state.queueEstimate?.message ?: "\u23F3 In line for a human",
                            color = ComposerColors.colorTone09,
                        )
                        is ThreadItem.TwoLanes -> TwoLaneCard(
                            enabled = !busy,
                            onBuddy = onFocusComposer,
                            onHuman = { viewModel.requestHuman() },
                        )
                        is ThreadItem.Csat -> CsatCard(
                            rating = state.activeConversation?.csat,
                            disabled = state.savingCsat,
                            onRate = { viewModel.rate(it) },
                        )
                    }
                },
            )
        },
    )
}

/**
 * Emits items in a fixed order: connection pill or empty note, messages, then typing, queue,
 * two-lane and rating entries. Example: not opening, messages [user, trainer A, trainer B], Buddy
 * typing gives Message(user), TrainerJoined(A), Message(A), Message(B), Typing.
 */
private fun buildThreadItems(state: LiveChatState): List<ThreadItem> = buildList {
    if (state.isOpeningActiveConversation) add(ThreadItem.Connected)
    // The connection pill and the empty note never both appear; opening with no messages shows
    // only the pill.
    if (state.messages.isEmpty() && !state.isOpeningActiveConversation) add(ThreadItem.Empty)

    // Put a "trainer joined" divider right above the first trainer message; emitted once.
    var trainerMarkerShown = false
    state.messages.forEach { message ->
        if (message.isTrainer && !trainerMarkerShown) {
            // A null or blank author name falls back to a generic team label.
            val name = message.authorName?.takeIf { it.isNotBlank() } ?: "Someone from the team"
            add(ThreadItem.TrainerJoined(name = name, afterMessageId = message.id))
            // Later trainer messages get no divider, even after non-trainer messages come in
            // between.
            trainerMarkerShown = true
        }
        add(ThreadItem.Message(message))
    }

    if (state.buddyTyping) add(ThreadItem.Typing)
    // The queue pill shows the queue estimate's message when there is one, or a default line
    // otherwise.
    if (state.canRequestHumanSupport) add(ThreadItem.InlineQueue)
    if (state.isWaitingForCsat) add(ThreadItem.TwoLanes)
    // Coming last, the rating card is the item the auto-scroll targets once the conversation is
    // closed.
    if (state.isConversationClosed) add(ThreadItem.Csat)
}
