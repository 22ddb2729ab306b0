/*
 * Builds the rows of a filterable survey section in a lazy list. The extension function adds, in
 * order, a top spacer, an optional empty-state message, an optional header with a divider, and one
 * clickable cell for each filtered item. Each cell is drawn by SurveyItemCell. Its color and
 * typography come from the cell style, and its text is resolved through unwrapText. Every row uses
 * the same base modifier from the caller, so padding and width stay the same across the section.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import resources.ColorResources
import app.onboarding.survey.SurveyItem
import app.onboarding.survey.UiText

/**
 * Draws a fixed 44dp-tall row. The Box takes all of that height through weight(1f), so the text is
 * centered vertically and aligned to the start.
 */
@Composable
internal fun SurveyItemCell(
    item: SurveyItem.CellItem,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .height(44.dp)
            .fillMaxWidth(),
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = unwrapText(item.text),
                color = getCellItemTextColor(style = item.style),
                style = getCellItemTextStyle(style = item.style),
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    }
}

@Composable
private fun getCellItemTextColor(style: SurveyItem.CellItem.CellStyle): Color {
    // This when must cover every CellStyle value, so adding a style needs a new branch here and in
    // getCellItemTextStyle.
    return when (style) {
        SurveyItem.CellItem.CellStyle.NORMAL -> colorResource(id = ColorResources.contentColor)
        SurveyItem.CellItem.CellStyle.HEADER -> colorResource(id = ColorResources.headerColor)
    }
}

@Composable
private fun getCellItemTextStyle(style: SurveyItem.CellItem.CellStyle): TextStyle {
    return when (style) {
        SurveyItem.CellItem.CellStyle.NORMAL -> MaterialTheme.typography.bodyLarge
        // withHeavierFontWeight is applied twice, so a header gets that adjustment two times over
        // plain bodyLarge.
        SurveyItem.CellItem.CellStyle.HEADER -> MaterialTheme.typography.bodyLarge
            .withHeavierFontWeight()
            .withHeavierFontWeight()
    }
}

/**
 * Adds the items of a filterable survey section to this lazy list scope.
 */
internal fun LazyListScope.lazyFilterableSurveySectionItems(
    section: SurveyItem.FilterableSurveySection,
    onClick: (SurveyItem.CellItem) -> Unit,
    baseCellModifier: Modifier,
) {
    // Top padding
    item {
        // This spacer is added every time, even when the section has no items.
        Spacer(Modifier.height(16.dp))
    }

    // Empty state text, shown when no items match the filter
    item {
        // The item slot always exists but draws nothing unless the filter left no items and an
        // empty-state resource is set.
        if (section.filteredItems.isEmpty() && section.emptyStateStringRes != null) {
            Text(
                text = stringResource(id = section.emptyStateStringRes),
                modifier = baseCellModifier,
                color = colorResource(id = ColorResources.contentColor),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    // This slot is keyed by section.id and is added even when there is no header. The key must not
    // match any item id, because all keys in one lazy list must be unique.
    item(
        key = section.id,
    ) {
        val subHeader = section.header
        if (subHeader != null) {
            SurveyItemCell(
                item = subHeader,
                modifier = baseCellModifier,
            )
            val dividerThickness = 1.dp
            val dividerColor = colorResource(id = ColorResources.contentColor)
            // The divider is drawn at 25% opacity so it stays lighter than the text.
            HorizontalDivider(
                modifier = baseCellModifier.alpha(0.25f),
                thickness = dividerThickness,
                color = dividerColor,
            )
        }
    }

    // Item ids are the keys, so they must be unique within the list. This keeps row state attached
    // to the right item when the filter changes.
    itemsIndexed(
        items = section.filteredItems,
        key = { _, item -> item.id },
    ) { index, item ->
        SurveyItemCell(
            item = item,
            modifier = baseCellModifier.clickable { onClick(item) },
        )
        // Dividers go only between rows. With three items, they follow indexes 0 and 1, and none
        // follows the last row.
        if (section.filteredItems.lastIndex != index) {
            val dividerThickness = 1.dp
            val dividerColor = colorResource(id = ColorResources.contentColor)
            HorizontalDivider(
                modifier = baseCellModifier.alpha(0.25f),
                thickness = dividerThickness,
                color = dividerColor,
            )
        }
    }
}

/**
 * Resolves each UiText variant to a displayed string. FormattedStringRes passes its single
 * formatArg into the resource.
 */
@Composable
fun unwrapText(wrapper: UiText): String {
    return when (wrapper) {
        is UiText.StringValue -> wrapper.value
        is UiText.StringRes -> stringResource(id = wrapper.res)
        is UiText.FormattedStringRes -> stringResource(wrapper.res, wrapper.formatArg)
    }
}
