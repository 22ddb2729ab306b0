/*
 * Draws one selectable subscription plan cell whose selection state comes entirely from
 * FiPlanCellData, so the caller must feed back a new isSelected after each click. FiPlanCell wraps
 * everything in a clickable bordered Surface and stacks a best-value badge over the main content.
 * The content row holds a radio indicator, a title, a price row and a subtitle, with a trailing
 * image at the end. The price row builds a localized anchor label and passes it through
 * buildFiAnchorText to strike out the old price. Three previews show the selected and unselected
 * states and longer price strings.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.FiPlanCellData
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellStylePresets
import res.R
import sizes.dimensions

/**
 * The click reports the cell id together with the selection state from before the click, so the
 * caller decides whether a click on an already selected cell does anything. The border switches
 * between forest green and mist blue to match that same flag.
 */
@Composable
fun FiPlanCell(
    data: FiPlanCellData,
    onSelect: (cellId: String, isSelected: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = { onSelect(data.cellId, data.isSelected) },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(MaterialTheme.dimensions.spacing),
        color = AppColors.planCellSurface,
        border = BorderStroke(
            MaterialTheme.dimensions.borderWidth,
            if (data.isSelected) AppColors.forestGreen else AppColors.mistBlue
        )
    ) {
        // The badge is drawn after the content, so it sits on top at the top-end corner, inset
        // from the end by one icon size.
        Box {
            FiPlanCellContent(data)
            BestValueBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = MaterialTheme.dimensions.iconSize)
            )
        }
    }
}

/**
 * Shown on every cell whatever the data holds; its shape, colors, font and padding all come from
 * the bestValueRegular banner preset.
 */
@Composable
private fun BestValueBadge(modifier: Modifier = Modifier) {
    val bestValue = PlanCellStylePresets.Banner.bestValueRegular
    Surface(
        shape = bestValue.shape,
        color = bestValue.colorScheme.container,
        contentColor = bestValue.colorScheme.content,
        modifier = modifier
    ) {
        Text(
            text = stringResource(R.string.best_value_badge),
            style = bestValue.font,
            modifier = Modifier.padding(bestValue.padding)
        )
    }
}

@Composable
private fun FiPlanCellContent(data: FiPlanCellData) {
    // Background comes before padding in the modifier chain, so the brush also fills the padded
    // area. There is no end padding, so the trailing image can reach the end edge. The inner left
    // row takes weight 1f, which gives it only the width the image leaves, so long text wraps
    // instead of pushing the image out.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.columnSpacing),
        modifier = Modifier
            .background(brush = AppColors.Brushes.planCellBackground)
            .padding(
                start = MaterialTheme.dimensions.horizontalPadding,
                top = MaterialTheme.dimensions.spacing,
                bottom = MaterialTheme.dimensions.spacing
            )

    ) {
        // Left side: Radio + Text content
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.rowSpacing),
            modifier = Modifier.weight(1f)
        ) {
            RadioIndicator(data.isSelected)

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.columnSpacing)
            ) {
                Text(
                    text = stringResource(R.string.fi_plan_title),
                    style = AppTextStyles.body.base,
                    color = AppColors.midBlue
                )

                // Both prices are passed as preformatted strings and are shown exactly as given.
                PriceRow(data.offerPrice, data.anchorPrice)

                Text(
                    text = stringResource(R.string.fi_plan_subtitle),
                    style = AppTextStyles.body.medium.withHeavierFontWeight(),
                    color = AppColors.midBlue
                )
            }
        }

        // Trailing image
        Image(
            painter = painterResource(R.drawable.ic_plan_cell_trailing),
            contentDescription = null
        )
    }
}

@Composable

private fun PriceRow(offerPrice: String, anchorPrice: String) {
    // FlowRow moves the anchor label onto a new line when it does not fit beside the offer price,
    // as with the long-anchor preview. alignByBaseline on both texts lines up their baselines
    // despite their different text sizes.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.rowSpacing),
    ) {
        Text(
            text = offerPrice,
            modifier = Modifier.alignByBaseline(),
            style = AppTextStyles.body.large.withHeavierFontWeight(),
            color = AppColors.midBlue,
        )
        // The anchor price is formatted into the localized label first, and the same string is
        // then searched for within it to find what to strike through.
        val anchorLabel = stringResource(R.string.fi_plan_anchor_price, anchorPrice)
        val annotated = buildFiAnchorText(anchorLabel, anchorPrice)
        Text(
            text = annotated,
            modifier = Modifier.alignByBaseline(),
            style = AppTextStyles.caption.withHeavierFontWeight(),
            color = AppColors.midBlue
        )
    }
}

@Composable
private fun RadioIndicator(selected: Boolean) {
    // When selected, the fill is green with a white border; otherwise the fill is white with a
    // mist blue border. The white check icon is drawn in both states, so on the white fill it
    // blends into the background.
    Surface(
        modifier = Modifier.size(MaterialTheme.dimensions.iconSize),
        shape = CircleShape,
        color = if (selected) AppColors.forestGreen else AppColors.white,
        border = BorderStroke(
            MaterialTheme.dimensions.borderWidth,
            if (selected) AppColors.white else AppColors.mistBlue
        )
    ) {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
            Icon(
                painter = painterResource(R.drawable.ic_radio_check),
                contentDescription = null,
                tint = AppColors.white,
                modifier = Modifier.size(MaterialTheme.dimensions.iconSizeSmall)
            )
        }
    }
}

/**
 * Strikes through the first occurrence of anchorPrice inside text. For example, text "was $169.88"
 * with anchor "$169.88" gives idx 4: "was " stays plain and "$169.88" is struck through.
 */
fun buildFiAnchorText(text: String, anchorPrice: String): AnnotatedString {
    // An empty anchor is mapped to -1 on purpose, because indexOf("") returns 0 and would
    // otherwise create an empty styled span.
    val idx = if (anchorPrice.isEmpty()) -1 else text.indexOf(anchorPrice)
    // If the anchor is missing from the label, for example after a translation formats it
    // differently, the text is returned with no styling.
    if (idx < 0) return AnnotatedString(text)
    return buildAnnotatedString {
        append(text.substring(0, idx))
        withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
            append(anchorPrice)
        }
        // Everything after the match is appended plain, so a second occurrence of the price is
        // left unstruck.
        append(text.substring(idx + anchorPrice.length))
    }
}

@Preview
@Composable
private fun FiPlanCellSelectedPreview() {
    Surface {
        FiPlanCell(
            data = FiPlanCellData(
                cellId = "1",
                offerPrice = "1",
                anchorPrice = "1",
                isSelected = true,
            ),
            onSelect = { _, _ -> }
        )
    }
}

@Preview
@Composable
private fun FiPlanCellUnselectedPreview() {
    Surface {
        FiPlanCell(
            data = FiPlanCellData(
                cellId = "1",
                offerPrice = "1",
                anchorPrice = "1",
                isSelected = false,
            ),
            onSelect = { _, _ -> }
        )
    }
}


/**
 * The longer strings here exercise the FlowRow wrapping and the strike-through placed in the
 * middle of a label.
 */
@Preview
@Composable
private fun FiPlanCellLongAnchorPreview() {
    Surface {
        FiPlanCell(
            data = FiPlanCellData(
                cellId = "fi-longanchor",
                offerPrice = "$79.99 for year",
                anchorPrice = "$169.88",
                isSelected = true,
            ),
            onSelect = { _, _ -> }
        )
    }
}
