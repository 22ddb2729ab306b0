/*
 * Compose pieces for an event editing form, each drawing one field row from values the caller
 * passes in and reporting taps or edits back through callbacks. The date and time range section
 * wraps taps into LogEditEvent values carrying the tapped DateTime, the componentId and a START or
 * END boundary, so one onEvent handler can serve both rows. EventTitle is the only piece that
 * keeps its own state: it holds a local copy of the text and forwards each edit. Most pieces take
 * an enabled flag and pass it down to their children, while EventMelnoVio is always clickable.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.SimpleAsyncImageLoader
import app.dogo.com.dogo_android.compose.alphaIfEnabled
import app.dogo.com.dogo_android.compose.thenIf
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.CalendarTopBarLabel
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.ClickableText
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.DropdownArrowIcon
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.EnumDisplayContent
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.NavigationItemDisplayContent
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.SelectableTypeSection
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.transparentColors
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ScheduleLogImageCarousel
import app.dogo.com.dogo_android.util.BoundaryType
import datetime.DateTime
import app.reminder.model.DoseUnit
import layout.LayoutComponent
import components.LogEditEvent
import app.ui.text.NoteField
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import theme.dimensions

/**
 * Stacks a start row and an end row that share one componentId and one onEvent callback, so the
 * receiver tells them apart by the BoundaryType in each event. Each lambda captures the DateTime
 * passed on this composition, so a tap reports the value the row is showing.
 */
@Composable
fun EventDateTimeRangeSection(
    startDateTime: DateTime,
    startDateLabelResId: Int,
    endDateTime: DateTime,
    endDateLabelResId: Int,
    componentId: String,
    enabled: Boolean,
    onEvent: (LogEditEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = MaterialTheme.dimensions.verticalPadding)
    ) {
        // Tapping the start row's time sends TimeClicked(startDateTime, componentId, START), and
        // tapping its date sends DateClicked with the same three arguments.
        EventTimeAndDateSection(
            label = stringResource(startDateLabelResId),
            dateText = startDateTime.date(),
            timeText = startDateTime.time(),
            enabled = enabled,
            onTimeClick = {
                onEvent(LogEditEvent.TimeClicked(startDateTime, componentId, BoundaryType.START))
            },
            onDateClick = {
                onEvent(LogEditEvent.DateClicked(startDateTime, componentId, BoundaryType.START))
            }
        )

        Spacer(Modifier.height(MaterialTheme.dimensions.spacing))

        // Same layout as the start row, but the events carry endDateTime and BoundaryType.END. For
        // example, tapping the end date sends DateClicked(endDateTime, componentId, END). A
        // non-null dateText is passed here, so both rows always show a date chip.
        EventTimeAndDateSection(
            dateText = endDateTime.date(),
            timeText = endDateTime.time(),
            label = stringResource(endDateLabelResId),
            enabled = enabled,
            onTimeClick = {
                onEvent(LogEditEvent.TimeClicked(endDateTime, componentId, BoundaryType.END))
            },
            onDateClick = {
                onEvent(LogEditEvent.DateClicked(endDateTime, componentId, BoundaryType.END))
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventTitle(
    modifier: Modifier = Modifier,
    value: String? = null,
    placeholder: String,
    enabled: Boolean,
    onTitleChange: (String) -> Unit
) {
    // The text is seeded once from value, and null becomes an empty string. remember has no key,
    // so later changes to value do not replace what the user has typed. Only the local copy drives
    // the field.
    var title by remember { mutableStateOf(value.orEmpty()) }
    // Shared by the text field and its decoration so both react to the same focus state
    val interactionSource = remember { MutableInteractionSource() }
    // Each keystroke first updates the local title, then calls onTitleChange, so the field shows
    // the new text even if the caller does not feed it back. The same enabled flag controls both
    // input and alphaIfEnabled.
    BasicTextField(
        value = title,
        onValueChange = { newValue ->
            title = newValue
            onTitleChange(newValue)
        },
        modifier = modifier
            .alphaIfEnabled(enabled),
        enabled = enabled,
        textStyle = MaterialTheme.typography.headlineMedium.copy(color = AppColors.titleText),
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = title,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                placeholder = {
                    if (title.isEmpty()) {
                        // The placeholder depends on the local title rather than on value, so it
                        // disappears as soon as the user types.
                        Text(
                            text = placeholder,
                            color = AppColors.hint,
                            style = MaterialTheme.typography.headlineMedium,
                        )
                    }
                },
                trailingIcon = {
                    if (enabled) {
                        // The trailing icon is added only while the field is enabled. When
                        // disabled, the decoration box gets an empty trailing slot.
                        Icon(
                            painter = painterResource(DrawableRes.title_icon),
                            contentDescription = stringResource(ResourceIds2.title_icon_description),
                            modifier = Modifier.padding(start = MaterialTheme.dimensions.spacing),
                            tint = AppColors.hint
                        )
                    }
                },
                colors = TextFieldDefaults.transparentColors(),
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = MaterialTheme.dimensions.fieldPadding
                )
            )

        }
    )
}

/**
 * A label-and-value row that opens a choice through onClick. The selected text is drawn by
 * DropdownArrowIcon, which also receives the enabled flag.
 */
@Composable
fun EventEnumSelector(
    modifier: Modifier = Modifier,
    label: String,
    selectedItem: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // thenIf adds clickable only when enabled, so a disabled row has no click handler at all
    // rather than one that ignores taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .thenIf(enabled) { clickable(onClick = onClick) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CalendarTopBarLabel(label = label)
        DropdownArrowIcon(selectedItem, enabled)
    }
}

/**
 * A label on the left with one or two tappable chips on the right. A null dateText leaves only the
 * time chip, and the click callbacks default to no-ops when only display is needed.
 */
@Composable
fun EventTimeAndDateSection(
    modifier: Modifier = Modifier,
    dateText: String? = null,
    timeText: String,
    label: String = "",
    enabled: Boolean,
    onTimeClick: () -> Unit = {},
    onDateClick: () -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CalendarTopBarLabel(label = label)

        // SpaceBetween spreads free space between the children, and this spacer keeps at least 2
        // dp between the label and the chips when the row is full.
        Spacer(modifier = Modifier.width(2.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.rowSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When dateText is null, the date chip is skipped and onDateClick is never reachable.
            if (dateText != null) {
                EnumDisplayContent(
                    dateText,
                    enabled,
                    onClick = onDateClick
                )
            }
            // The time chip is always drawn, even when timeText is empty.
            EnumDisplayContent(
                timeText,
                enabled,
                onClick = onTimeClick
            )
        }
    }
}

/**
 * A label above two equal-width tappable values: the dose amount and its unit. Each reports
 * through its own callback.
 */
@Composable
fun EventDose(
    label: String,
    selectedItem: DoseUnit,
    doseValue: String,
    enabled: Boolean,
    onDoseValueClick: () -> Unit,
    onUnitTypeClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CalendarTopBarLabel(label = label)

        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is empty here because the section label is drawn once above the row.
            // Weight 1f on both texts gives each half of the row.
            ClickableText(
                modifier = Modifier.weight(1f),
                text = doseValue,
                label = "",
                enabled = enabled,
                onClick = { onDoseValueClick() }
            )
            // The unit text is resolved from the DoseUnit's resId at composition, so changing
            // selectedItem re-resolves the string.
            ClickableText(
                modifier = Modifier.weight(1f),
                text = stringResource(selectedItem.resId),
                label = "",
                enabled = enabled,
                onClick = { onUnitTypeClick() }
            )
        }
    }

}

/**
 * Unlike EventDose, each half carries its own label and uses the forestGreen arrow color. The row
 * aligns the halves to the top, so they stay level if their heights differ.
 */
@Composable
fun EventDurationAndDistance(
    duration: String,
    distance: String,
    enabled: Boolean,
    onDurationClick: () -> Unit,
    onDistanceClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.spacing),
        verticalAlignment = Alignment.Top
    ) {
        // Duration and distance each take half the row, each with its own label.
        ClickableText(
            modifier = Modifier.weight(1f),
            text = duration,
            label = stringResource(ResourceIds2.duration_label),
            arrowColor = AppColors.forestGreen,
            enabled = enabled,
            onClick = { onDurationClick() }
        )
        ClickableText(
            modifier = Modifier.weight(1f),
            text = distance,
            label = stringResource(ResourceIds2.distance_label),
            arrowColor = AppColors.forestGreen,
            enabled = enabled,
            onClick = { onDistanceClick() }
        )
    }
}

/**
 * The label is drawn above the weight value.
 */
@Composable
fun Weight(weightText: String, label: String, enabled: Boolean, onClick: () -> Unit) {
    // No modifier is passed, so the width comes from ClickableText's own defaults rather than from
    // a weight.
    ClickableText(
        text = weightText,
        label = label,
        enabled = enabled,
        onClick = { onClick() }
    )
}

/**
 * A label, a fixed spacing gap, then a note field. Unlike EventTitle, it keeps no local copy: the
 * shown text is whatever value the caller passes, so the caller must feed each onValueChange
 * result back as value.
 */
@Composable
fun EventNote(
    value: String,
    label: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit,
) {
    Column {
        CalendarTopBarLabel(label = label)
        Spacer(modifier = Modifier.height(MaterialTheme.dimensions.spacing))
        NoteField(
            value = value,
            enabled = enabled,
            onValueChange = onValueChange,
        )
    }
}

/**
 * The four rendatia types come in two groups, with success first and accident second, each ordered
 * pee then poo. All four share one onSelectionChanged, so the receiver tells them apart by the id
 * argument.
 */
@Composable
fun EventRendatiaLogs(
    layoutComponent: LayoutComponent.RendatiaTypeSelectionComponent,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onSelectionChanged: (isSelected: Boolean, id: String) -> Unit
) {
    // The enabled flag applies to all four entries at once, and sectionSpacing separates the
    // success group from the accident group.
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.sectionSpacing)
    ) {
        // The list order fixes the order of the entries within each section.
        SelectableTypeSection(
            title = stringResource(layoutComponent.successLabelResId),
            logStates = listOf(
                layoutComponent.peeSuccess,
                layoutComponent.pooSuccess
            ),
            enabled = enabled,
            onSelectionChanged = onSelectionChanged
        )

        SelectableTypeSection(
            title = stringResource(layoutComponent.accidentLabelResId),
            logStates = listOf(
                layoutComponent.peeAccident,
                layoutComponent.pooAccident
            ),
            enabled = enabled,
            onSelectionChanged = onSelectionChanged
        )
    }

}

/**
 * A label with a navigation-style value on the right. The row has no enabled parameter and always
 * attaches its click handler, unlike EventEnumSelector.
 */
@Composable
fun EventMelnoVio(
    modifier: Modifier = Modifier,
    label: String,
    subText: String,
    onClick: () -> Unit
) {
    // The whole row width is the tap target, including the space left between the label and the
    // value by SpaceBetween.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CalendarTopBarLabel(label = label)
        NavigationItemDisplayContent(
            value = subText
        )
    }
}

/**
 * A label followed by an image carousel. Selection and adding are reported separately:
 * onImageSelect receives the tapped ImageState, and onAddImage takes no argument.
 */
@Composable
fun EventPhotos(
    label: String,
    items: List<ImageState>,
    onImageSelect: (ImageState) -> Unit,
    enabled: Boolean,
    onAddImage: () -> Unit
) {
    Column {
        CalendarTopBarLabel(label = label)
        Spacer(
            modifier = Modifier.height(MaterialTheme.dimensions.labelSpacing)
        )
        // Spacing is set to 0 dp, so any gap between the images comes from the carousel items
        // themselves. The enabled flag is passed through for the carousel to apply.
        ScheduleLogImageCarousel(
            items = items,
            spacing = 0.dp,
            enabled = enabled,
            onImageSelect = onImageSelect,
            onAddImage = { onAddImage() }
        )
    }
}
