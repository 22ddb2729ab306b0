/*
 * Shows a walk's duration and distance side by side, each as a large value over a smaller label.
 * Metrics fills the width with a row that puts duration on the left and distance on the right, and
 * draws both through the private MetricText. A metric becomes clickable only when its callback is
 * passed, and then a green-tinted icon appears beside its label. The distance unit label comes
 * from getDistanceUnitString.
 */
package app.dogo.com.dogo_android.feature.walk.common.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.thenIf
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.walk.common.domain.MetricColors
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMetricsViewData
import app.dogo.resources.DrawableRes
import resources.Strings

/**
 * Stacks mainText above a row holding subText, 4dp apart. The style parameter applies only to
 * mainText, while subText always uses bodyMedium with a heavier weight.
 */
@Composable
private fun MetricText(
    colors: MetricColors = MetricColors.Default,
    style: TextStyle = MaterialTheme.typography.titleMedium.withHeavierFontWeight(),
    subText: String,
    mainText: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    alignment: Alignment.Horizontal = Alignment.CenterHorizontally,
) {
    Column(
        modifier = modifier.thenIf(onClick != null) {
            // The non-null assertion relies on this block being added only under the onClick !=
            // null condition given to thenIf.
            clickable { onClick!!.invoke() }
        }, verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = alignment
    ) {
        Text(
            text = mainText,
            color = colors.mainTextColor,
            // Tabular figures keep the digit widths steady while values change
            style = style.copy(
                fontFeatureSettings = "tnum",
            )
        )
        // The label row is pushed to the end only when alignment is exactly End. Any other
        // alignment, including the default CenterHorizontally, starts it at Start.
        Row(horizontalArrangement = if (alignment == Alignment.End) Arrangement.End else Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = subText,
                color = colors.subTextColor,
                style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight().copy(
                    fontFeatureSettings = "tnum",
                )
            )
            // The icon signals that the metric can be tapped. Its contentDescription is empty.
            if (onClick != null) {
                Image(painter = painterResource(DrawableRes.icon), contentDescription = "", colorFilter = ColorFilter.tint(
                    AppColors.forestGreen))
            }
        }
    }
}

@Composable
fun Metrics(
    modifier: Modifier = Modifier,
    data: WalkMetricsViewData,
    colors: MetricColors = MetricColors.Default,
    onDistance: ((Long) -> Unit)? = null,
    onPrimaryValue: ((WalkMetricsViewData.Distance) -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // onDistance is called with the duration in seconds. let keeps onClick null when no callback
        // is passed.
        MetricText(
            colors = colors,
            subText = stringResource(Strings.walkDurationLabel),
            mainText = data.duration.durationString,
            modifier = Modifier,
            onClick = onDistance?.let { { it.invoke(data.duration.durationMs / 1000) } },
            alignment = Alignment.CenterHorizontally
        )
        // The distance uses two decimals and the default locale. For example, 3.456 in KILOMETERS
        // becomes "3.46" plus a space and the kilometers string. Some locales may show a comma as
        // the decimal separator.
        MetricText(
            colors = colors,
            subText = stringResource(Strings.walkDistanceLabel),
            style = MaterialTheme.typography.labelMedium.withHeavierFontWeight(),
            mainText = "%.2f".format(data.distance.value) + " ${getDistanceUnitString(data.distance.unit)}",
            modifier = Modifier,
            onClick = onPrimaryValue?.let { { it.invoke(data.distance) } },
            alignment = Alignment.End
        )
    }
}

/**
 * Maps each unit to its localized label. Because the when covers both enum values with no else
 * branch, adding a new DistanceUnit fails to compile until a branch is added here.
 */
@Composable
private fun getDistanceUnitString(unit: WalkMetricsViewData.Distance.DistanceUnit): String {
    return when (unit) {
        WalkMetricsViewData.Distance.DistanceUnit.MILES -> stringResource(Strings.unitMiles)
        WalkMetricsViewData.Distance.DistanceUnit.KILOMETERS -> stringResource(Strings.unitKilometers)
    }
}
