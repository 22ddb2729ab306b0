/*
 * Renders a week of streak days as an outlined card with one column per day, each a weekday label
 * above a circular icon. WeeklyStreakView passes each DayData, in list order, to WeeklyViewCell,
 * which animates the icon when that day's state changes. WeeklyViewCellIcon and backgroundColorFor
 * both switch on DayState, so a new enum value must be handled in both. The whole card is hidden
 * from accessibility services.
 */
package streak.achieved.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.dogo.com.dogo_android.compose.thenIf

import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes

import galvaria.WeeklyStreakViewData
import galvaria.WeeklyStreakViewData.DayData
import galvaria.WeeklyStreakViewData.DayState

/**
 * Shared by the column width and the circle size, so each label column is exactly as wide as its
 * icon and a longer weekday name must fit within 32.dp.
 */
private val CellSize = 32.dp

@Composable
public fun WeeklyStreakView(
    modifier: Modifier = Modifier,
    data: WeeklyStreakViewData,
) {
    val containerColor = colorResource(ColorRes.cardBackground)
    val containerBorderColor = colorResource(ColorRes.outline)
    val contentColor = colorResource(ColorRes.textPrimary)

    // With both elevations at zero, only the 1.dp outline sets the card apart from what lies
    // behind it.
    Surface(
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        modifier =
            modifier.semantics {
                hideFromAccessibility()
            },
        shape = RoundedCornerShape(22.dp),
        border = BorderStroke(1.dp, containerBorderColor),
        color = containerColor,
        contentColor = contentColor,
    ) {
        // SpaceBetween places the first and last cells at the padded edges and splits the leftover
        // width evenly between cells.
        Row(
            modifier = Modifier.padding(22.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            data.days.forEach {
                WeeklyViewCell(it)
            }
        }
    }
}

@Composable
private fun WeeklyViewCell(day: DayData) {
    Column(
        modifier = Modifier.width(CellSize),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val label = day.weekdayName
        Text(
            modifier = Modifier,
            text = label,
            style = androidx.compose.material3.MaterialTheme.typography.labelSmall,
            textAlign = TextAlign.Center,
        )
        // Keying on dayState alone means only a state change animates; a change in hasBorder alone
        // redraws the border without a transition. For NONE to ACTIVE, the new icon scales in on a
        // spring whose 0.4 damping overshoots, and the old one fades out in 100 ms. clip = false
        // lets that overshoot draw past the cell bounds.
        AnimatedContent(
            targetState = day.dayState,
            label = "cell_update_animation",
            transitionSpec = {
                ContentTransform(
                    targetContentEnter =
                        scaleIn(
                            animationSpec = spring(dampingRatio = 0.4f, stiffness = 200f),
                        ),
                    initialContentExit =
                        fadeOut(
                            animationSpec = tween(durationMillis = 100),
                        ),
                    sizeTransform = SizeTransform(clip = false),
                )
            },
            contentKey = { it },
        ) {
            // isSelected comes from the current day, not the animated state, so during a
            // transition the outgoing and incoming icons both show the current border.
            WeeklyViewCellIcon(
                state = it,
                isSelected = day.hasBorder,
            )
        }
    }
}

@Composable
private fun WeeklyViewCellIcon(state: DayState, isSelected: Boolean) {
    Box(
        modifier =
            Modifier
                .size(CellSize)
                .background(
                    color = backgroundColorFor(state),
                    shape = CircleShape,
                ).thenIf(isSelected) {
                    // Highlights the selected day with a border
                    border(
                        BorderStroke(2.dp, colorResource(ColorRes.textPrimary)),
                        CircleShape,
                    )
                },
    ) {
        // NONE draws nothing on top, leaving only the background circle.
        when (state) {
            DayState.NONE -> {
                // Nothing
            }

            DayState.ACTIVE -> {
                // Bottom-aligned with 8.dp padding in a 32.dp circle, the 18.dp-tall icon spans
                // from 6.dp to 24.dp down. The empty description matches the card being hidden
                // from accessibility.
                Image(
                    painter = painterResource(DrawableRes.activeDayIcon),
                    "",
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 8.dp)
                            .size(14.dp, 18.dp),
                )
            }

            DayState.FROZEN -> {
                // Centered, the 18 by 20 dp icon leaves 7.dp at the sides and 6.dp above and
                // below.
                Image(
                    painter = painterResource(DrawableRes.frozenDayIcon),
                    "",
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .size(18.dp, 20.dp),
                )
            }
        }
    }
}

/**
 * This helper is composable because colorResource must be called from composition. NONE uses the
 * outline color, the same color as the card border.
 */
@Composable
private fun backgroundColorFor(state: DayState) =
    when (state) {
        DayState.ACTIVE -> colorResource(ColorRes.streakActive)
        DayState.FROZEN -> colorResource(ColorRes.streakFrozen)
        DayState.NONE -> colorResource(ColorRes.outline)
    }
