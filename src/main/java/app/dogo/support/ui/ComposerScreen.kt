/*
 * Builds the bottom of the chat screen: a wrapping row of suggestion chips and the message
 * composer with its text field and round send button. The composer keeps no text of its own. It
 * reads the draft, placeholder and two flags from LiveChatState and reports edits and sends to
 * LiveChatViewModel, so the caller must recompose with a fresh state for typing to show up. The
 * text field and the send button are gated separately, by canSendMessage and canSubmitInput.
 */
package app.dogo.support.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dogo.support.LiveChatState
import app.dogo.support.LiveChatViewModel

/**
 * Lays caller-supplied chips out under a divider. The content is emitted inside a FlowRow, so
 * chips wrap onto new lines instead of scrolling.
 */
@Composable
fun ChipRow(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        ChatDivider()
        // Alignment.End packs each line of chips against the right edge with 6dp gaps. There is no
        // bottom padding, so the space below comes from whatever follows.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.End),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            content()
        }
    }
}

/**
 * The focusRequester is attached to the text field so the caller can move keyboard focus into it.
 * The enabled flag only decides whether the top divider is drawn.
 */
@Composable
fun Composer(
    state: LiveChatState,
    viewModel: LiveChatViewModel,
    focusRequester: FocusRequester,
    enabled: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ComposerColors.colorTone25),
    ) {
        if (enabled) {
            ChatDivider()
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // chatEnabled decides whether the field accepts input at all, while the send button
            // below uses canSubmitInput, so the field can be editable while its button stays
            // inactive.
            val chatEnabled = state.canSendMessage
            val draft = state.inputValue
            // The text is owned by state. Each edit goes to setInputValue, and the field shows
            // whatever inputValue holds next, so the view model can reshape or drop edits. It is
            // dimmed to 60% while canSendMessage is false.
            BasicTextField(
                value = draft,
                onValueChange = viewModel::setInputValue,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester)
                    .alpha(if (chatEnabled) 1f else 0.6f)
                    .background(ComposerColors.colorTone08, CircleShape)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 10.dp,
                    ),
                enabled = chatEnabled,
                textStyle = TextStyle(
                    color = ComposerColors.colorTone14,
                    fontSize = 13.sp,
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                keyboardActions = KeyboardActions(onSend = { viewModel.sendMessage() }),
                singleLine = true,
                cursorBrush = SolidColor(ComposerColors.colorTone14),
                decorationBox = { inner ->
                    Box(
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // Placeholder shown while nothing has been typed
                        if (state.inputValue.isEmpty()) {
                            // The placeholder is drawn before inner() in the same Box and is
                            // removed as soon as inputValue is non-empty. A long placeholder is
                            // cut to one line with an ellipsis.
                            Text(
                                text = state.inputPlaceholder,
                                color = ComposerColors.colorTone11,
                                fontSize = 13.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                        // The decoration box must invoke inner() exactly once, or the editable
                        // text and cursor are not drawn.
                        inner()
                    }
                },
            )
            val active = state.canSubmitInput
            // Modifier order matters here: alpha dims everything, clip before background keeps the
            // fill circular, and clickable after clip confines the touch ripple to the 36dp
            // circle. While inactive, taps are ignored and the button is drawn at 60%.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .alpha(if (active) 1f else 0.6f)
                    .clip(CircleShape)
                    .background(ComposerColors.colorTone04)
                    .clickable(
                        enabled = active,
                        role = Role.Button,
                        onClick = { viewModel.sendMessage() },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "\u2191",
                    color = ComposerColors.colorTone16,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Black,
                )
            }
        }
    }
}
