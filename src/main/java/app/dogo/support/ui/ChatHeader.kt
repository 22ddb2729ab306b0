/*
 * Renders the top bar of the support chat: a back control, an avatar, a title with a status
 * subtitle, an optional End button and an optional picker for switching the current user.
 * ChatHeader reads everything from the LiveChatState it is given and sends each action to the
 * LiveChatViewModel. The only local state is whether the picker's menu is open. Disabled controls
 * stay in the layout and are dimmed with alpha, while the End button and the picker appear only
 * when their flags are set.
 */
package app.dogo.support.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import app.dogo.support.LiveChatState
import app.dogo.support.LiveChatViewModel

@Composable
fun ChatHeader(
    state: LiveChatState,
    viewModel: LiveChatViewModel,
    showPersonaPicker: Boolean,
    onBack: (() -> Unit)?
) {
    // While a conversation is open, back returns to the conversation list
    val backAction: (() -> Unit)? = if (state.activeConversation != null) viewModel::startNewConversation else onBack
    // The status-bar inset padding comes after the background, so the header colour extends behind
    // the status bar while the content sits below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ComposerColors.colorTone04)
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // When backAction is null the box still takes its space and is drawn at 0.3 alpha with
        // clicks disabled, so the title does not shift between states. The 20dp minimum width
        // keeps the tap target from shrinking to the glyph's width.
        Box(
            modifier = Modifier
                .height(36.dp)
                .widthIn(min = 20.dp)
                .alpha(if (backAction != null) 1f else 0.3f)
                .clickable(enabled = backAction != null, role = Role.Button) { backAction?.invoke() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                //back_chevron
                text = "\u2039",
                color = ComposerColors.colorTone16,
                fontSize = 18.sp
            )
        }

        Box(
            modifier = Modifier
                .size(36.dp)
                .background(ComposerColors.colorTone25, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                //dog
                text = "\uD83D\uDC36",
                fontSize = 18.sp
            )
        }

        // weight(1f) gives the title column all width left over after the fixed-size items, so a
        // long title or subtitle is cut with an ellipsis instead of pushing the End button or
        // picker off screen.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = "Dogo Support",
                color = ComposerColors.colorTone16,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The dot's colour is fixed and does not follow headerSubtitle.
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .background(ComposerColors.statusDot, CircleShape)
                )
                Text(
                    text = state.headerSubtitle,
                    color = ComposerColors.colorTone14,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // The End button exists only while a rating request is pending. canEnd also requires that
        // no send is in flight and no reply is awaited. For example, with sending false and
        // awaitingBuddyReply true, the button shows at half alpha but cannot be clicked.
        if (state.hasPendingCsatRequest) {
            val canEnd = !state.sending && !state.awaitingBuddyReply
            // clip comes before background so the fill is circular, and clickable comes before
            // padding so the padded area is part of the tap target.
            Text(
                text = "End",
                modifier = Modifier
                    .alpha(if (canEnd) 1f else 0.5f)
                    .clip(CircleShape)
                    .background(ComposerColors.colorTone25.copy(alpha = 0.8f))
                    .border(1.dp, ComposerColors.colorTone16.copy(alpha = 0.2f), CircleShape)
                    .clickable(enabled = canEnd, role = Role.Button) { viewModel.endAndRate() }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = ComposerColors.colorTone14,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        if (showPersonaPicker) {
            PersonaPicker(state = state, viewModel = viewModel)
        }
    }
}

/**
 * Shows the current user's name and opens a menu listing state.users. Choosing an entry closes the
 * menu and calls selectUser with that user's id.
 */
@Composable
private fun PersonaPicker(state: LiveChatState, viewModel: LiveChatViewModel) {
    // menuOpen survives recomposition but lives only in this composition, so it resets to closed
    // if the picker leaves the tree, for example when showPersonaPicker becomes false.
    var menuOpen by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(8.dp)
    Box {
        // Clicks are disabled while state.users is empty, so the menu cannot open onto an empty
        // list.
        Row(
            modifier = Modifier
                .widthIn(max = 110.dp)
                .clip(shape)
                .background(ComposerColors.colorTone25.copy(alpha = 0.8f))
                .border(1.dp, ComposerColors.colorTone16.copy(alpha = 0.2f), shape)
                .clickable(enabled = state.users.isNotEmpty(), role = Role.DropdownList) { menuOpen = true }
                .padding(horizontal = 6.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            val currentUser = state.currentUser
            // The placeholder shows while currentUser is null. weight with fill=false lets the
            // name shrink and ellipsize inside the 110dp cap without stretching, which keeps the
            // arrow right beside it.
            Text(
                text = currentUser?.displayName ?: "loading…",
                color = ComposerColors.colorTone16,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f, fill = false)
            )
            Text(
                //triangle_down
                text = "\u25BE",
                color = ComposerColors.colorTone14,
                fontSize = 9.sp
            )
        }

        // The menu is anchored to the enclosing Box, so it opens at the picker row. Tapping
        // outside it runs onDismissRequest, which closes it.
        DropdownMenu(
            expanded = menuOpen,
            onDismissRequest = { menuOpen = false },
            shape = shape,
            containerColor = ComposerColors.colorTone25
        ) {
            // One item is built per entry of state.users in list order. Each onClick closes the
            // menu first and then asks the view model to switch to that entry's id.
            state.users.forEach { user ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = user.displayName,
                            color = ComposerColors.menuItemText,
                            fontSize = 12.sp
                        )
                    },
                    onClick = {
                        menuOpen = false
                        viewModel.selectUser(user.id)
                    }
                )
            }
        }
    }
}
