/*
 * Draws the back and next controls under the trick summary instructions pager.
 * TrickSummaryPagerButtons takes the first-page and last-page flags and turns them into visibility
 * for two private buttons, passing each callback straight through. The back button animates in and
 * out. The next button crossfades to a plain text label on the last page. The next slot takes
 * whatever row width the back button leaves.
 */
package app.dogo.com.dogo_android.library.tricks.summary.compose.instructions.pager

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.IconContent
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.dogoIconButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import app.dogo.resources.StringRes

/**
 * Each transition runs in two 300 ms phases. tween(300, 300) means a 300 ms duration after a 300
 * ms delay. On enter, the button expands first and then scales up. On exit, it scales down first
 * and then shrinks, so each direction takes about 600 ms.
 */
@Composable
private fun PagerBackButton(
    visible: Boolean,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = expandIn(tween(300)) + scaleIn(tween(300, 300)),
        exit = scaleOut(tween(300)) + shrinkOut(tween(300, 300))
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            dogoIconButton(
                icon = IconContent.LeadingIcon(painterResource(DrawableRes.pager_back_icon)),
                onClick = onBack,
                style = ButtonStyle.TERTIARY
            )
        }
    }
}

@Composable
private fun PagerNextButton(
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed 48 dp height keeps the row's height steady while the button and the label
    // crossfade.
    Box(
        modifier = modifier.height(48.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the content changes with the flag. Both states fill the same full-width 48 dp slot.
        Crossfade(
            targetState = visible,
            label = "pager_next_button_crossfade"
        ) { isVisible ->
            if (isVisible) {
                dogoButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(StringRes.pager_next_button),
                    onClick = onClick,
                    style = ButtonStyle.PRIMARY
                )
            } else {
                // Plain label shown in place of the button
                Box(
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The label stands in for the button on the last page, so it has no click
                    // handling.
                    Text(
                        text = stringResource(StringRes.pager_last_page_label),
                        color = colorResource(ColorRes.pager_label_text),
                        style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight()
                    )
                }
            }
        }
    }
}

@Composable
fun TrickSummaryPagerButtons(
    isLastPage: Boolean,
    isFirstPage: Boolean,
    onBack: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The back button is hidden only on the first page. A pager with a single page hides
            // both controls' buttons.
            PagerBackButton(
                visible = !isFirstPage,
                onBack = onBack
            )

            // weight(1f) lets the next slot grow into the width the back button gives up as it
            // collapses.
            PagerNextButton(
                visible = !isLastPage,
                onClick = onNextClick,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
