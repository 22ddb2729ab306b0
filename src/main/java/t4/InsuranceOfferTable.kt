/*
 * Renders a rounded table: a title box, an optional header row, then body rows separated by
 * dividers. Column weights are computed once per table and passed to every row, so header and body
 * columns line up. Each row is a custom Layout that gets integer column widths from
 * computeColumnWidths, and its drawBehind calls the same function with the same weights and
 * divider width, so the painted column backgrounds and dividers fall under the measured cells.
 * Per-column colors arrive as (Int) -> Color functions, such as the header and body color objects.
 */
package t4

import app.dogo.resources.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.ui.sizes.getDimensions
import insurance.offer.HealthEventType
import insurance.offer.UIInsuranceOfferTable

/**
 * Renders an insurance offer table backed by a [UIInsuranceOfferTable].
 *
 * Column weights are derived from the table's trigger type and column count.
 *
 * @param table The table data to render.
 * @param modifier Modifier for external padding / layout.
 */
@Composable
fun InsuranceOfferTable(table: UIInsuranceOfferTable, modifier: Modifier = Modifier) {
    val dimens = MaterialTheme.getDimensions()
    // Computed once here so the header and all body rows share one column split.
    val columnWeights = columnWeightsFor(table)
    val tableShape = RoundedCornerShape(dimens.spacingMedium)

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(tableShape)
                .background(AppColors.white)
                .border(dimens.dividerThickness, AppColors.mistBlue, tableShape),
    ) {
        // Title header row
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = dimens.titleRowMinHeight)
                    .background(AppColors.fog)
                    .padding(horizontal = dimens.spacingMedium),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = table.title,
                color = AppColors.forestGreen,
                textAlign = TextAlign.Center,
                style = AppTextStyles.title.withHeavierFontWeight(),
            )
        }
        // A divider always follows the title, even when there is no header and there are no rows.
        RowDivider()

        // Optional header row
        table.header?.let { header ->
            TableRow(
                cells = header.cells,
                columnWeights = columnWeights,
                minHeight = dimens.headerRowMinHeight,
                backgroundColor = AlternatingRowColor,
                textColor = HighlightRowColor,
            )
        }

        // Body row background: on even rows (index 0, 2, …) every column is white except column 1,
        // which is fog; odd rows are fog in every column.
        table.rows.forEachIndexed { index, row ->
            val isOddRow = index % 2 == 1
            TableRow(
                cells = row.cells,
                columnWeights = columnWeights,
                minHeight = dimens.rowMinHeight,
                backgroundColor = { column ->
                    if (!isOddRow && column != 1) AppColors.white else AppColors.fog
                },
                textColor = SecondRowHighlightColor,
            )
            // Dividers go only between body rows, never after the last one; no divider is drawn
            // between the header and the first body row.
            if (index != table.rows.lastIndex) {
                RowDivider()
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Private composables
// ---------------------------------------------------------------------------

@Composable
private fun RowDivider() {
    HorizontalDivider(thickness = MaterialTheme.getDimensions().dividerThickness, color = AppColors.mistBlue)
}

@Composable
private fun TableCell(cell: UIInsuranceOfferTable.Cell, isFirst: Boolean, color: Color) {
    val dimen = MaterialTheme.getDimensions()
    // The first column gets the larger spacingMedium start inset and start-aligned text; the other
    // columns are centered with cellPadding on both sides.
    val startPadding = if (isFirst) dimen.spacingMedium else dimen.cellPadding
    val endPadding = dimen.cellPadding

    Box(
        modifier =
            Modifier.padding(
                start = startPadding,
                top = dimen.cellVerticalPadding,
                end = endPadding,
                bottom = dimen.cellVerticalPadding,
            ),
        contentAlignment = if (isFirst) Alignment.CenterStart else Alignment.Center,
    ) {
        // BlankCell draws nothing, but the padded Box still exists, so the row keeps its column
        // slot.
        when (cell) {
            is UIInsuranceOfferTable.Cell.TextCell ->
                Text(
                    text = cell.value,
                    color = color,
                    style = MaterialTheme.typography.labelLarge.withHeavierFontWeight(),
                    textAlign = if (isFirst) TextAlign.Start else TextAlign.Center,
                )

            UIInsuranceOfferTable.Cell.CheckCell ->
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = stringResource(R.string.check_icon_description),
                    modifier = Modifier.size(dimen.iconSize),
                    tint = AppColors.forestGreen,
                )

            UIInsuranceOfferTable.Cell.CrossCell ->
                Icon(
                    painter = painterResource(R.drawable.ic_cross),
                    contentDescription = stringResource(R.string.cross_icon_description),
                    modifier = Modifier.size(dimen.iconSize),
                    tint = AppColors.peach,
                )

            UIInsuranceOfferTable.Cell.BlankCell -> Unit
        }
    }
}

/**
 * Emits exactly one cell per column weight: if a row has fewer cells, BlankCells fill the gap, and
 * if it has more, the extras are dropped, so the measurable count always equals
 * columnWeights.size.
 */
@Composable
private fun TableRow(
    cells: List<UIInsuranceOfferTable.Cell>,
    columnWeights: List<Float>,
    minHeight: Dp,
    backgroundColor: (Int) -> Color,
    textColor: (Int) -> Color,
) {
    val dividerColor = AppColors.mistBlue
    val dividerWidthDp = MaterialTheme.getDimensions().dividerThickness
    Layout(
        modifier =
            Modifier
                .fillMaxWidth()
                .drawBehind {
                    // The widths are recomputed from the drawn size with the same weights and
                    // divider width, so they match the widths the Layout measured with when both
                    // widths are equal.
                    drawColumnBackgrounds(
                        dividerWidth = dividerWidthDp,
                        columnWeights = columnWeights,
                        backgroundColor = backgroundColor,
                        dividerColor = dividerColor,
                    )
                },
        content = {
            columnWeights.indices.forEach { index ->
                val cell = cells.getOrElse(index) { UIInsuranceOfferTable.Cell.BlankCell }
                TableCell(
                    cell = cell,
                    isFirst = index == 0,
                    color = textColor(index),
                )
            }
        },
    ) { measurables, constraints ->
        val dividerWidthPx = dividerWidthDp.roundToPx()
        // Uses the same divider pixel count as the drawing code, so the gaps left between cells
        // line up with the painted divider rects.
        val columnWidths =
            computeColumnWidths(
                totalWidth = constraints.maxWidth,
                columnWeights = columnWeights,
                dividerPx = dividerWidthPx,
            )
        // Each cell is forced to exactly its column width. Indexing columnWidths is in range
        // because there is one measurable per weight.
        val placeables =
            measurables.mapIndexed { index, measurable ->
                measurable.measure(
                    Constraints(minWidth = columnWidths[index], maxWidth = columnWidths[index]),
                )
            }

        // The row takes its minHeight or its tallest cell, whichever is larger; if there are no
        // cells, it falls back to minHeight.
        val rowHeight =
            maxOf(minHeight.roundToPx(), placeables.maxOfOrNull { it.height } ?: 0)
        layout(constraints.maxWidth, rowHeight) {
            var x = 0
            // Cells are centered vertically, and x skips one divider after each column. For
            // example, widths [154, 77, 94] with a 1 px divider place the cells at x = 0, 155 and
            // 233.
            placeables.forEachIndexed { index, placeable ->
                placeable.place(0 + x, (rowHeight - placeable.height) / 2)
                x += columnWidths[index] + dividerWidthPx
            }
        }
    }
}

/**
 * Paints each column's background from left to right, with a divider-wide rect in dividerColor
 * after every column except the last.
 */
private fun DrawScope.drawColumnBackgrounds(
    dividerWidth: Dp,
    columnWeights: List<Float>,
    backgroundColor: (Int) -> Color,
    dividerColor: Color,
) {
    var start = 0f
    val dividerPx = dividerWidth.roundToPx()
    computeColumnWidths(
            totalWidth = size.width.toInt(),
            columnWeights = columnWeights,
            dividerPx = dividerPx,
        )
        .forEachIndexed { index, columnWidth ->
            drawRect(
                color = backgroundColor(index),
                topLeft = Offset(start, 0f),
                size = Size(columnWidth.toFloat(), size.height),
            )
            // Advancing start by the same integer widths used for layout keeps every rect aligned
            // with its cell.
            start += columnWidth
            if (index != columnWeights.lastIndex) {
                drawRect(
                    color = dividerColor,
                    topLeft = Offset(start, 0f),
                    size = Size(dividerPx.toFloat(), size.height),
                )
                start += dividerPx
            }
        }
}

// ---------------------------------------------------------------------------
// Pure helpers
// ---------------------------------------------------------------------------

private fun computeColumnWidths(
    totalWidth: Int,
    columnWeights: List<Float>,
    dividerPx: Int,
): List<Int> {
    // No weights means no columns. This also avoids dividing by a zero total weight below.
    if (columnWeights.isEmpty()) return emptyList()
    // The number of dividers is one less than the number of columns. Clamping to zero keeps the
    // widths from going negative when the space is too narrow.
    val availableWidth = (totalWidth - dividerPx * columnWeights.lastIndex).coerceAtLeast(0)
    val totalWeight = columnWeights.sum()
    // Each share is truncated, and the lost pixels go to the last column so the widths sum to
    // exactly availableWidth. For example, availableWidth 325 with weights 155, 78 and 94 (total
    // 327) gives 154, 77 and 93, which sum to 324; the remainder of 1 makes the last column 94.
    val baseWidths =
        columnWeights.map { weight -> (availableWidth * weight / totalWeight).toInt() }
    val remainder = availableWidth - baseWidths.sum()
    return baseWidths.mapIndexed { index, width ->
        if (index == baseWidths.lastIndex) width + remainder else width
    }
}

/** Derives column weights from [table]'s trigger type and column count. */
private fun columnWeightsFor(table: UIInsuranceOfferTable): List<Float> {
    // The widest row among the header and body rows decides the column count, and that count is 0
    // when there are none.
    val maxRowCells =
        (listOfNotNull(table.header) + table.rows).maxOfOrNull { it.cells.size } ?: 0
    val defaultWeights =
        when (table.trigger) {
            // MEDICINE reuses the symptom preset.
            HealthEventType.SYMPTOMS -> SymptomColumnWeights
            HealthEventType.VACCINATION -> VaccinationColumnWeights
            HealthEventType.MEDICINE -> SymptomColumnWeights
        }
    // The preset is used only when its size matches the widest row. Otherwise every column gets an
    // equal weight, for example [1, 1, 1, 1] for four cells, or an empty list when the table has
    // no header or rows, in which case rows render no cells.
    return if (maxRowCells == defaultWeights.size) {
        defaultWeights
    } else {
        // Fallback: equally weighted columns
        List(maxRowCells) { 1f }
    }
}

// Column weight presets: weights are proportional, not absolute pixels.
private val SymptomColumnWeights = listOf(155f, 78f, 94f)
/**
 * Both presets have three columns and happen to total 327, so they are used only for three-cell
 * tables.
 */
private val VaccinationColumnWeights = listOf(110f, 123f, 94f)
