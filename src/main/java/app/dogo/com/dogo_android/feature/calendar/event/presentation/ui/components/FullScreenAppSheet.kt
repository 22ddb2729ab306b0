/*
 * Draws an event's entry form from the state's layout items, each kind with its own control. No
 * edited copy is kept here: every change goes out through onComponentsChange as a whole new list,
 * and the caller's next state is what the sheet shows. Pickers go through one shared dialog slot.
 * Each opening lambda stores a composable in the slot, and the slot is drawn after the form. Every
 * dialog clears the slot when it confirms or is dismissed. The attached images and the action
 * buttons come after the items, and the entry type and the loading flags decide which buttons
 * appear.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import G3.LayoutItem
import G3.UICalendarTypeData
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.DatePickerDialog
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.DistanceDialog
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.NumberInputDialog
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.OptionPickerDialog
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.TimeDurationDialog
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.TimeInputDialog
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ScheduleAttachmentImage
import app.dogo.com.dogo_android.R
import app.resources.ResourceIds
import app.units.DateTimeWrapper
import eventdetails.UiEvent

/**
 * The event entry sheet: one row per layout item, the attached images and the actions that fit
 * the entry type. Edits of titles, notes, dates, times, durations, distances, weights, doses,
 * repeat intervals, remind times and rendatia types go back through onComponentsChange.
 */
@Composable
fun FullScreenAppSheet(
    images: List<ImageState>,
    state: EventState.Result,
    onUiEvent: (UiEvent) -> Unit,
    onComponentsChange: (List<LayoutItem>) -> Unit = {},
    onAddImages: () -> Unit = {},
    onClose: () -> Unit = {},
    onOpenImage: (image: ImageState, isInEditMode: Boolean) -> Unit = { _, _ -> },
    onOpenReminders: () -> Unit = {},
) {
    // An existing entry is editable even when isEditable() returns false, so only a new entry can
    // be shown read-only.
    val editable = state.isEditable() || state.entryType is EntryType.ExistingEntry
    // The picker dialog that is open, if any; each one writes its pick back into its item.
    var dialog by remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
    // Swaps in the edited item by id and keeps the order and the length of the list. For example,
    // ids [a, b, c] with b edited give [a, b', c]. When no id matches, the list is sent on
    // unchanged, and when ids repeat, every match is replaced.
    fun replace(item: LayoutItem) = onComponentsChange(state.layoutComponents.map { if (it.id == item.id) item else it })

    // The test tag lets UI tests find the whole sheet.
    Surface(modifier = Modifier.fillMaxSize().testTag("screen_event_entry"), color = AppColors.butter) {
        // The padding comes after verticalScroll, so it scrolls with the content instead of
        // framing a fixed viewport.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Closing goes straight to onClose, and this button is not disabled while a save or
            // delete is running.
            TextButton(onClick = onClose) { Text(text = "\u2190") }
            // Items are drawn in list order. IconItem and AttachmentItem draw nothing here, and
            // the reminders button for MelnoVioItem ignores editable.
            for (item in state.layoutComponents) {
                // Every picker branch follows one pattern. Its button stores a dialog in the slot,
                // and the dialog's confirm copies the picked value into the item, passes it to
                // replace and then clears the slot.
                when (item) {
                    is LayoutItem.TitleItem -> OutlinedTextField(
                        value = item.title.orEmpty(),
                        onValueChange = { replace(item.copy(title = it)) },
                        placeholder = { Text(item.defaultTitle) },
                        enabled = editable,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    is LayoutItem.NoteItem -> OutlinedTextField(
                        value = item.note,
                        onValueChange = { replace(item.copy(note = it)) },
                        enabled = editable,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    is LayoutItem.DateTimeSingleItem ->
                        DateTimeButtons(item.startTime, editable, { dialog = it }) { replace(item.copy(startTime = it)) }
                    is LayoutItem.TimeItem -> TextButton(enabled = editable, onClick = {
                        dialog = { TimeInputDialog(item.time.toTimeWrapper(), { replace(item.copy(time = item.time.withTime(it))); dialog = null }, { dialog = null }) }
                    }) { Text(item.time.getFormattedTime()) }
                    is LayoutItem.DateTimeRangeItem -> Column {
                        // The start and the end are edited through separate copies of the item, so
                        // each write changes only its own end of the range.
                        DateTimeButtons(item.startTime, editable, { dialog = it }) { replace(item.copy(startTime = it)) }
                        DateTimeButtons(item.endTime, editable, { dialog = it }) { replace(item.copy(endTime = it)) }
                    }
                    is LayoutItem.DurationItem -> TextButton(enabled = editable, onClick = {
                        dialog = { TimeDurationDialog(item.duration, { replace(item.copy(duration = it)); dialog = null }, { dialog = null }) }
                    }) { Text(item.duration.toString()) }
                    is LayoutItem.DurationAndDistanceItem -> Row {
                        // The duration and the distance each have their own picker, and each
                        // writes back only its own field.
                        TextButton(enabled = editable, onClick = {
                            dialog = { TimeDurationDialog(item.duration, { replace(item.copy(duration = it)); dialog = null }, { dialog = null }) }
                        }) { Text(item.duration.toString()) }
                        // The distance is shown through its own format(), and DistanceDialog
                        // returns the whole distance value that replaces it.
                        TextButton(enabled = editable, onClick = {
                            dialog = { DistanceDialog(item.distance, { replace(item.copy(distance = it)); dialog = null }, { dialog = null }) }
                        }) { Text(item.distance.format()) }
                    }
                    is LayoutItem.RepeatIntervalItem -> TextButton(enabled = editable, onClick = {
                        dialog = { OptionPickerDialog(item.options, item.repeatInterval, { stringResource(it.resId) }, { replace(item.copy(repeatInterval = it)); dialog = null }, { dialog = null }) }
                    }) { Text(stringResource(item.repeatInterval.resId)) }
                    is LayoutItem.RemindTimeItem -> TextButton(enabled = editable, onClick = {
                        dialog = { OptionPickerDialog(item.options, item.remindTimeType, { stringResource(it.resId) }, { replace(item.copy(remindTimeType = it)); dialog = null }, { dialog = null }) }
                    }) { Text(stringResource(item.remindTimeType.resId)) }
                    is LayoutItem.DoseItem -> Row {
                        // The number dialog gets the current dose as text and the unit's label for
                        // display. Only doseValue is replaced, so the unit stays as it was.
                        TextButton(enabled = editable, onClick = {
                            dialog = { NumberInputDialog(item.doseValue.toString(), stringResource(item.doseUnit.resId), { replace(item.copy(doseValue = it)); dialog = null }, { dialog = null }) }
                        }) { Text(item.doseValue.toString()) }
                        // A change of unit leaves the number alone, so 5 with one unit stays 5
                        // with the other unit.
                        TextButton(enabled = editable, onClick = {
                            dialog = { OptionPickerDialog(item.options, item.doseUnit, { stringResource(it.resId) }, { replace(item.copy(doseUnit = it)); dialog = null }, { dialog = null }) }
                        }) { Text(stringResource(item.doseUnit.resId)) }
                    }
                    is LayoutItem.WeightMetricsItem -> TextButton(enabled = editable, onClick = {
                        dialog = { NumberInputDialog(item.weight.format(), stringResource(item.weight.unit.stringRes), { replace(item.copy(weight = item.weight.copy(value = it))); dialog = null }, { dialog = null }) }
                    }) { Text(item.weight.format() + " " + stringResource(item.weight.unit.stringRes)) }
                    is LayoutItem.DividerItem -> HorizontalDivider()
                    is LayoutItem.RendatiaTypeSelectionItem -> FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each chip flips isSelected on a copy of its own type only, so any number
                        // of the four can be selected together. For example, a peeSuccess with
                        // isSelected false becomes true, and the other three stay as they were.
                        val toggle = { type: UICalendarTypeData -> type.copy(isSelected = !type.isSelected) }
                        RendatiaChip(item.peeSuccess, editable) { replace(item.copy(peeSuccess = toggle(item.peeSuccess))) }
                        RendatiaChip(item.peeAccident, editable) { replace(item.copy(peeAccident = toggle(item.peeAccident))) }
                        RendatiaChip(item.pooSuccess, editable) { replace(item.copy(pooSuccess = toggle(item.pooSuccess))) }
                        RendatiaChip(item.pooAccident, editable) { replace(item.copy(pooAccident = toggle(item.pooAccident))) }
                    }
                    is LayoutItem.MelnoVioItem -> TextButton(onClick = onOpenReminders) { Text(stringResource(R.string.event_entry_reminders)) }
                    is LayoutItem.IconItem, is LayoutItem.AttachmentItem -> Unit
                }
            }
            // The count in the header comes from the images list, not from the layout items.
            Text(text = stringResource(R.string.event_entry_images, images.size))
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                for (image in images) {
                    // Tapping a tile passes editable on, so the image viewer can tell whether
                    // edits are allowed.
                    Box(modifier = Modifier.size(72.dp).clickable { onOpenImage(image, editable) }) { ScheduleAttachmentImage(image.image) }
                }
            }
            // A read-only sheet shows no way to add images.
            if (editable) {
                TextButton(onClick = onAddImages) { Text(stringResource(R.string.event_entry_add_images)) }
            }
            // Any save or delete in flight disables every action button below.
            val busy = state.isLoading || state.isDeleteLoading
            when (val entryType = state.entryType) {
                is EntryType.ExistingEntry -> {
                    // The complete button needs both a completable entry and a non-null action
                    // label; without a label it is left out.
                    if (entryType.isCompletable) {
                        state.getActionLabelRes()?.let { label ->
                            Button(onClick = { onUiEvent(UiEvent.CompleteEvent) }, enabled = !busy) { Text(stringResource(label)) }
                        }
                    }
                    // Saving also needs state.hasNoErrors(), but deleting only waits for the busy
                    // flag to clear.
                    Button(onClick = { onUiEvent(UiEvent.EditEvent) }, enabled = !busy && state.hasNoErrors()) {
                        Text(stringResource(R.string.event_entry_save))
                    }
                    TextButton(onClick = { onUiEvent(UiEvent.DeleteEvent) }, enabled = !busy) {
                        Text(stringResource(ResourceIds.ppa_ui_DeleteIcon_Delete_Description))
                    }
                }
                else -> Button(onClick = { onUiEvent(UiEvent.CreateEvent) }, enabled = !busy && state.hasNoErrors()) {
                    // When the state gives no action label, the create button falls back to the
                    // save label.
                    Text(stringResource(state.getActionLabelRes() ?: R.string.event_entry_save))
                }
            }
        }
    }
    // The slot is drawn outside the scrolling column, so a dialog does not scroll with the form.
    // Storing a new dialog replaces the old one, which keeps at most one open at a time.
    dialog?.invoke()
}

/**
 * A date button and a time button for one date-time; each opens its picker through openDialog.
 */
@Composable
private fun DateTimeButtons(
    value: DateTimeWrapper,
    enabled: Boolean,
    openDialog: ((@Composable () -> Unit)?) -> Unit,
    onChange: (DateTimeWrapper) -> Unit,
) {
    // The date and the time of one value are edited apart. Picking a date keeps the old time of
    // day, and picking a time keeps the old date, so 3 May 10:30 with 7 May picked becomes 7 May
    // 10:30.
    Row {
        TextButton(enabled = enabled, onClick = {
            openDialog {
                // The picked date's own time is thrown away and the current value's time is put
                // back before onChange.
                DatePickerDialog(value, { onChange(it.withTime(value.toTimeWrapper())); openDialog(null) }, { openDialog(null) })
            }
        }) { Text(value.format()) }
        TextButton(enabled = enabled, onClick = {
            openDialog {
                // Only the time part of value changes, and openDialog(null) then closes the
                // picker.
                TimeInputDialog(value.toTimeWrapper(), { onChange(value.withTime(it)); openDialog(null) }, { openDialog(null) })
            }
        }) { Text(value.getFormattedTime()) }
    }
}

/**
 * A chip shows whether its type is selected and labels itself from the type's title resource.
 * Tapping it leaves the change to onClick.
 */
@Composable
private fun RendatiaChip(type: UICalendarTypeData, enabled: Boolean, onClick: () -> Unit) {
    FilterChip(
        selected = type.isSelected,
        onClick = onClick,
        enabled = enabled,
        label = { Text(stringResource(type.titleResId)) },
    )
}
