/*
 * Renders a clickable card for an exam item whose feedback is available, choosing one of two
 * layouts by whether the item already has a submission. Without one, a chat-bubble header, a
 * centred title and description, and a bordered exam card are stacked inside one rounded surface;
 * the exam card takes its colours and border width from a pulsating animation helper. With one,
 * TorteTroCard alone is shown. The outer surface and the inner exam card both call the same record
 * callback, so either tap reaches one handler.
 */
package app.feedback.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.trick.TorteTroItem
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.getPulsatingCardAnimationValues
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.courses.overview.compose.TorteTroCard
import app.dogo.com.dogo_android.courses.overview.compose.TorteTroCardWithBorder
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2

/**
 * Card shown once feedback is unlocked.
 * Without a submission it shows the chat section, description text and a pulsating exam card for recording;
 * otherwise it shows the existing feedback card for review.
 */
@Composable
public fun FeedbackUnlockedCard(modifier: Modifier, examItem: TorteTroItem, onRecordClick: () -> Unit, onReviewClick: () -> Unit) {
    // The caller's modifier goes to whichever branch is active, and it is applied only to that
    // branch's outermost element.
    if (!examItem.hasSubmission) FeedbackUnlockedContent(modifier, examItem, onRecordClick) else ExistingFeedbackContent(modifier, examItem, onReviewClick)
}

@Composable
private fun FeedbackUnlockedContent(modifier: Modifier = Modifier, examItem: TorteTroItem, onRecordClick: () -> Unit) {
    // The 12dp clip rounds all four corners and matches the 12dp top-only rounding in ChatSection,
    // so the header's corners line up with the card's.
    Surface(
        onClick = onRecordClick,
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)),
        color = colorResource(ColorRes.cardBackground),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ChatSection()

            // Chained paddings add up: 24dp on each side and 16dp above, with nothing below.
            CardDescription(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 16.dp),
            )

            // The paddings sum to 16dp above, 10dp below and 10dp on each side, keeping the
            // bordered card inset from the surface edges.
            PulsatingExamCard(
                examItem,
                onClick = onRecordClick,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(bottom = 10.dp)
                    .padding(horizontal = 10.dp),
            )
        }
    }
}

@Composable
private fun ExistingFeedbackContent(modifier: Modifier = Modifier, examItem: TorteTroItem, onReviewClick: () -> Unit) {
    // The modifier passes through untouched, so unlike the unsubmitted branch this one adds no
    // width fill or clipping of its own.
    TorteTroCard(modifier, examItem, onReviewClick)
}

@Composable
private fun CardDescription(modifier: Modifier = Modifier) {
    // The column aligns children to the start, but both texts fill the width and centre their
    // lines, so the text still appears centred.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Text(
            text = stringResource(ResourceIds2.feedbackUnlockedTitle),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(ColorRes.titleText),
            style = MaterialTheme.typography.titleSmall.withHeavierFontWeight(),
            textAlign = TextAlign.Center,
        )

        // The 5dp top padding is the only spacing between the title and the description.
        Text(
            text = stringResource(ResourceIds2.feedbackUnlockedDescription),
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth(),
            color = colorResource(ColorRes.descriptionText),
            style = MaterialTheme.typography.bodySmall.withHeavierFontWeight(),
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
internal fun FeedbackUnlockChatBubble(modifier: Modifier) {
    // Each child sets its own alignment, so the box's CenterStart default applies to neither
    // child.
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        // BottomStart plus 20dp bottom padding lifts the image above the box's lower edge. The
        // null contentDescription keeps it out of accessibility output.
        Image(
            painter = painterResource(DrawableRes.chatBubbleImage),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(bottom = 20.dp),
        )
        // Modifier order matters here. The 10dp start padding lies outside the rounded background
        // and leaves a gap on that side. The 16dp and 24dp paddings come after the background, so
        // they sit inside the bubble around the text.
        Text(
            text = stringResource(ResourceIds2.feedbackUnlockChatBubble),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(start = 10.dp)
                .background(
                    color = colorResource(ColorRes.cardBackground),
                    shape = RoundedCornerShape(10.dp),
                )
                .padding(horizontal = 16.dp)
                .padding(vertical = 24.dp),
            color = colorResource(ColorRes.chatBubbleText),
            style = AppTextStyles.bodyMedium.withHeavierFontWeight(),
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun ChatSection() {
    // Only the top corners are rounded, so the section's bottom edge meets the description area
    // squarely.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
        color = colorResource(ColorRes.chatSectionBackground),
    ) {
        // feedback unlock chat bubble
        FeedbackUnlockChatBubble(
            modifier = Modifier
                .padding(top = 20.dp, start = 10.dp, end = 16.dp)
                .wrapContentWidth(),
        )
    }
}

@Composable
private fun PulsatingExamCard(item: TorteTroItem, onClick: () -> Unit, modifier: Modifier) {
    // The returned values supply the container colour and the border's width and colour, so the
    // card's look follows whatever the helper yields on each composition.
    val pulsating = getPulsatingCardAnimationValues()
    TorteTroCardWithBorder(
        modifier = modifier,
        item = item,
        backgroundColor = pulsating.containerColor,
        customBorder = BorderStroke(pulsating.borderWidth, pulsating.borderColor),
        onClick = onClick,
    )
}
