/*
 * Turns one layout component of the event entry screen into its Compose input and sends that
 * input's user actions back out as LogEditEvent values. The caller builds one renderer per
 * component, giving it the screen-wide edit flag, the event sink and the attachment list, and then
 * calls renderItem from a composable. renderItem picks the composable by the component's subtype
 * and hands it lambdas that call the private handlers. Each handler copies the ids and current
 * values it needs from the component into a new event and passes it to onEvent, so the renderer
 * keeps no state of its own.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.CalendarInputRow
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import app.dogo.com.dogo_android.util.BoundaryType
import components.LogEditEvent
import layoutmodel.Component2
import model.TimeFormat
import model.formatDate
import model.formatTime
import theme.dimensions

/**
 * Holds only constructor values and no mutable state, so building a new instance for each list
 * item on every composition behaves the same as reusing one. imageAttachments is read only by the
 * attachments branch, and every other component type ignores it.
 */
class EntryItemRenderer(
    private val entry: Component2,
    private val isEditable: Boolean,
    private val onEvent: (LogEditEvent) -> Unit,
    private val imageAttachments: List<ImageState>
) {
    /**
     * Must run inside composition because several branches resolve strings with stringResource.
     * Each branch reads its subtype's own fields through the smart cast from the when subject.
     * isEditable is passed straight through, so each child decides how a read-only entry looks.
     */
    @Composable
    fun renderItem() {

        when (entry) {
            is Component2.IconComponent -> {
                EventEntryIconHeader(
                    title = entry.title,
                    icon = entry.icon,
                    iconColor = entry.color
                )
            }

            is Component2.TitleComponent -> {
                // Edited text from the field goes to onTitleEdited together with this component,
                // so the event carries the component id alongside the new text.
                EventEntryTitle(
                    Modifier.fillMaxWidth(),
                    entry.title,
                    entry.hint,
                    isEditable,
                    { onTitleEdited(it, entry) }
                )
            }

            is Component2.AttachmentsComponent -> {
                // Shows the renderer's imageAttachments rather than anything stored on the
                // component. Tapping an image emits ImageSelected for that image.
                EventEntryImageSection(
                    stringResource(entry.labelRes),
                    imageAttachments,
                    { onImageClick(it) },
                    isEditable,
                    { onAddImageClick() }
                )
            }

            is Component2.DateTimeRangeComponent -> {
                // The range input gets the raw start and end values plus the component id, and it
                // sends its own events through onEvent directly, unlike the other branches, which
                // go through a private handler.
                DateTimeRangeInput(
                    entry.startDate,
                    entry.startTime,
                    entry.endDate,
                    entry.endTime,
                    entry.id,
                    isEditable,
                    onEvent
                )
            }

            is Component2.DateTimeSingleComponent -> {
                // Date and time text are both formatted here from the same dateTime value. Both
                // taps report that value with the component id, and the handlers mark both as the
                // START boundary.
                DateTimeInput(
                    dateText = formatDate(entry.dateTime),
                    timeText = entry.dateTime.toTimeString(),
                    label = stringResource(entry.labelRes),
                    isEditable = isEditable,
                    onTimeClick = { onEntryTimeClick(entry) },
                    onDateClick = { onEntryDateClick(entry) }
                )
            }

            is Component2.DividerComponent -> {
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = MaterialTheme.dimensions.sectionSpacing)
                )
            }

            is Component2.DoseComponent -> {
                // The dose is shown through toString, so the text follows the number type's
                // default form. One tap emits DoseClicked with the current amount; the other emits
                // DosageUnitClicked with the current unit and allDoseUnits.
                DoseInput(
                    stringResource(entry.labelRes),
                    entry.doseUnit,
                    entry.dose.toString(),
                    isEditable,
                    { onDoseClick(entry) },
                    { onEntryCategoryClick(entry) }
                )
            }

            is Component2.DurationComponent -> {
                // The duration is formatted as HH_MM and tinted with the highlight color. A tap
                // sends the raw duration, not the formatted text.
                CalendarInputRow(
                    label = stringResource(entry.labelRes),
                    value = formatTime(entry.duration, TimeFormat.HH_MM),
                    valueColor = AppColors.highlight,
                    isEditable = isEditable,
                    onClick = { onEntryDurationClick(entry) }
                )
            }

            is Component2.DurationAndDistanceComponent -> {
                // Distance text is the value, a space and the localized unit name: a value of 5 in
                // KILOMETERS gives "5 " followed by the kilometers string from
                // getDistanceUnitString.
                DurationAndDistanceInput(
                    formatTime(entry.duration, TimeFormat.HH_MM),
                    "${entry.distance.value} ${getDistanceUnitString(entry.distance.unit)}",
                    isEditable,
                    { onDistanceDurationClick(entry) },
                    { onDistanceClick(entry) }
                )
            }

            is Component2.NoteComponent -> {
                NoteInput(
                    entry.note,
                    stringResource(entry.labelRes),
                    isEditable,
                    { onNoteEdited(it, entry) }
                )
            }

            is Component2.RendatiaTypeSelectionComponent -> {
                // The selection reports the toggled option id. onRendatiaTypeToggled adds the
                // component id alongside it.
                RendatiaTypeSelection(
                    component = entry,
                    isEditable = isEditable,
                    onTypeToggle = { isSelected, id -> onRendatiaTypeToggled(isSelected, id, entry) }
                )
            }

            is Component2.RemindTimeComponent -> {
                // The row shows the text of the currently selected option. The click event carries
                // all options plus the current selection.
                SelectionInputRow(
                    label = stringResource(entry.labelRes),
                    value = stringResource(entry.selected.resId),
                    isEditable = isEditable,
                    onClick = { onRemindTimeClick(entry) }
                )
            }

            is Component2.RepeatIntervalComponent -> {
                // Same wiring as the remind-time row, but for repeat intervals, and it emits
                // RepeatIntervalClicked.
                SelectionInputRow(
                    label = stringResource(entry.labelRes),
                    value = stringResource(entry.selected.resId),
                    isEditable = isEditable,
                    onClick = { onRepeatIntervalClick(entry) }
                )
            }

            is Component2.WeightMetricsComponent -> {
                // The label is resolved before the call. The value text joins the weight number
                // with its unit string, so 12 with a unit resource gives "12 " followed by that
                // resource's text.
                val label = stringResource(entry.labelRes)
                WeightInput(
                    "${entry.weight.value} ${stringResource(entry.weight.unit.stringRes)}",
                    label,
                    isEditable,
                    { onWeightClick(entry) }
                )
            }

            is Component2.TimeComponent -> {
                // Only a time is shown here. No dateText or date callback is passed, so
                // DateTimeInput's default values for those parameters apply.
                DateTimeInput(
                    label = stringResource(entry.labelRes),
                    timeText = entry.dateTime.toTimeString(),
                    isEditable = isEditable,
                    onTimeClick = { onTimeComponentClick(entry) }
                )
            }

            is Component2.MelnoVioComponent -> {
                // The click carries no component data; tapping emits the MelnoVioClicked object.
                MelnoVioPrompt(
                    title = stringResource(entry.titleRes),
                    description = stringResource(entry.descriptionRes),
                    onClick = { onMelnoVioClick() }
                )
            }
        }
    }

    /**
     * Date and time taps from a single date-time component both use BoundaryType.START, because
     * such a component holds only one dateTime value.
     */
    private fun onEntryDateClick(entry: Component2.DateTimeSingleComponent) {
        onEvent(LogEditEvent.DateClicked(entry.dateTime, entry.id, BoundaryType.START))
    }

    private fun onEntryTimeClick(entry: Component2.DateTimeSingleComponent) {
        onEvent(LogEditEvent.TimeClicked(entry.dateTime, entry.id, BoundaryType.START))
    }

    /**
     * A time-only component emits the same TimeClicked shape as the single date-time component, so
     * a receiver can tell them apart only by id.
     */
    private fun onTimeComponentClick(entry: Component2.TimeComponent) {
        onEvent(LogEditEvent.TimeClicked(entry.dateTime, entry.id, BoundaryType.START))
    }

    /**
     * The third argument is null for plain durations. The duration-and-distance handler below
     * sends the same shape.
     */
    private fun onEntryDurationClick(entry: Component2.DurationComponent) {
        onEvent(LogEditEvent.DurationClicked(entry.duration, entry.id, null))
    }

    private fun onDistanceDurationClick(entry: Component2.DurationAndDistanceComponent) {
        onEvent(LogEditEvent.DurationClicked(entry.duration, entry.id, null))
    }

    /**
     * Sends the whole Distance value, unit included, rather than only the number.
     */
    private fun onDistanceClick(entry: Component2.DurationAndDistanceComponent) {
        onEvent(LogEditEvent.DistanceClicked(entry.distance, entry.id))
    }

    private fun onDoseClick(entry: Component2.DoseComponent) {
        onEvent(LogEditEvent.DoseClicked(entry.id, entry.dose))
    }

    /**
     * Carries the current unit and the full allDoseUnits list, so one event holds both the present
     * choice and its options.
     */
    private fun onEntryCategoryClick(entry: Component2.DoseComponent) {
        onEvent(LogEditEvent.DosageUnitClicked(entry.id, entry.doseUnit, entry.allDoseUnits))
    }

    private fun onNoteEdited(
        newNote: String,
        entry: Component2.NoteComponent
    ) {
        onEvent(LogEditEvent.NoteChanged(newNote, entry.id))
    }

    private fun onTitleEdited(
        newTitle: String,
        entry: Component2.TitleComponent
    ) {
        onEvent(LogEditEvent.TitleChanged(newTitle, entry.id))
    }

    private fun onRendatiaTypeToggled(
        isSelected: Boolean,
        id: String,
        entry: Component2.RendatiaTypeSelectionComponent
    ) {
        onEvent(LogEditEvent.RendatiaTypeToggled(isSelected, id, entry.id))
    }

    /**
     * Emits the id, every option and the selected one, while the row itself displays only the
     * selected option's text.
     */
    private fun onRemindTimeClick(entry: Component2.RemindTimeComponent) {
        onEvent(LogEditEvent.RemindTimeClicked(entry.id, entry.options, entry.selected))
    }

    private fun onRepeatIntervalClick(entry: Component2.RepeatIntervalComponent) {
        onEvent(LogEditEvent.RepeatIntervalClicked(entry.id, entry.options, entry.selected))
    }

    /**
     * Sends the whole weight value together with its unit.
     */
    private fun onWeightClick(entry: Component2.WeightMetricsComponent) {
        onEvent(LogEditEvent.WeightClicked(entry.id, entry.weight))
    }

    private fun onImageClick(image: ImageState) {
        onEvent(LogEditEvent.ImageSelected(image))
    }

    private fun onAddImageClick(){
        onEvent(LogEditEvent.ImageCleared)
    }

    private fun onMelnoVioClick() {
        onEvent(LogEditEvent.MelnoVioClicked)
    }

}
