/*
 * Draws the footer under a paged article: a divider, then a row with an animated back button and
 * one wide action button. The footer's mode comes from the pager's current page as a FooterState.
 * Page 0 hides back. The page equal to lastPageIndex(pager) shows Finish, whose enabled flag comes
 * from the caller. Every other page shows back and Next. Clicks only go to the caller's callbacks,
 * and nothing here scrolls the pager.
 */
package app.dogo.com.dogo_android.library.articles.details.paged.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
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
import app.dogo.com.dogo_android.compose.lastPageIndex
import app.dogo.com.dogo_android.library.articles.details.paged.compose.FooterState.IntermediatePage
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import resources.ResourceIds

@Composable
fun ArticlePageFooter(
    modifier: Modifier = Modifier,
    pager: PagerState,
    finishEnabled: Boolean,
    onNextClick: () -> Unit,
    onPreviousClick: () -> Unit,
    onFinishClick: () -> Unit) {

    // remember has no key, so the pager is captured once and a different PagerState passed later
    // is not observed. derivedStateOf reruns only when currentPage changes, and readers recompose
    // only when the resulting FooterState differs.
    val state = remember {
        derivedStateOf {
            when(pager.currentPage) {
                // The last-page branch is tested first, so if lastPageIndex(pager) is 0 the single
                // page gets Final, with back visible. With pages 0..4 and a last index of 4, page
                // 0 gives IntermediatePage(false), page 2 gives IntermediatePage(true) and page 4
                // gives Final.
                lastPageIndex(pager) -> FooterState.Final
                0 -> IntermediatePage(false)
                else -> IntermediatePage(true)
            }
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Divider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(bottom = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // Entering widens the slot over 0–300 ms, then scales the button in over 300–600 ms.
            // Exiting scales out over 0–300 ms, then shrinks the width over 300–600 ms. Because of
            // this, the weighted main button resizes only while the slot is empty.
            AnimatedVisibility(
                visible = state.value.isBackVisible,
                enter = let {
                    val textAnimationDuration = 300
                    val boxAnimationDuration = 300
                    // The scale-in waits exactly as long as the width expansion runs.
                    val onAppearingAnimationDelay = textAnimationDuration
                    expandHorizontally(tween(textAnimationDuration)) +
                            scaleIn(
                                tween(boxAnimationDuration, delayMillis = onAppearingAnimationDelay))
                },
                exit = let {
                    val textDisappearingAnimationDuration = 300
                    val boxAnimationDuration = 300
                    // The shrink waits until the scale-out has finished.
                    val onDisappearingAnimationDelay = boxAnimationDuration
                    scaleOut(
                        tween(boxAnimationDuration))
                            .plus(shrinkHorizontally(
                                tween(
                                    textDisappearingAnimationDuration, delayMillis = onDisappearingAnimationDelay)))
                }
            ) {
                // The spacer sits inside the animated content, so the 10 dp gap appears and
                // disappears together with the back button.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    BackButton(onClick = onPreviousClick)
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
            // The when is exhaustive over the sealed FooterState, so it needs no else branch.
            when(val itemState = state.value) {
                FooterState.Final -> {
                    // weight(1f) lets the button fill whatever width the back slot leaves, and it
                    // grows as back hides.
                    FinishButton(onClick = onFinishClick, modifier = Modifier.weight(1f), enabled = finishEnabled) }
                is IntermediatePage -> {
                    NextButton(onClick = onNextClick, modifier = Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
private fun BackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    dogoIconButton(
        iconContent = IconContent.LeadingIcon(
            painter = painterResource(DrawableRes.back),
        ),
        onClick = onClick,
        styles = ButtonStyle.TERTIARY,
        modifier = modifier
    )
}

@Composable
private fun Divider() {
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        thickness = 1.dp,
        color = colorResource(ColorRes.divider)
    )
}

@Composable
private fun FinishButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean) {
    dogoButton(
        onClick = onClick, modifier = modifier,
        text = stringResource(ResourceIds.finish),
        enabled = enabled
    )
}

@Composable
private fun NextButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    dogoButton(
        modifier = modifier,
        onClick = onClick,
        text = stringResource(ResourceIds.next)
    )
}
