/*
 * Holds one reusable composable lambda that draws the unlocked-card content: a padded column with
 * a box in which a decorative image and a chat bubble are layered. Because it is a val on an
 * object, every caller gets the same lambda instance instead of building a new one.
 */
package app.feedback.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.dogo.resources.DrawableRes
import velocity.Dimens

object ComposableSingletons {
    val unlockedCardContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(horizontal = Dimens.dp(24)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Box stacks its children, so the bubble is drawn on top of the image, and each
            // child replaces the centre alignment with its own align.
            Box(
                contentAlignment = Alignment.Center,
            ) {
                // The image is decorative, so contentDescription is null; its 6dp top padding is
                // applied after the 106dp height and sits inside it.
                Image(
                    painter = painterResource(DrawableRes.unlockedCardImage),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .height(Dimens.dp(106))
                        .padding(top = Dimens.dp(6)),
                )
                // The bubble is anchored at centre-start, shifted 80dp in from the start edge and
                // padded 10dp vertically.
                FeedbackUnlockChatBubble(
                    Modifier
                        .align(Alignment.CenterStart)
                        .padding(vertical = Dimens.dp(10))
                        .padding(start = Dimens.dp(80))
                )
            }
        }
    }
}
