/*
 * Provides picker dialogs for a time of day, a distance, a duration, a typed number, one option
 * from a list and a calendar date. Each dialog builds its own picker state and content, then hands
 * that content with confirm and dismiss callbacks to GenericPickerDialog, which wraps them in an
 * AlertDialog with Done and Cancel buttons and a fade-in. The picked value is built from the
 * picker states only in the confirm callback, so Cancel leaves the caller's value untouched. The
 * distance and duration dialogs share the private list helpers at the end: numberRange builds the
 * string items, findPickerIndex finds the starting index and unitFactor converts between a unit
 * and its sub-unit.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.ButtonStyle
import app.dogo.com.dogo_android.compose.IconSize
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.spacerHeight
import app.dogo.com.dogo_android.core.utils.TimeUtils
import app.units.DateTimeWrapper as DateTime
import app.units.DistanceWrapper as Distance
import app.units.DistanceWrapper.DistanceUnit
import model.DurationMaker
import app.units.TimeWrapper as TimeOfDay
import model.minutesOf
import resources.R
import theme.dimensions
import kotlin.time.Duration

/**
 * Starts the clock at the given hours and minutes, and uses 24-hour mode only when the time's
 * format is TIME_24_HOURS. On Done, the given time is copied with the picked hour and minute
 * passed positionally, so its other properties carry over.
 */
@Composable
fun TimeInputDialog(time: TimeOfDay, onConfirm: (TimeOfDay) -> Unit, onDismiss: () -> Unit) {
    val timeState = rememberTimePickerState(
        initialHour = time.hours,
        initialMinute = time.minutes,
        is24Hour = time.timeFormat == TimeUtils.ClockFormat.TIME_24_HOURS
    )
    
    GenericPickerDialog(
        content = { DogoTimePicker(timeState) },
        onConfirm = { onConfirm(time.copy(timeState.hour, timeState.minute)) },
        onDismiss = onDismiss
    )
}
/**
 * Splits a distance into a whole-unit picker (0 to 100) and a sub-unit picker, then joins them
 * again on Done. For example, 2.5 km starts at "2" and at 0.5 × 1000 = 500 m, which is index 10 of
 * the meter items.
 */
@Composable
fun DistanceDialog(
    distance: Distance,
    onConfirm: (Distance) -> Unit,
    onDismiss: () -> Unit
) {
    val valueState = rememberPickerState()
    val subValueState = rememberPickerState()
    val items = numberRange(0, 100)
    // Kilometers offer meters in steps of 50 up to 950. Miles offer feet in steps of 100, and the
    // last step is 5100 because 5200 would pass 5180.
    val subItems = when (distance.unit) {
        DistanceUnit.KILOMETERS -> numberRange(0, 950, 50)
        DistanceUnit.MILES -> numberRange(0, 5180, 100)
    }
    val valueText = stringResource(
        when (distance.unit) {
            DistanceUnit.KILOMETERS -> R.string.kilometers
            DistanceUnit.MILES -> R.string.miles
        }
    )
    val subValueText = stringResource(
        when (distance.unit) {
            DistanceUnit.KILOMETERS -> R.string.meters
            DistanceUnit.MILES -> R.string.feet
        }
    )

    val content: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole part of the value picks the start item, so 2.5 starts at "2".
            BottomSheetListPicker(
                items = items,
                currentText = valueText,
                state = valueState,
                index = findPickerIndex(distance.value, items)
            )

            // The fraction is turned into sub-units and rounded up to the next step, so 0.52 km
            // gives 520 m and starts at "550". When no step is large enough, such as 970 m or 0.99
            // mi (about 5227 ft), the index is -1, and the picker falls back to the last step.
            BottomSheetListPicker(
                items = subItems,
                currentText = subValueText,
                state = subValueState,
                index = findPickerIndex((distance.value % 1) * unitFactor(distance.unit), subItems)
                    .takeIf { it >= 0 } ?: subItems.lastIndex
            )
        }
    }

    // Adds the picked sub-units back as a fraction of the unit. For example, 3 mi and 2600 ft give
    // 3 + 2600 / 5280 ≈ 3.49 mi.
    fun confirm() {
        onConfirm(
            distance.copy(
                value = valueState.value.toDouble() + (subValueState.value.toDouble() / unitFactor(distance.unit))
            )
        )
    }

    GenericPickerDialog(
        content = content,
        onConfirm = ::confirm,
        onDismiss = onDismiss
    )
}
/**
 * Shows an hour picker (0 to 23) and a minute picker (0 to 59). On Done, DurationMaker.build
 * receives the two picked values.
 */
@Composable
fun TimeDurationDialog(
    duration: Duration,
    onConfirm: (Duration) -> Unit,
    onDismiss: () -> Unit
) {
    val hourState = rememberPickerState()
    val hourItems = numberRange(0, 23)

    val minuteState = rememberPickerState()
    val minuteItems = numberRange(0, 59)

    val content: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A duration of 24 hours or more matches no hour item and gets -1, so the index is
            // raised to 0 to start at the first hour.
            BottomSheetListPicker(
                items = hourItems,
                currentText = stringResource(R.string.hours),
                state = hourState,
                index = findPickerIndex(duration.inWholeHours.toDouble(), hourItems).coerceAtLeast(0)
            )

            spacerHeight(height = MaterialTheme.dimensions.spacing)

            BottomSheetListPicker(
                items = minuteItems,
                currentText = stringResource(R.string.minutes),
                state = minuteState,
                index = findPickerIndex(duration.minutesOf(), minuteItems)
            )
        }
    }

    fun confirm() {
        onConfirm(
            DurationMaker.build(
                hourState.value,
                minuteState.value
            )
        )
    }

    GenericPickerDialog(
        content = content,
        onConfirm = ::confirm,
        onDismiss = onDismiss
    )
}

/**
 * A number typed in a field, with its unit as the field's label. A field left empty gives 0.
 */
@Composable
fun NumberInputDialog(
    value: String,
    unitText: String,
    onConfirm: (Double) -> Unit,
    onDismiss: () -> Unit
) {
    // Not keyed on value, so while the dialog stays composed, a new value from the caller does not
    // reset what the user has typed.
    var text by remember { mutableStateOf(value) }

    // Commas become dots before parsing, so "2,5" confirms as 2.5. Text that still fails to parse,
    // such as "abc", also confirms as 0.0.
    GenericPickerDialog(
        content = {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                label = { Text(unitText) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
            )
        },
        onConfirm = { onConfirm(text.replace(',', '.').toDoubleOrNull() ?: 0.0) },
        onDismiss = onDismiss
    )
}

/**
 * One of the given options, picked from a list; the current one is picked at first.
 */
@Composable
fun <T> OptionPickerDialog(
    options: List<T>,
    selected: T,
    optionText: @Composable (T) -> String,
    onConfirm: (T) -> Unit,
    onDismiss: () -> Unit
) {
    // Holds the choice locally. Only Done passes it out, so Cancel drops it.
    var picked by remember { mutableStateOf(selected) }

    val content: @Composable () -> Unit = {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // Rows are marked by equality with picked, so options that are equal to each other all
            // show as selected together.
            for (option in options) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(selected = option == picked, onClick = { picked = option }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The radio button takes no click of its own, which makes the whole row's
                    // selectable modifier the single click target.
                    RadioButton(selected = option == picked, onClick = null)
                    Text(text = optionText(option))
                }
            }
        }
    }

    GenericPickerDialog(
        content = content,
        onConfirm = { onConfirm(picked) },
        onDismiss = onDismiss
    )
}

/**
 * Material's DatePicker keeps its selection as UTC millis, so the local time is converted with
 * TimeUtils.localToUtcStartOfDay on open and back with utcToLocalStartOfDay on Done. The
 * conversion is remembered per timeMs and reruns only when that value changes.
 */
@Composable
fun DatePickerDialog(
    dateTime: DateTime,
    onConfirm: (DateTime) -> Unit,
    onDismiss: () -> Unit
) {
    val pickerState = rememberDatePickerState(
        initialSelectedDateMillis = remember(dateTime.timeMs) { TimeUtils.localToUtcStartOfDay(dateTime.timeMs) }
    )

    fun confirm() {
        val newDate = pickerState.selectedDateMillis
            ?.let { dateTime.copy(TimeUtils.utcToLocalStartOfDay(it)) }

        // When the picker has no selected date, the original dateTime is confirmed unchanged.
        onConfirm(newDate ?: dateTime)
    }

    // Turning off the platform default width lets the wide date picker use more of the screen, and
    // the padding keeps it away from the edges.
    GenericPickerDialog(
        modifier = Modifier.padding(all = MaterialTheme.dimensions.padding),
        content = { DogoDatePicker(state = pickerState) },
        onConfirm = ::confirm,
        onDismiss = onDismiss,
        usePlatformDefaultWidth = false
    )
}

/**
 * Fades the dialog in when it opens. Dismissal calls onDismiss straight away, so there is no
 * fade-out.
 */
@Composable
fun GenericPickerDialog(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    usePlatformDefaultWidth: Boolean = true
) {
    // Starts hidden, so the first frame is drawn at alpha 0.
    var visibility by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time the dialog enters composition. Flipping visibility
    // there is what starts the 0 to 1 alpha animation.
    LaunchedEffect(Unit) {
        visibility = true
    }

    val alpha by animateFloatAsState(
        targetValue = if (visibility) 1f else 0f,
        label = "alpha animation"
    )

    // Outside taps are turned off, so only the Cancel button or a back press (still on by default)
    // calls onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ConfirmButton(onClick = { onConfirm() }) },
        modifier = modifier.alpha(alpha),
        dismissButton = { DismissButton(onClick = onDismiss) },
        text = { content() },
        tonalElevation = 0.dp,
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = usePlatformDefaultWidth
        ),
    )
}

@Composable
private fun DogoTimePicker(
    state: TimePickerState,
    modifier: Modifier = Modifier
) {
    TimePicker(
        state = state,
        modifier = modifier,
        colors = TimePickerDefaults.colors(
            clockDialColor = AppColors.cream,
            selectorColor = AppColors.steelBlue,
            periodSelectorSelectedContainerColor = AppColors.steelBlue,
            periodSelectorUnselectedContainerColor = AppColors.cream,
            periodSelectorSelectedContentColor = AppColors.butter,
            timeSelectorSelectedContainerColor = AppColors.steelBlue,
            timeSelectorUnselectedContainerColor = AppColors.cream,
            timeSelectorSelectedContentColor = AppColors.butter,
        )
    )
}

/**
 * Scales the whole date picker, rather than clipping it, when the window is narrower than 460 dp.
 */
@Composable
private fun DogoDatePicker(
    state: DatePickerState,
    modifier: Modifier = Modifier
) {
    val density = LocalDensity.current
    val preferredSize = 460.dp
    val pickerSize = with(density) { preferredSize.toPx() }
    // The container width is in pixels, so it is compared with the preferred size converted to
    // pixels at the current density. For example, at density 2, the picker needs 920 px, and a 720
    // px window gives a scale of about 0.78. A 600 px window gives about 0.65, which is raised to
    // 0.7.
    val windowSize = LocalWindowInfo.current.containerSize.width.toFloat()

    // Shrinks the picker when the window is narrower than its preferred width
    val scale = if (windowSize < pickerSize) {
        (windowSize / pickerSize).coerceIn(0.7f, 1f)
    } else 1f

    // Shrinks dp sizes by the full scale, but text by at least a factor of 0.85, so text stays
    // readable at the 0.7 floor.
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = density.density * scale,
            fontScale = density.fontScale * scale.coerceAtLeast(0.85f)
        )
    ) {
        // showModeToggle is off, so only the calendar grid is offered and there is no switch to
        // typed date entry.
        DatePicker(
            state = state,
            modifier = modifier.fillMaxWidth(),
            showModeToggle = false,
            colors = DatePickerDefaults.colors(
                selectedYearContentColor = AppColors.butter,
                selectedYearContainerColor = AppColors.steelBlue,
                selectedDayContentColor = AppColors.butter,
                selectedDayContainerColor = AppColors.steelBlue,
                todayContentColor = AppColors.steelBlue,
                todayDateBorderColor = AppColors.steelBlue,
            )
        )
    }
}

/**
 * Done uses the primary style and Cancel uses the text style, which gives the confirm action more
 * weight.
 */
@Composable
private fun ConfirmButton(onClick: () -> Unit) {
    dogoButton(
        text = stringResource(R.string.done),
        onClick = { onClick() },
        style = ButtonStyle.PRIMARY,
        iconSize = IconSize.M
    )
}

@Composable
private fun DismissButton(onClick: () -> Unit) {
    dogoButton(
        text = stringResource(R.string.cancel),
        onClick = { onClick() },
        style = ButtonStyle.TEXT,
        iconSize = IconSize.M
    )
}

// Index of the first item not smaller than the whole part of the value, or -1
private fun findPickerIndex(value: Double, list: List<String>): Int {
    // Both sides are truncated to Int, so 2.9 compares as 2 and every item must be an integer
    // string.
    return list.indexOfFirst { it.toInt() >= value.toInt() }
}

private fun numberRange(start: Int, end: Int, incrementsOf: Int = 1): List<String> {
    // The end is included only when a step lands on it, so numberRange(0, 950, 50) ends at 950 but
    // numberRange(0, 5180, 100) ends at 5100.
    return (start..end step incrementsOf).map { it.toString() }
}

// Number of sub-units (meters or feet) in one unit
private fun unitFactor(unit: DistanceUnit): Int {
    // DistanceDialog divides by this value on confirm and multiplies by it when it sets the start
    // index, so the two sides must use the same factor.
    return when (unit) {
        DistanceUnit.KILOMETERS -> 1000
        DistanceUnit.MILES -> 5280
    }
}
