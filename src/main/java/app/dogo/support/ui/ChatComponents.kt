/*
 * Supplies the small Compose pieces of a support chat screen: a note, divider lines, a five-star
 * rating card, a two-choice entry card, a setup notice, a typing indicator with avatar, pills and
 * chips. All take their colours from ComposerColors and share the rounded shapes declared at the
 * top, so cards and bubbles keep matching 16dp corners. Most pieces hold no state of their own:
 * values and enabled flags come in as parameters, and taps go out through callbacks, so the caller
 * owns any change. The only state kept here is the infinite transition behind the typing dots. The
 * widthFraction layout modifier caps the typing bubble's width.
 */
package app.dogo.support.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Corners run topStart, topEnd, bottomEnd, bottomStart, so only the bottom-start corner is sharp
 * (2dp). That gives a bubble a tail on the start side, next to the avatar.
 */
internal val tailStartShape = RoundedCornerShape(16.dp, 16.dp, 16.dp, 2.dp)
/**
 * Mirror of tailStartShape: only the bottom-end corner is sharp, putting the tail on the end side.
 */
internal val tailEndShape = RoundedCornerShape(16.dp, 16.dp, 2.dp, 16.dp)
/**
 * Uniform 16dp corners, used for cards and for the clip, background and border of lane cards.
 */
internal val pillShape = RoundedCornerShape(16.dp)

/**
 * Centred, muted placeholder line. The 32dp top padding pushes it down from whatever sits above
 * it.
 */
@Composable
internal fun EmptyNote(text: String) {
  Text(
    text = text,
    modifier = Modifier
        .fillMaxWidth()
        .padding(top = 32.dp),
    color = ComposerColors.textMuted,
    fontSize = 12.sp,
    textAlign = TextAlign.Center,
  )
}

/**
 * Stars report 1 to 5 through onRate. The card only reacts to taps while it is enabled and no
 * rating has been given yet.
 */
@Composable
internal fun CsatCard(rating: Int?, disabled: Boolean, onRate: (Int) -> Unit) {
  // Once rating is non-null, every star stops being clickable. A rating can therefore be given
  // only once, unless the caller resets it to null.
  val isInteractive = !disabled && rating == null
  Box(
    modifier = Modifier.fillMaxWidth(),
    contentAlignment = Alignment.Center,
  ) {
    // widthIn caps the card at 320dp before fillMaxWidth, so it fills narrow screens and stays
    // 320dp wide and centred on wide ones.
    Column(
      modifier = Modifier
        .widthIn(max = 320.dp)
        .fillMaxWidth()
        .shadow(1.dp, pillShape)
        .background(ComposerColors.surface, pillShape)
        .border(1.dp, ComposerColors.border, pillShape)
        .padding(horizontal = 20.dp, vertical = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
        text = "How was your support experience?",
        color = ComposerColors.textPrimary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
      )
      Text(
        text = "1 = poor · 5 = great",
        modifier = Modifier.padding(top = 4.dp),
        color = ComposerColors.textMuted,
        fontSize = 11.sp,
        textAlign = TextAlign.Center,
      )
      Row(
        modifier = Modifier.padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
      ) {
        for (i in 1..5) {
          // Stars up to the rating are filled. For example, rating 3 fills stars 1 to 3 in accent
          // and leaves 4 and 5 faint. A null rating leaves all five faint.
          val isFilled = rating != null && rating >= i
          Text(
            text = "★",
            modifier = Modifier
                .clickable(enabled = isInteractive, role = Role.Button) { onRate(i) },
            color = if (isFilled) ComposerColors.accent else ComposerColors.faint,
            fontSize = 24.sp,
          )
        }
      }
      // The thank-you line appears only after a rating exists, and it echoes the chosen number.
      if (rating != null) {
        Text(
          text = "Thanks for the feedback! ★$rating",
          modifier = Modifier.padding(top = 12.dp),
          color = ComposerColors.positive,
          fontSize = 12.sp,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center,
        )
      }
    }
  }
}

/**
 * Full-width 1dp line. The colour defaults to the shared border colour.
 */
@Composable
internal fun HorizontalRule(
  color: Color = ComposerColors.border,
) {
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .height(1.dp)
      .background(color),
  )
}

@Composable
internal fun HumanJoinedDivider(name: String) {
  // Two weighted lines flank the badge and split the leftover width equally, so the badge stays
  // centred whatever the length of name.
  Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 4.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(
      modifier = Modifier
          .weight(1f)
          .height(1.dp)
          .background(ComposerColors.divider),
    )
    Text(
      text = "$name joined · you're talking to a person now",
      modifier = Modifier
          .background(ComposerColors.badgeBackground, CircleShape)
          .border(
            width = 1.dp,
            color = ComposerColors.divider,
            shape = CircleShape,
          )
          .padding(horizontal = 12.dp, vertical = 4.dp),
      color = ComposerColors.badgeText,
      fontSize = 10.sp,
      fontWeight = FontWeight.Bold,
    )
    Box(
      modifier = Modifier
          .weight(1f)
          .height(1.dp)
          .background(ComposerColors.divider),
    )
  }
}

/**
 * Clickable card with emoji, title and tag. Colours, border and the enabled flag come from the
 * caller, which also passes in the sizing modifier.
 */
@Composable
private fun LaneCard(
  modifier: Modifier,
  emoji: String,
  title: String,
  tag: String,
  borderC: Color,
  borderW: Dp,
  bg: Color,
  enabled: Boolean,
  onClick: () -> Unit,
) {
  // The order matters. Alpha dims the whole card to 60% when disabled. Clip comes before
  // background and clickable, so the fill and the press ripple follow the rounded shape. Clickable
  // comes before padding, so the padded area is part of the touch target too.
  Column(
    modifier = modifier
        .alpha(if (enabled) 1f else 0.6f)
        .clip(pillShape)
        .background(bg)
        .border(borderW, borderC, pillShape)
        .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
        .padding(12.dp),
  ) {
    Text(text = emoji, fontSize = 18.sp)
    Text(
      text = title,
      modifier = Modifier.padding(top = 4.dp),
      color = ComposerColors.textPrimary,
      fontSize = 12.sp,
      fontWeight = FontWeight.SemiBold,
      lineHeight = 15.sp,
    )
    Text(
      text = tag,
      modifier = Modifier.padding(top = 4.dp),
      color = ComposerColors.textSecondary,
      fontSize = 10.sp,
      lineHeight = 14.sp,
    )
  }
}

@Composable
internal fun SetupBanner(modifier: Modifier = Modifier) {
  // Shared style that marks the configuration names in the text below as inline code, using
  // monospace on a subtle background.
  val codeStyle = SpanStyle(
    fontSize = 12.sp,
    fontFamily = FontFamily.Monospace,
    background = ComposerColors.subtle,
  )
  // Fills all the space it is given with a diagonal gradient and centres one card on it, capped at
  // 448dp wide.
  Box(
    modifier = modifier
        .fillMaxSize()
        .background(
          Brush.linearGradient(
            listOf(
              ComposerColors.accentSoft,
              ComposerColors.subtle,
            ),
          ),
        )
        .padding(32.dp),
    contentAlignment = Alignment.Center,
  ) {
    Column(
      modifier = Modifier
          .widthIn(max = 448.dp)
          .shadow(8.dp, pillShape)
          .background(ComposerColors.surface, pillShape)
          .border(1.dp, ComposerColors.border, pillShape)
          .padding(24.dp),
    ) {
      Text(text = "🔌", fontSize = 24.sp)
      Text(
        text = "Supabase not configured",
        modifier = Modifier.padding(top = 8.dp),
        color = ComposerColors.textPrimary,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
      )
      // The text is built in segments so that each identifier gets codeStyle while the surrounding
      // words stay in the body style.
      Text(
        text = buildAnnotatedString {
          append("Pass ")
          withStyle(codeStyle) { append("DogoSupportConfig.supabaseUrl") }
          append(" and ")
          withStyle(codeStyle) { append("supabaseAnonKey") }
          append(" when you create the screen — the same values as ")
          withStyle(codeStyle) { append("NEXT_PUBLIC_SUPABASE_URL") }
          append(" / ")
          withStyle(codeStyle) { append("NEXT_PUBLIC_SUPABASE_ANON_KEY") }
          append(" in the web prototype.")
        },
        modifier = Modifier.padding(top = 8.dp),
        color = ComposerColors.textBody,
        fontSize = 13.sp,
        lineHeight = 21.sp,
      )
      Text(
        text = buildAnnotatedString {
          append("Keys live in the Supabase dashboard under Settings → API. Schema: ")
          withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) { append("docs/supabase-schema.sql") }
          append(".")
        },
        modifier = Modifier.padding(top = 8.dp),
        color = ComposerColors.textMuted,
        fontSize = 12.sp,
      )
    }
  }
}

@Composable
internal fun TwoLaneCard(enabled: Boolean, onBuddy: () -> Unit, onHuman: () -> Unit) {
  // IntrinsicSize.Max together with fillMaxHeight on each card makes both cards as tall as the
  // taller one, even when their text wraps to different line counts. weight(1f) gives each card
  // half of the width left after the 8dp gap.
  Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(top = 4.dp)
        .height(IntrinsicSize.Max),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // The Buddy lane is always enabled and stands out with a 2dp accent border on a soft accent
    // fill.
    LaneCard(
      modifier = Modifier.weight(1f).fillMaxHeight(),
      emoji = "🐶",
      title = "Sort it now with Buddy",
      tag = "instant · most things end right here",
      borderC = ComposerColors.accent,
      borderW = 2.dp,
      bg = ComposerColors.accentSoft,
      enabled = true,
      onClick = onBuddy,
    )
    // Only the human lane follows the enabled flag, so a disabled card still lets the user pick
    // Buddy.
    LaneCard(
      modifier = Modifier.weight(1f).fillMaxHeight(),
      emoji = "👤",
      title = "Go straight to a human",
      tag = "slower · Buddy preps your notes meanwhile",
      borderC = ComposerColors.faint,
      borderW = 1.dp,
      bg = ComposerColors.surface,
      enabled = enabled,
      onClick = onHuman,
    )
  }
}

// Caps the max width at a fraction of a bounded incoming max width.
internal fun Modifier.widthFraction(fraction: Float): Modifier =
  layout { measurable, constraints ->
    val maxWidth = if (constraints.hasBoundedWidth) {
      (constraints.maxWidth * fraction).roundToInt()
    } else {
      // With unbounded width there is nothing to take a fraction of, so the incoming maximum is
      // passed through unchanged.
      constraints.maxWidth
    }
    // minWidth is clamped so it never exceeds the new maximum. For example, incoming min 400 and
    // max 400 with fraction 0.8 give a maxWidth of 320, and the content is measured with min 320
    // and max 320.
    val placeable = measurable.measure(
      constraints.copy(minWidth = min(constraints.minWidth, maxWidth), maxWidth = maxWidth),
    )
    // Reports the measured size and places the content at its top-left corner, with no offset.
    layout(placeable.width, placeable.height) {
      placeable.place(0, 0)
    }
  }

@Composable
internal fun BuddyAvatar() {
  // A 24dp circular badge with a light shadow and border around the dog emoji. BuddyTyping places
  // it beside its bubble.
  Box(
    modifier = Modifier
        .size(24.dp)
        .shadow(1.dp, CircleShape)
        .background(ComposerColors.surface, CircleShape)
        .border(1.dp, ComposerColors.border, CircleShape),
    contentAlignment = Alignment.Center,
  ) {
    Text(text = "🐶", fontSize = 11.sp)
  }
}

@Composable
internal fun BuddyTyping(nameLabel: String, caption: String) {
  // One transition is remembered across recompositions and shared by all three dots, so their
  // animations run on the same clock.
  val transition = rememberInfiniteTransition(label = "buddy-typing")
  Column(
    modifier = Modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(6.dp),
      verticalAlignment = Alignment.Bottom,
    ) {
      BuddyAvatar()
      // Inside the Row, this column is offered the width left after the avatar and the 6dp gap.
      // widthFraction then caps it at 80% of that width.
      Column(
        modifier = Modifier.widthFraction(0.8f),
        horizontalAlignment = Alignment.Start,
      ) {
        Text(
          text = nameLabel,
          modifier = Modifier.padding(start = 4.dp, end = 4.dp, bottom = 2.dp),
          color = ComposerColors.textMuted,
          fontSize = 10.sp,
        )
        Row(
          modifier = Modifier
              .shadow(1.dp, tailStartShape)
              .background(ComposerColors.surface, tailStartShape)
              .border(1.dp, ComposerColors.subtle, tailStartShape)
              .padding(horizontal = 14.dp, vertical = 12.dp),
          horizontalArrangement = Arrangement.spacedBy(4.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // Each dot bobs between -2dp and 0dp, staggered by 150 ms.
          for (i in 0 until 3) {
            // Dot i starts i × 150 ms later. For example, dot 2 begins its cycle 300 ms after dot
            // 0, which produces the wave.
            val dotY = transition.animateFloat(
              initialValue = -2f,
              targetValue = -2f,
              animationSpec = infiniteRepeatable(
                animation = keyframes {
                  // The dot starts 2dp up, reaches 0 at 500 ms, and returns to the -2 target value
                  // by 1000 ms. Restart then begins the cycle again.
                  durationMillis = 1000
                  -2f at 0 using FastOutSlowInEasing
                  0f at 500 using LinearOutSlowInEasing
                },
                repeatMode = RepeatMode.Restart,
                initialStartOffset = StartOffset(i * 150),
              ),
              label = "dot$i",
            )
            // The offset lambda reads dotY.value during placement, so each animation frame moves
            // the dot without recomposing this function. roundToPx converts the dp value to pixels
            // with the current density.
            Box(
              modifier = Modifier
                  .offset { IntOffset(0, dotY.value.dp.roundToPx()) }
                  .size(6.dp)
                  .background(ComposerColors.textMuted, CircleShape),
            )
          }
        }
      }
    }
    // The start padding indents the caption past the avatar, so it lines up under the bubble
    // rather than the avatar.
    Text(
      text = caption,
      modifier = Modifier.padding(start = 36.dp, top = 2.dp),
      color = ComposerColors.faint,
      fontSize = 9.sp,
    )
  }
}

@Composable
internal fun CenteredPill(text: String, color: Color) {
  // The full-width Box only centres the pill. The pill itself wraps its text, with a caller-chosen
  // background colour.
  Box(
    modifier = Modifier.fillMaxWidth(),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text = text,
      modifier = Modifier
          .background(color, CircleShape)
          .padding(horizontal = 12.dp, vertical = 4.dp),
      color = ComposerColors.textSecondary,
      fontSize = 10.sp,
      fontWeight = FontWeight.Bold,
      textAlign = TextAlign.Center,
    )
  }
}

/**
 * Rounded tappable label. Border, fill and text colours default to the chip palette and can be
 * overridden.
 */
@Composable
internal fun Chip(
  label: String,
  enabled: Boolean,
  borderColor: Color = ComposerColors.chipBorder,
  bgColor: Color = ComposerColors.surface,
  textColor: Color = ComposerColors.chipText,
  onClick: () -> Unit,
) {
  // Same modifier order as LaneCard: dim when disabled, clip before fill and ripple, click area
  // before padding so the padded edge is tappable too.
  Text(
    text = label,
    modifier = Modifier
        .alpha(if (enabled) 1f else 0.6f)
        .clip(CircleShape)
        .background(bgColor)
        .border(1.dp, borderColor, CircleShape)
        .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
        .padding(horizontal = 12.dp, vertical = 6.dp),
    color = textColor,
    fontSize = 11.sp,
    fontWeight = FontWeight.Bold,
  )
}
