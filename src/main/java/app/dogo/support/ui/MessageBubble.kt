/*
 * Renders one chat message as a bubble and picks the user or agent layout from the message's
 * isFromUser flag. User messages sit right-aligned in a dark bubble with the time below. Agent
 * messages sit left-aligned with an avatar, a small name-and-kind label above the bubble and the
 * time below, indented past the avatar. Bot authors get a drawn avatar, while human authors get a
 * letter badge built from their display name.
 */
package app.dogo.support.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.dogo.support.model.Message

import dates.formatTime

// -- Message bubbles (dogo tokens) --------------------------------------------------------------------------------
@Composable
fun MessageBubble(message: Message) {
    if (message.isFromUser) UserBubble(message) else AgentBubble(message)
}

@Composable
private fun UserBubble(message: Message) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
        // Background is applied before padding, so the colored shape also covers the padding
        // around the text.
        Text(
            text = message.body,
            modifier = Modifier
                .widthFraction(0.80f)
                .background(DogoSupportPalette.inkPrimary, BubbleShape)
                .padding(horizontal = 14.dp, vertical = 10.dp),
            color = DogoSupportPalette.inkOnAction,
            fontSize = 13.sp,
            lineHeight = 18.sp,
        )
        Text(
            text = formatTime(message.createdAt),
            modifier = Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp),
            color = DogoSupportPalette.inkMuted,
            fontSize = 9.sp,
        )
    }
}

@Composable
private fun AgentBubble(message: Message) {
    val isAi = message.isBot
    // A null or blank author name falls back by kind: a bot message with no name reads as Buddy
    // and a human one as Trainer. The result is never blank.
    val name = message.authorName?.takeIf { it.isNotBlank() } ?: if (isAi) "Buddy" else "Trainer"
    // With the fallback above, a nameless bot message gets the label "Buddy · AI" and a nameless
    // human one gets "Trainer · human".
    val eyebrow = if (isAi) "$name \u00B7 AI" else "$name \u00B7 human"
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Bot messages use BuddyAvatar whatever the name is; only human authors pass the
            // resolved name into the letter badge.
            if (isAi) BuddyAvatar() else TrainerAvatar(name)
            Column(modifier = Modifier.widthFraction(0.80f), horizontalAlignment = Alignment.Start) {
                Text(
                    text = eyebrow,
                    modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 2.dp),
                    color = DogoSupportPalette.inkMuted,
                    fontSize = 10.sp,
                )
                // The shadow is drawn first, then the fill and the border share the bubble shape,
                // and padding comes last so the text sits inside the bordered area.
                Text(
                    text = message.body,
                    modifier = Modifier
                        .shadow(1.dp, AgentBubbleShape)
                        .background(DogoSupportPalette.surfaceCard, AgentBubbleShape)
                        .border(1.dp, DogoSupportPalette.borderDefault, AgentBubbleShape)
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    color = DogoSupportPalette.inkBody,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                )
            }
        }
        // The 36dp start inset clears the 24dp avatar plus its 6dp gap, so the time sits under the
        // bubble rather than under the avatar.
        Text(
            text = formatTime(message.createdAt),
            modifier = Modifier.padding(start = 36.dp, top = 2.dp),
            color = DogoSupportPalette.inkMuted,
            fontSize = 9.sp,
        )
    }
}

// Round badge showing the first letter of the trainer's name.
@Composable
private fun TrainerAvatar(name: String) {
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(DogoSupportPalette.inkPrimary, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // take(1) returns an empty string instead of throwing on empty input, though AgentBubble
        // never passes an empty name.
        Text(
            text = name.take(1).uppercase(),
            color = DogoSupportPalette.inkOnAction,
            fontSize = 11.sp,
            fontWeight = FontWeight.Black,
        )
    }
}
