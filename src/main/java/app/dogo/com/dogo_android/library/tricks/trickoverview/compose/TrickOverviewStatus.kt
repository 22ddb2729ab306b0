/*
 * Shows a trick's display status as an animated pill-shaped card, and a modal bottom sheet where
 * the user picks another status from a list. TrickOverviewStatus slides and fades between statuses
 * whenever the status it is given changes, and it reports taps through onClick. The sheet keeps
 * its own copy of the status. SelectStatusList taps update that copy, and it is handed back
 * through onDismiss only when the sheet is dismissed. Every status-based card takes its colors and
 * label from the status's backgroundColor, contentColor and stringRes.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.library.tricks.TrickDisplayStatus
import kotlinx.coroutines.launch
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import resources.ResourceIds

/**
 * Only reports the picked status when the sheet goes away, whether the system dismisses it or the
 * close button hides it. Selecting an item never calls onDismiss by itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrickOverviewModalBottomSheet(
    currentStatus: TrickDisplayStatus,
    selectableStatuses: List<TrickDisplayStatus>,
    onDismiss: (TrickDisplayStatus) -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open fully, and makes hide() go
    // straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // remember has no key, so currentStatus only seeds the selection on first composition. A new
    // currentStatus passed while the sheet is shown is ignored in favour of the user's pick.
    var status by remember { mutableStateOf(currentStatus) }
    // This scope is tied to the sheet's composition and runs the suspending hide animation for the
    // close button.
    val coroutineScope = rememberCoroutineScope()
    // Swiping the sheet down or tapping outside it goes through onDismissRequest, which reports
    // the status at once without the hide step.
    ModalBottomSheet(
        onDismissRequest = { onDismiss(status) },
        sheetState = sheetState,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Hides the sheet first and reports the chosen status once it is no longer visible.
            val dismiss: () -> Unit = {
                coroutineScope.launch { sheetState.hide() }
                    .invokeOnCompletion {
                        // invokeOnCompletion also fires when the hide coroutine is cancelled. This
                        // check keeps onDismiss from running while the sheet is still showing.
                        if (!sheetState.isVisible) {
                            onDismiss(status)
                        }
                    }
            }

            // Aligned to the end, unlike the rest of the column, which is centered.
            CloseButton(
                modifier = Modifier.align(Alignment.End),
                onClick = dismiss,
            )
            Text(
                text = stringResource(
                    ResourceIds.plan_have_trouble_completing_question,
                ),
                style = MaterialTheme.typography.headlineMedium.withHeavierFontWeight(),
                color = colorResource(ColorRes.primaryText),
            )

            Text(
                text = stringResource(
                    ResourceIds.plan_have_trouble_completing_question_explanation,
                ),
                style = MaterialTheme.typography.bodyLarge,
                color = colorResource(ColorRes.primaryText),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 16.dp),
            )
            // The list is given the local status, so the check mark moves as soon as an item is
            // tapped.
            SelectStatusList(
                modifier = Modifier.padding(top = 22.dp, bottom = 50.dp),
                currentStatus = status,
                selectableStatuses = selectableStatuses,
                onStatusSelected = { status = it },
            )
        }
    }
}

/**
 * Status pill whose content animates on each status change. Disabled colors match the enabled
 * ones, so enabled only turns clicks on or off and never changes the look.
 */
@Composable
fun TrickOverviewStatus(
    modifier: Modifier = Modifier,
    status: TrickDisplayStatus,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // Both specs last 500 ms. The IntOffset spec drives both slides, and the Float spec drives
    // both fades.
    val enter = tween<IntOffset>(durationMillis = 500)
    val exit = tween<Float>(durationMillis = 500)
    // The offset lambdas get the content's full height. A 40 px tall new status starts 20 px above
    // and slides down into place, while the old one slides 20 px down as it fades out. clip =
    // false lets both draw outside the bounds while the size changes.
    AnimatedContent(
        targetState = status,
        transitionSpec = {
            (slideInVertically(enter) { initialOffset: Int -> -initialOffset / 2 } + fadeIn(exit)) togetherWith
                (slideOutVertically(enter) { initialOffset: Int -> initialOffset / 2 } + fadeOut(exit)) using
                SizeTransform(clip = false)
        },
        label = "StatusUpdateAnimation",
    ) { innerStatus ->
        val onClickInner: () -> Unit = { onClick() }
        // IntrinsicSize.Max sizes the card to its widest content, and defaultMinSize keeps it at
        // least 160 dp wide. RoundedCornerShape(50) uses 50 percent corners, which gives a pill
        // shape.
        Card(
            modifier = modifier
                .width(IntrinsicSize.Max)
                .defaultMinSize(160.dp),
            shape = RoundedCornerShape(50),
            onClick = onClickInner,
            enabled = enabled,
            colors = CardDefaults.cardColors(
                containerColor = colorResource(innerStatus.backgroundColor),
                contentColor = colorResource(innerStatus.contentColor),
                disabledContainerColor = colorResource(innerStatus.backgroundColor),
                disabledContentColor = colorResource(innerStatus.contentColor),
            ),
            content = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Text(
                            text = stringResource(innerStatus.stringRes),
                            modifier = Modifier.padding(end = 6.dp),
                            style = AppTextStyles.label
                                .withHeavierFontWeight(),
                        )
                        Icon(
                            painter = painterResource(DrawableRes.statusIcon),
                            contentDescription = null,
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                )
            },
        )
    }
}

/**
 * Icon-only button in the primary text color, with no content description.
 */
@Composable
private fun CloseButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = true,
        colors = IconButtonDefaults
            .iconButtonColors(
                contentColor = colorResource(ColorRes.primaryText),
            ),
        content = {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
            )
        },
    )
}

/**
 * Lays out one SelectableStatus per entry in list order, 8 dp apart. An item is marked by equality
 * with currentStatus. If currentStatus is not in the list, no item shows a check, and equal
 * duplicates would all show one.
 */
@Composable
private fun SelectStatusList(
    modifier: Modifier,
    currentStatus: TrickDisplayStatus,
    selectableStatuses: List<TrickDisplayStatus>,
    onStatusSelected: (TrickDisplayStatus) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
        content = {
            selectableStatuses.forEach { item: TrickDisplayStatus ->
                SelectableStatus(
                    status = item,
                    selected = currentStatus == item,
                    onClick = { onStatusSelected.invoke(item) },
                )
            }
        },
    )
}

/**
 * Full-width pill colored by its own status, whether or not it is selected. Only the trailing
 * check mark shows the selection.
 */
@Composable
private fun SelectableStatus(
    status: TrickDisplayStatus,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Card(
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(status.backgroundColor),
            contentColor = colorResource(status.contentColor),
        ),
        shape = RoundedCornerShape(50),
    ) {
        // The two padding calls stack, giving 12 dp top and bottom, 24 dp at the start and 16 dp
        // at the end. SpaceBetween pushes the check mark to the far end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
                .padding(start = 24.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(status.stringRes),
                style = AppTextStyles.label
                    .withHeavierFontWeight(),
            )
            // When selected changes, the check fades in or out. The unselected branch draws
            // nothing, so the label stays where it is. The label string only names the animation
            // for tooling.
            Crossfade(targetState = selected, label = "StatusUpdateAnimation") { isSelected ->
                if (isSelected) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
