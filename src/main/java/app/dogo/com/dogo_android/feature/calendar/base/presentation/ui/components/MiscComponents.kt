/*
 * Shared Compose building blocks for calendar screens: labels, selectable type cards,
 * dropdown-style fields, two top bars, a header row, a floating add button and a bottom continue
 * button. None of them keep selection or text state of their own. They draw the values passed in
 * and report taps through callbacks, so the caller must supply updated data for anything to change
 * on screen. Where an enabled flag exists, it is handed to the shared enabledAlpha and thenIf
 * modifiers on the parts it affects. CalendarScheduleTopBar and ButtonSection derive a shadow from
 * a scroll state through remembered derived state.
 */
package app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppTextStyles
import app.dogo.com.dogo_android.compose.DogoIconTextButton
import app.dogo.com.dogo_android.compose.DogoPrimaryButton
import app.dogo.com.dogo_android.compose.DogoTextButton
import app.dogo.com.dogo_android.compose.enabledAlpha
import app.dogo.com.dogo_android.compose.scrollElevation
import app.dogo.com.dogo_android.compose.thenIf
import app.dogo.com.dogo_android.compose.toAppTextStyle
import app.dogo.com.dogo_android.compose.toolbars.DogoCenterAlignedTopBar
import app.dogo.com.dogo_android.compose.toolbars.DogoTopBarDefaults
import app.dogo.com.dogo_android.compose.toolbars.topBarElevation
import designsystem.cornerRadii
import designsystem.dimensions
import layoutmodel.UICalendarTypeData
import resources.R

/**
 * Single-line secondary label used above fields and sections. With maxLines = 1 and the default
 * overflow, longer labels are cut off rather than wrapped.
 */
@Composable
fun LabelText(
    modifier: Modifier = Modifier,
    label: String,
) {
    Text(
        text = label,
        modifier = modifier,
        color = AppColors.textSecondary,
        maxLines = 1,
        style = MaterialTheme.typography.bodyMedium.toAppTextStyle(),
    )
}

/**
 * Lays out a titled row of selectable type cards, one per entry in logStates. When the list is
 * empty it emits nothing at all, so no title appears on its own. The callback receives the
 * requested new selection value together with the id of the tapped card, so the caller can update
 * the matching entry.
 */
@Composable
fun SelectableTypeSection(
    modifier: Modifier = Modifier,
    title: String,
    logStates: List<UICalendarTypeData>,
    enabled: Boolean,
    onSelectionChanged: (Boolean, String) -> Unit,
) {
    if (logStates.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingSmall),
        ) {
            LabelText(label = title)
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingTiny),
            ) {
                for (logState in logStates) {
                    SelectableType(
                        type = logState,
                        modifier = Modifier.weight(1f),
                        enabled = enabled,
                        onSelected = { value -> onSelectionChanged(value, logState.id) },
                    )
                }
            }
        }
    }
}

/**
 * Card showing an icon, a title and a selected or unselected indicator. It reads type.isSelected
 * and asks for the opposite value on tap. Its look therefore changes only after the caller passes
 * back data with the new state.
 */
@Composable
private fun SelectableType(
    type: UICalendarTypeData,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onSelected: (Boolean) -> Unit,
) {
    // Indicator drawable, border width and border colour are all chosen from the same isSelected
    // flag. This keeps the three consistent for any given data.
    val selectionIndicator = if (type.isSelected) {
        painterResource(R.drawable.ic_type_selected)
    } else {
        painterResource(R.drawable.ic_type_unselected)
    }
    val borderSize = if (type.isSelected) {
        MaterialTheme.dimensions.borderSelected
    } else {
        MaterialTheme.dimensions.borderDefault
    }

    // Intrinsic minimum height makes the row as tall as its tallest child, which lets the two
    // fillMaxHeight boxes centre the title and indicator against the 50dp icon. Clip comes before
    // border and the click modifier so the ripple stays inside the rounded corners. Padding comes
    // last, so the whole card, padding included, responds to taps.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(MaterialTheme.cornerRadii.medium))
            .border(
                borderSize,
                if (type.isSelected) type.borderColor else AppColors.border,
                RoundedCornerShape(MaterialTheme.cornerRadii.medium),
            )
            .thenIf(enabled) { clickable { onSelected(!type.isSelected) } }
            .padding(
                start = MaterialTheme.dimensions.spacingMedium,
                top = MaterialTheme.dimensions.spacingMedium,
                end = MaterialTheme.dimensions.spacingSmall,
                bottom = MaterialTheme.dimensions.spacingMedium,
            ),
    ) {
        Image(
            painter = painterResource(type.iconResId),
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .enabledAlpha(enabled)
                .background(type.backgroundColor, RoundedCornerShape(MaterialTheme.cornerRadii.small))
                .padding(MaterialTheme.dimensions.spacingTiny),
        )
        // Weight 1f gives the title all the width left between the icon and the indicator, so long
        // titles wrap here instead of pushing the indicator out.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = MaterialTheme.dimensions.spacingExtraTiny),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = stringResource(type.titleResId),
                modifier = Modifier.enabledAlpha(enabled),
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.labelMedium.toAppTextStyle(),
            )
        }
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // Height is set first, and aspectRatio(1f) derives the width from it, keeping the
            // indicator square at indicatorSize.
            Image(
                painter = selectionIndicator,
                contentDescription = null,
                modifier = Modifier
                    .enabledAlpha(enabled)
                    .height(MaterialTheme.dimensions.indicatorSize)
                    .aspectRatio(1f),
            )
        }
    }
}

/**
 * Dropdown-like field: a label over a filled row that shows the current text with an arrow at the
 * far end, and reports taps through onClick.
 */
@Composable
fun ClickableText(
    modifier: Modifier = Modifier,
    label: String,
    text: String,
    arrowColor: Color = AppColors.textPrimary,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        LabelText(label = label)
        Spacer(Modifier.height(MaterialTheme.dimensions.spacingTiny))
        // The click modifier sits after background and before padding, so the touch area covers
        // the whole filled row, including its inner padding. SpaceBetween keeps the arrow at the
        // right edge whatever the text length.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.fieldBackground, RoundedCornerShape(MaterialTheme.cornerRadii.small))
                .thenIf(enabled) { clickable { onClick() } }
                .padding(MaterialTheme.dimensions.spacingTiny),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                modifier = Modifier.enabledAlpha(enabled),
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.headlineSmall.toAppTextStyle(),
            )
            DropdownArrowIcon(color = arrowColor)
        }
    }
}

/**
 * Arrow icon sized by spacingLarge and tinted with the given colour. Unlike the decorative card
 * images, it carries a content description.
 */
@Composable
fun DropdownArrowIcon(
    color: Color = AppColors.textPrimary,
) {
    Icon(
        painter = painterResource(R.drawable.ic_dropdown_arrow),
        contentDescription = stringResource(R.string.dropdown_arrow_content_description),
        modifier = Modifier.size(MaterialTheme.dimensions.spacingLarge),
        tint = color,
    )
}

/**
 * Centred text chip on a filled rounded background; maxLines defaults to one line.
 */
@Composable
fun TextWithBackground(
    text: String,
    enabled: Boolean,
    maxLines: Int = 1,
    onClick: () -> Unit,
) {
    // Modifier order matters here. The background covers the padded area, but the click modifier
    // is added after padding, so only the inner text bounds react to taps, not the padding around
    // them.
    Text(
        text = text,
        modifier = Modifier
            .background(AppColors.fieldBackground, RoundedCornerShape(MaterialTheme.cornerRadii.small))
            .enabledAlpha(enabled)
            .padding(
                horizontal = MaterialTheme.dimensions.spacingSmall,
                vertical = MaterialTheme.dimensions.spacingTiny,
            )
            .thenIf(enabled) { clickable { onClick() } },
        color = AppColors.textPrimary,
        textAlign = TextAlign.Center,
        maxLines = maxLines,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * Inline display of the chosen option followed by a dropdown arrow. Only the text is passed
 * through enabledAlpha; the arrow keeps its default colour.
 */
@Composable
fun EnumDisplayContent(
    selectedItem: String,
    enabled: Boolean,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingTiny),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = selectedItem,
            modifier = Modifier.enabledAlpha(enabled),
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyMedium.toAppTextStyle(),
        )
        DropdownArrowIcon()
    }
}

/**
 * Text with a trailing navigation arrow, both in the primary text colour. It adds no click
 * handling of its own.
 */
@Composable
fun NavigationItemDisplayContent(
    text: String,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacingTiny),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyMedium.toAppTextStyle(),
        )
        NavigationArrow(color = AppColors.textPrimary)
    }
}

/**
 * Text field colours for event forms. Transparent containers let the parent's background show
 * through. The indicator line stays in the primary text colour whether focused or not, so the
 * underline colour does not signal focus.
 */
@Composable
fun TextFieldDefaults.eventColors(): TextFieldColors {
    return TextFieldDefaults.colors(
        focusedTextColor = AppColors.textPrimary,
        unfocusedTextColor = AppColors.textPrimary,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        focusedIndicatorColor = AppColors.textPrimary,
        unfocusedIndicatorColor = AppColors.textPrimary,
    )
}

/**
 * Trailing navigation arrow, sized like DropdownArrowIcon and tinted with the given colour.
 */
@Composable
fun NavigationArrow(
    color: Color,
) {
    Icon(
        painter = painterResource(R.drawable.ic_navigation_arrow),
        contentDescription = stringResource(R.string.navigation_arrow_content_description),
        modifier = Modifier.size(MaterialTheme.dimensions.spacingLarge),
        tint = color,
    )
}

/**
 * Centre-aligned calendar top bar. The navigation slot shows a back button when showBackButton is
 * true and a close button otherwise; both call onBackClicked. The trailing action appears only
 * when showCloseButton is true, and both its surrounding row and the button itself call
 * onCloseClicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarTopBar(
    title: String,
    showBackButton: Boolean = false,
    containerColor: Color = AppColors.background,
    scrollState: ScrollableState? = null,
    showCloseButton: Boolean = false,
    onCloseClicked: () -> Unit = {},
    onBackClicked: () -> Unit,
) {
    // Only the container colour is configurable; the navigation icon and the title use the primary
    // text colour.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        navigationIconContentColor = AppColors.textPrimary,
        titleContentColor = AppColors.textPrimary,
    )
    DogoCenterAlignedTopBar(
        title = title,
        colors = colors,
        scrollState = scrollState,
        navigationIcon = {
            if (showBackButton) {
                DogoTopBarDefaults.BackButton(onPopBackStack = { onBackClicked() })
            } else {
                DogoTopBarDefaults.CloseButton(finish = { onBackClicked() })
            }
        },
        actions = {
            if (showCloseButton) {
                Row(
                    modifier = Modifier
                        .padding(end = MaterialTheme.dimensions.spacingTiny)
                        .clickable { onCloseClicked() },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    DogoIconTextButton(
                        text = stringResource(R.string.calendar_top_bar_action),
                        icon = painterResource(R.drawable.ic_calendar_top_bar_action),
                        iconSpacing = MaterialTheme.dimensions.indicatorSize,
                        textStyle = AppTextStyles.actionButton,
                        isLoading = false,
                        onClick = { onCloseClicked() },
                    )
                }
            }
        },
    )
}

/**
 * Top bar built from a plain TopAppBar inside a Surface, so paddingContent, drawn under the bar,
 * shares its background and shadow. The Surface takes the bar's own container colour, so the two
 * read as one block.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarScheduleTopBar(
    title: String,
    containerColor: Color = AppColors.background,
    scrollState: ScrollableState? = null,
    onBackClicked: () -> Unit,
    paddingContent: @Composable () -> Unit = {},
) {
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        navigationIconContentColor = AppColors.textPrimary,
        titleContentColor = AppColors.textPrimary,
    )
    // Elevation grows with the scroll position of the content below the bar
    val elevation by remember(scrollState) { derivedStateOf { topBarElevation(scrollState) } }

    // Elevation is read inside the graphicsLayer block rather than during composition.
    // Scroll-driven changes therefore update the layer's shadow without recomposing the bar and
    // paddingContent.
    Surface(
        modifier = Modifier.graphicsLayer { shadowElevation = elevation.toPx() },
        color = colors.containerColor,
    ) {
        Column {
            // Actions are left empty; the only control is the back button, which passes
            // onBackClicked straight through.
            TopAppBar(
                title = { Text(text = title) },
                navigationIcon = { DogoTopBarDefaults.BackButton(onPopBackStack = onBackClicked) },
                actions = {},
                colors = colors,
            )
            paddingContent()
        }
    }
}

/**
 * Header row of fixed height spacingExtraLarge, with a title and an optional text action at the
 * end.
 */
@Composable
fun HeaderTitleAndActionRow(
    headerText: String,
    actionText: String,
    showAction: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .height(MaterialTheme.dimensions.spacingExtraLarge)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the title take all the width the action does not need. This keeps the
        // action at the right edge, and when showAction is false the title spans the whole row.
        Text(
            text = headerText,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.headlineSmall.toAppTextStyle(),
        )
        if (showAction) {
            DogoTextButton(
                label = actionText,
                color = AppColors.link,
                onClick = { onClick() },
            )
        }
    }
}

/**
 * Round floating add button in the accent colour. The plus icon has no content description.
 */
@Composable
fun DogoFabIcon(onClick: () -> Unit) {
    FloatingActionButton(
        onClick = { onClick() },
        shape = CircleShape,
        containerColor = AppColors.accent,
    ) {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    }
}

/**
 * Bottom bar holding a full-width primary button, with a shadow above it that strengthens as the
 * given list scrolls. Because elevation is read during composition to build the colours, each
 * change in it recomposes this section.
 */
@Composable
fun ButtonSection(
    modifier: Modifier = Modifier,
    label: String,
    scrollState: LazyListState,
    onContinue: () -> Unit,
) {
    // The derived state is remembered per scrollState. Elevation is recomputed only when the scroll
    // values it reads change.
    val elevation by remember(scrollState) { derivedStateOf { scrollElevation(scrollState) } }
    // Shadow above the button becomes stronger as the list is scrolled
    val shadowColors = listOf(
        Color.Transparent,
        AppColors.shadow.copy(alpha = elevation / MaterialTheme.dimensions.spacingLarge),
    )
    // The shadow alpha is elevation divided by spacingLarge. For example, an elevation of half
    // spacingLarge gives alpha 0.5, and zero elevation leaves the gradient fully transparent.
    // Brush coordinates are in pixels, so the gradient's end height is converted from dp using the
    // current density.
    val shadowHeight = with(LocalDensity.current) { MaterialTheme.dimensions.spacingExtraLarge.toPx() }

    // The gradient runs from transparent at the top to the shadow colour at shadowHeight. It is
    // drawn on the outer modifier before the top padding, while Surface paints its own background
    // inside that padding. Only the spacingMedium strip above the button therefore shows the
    // shadow.
    Surface(
        modifier = modifier
            .background(Brush.verticalGradient(shadowColors, endY = shadowHeight, tileMode = TileMode.Clamp))
            .padding(top = MaterialTheme.dimensions.spacingMedium),
        color = AppColors.background,
    ) {
        Column {
            Spacer(Modifier.height(MaterialTheme.dimensions.spacingTiny))
            // isLoading is always passed as false here. Horizontal padding comes before
            // fillMaxWidth, so the button fills the width minus spacingLarge on each side.
            DogoPrimaryButton(
                modifier = Modifier
                    .padding(horizontal = MaterialTheme.dimensions.spacingLarge)
                    .fillMaxWidth(),
                text = label,
                isLoading = false,
                onClick = { onContinue() },
            )
            // Leaves spacingLarge of space below the button, inside the Surface background.
            Spacer(Modifier.height(MaterialTheme.dimensions.spacingLarge))
        }
    }
}
