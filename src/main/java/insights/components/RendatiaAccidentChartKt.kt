/*
 * Draws an accidents line chart for a RendatiaInsight, with a drop-down that switches which
 * period's slice of the insight is shown. RendatiaAccidentChart holds the selected period as
 * remembered state, turns the insight into chart data keyed by period and passes the matching
 * entry to the stateless AccidentsChart. AccidentsChart lays out the title, a row with the date
 * range and PeriodSelector, and a card holding LineChart and the percentage-change text. LineChart
 * paints on a Canvas through four DrawScope helpers that share one horizontal spacing, so grid
 * lines, axis labels, the line and the dots all line up on the same x slots.
 */
package insights.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.util.extensionfunction.formatForDisplay
import app.dogo.externalmodel.model.responses.RendatiaInsight
import app.dogo.resources.R
import theme.dimensions
import app.insights.chart.ChartData
import app.insights.chart.toChartDataByPeriod
import app.insights.chart.NormalizedDataPoint
import insights.InsightPeriod
import java.util.Locale

@Composable
public fun RendatiaAccidentChart(
    insight: RendatiaInsight,
    locale: Locale,
    onPeriodChange: (InsightPeriod) -> Unit
) {
    // Starts on WEEK; remember keeps the value across recompositions only while this composable
    // stays in the composition.
    var selectedPeriod by remember { mutableStateOf(InsightPeriod.WEEK) }

    // This map is rebuilt on every recomposition, including the one caused by each period change.
    val chartDataByPeriod = insight.toChartDataByPeriod(locale)
    // If the map has no entry for the selected period, the function returns early and nothing is
    // shown.
    val currentChartData = chartDataByPeriod[selectedPeriod] ?: return

    // The caller is told first, then the local state is written; that write triggers
    // recomposition, which picks the new period's entry from the map.
    AccidentsChart(
        chartData = currentChartData,
        selectedPeriod = selectedPeriod,
        onPeriodChange = { period ->
            onPeriodChange(period)
            selectedPeriod = period
        },
        locale = locale
    )
}

/**
 * Holds no state: it draws the period and data it is given and only reports picks through
 * onPeriodChange, so the caller must pass the new period back before the display changes.
 */
@Composable
public fun AccidentsChart(
    chartData: ChartData,
    selectedPeriod: InsightPeriod,
    onPeriodChange: (InsightPeriod) -> Unit,
    locale: Locale,
) {
    Column {
        Text(
            text = stringResource(R.string.rendatia_accidents_chart_title),
            color = AppColors.midBlue,
            style =
                MaterialTheme.typography.headlineSmall.withHeavierFontWeight(),
        )

        Spacer(modifier = Modifier.height(MaterialTheme.dimensions.titleSpacing))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The date range comes from the selected period, so it changes together with the
            // selector label.
            Text(
                color = AppColors.midBlue,
                text = selectedPeriod.getDateRangeText(),
                style =
                    MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
            )

            PeriodSelector(
                selectedPeriod = selectedPeriod,
                onPeriodChange = onPeriodChange,
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(MaterialTheme.dimensions.cardSpacing),
            colors = CardDefaults.cardColors(containerColor = AppColors.white),
            border = BorderStroke(MaterialTheme.dimensions.borderWidth, AppColors.fog),
        ) {
            // The canvas is a fixed 258dp tall; drawXAxisLabels paints its label band from the
            // bottom edge of this area downward, into the space after it.
            LineChart(
                data = chartData.data,
                period = selectedPeriod,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(258.dp),
                locale = locale,
            )

            Spacer(modifier = Modifier.height(MaterialTheme.dimensions.cardSpacing))

            PercentageChangeText(chartData.percentageChange, selectedPeriod)
        }
    }
}

@Composable
public fun PeriodSelector(
    selectedPeriod: InsightPeriod,
    onPeriodChange: (InsightPeriod) -> Unit
) {
    // Open flag for the drop-down: the button sets it, and both dismissal and picking an item
    // clear it.
    var expanded by remember { mutableStateOf(false) }

    // The Box gives the DropdownMenu the button as its anchor, so the menu opens at the button.
    Box(modifier = Modifier) {
        TextButton(
            onClick = { expanded = true },
            colors = ButtonDefaults.textButtonColors(contentColor = AppColors.forestGreen),
        ) {
            Text(
                text = selectedPeriod.displayName().formatForDisplay(),
                color = AppColors.forestGreen,
                style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight(),
            )
            Icon(
                painter = painterResource(R.drawable.ic_dropdown_arrow),
                contentDescription = null,
                tint = AppColors.forestGreen,
                modifier = Modifier.size(16.dp)
            )
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(AppColors.white),
        ) {
            // Lists every InsightPeriod in declaration order, including the current one; picking
            // that one again still calls onPeriodChange.
            InsightPeriod.entries.forEach { period ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = period.displayName().formatForDisplay(),
                            color = AppColors.forestGreen,
                            style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight(),
                        )
                    },
                    onClick = {
                        onPeriodChange(period)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Each list index owns a fixed x slot, so a null entry leaves a gap at its place instead of moving
 * later points left.
 */
@Composable
public fun LineChart(
    data: List<NormalizedDataPoint?>,
    period: InsightPeriod,
    modifier: Modifier = Modifier,
    locale: Locale
) {
    val chartLineColor = AppColors.forestGreen
    val chartPointColor = AppColors.midBlue

    val textMeasurer = rememberTextMeasurer()
    val pointLabelTextStyle =
        MaterialTheme.typography.bodyLarge.copy(
            color = AppColors.midBlue,
        ).withHeavierFontWeight()

    val textStyle =
        MaterialTheme.typography.labelSmall.copy(
            color = AppColors.midBlue,
        ).withHeavierFontWeight()

    Canvas(modifier = modifier) {
        // An empty list draws nothing at all, not even the grid.
        if (data.isEmpty()) return@Canvas

        // One slot per point plus an empty slot on each side
        val spacing = size.width / (data.size + 1)

        // Draw order sets layering: grid, then axis labels, then the line, then the dots and value
        // labels on top. For example, width 400 and 7 points give spacing 50: points sit at x = 50
        // to 350 and grid lines at 0 to 400.
        drawGrid(data.size, spacing)
        drawXAxisLabels(period, data.size, spacing, textMeasurer, textStyle, locale)
        drawChartLine(data, spacing, chartLineColor)
        drawDataPoints(data, spacing, chartPointColor, textMeasurer, pointLabelTextStyle)
    }
}

/**
 * Each non-null point gets a 4dp dot with its originalValue printed above it; x comes from the
 * list index, so it matches drawChartLine and drawXAxisLabels.
 */
private fun DrawScope.drawDataPoints(
    data: List<NormalizedDataPoint?>,
    spacing: Float,
    pointColor: Color,
    textMeasurer: TextMeasurer,
    textStyle: TextStyle,
) {
    data.forEachIndexed { index, point ->
        if (point != null) {
            val x = (index + 1) * spacing
            // Canvas y grows downward, so a normalizedValue of 0 lands on the bottom edge and 1 on
            // the top; with height 200 and value 0.25, y = 150.
            val y = size.height * (1 - point.normalizedValue).toFloat()

            drawCircle(
                color = pointColor,
                radius = 4.dp.toPx(),
                center = Offset(x, y),
            )

            val labelText = point.originalValue.toString()
            val textLayoutResult =
                textMeasurer.measure(
                    text = labelText,
                    style = textStyle,
                )

            // Centers the label on the dot horizontally; the label's top edge sits 24dp above the
            // dot's center.
            val textX = x - (textLayoutResult.size.width / 2f)
            val textY = y - 24.dp.toPx()

            drawText(
                textLayoutResult = textLayoutResult,
                topLeft = Offset(textX, textY),
            )
        }
    }
}

/**
 * Five dashed horizontal lines mark quarters of the height, and solid vertical lines mark every
 * slot edge, both outer edges included.
 */
private fun DrawScope.drawGrid(dataSize: Int, spacing: Float) {
    for (i in 0..4) {
        // i = 0 is the bottom edge and i = 4 the top; with height 200 the lines fall at 200, 150,
        // 100, 50 and 0.
        val y = size.height - (i * size.height / 4)
        // The dash pattern is 10px drawn and 10px gap, in raw pixels, not dp.
        drawLine(
            color = AppColors.cream,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
        )
    }

    // This draws dataSize + 2 lines: with 7 points, i runs from 0 to 8, one line through each
    // point's x plus the canvas edges at 0 and width.
    for (i in 0..dataSize + 1) {
        val x = i * spacing
        drawLine(
            color = AppColors.cream,
            start = Offset(x, 0f),
            end = Offset(x, size.height),
            strokeWidth = 1.dp.toPx(),
        )
    }
}

/**
 * Builds one Path through the non-null points in index order and strokes it 3dp wide; if every
 * entry is null the path stays empty and no line is drawn.
 */
private fun DrawScope.drawChartLine(
    data: List<NormalizedDataPoint?>,
    spacing: Float,
    chartColor: Color,
) {
    val path = Path()
    var isFirstPoint = true

    data.forEachIndexed { index, point ->
        if (point != null) {
            val x = (index + 1) * spacing
            val y = size.height * (1 - point.normalizedValue).toFloat()

            // Missing points are skipped and the line joins the neighbouring ones
            if (isFirstPoint) {
                // moveTo starts the path without drawing, so no segment runs from the origin to
                // the first point.
                path.moveTo(x, y)
                isFirstPoint = false
            } else {
                path.lineTo(x, y)
            }
        }
    }

    drawPath(
        path = path,
        color = chartColor,
        style = Stroke(width = 3.dp.toPx()),
    )
}

/**
 * Label i is centered on x = (i + 1) * spacing, the same slot as data point i, and all labels sit
 * in a band below the chart's bottom edge.
 */
private fun DrawScope.drawXAxisLabels(
    period: InsightPeriod,
    dataSize: Int,
    spacing: Float,
    textMeasurer: TextMeasurer,
    textStyle: TextStyle,
    locale: Locale,
) {
    val xAxisLabels = period.getXAxisLabels(dataSize, locale)
    val labelMeasurements =
        xAxisLabels.mapIndexed { index, label ->
            val x = (index + 1) * spacing
            x to
                textMeasurer.measure(
                    text = label,
                    style = textStyle,
                )
        }

    val yPadding = 4.dp.toPx()

    // The band is as tall as the tallest label plus three paddings: one above the text and two
    // below it.
    val maxLabelHeight = labelMeasurements.maxOf { it.second.size.height }

    // Background band below the chart, tall enough for the highest label
    drawRect(
        color = AppColors.fog,
        topLeft = Offset(0f, size.height),
        size = Size(size.width, maxLabelHeight + 3 * yPadding),
    )

    labelMeasurements.forEach { (x, textLayoutResult) ->
        val textX = x - (textLayoutResult.size.width / 2f)
        // All labels share one top line just under the chart's bottom edge, so shorter labels line
        // up at the top rather than being centered in the band.
        val textY = size.height + yPadding

        drawText(
            textLayoutResult = textLayoutResult,
            topLeft = Offset(textX, textY),
        )
    }
}
