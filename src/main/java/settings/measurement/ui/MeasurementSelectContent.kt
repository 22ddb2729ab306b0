/*
 * Builds the Compose screen for choosing weight and distance measurement options.
 * MeasurementSelectContent puts two list entries, weight and distance, into a lazy column, and
 * hands each to MeasurementCategoryItem. That item draws a heading, an icon and its options
 * through MeasurementOptionItem. No selection state is held here: each option is marked selected
 * by comparing its id with the category's selectedOptionId. A tap only passes the option id up
 * through a callback, so the check mark moves only once the caller supplies new data.
 */
package settings.measurement.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementItem
import theme.dimensions

/**
 * Renders one category as a heading above a card that holds the icon and the stacked options;
 * every option tap is reported to onOptionSelected with that option's id.
 */
@Composable
fun MeasurementCategoryItem(
    category: MeasurementItem.MeasurementCategory,
    onOptionSelected: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions().sectionSpacing)
    ) {
        Text(
            text = stringResource(id = category.labelResId),
            style = AppTextStyles.headingHeadline7,
            color = AppColors.textPrimary
        )
        Card(
            elevation = CardDefaults.cardElevation(defaultElevation = MaterialTheme.dimensions().cardElevation),
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(MaterialTheme.dimensions().contentSpacing),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.dimensions().contentSpacing),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions().contentSpacing)
            ) {
                // Circular icon badge of fixed size; the clip shape comes from the background
                // call, so the image itself is not clipped.
                Box(
                    modifier = Modifier
                        .size(MaterialTheme.dimensions().iconContainerSize)
                        .background(AppColors.iconBackground, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // A null description leaves the icon out of accessibility, so the heading text
                    // alone names the category.
                    Image(
                        painter = painterResource(id = category.iconResId),
                        contentDescription = null,
                        modifier = Modifier.padding(MaterialTheme.dimensions().iconPadding)
                    )
                }
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Selection is recomputed on each recomposition from selectedOptionId. If no
                    // option matches, no check shows. If several options share that id, all of
                    // them show as selected. With an empty options list the column stays empty and
                    // no dividers are drawn.
                    category.options.forEachIndexed { index, option ->
                        MeasurementOptionItem(
                            option = option,
                            selected = option.id == category.selectedOptionId,
                            onSelected = { onOptionSelected(option.id) }
                        )
                        // Separator between options, none after the last one
                        if (index < category.options.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = MaterialTheme.dimensions().dividerPadding),
                                color = AppColors.divider
                            )
                        }
                    }
                }
            }
        }
    }
}
/**
 * Stateless row for one option: the caller decides selected and what a tap does.
 */
@Composable
fun MeasurementOptionItem(
    option: MeasurementItem.MeasurementOption,
    selected: Boolean,
    onSelected: () -> Unit
) {
    // Because clickable comes before padding, the vertical padding lies inside the clickable area,
    // so the whole padded row responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onSelected)
            .padding(vertical = MaterialTheme.dimensions().optionVerticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection is shown by the text colour as well as the check icon, so the label changes
        // colour when selected.
        Text(
            text = stringResource(id = option.displayTextRes),
            color = if (selected) AppColors.paleLilac else AppColors.slateGray,
            style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight() ,
        )
        // The check icon is only composed when the option is selected. With SpaceBetween it then
        // sits at the far end of the row; otherwise the text stands alone.
        if (selected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = stringResource(id = R.string.action_done),
                modifier = Modifier.size(MaterialTheme.dimensions().standardSize),
                tint = AppColors.mintGreen
            )
        }
    }
}
/**
 * Top-level content for the screen: it takes the host's paddingValues and routes weight and
 * distance taps to separate callbacks, so one handler never receives the other category's ids.
 */
@Composable
fun MeasurementSelectContent(
    paddingValues: PaddingValues,
    data: MeasurementItem,
    onWeightOptionSelected: (String) -> Unit,
    onDistanceOptionSelected: (String) -> Unit
) {
    // Background comes before padding(paddingValues), so the colour fills the area behind the
    // host's insets. contentPadding then adds a further inset inside the scrolling area.
    LazyColumn(
        state = rememberLazyListState(),
        contentPadding = PaddingValues(MaterialTheme.dimensions().standardSize),
        modifier = Modifier
            .background(AppColors.fog)
            .fillMaxSize()
            .padding(paddingValues),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions().contentSpacing)
    ) {
        // Each category is its own lazy item, so the spacedBy gap separates weight from distance.
        item {
            MeasurementCategoryItem(
                category = data.weight,
                onOptionSelected = onWeightOptionSelected
            )
        }
        item {
            MeasurementCategoryItem(
                category = data.distance,
                onOptionSelected = onDistanceOptionSelected
            )
        }
    }
}
