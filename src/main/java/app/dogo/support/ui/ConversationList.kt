/*
 * Renders the live-chat support conversation picker from a LiveChatState snapshot and sends taps
 * back to LiveChatViewModel: rows call selectConversation, the footer button calls
 * createConversation and the failure note calls refreshUsers. The state is only read here. Every
 * change comes from the view model publishing a new state that recomposes the screen. Rows, the
 * retry note and the status badge are private helpers that get plain values and callbacks, so only
 * ConversationList touches the view model.
 */
package app.dogo.support.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dogo.support.LiveChatState
import app.dogo.support.LiveChatViewModel
import app.dogo.support.model.Conversation
import t6.formatDateTime
import androidx.compose.foundation.shape.CircleShape

// The conversation picker: scrollable rows above a pinned "New conversation" button. While the
// current user isn't known yet a loader is shown; a known user with no conversations gets an empty note.
@Composable
fun ConversationList(
    state: LiveChatState,
    viewModel: LiveChatViewModel,
    modifier: Modifier = Modifier,
) {
    // The list gets weight(1f) inside this Column, so it takes whatever height the footer leaves
    // and scrolls within it, keeping the footer pinned at the bottom.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(ComposerColors.colorTone07),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // At most one header item is emitted. A failed load is reported only while the user is
            // still unknown, so a failure after the user is known still shows the normal list. The
            // loader shows only when the user is unknown and nothing failed.
            val user = state.currentUser
            if (user == null && state.loadFailed) {
                // Retrying reloads users through the view model, which is what fills currentUser
                // and ends this branch.
                item(key = "load-failed") { LoadFailedNote(onRetry = viewModel::refreshUsers) }
            } else if (user == null) {
                item(key = "loading") {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            strokeWidth = 2.dp,
                            color = ComposerColors.colorTone06,
                        )
                    }
                }
            } else if (state.conversations.isEmpty()) {
                // Reached only with a known user and an empty list, e.g. a user named Sam sees "No
                // conversations yet for Sam."
                item(key = "empty") { EmptyNote("No conversations yet for ${user.name}.") }
            }

            // Rows follow whichever header the branch above chose, so they appear whenever the
            // list is non-empty. Keys come from Conversation::id, and Compose requires lazy keys
            // to be unique, including against the "load-failed", "loading" and "empty" header
            // keys.
            items(
                items = state.conversations,
                key = Conversation::id,
            ) { conversation ->
                ConversationRow(
                    conversation = conversation,
                    onClick = { viewModel.selectConversation(conversation.id) },
                )
            }
        }

        // navigationBarsPadding lifts the footer above the system navigation bar, and the footer
        // background fills that inset.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(ComposerColors.colorTone25)
                    .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalRule()
            // Creating needs a known user and no save in progress. For example, with a user loaded
            // and savingConversation true, the button is disabled, dimmed to 0.6 alpha and shows
            // "…".
            val isEnabled = state.currentUser != null && !state.savingConversation
            Box(modifier = Modifier.padding(12.dp)) {
                // Modifier order matters here. clip comes before background so the fill is round,
                // clickable follows clip so the ripple stays inside the pill, and the padding
                // comes last so the whole pill is the touch target.
                Text(
                    text = if (state.savingConversation) "…" else "+ New conversation",
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(if (isEnabled) 1f else 0.6f)
                        .clip(CircleShape)
                        .background(ComposerColors.colorTone04)
                        .clickable(
                            enabled = isEnabled,
                            role = Role.Button,
                            onClick = { viewModel.createConversation() },
                        )
                        .padding(vertical = 10.dp),
                    color = ComposerColors.colorTone16,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * One tappable card per conversation: subject and status on top, queue and last activity below.
 */
@Composable
private fun ConversationRow(conversation: Conversation, onClick: () -> Unit) {
    // shadow is applied before clip so the elevation is drawn outside the rounded card. clickable
    // precedes padding so taps anywhere in the card count.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(1.dp, PillShape)
            .clip(PillShape)
            .background(ComposerColors.colorTone25)
            .border(1.dp, ComposerColors.colorTone09, PillShape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the subject the width left after the badge, and the single line
            // with ellipsis keeps a long subject from pushing the badge out.
            Text(
                text = conversation.subject,
                modifier = Modifier.weight(1f),
                color = ComposerColors.colorTone15,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            StatusBadge(status = conversation.status)
        }
        // Builds text such as "billing queue · " followed by whatever formatDateTime returns for
        // lastActivity.
        Text(
            text = "${conversation.queue} queue · ${formatDateTime(conversation.lastActivity)}",
            modifier = Modifier.padding(top = 4.dp),
            color = ComposerColors.colorTone11,
            fontSize = 11.sp,
        )
    }
}

/**
 * Shown instead of the loader when the user is unknown and the load failed, offering a retry
 * action.
 */
@Composable
private fun LoadFailedNote(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        EmptyNote("Couldn't connect to support.")
        Text(
            text = "Try again",
            modifier = Modifier
                .padding(top = 8.dp)
                .clip(CircleShape)
                .clickable(role = Role.Button, onClick = onRetry)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = ComposerColors.colorTone06,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Colours a status pill by exact, case-sensitive match: "done" and "snoozed" get their own
 * colours, and any other value, including "Done", falls to the default colours.
 */
@Composable
private fun StatusBadge(status: String) {
    val (bg, fg, br) = when (status) {
        "done" -> Triple(ComposerColors.colorTone17, ComposerColors.colorTone20, ComposerColors.colorTone18)
        "snoozed" -> Triple(ComposerColors.colorTone01, ComposerColors.colorTone06, ComposerColors.colorTone03)
        else -> Triple(ComposerColors.colorTone22, ComposerColors.colorTone24, ComposerColors.colorTone23)
    }
    // The label is the raw status upper-cased, e.g. "snoozed" shows as "SNOOZED".
    Text(
        text = status.uppercase(),
        modifier = Modifier
            .background(bg, CircleShape)
            .border(1.dp, br, CircleShape)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = fg,
        fontSize = 9.sp,
        fontWeight = FontWeight.Bold,
    )
}
