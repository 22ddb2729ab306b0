/*
 * Routes each user event from the log entry editing screen to a side effect, a picker request or
 * an edit of the current layout. Lifecycle and button events either call view model actions, gated
 * by a busy flag and a shared started flag, or emit one-shot effects. Click events on fields only
 * emit a PickerAction describing which picker to show. Change events look up the component by id
 * in the Result state's layout, build an updated copy of the matching component type and pass the
 * new list to updateLayoutComponents. Most handlers emit a null picker action to close any open
 * picker.
 */
package app.dogo.com.dogo_android.feature.calendar.event

import app.dogo.com.dogo_android.util.BoundaryType
import app.dogo.com.dogo_android.util.extensionfunction.replaceComponent
import components.EventEntryDetailsUIState
import components.LogEditEffect
import components.LogEditEvent
import components.PickerAction
import layoutmodel.Component2

/**
 * Handles [LogEditEvent]s for EventEntryDetailsViewModel.
 *
 * Events that edit a layout component expect the screen to be in an
 * [EventEntryDetailsUIState.Result] state and the component to be present in its layout.
 */
internal suspend fun EventEntryDetailsViewModel.onEventCoroutine(event: LogEditEvent) {
    when (event) {
        LogEditEvent.ScreenOpened -> {
            // ScreenOpened and ScreenResumed share one atomic started flag, so only the first of
            // them to arrive while the flag is false runs its handler. compareAndSet also stops
            // two concurrent events from both passing. The flag is set before the busy check.
            if (startedFlag().compareAndSet(false, true)) {
                if (!_isBusy) onScreenOpened()
            }
        }
        LogEditEvent.ScreenResumed -> {
            if (startedFlag().compareAndSet(false, true)) {
                if (!_isBusy) onScreenResumed()
            }
        }
        LogEditEvent.ScreenClosed -> {
            // Closing the screen only emits Back; no edit state is changed or saved here.
            effects().emit(LogEditEffect.Back)
        }
        LogEditEvent.CancelClicked -> {
            // The picker is cleared before the busy check, so a pending picker is dismissed even
            // when cancelEdit is skipped.
            pickerActions().emit(null)
            if (!_isBusy) cancelEdit()
        }
        LogEditEvent.DeleteClicked -> {
            // Delete does not use the started flag; it runs whenever the screen is not busy.
            if (!_isBusy) deleteEntry()
        }
        LogEditEvent.RemoveClicked -> {
            // Remove and Save only emit effects (Cancel and Dismiss) for the UI layer; no layout
            // change or persistence happens in this handler.
            effects().emit(LogEditEffect.Cancel)
        }
        LogEditEvent.SaveClicked -> {
            effects().emit(LogEditEffect.Dismiss)
        }
        // Picker requests (NOT executed here). Only emit PickerAction for UI to show the picker.
        is LogEditEvent.DateClicked -> {
            // The boundary type is carried through so that the matching DateTimeChanged event can
            // tell whether a range's start or end was picked.
            pickerActions().emit(
                PickerAction.ShowDatePicker(
                    componentId = event.componentId,
                    dateTime = event.dateTime,
                    boundaryType = event.boundaryType
                )
            )
        }
        is LogEditEvent.TimeClicked -> {
            pickerActions().emit(
                PickerAction.ShowTimePicker(
                    componentId = event.componentId,
                    dateTime = event.dateTime,
                    boundaryType = event.boundaryType
                )
            )
        }
        is LogEditEvent.DurationClicked -> {
            pickerActions().emit(
                PickerAction.ShowDurationPicker(
                    componentId = event.componentId,
                    duration = event.duration
                )
            )
        }
        is LogEditEvent.DistanceClicked -> {
            pickerActions().emit(
                PickerAction.ShowDistancePicker(
                    componentId = event.componentId,
                    distance = event.distance
                )
            )
        }
        is LogEditEvent.WeightClicked -> {
            pickerActions().emit(
                PickerAction.ShowWeightPicker(
                    componentId = event.componentId,
                    weight = event.weight
                )
            )
        }
        is LogEditEvent.DosageEntryClicked -> {
            pickerActions().emit(
                PickerAction.ShowDosageEntryPicker(
                    componentId = event.componentId,
                    dosageValue = event.dosageValue
                )
            )
        }
        is LogEditEvent.DosageUnitClicked -> {
            // The full list of unit types travels with the request, so the picker needs no
            // separate lookup to list its choices.
            pickerActions().emit(
                PickerAction.ShowDosageUnitPicker(
                    componentId = event.componentId,
                    selectedUnit = event.selectedUnit,
                    allDosageUnitTypes = event.allDosageUnitTypes
                )
            )
        }
        is LogEditEvent.RemindTimeClicked -> {
            pickerActions().emit(
                PickerAction.ShowRemindTypePicker(
                    componentId = event.componentId,
                    allTimes = event.allTimes,
                    selectedTime = event.selectedTime
                )
            )
        }
        is LogEditEvent.RepeatIntervalClicked -> {
            pickerActions().emit(
                PickerAction.ShowIntervalPicker(
                    componentId = event.componentId,
                    allIntervals = event.allIntervals,
                    selectedInterval = event.selectedInterval
                )
            )
        }

        is LogEditEvent.NoteChanged -> {
            // Clearing the picker comes first and happens even if the component turns out not to
            // be a NoteComponent.
            pickerActions().emit(null)
            // This cast and the lookup below are the precondition from the doc comment in action.
            // A non-Result state throws ClassCastException. An id not in the list gives idx -1,
            // and currentList[-1] throws IndexOutOfBoundsException.
            val state = uiState().value as EventEntryDetailsUIState.Result
            val currentList = state.layoutComponents
            val idx = currentList.indexOfFirst { it.id == event.componentId }
            val existing = currentList[idx]
            // A component of another type with this id is left unchanged and nothing is written
            // back.
            if (existing is Component2.NoteComponent) {
                val updated = existing.copy(note = event.newNote)
                updateLayoutComponents(currentList.replaceComponent(updated, existing))
            }
        }
        is LogEditEvent.RendatiaTypeSelected -> {
            pickerActions().emit(null)
            val state = uiState().value as EventEntryDetailsUIState.Result
            val currentList = state.layoutComponents
            val idx = currentList.indexOfFirst { it.id == event.componentId }
            val existing = currentList[idx]
            if (existing is Component2.RendatiaTypeSelectionComponent) {
                // Each of the four options is replaced only if its typeId equals the event's. For
                // example, with event.typeId equal to peeAccident.typeId and isSelected true, only
                // peeAccident becomes selected and the other three keep their state. If no option
                // matches, an equal copy is still written back.
                val updated = existing.copy(
                    peeSuccess = if (existing.peeSuccess.typeId == event.typeId)
                        existing.peeSuccess.copy(isSelected = event.isSelected)
                    else existing.peeSuccess,
                    peeAccident = if (existing.peeAccident.typeId == event.typeId)
                        existing.peeAccident.copy(isSelected = event.isSelected)
                    else existing.peeAccident,
                    pooSuccess = if (existing.pooSuccess.typeId == event.typeId)
                        existing.pooSuccess.copy(isSelected = event.isSelected)
                    else existing.pooSuccess,
                    pooAccident = if (existing.pooAccident.typeId == event.typeId)
                        existing.pooAccident.copy(isSelected = event.isSelected)
                    else existing.pooAccident
                )
                updateLayoutComponents(currentList.replaceComponent(updated, existing))
            }
        }
        is LogEditEvent.TitleChanged -> {
            pickerActions().emit(null)
            val state = uiState().value as EventEntryDetailsUIState.Result
            val currentList = state.layoutComponents
            val idx = currentList.indexOfFirst { it.id == event.componentId }
            val existing = currentList[idx]
            if (existing is Component2.TitleComponent) {
                val updated = existing.copy(title = event.newTitle)
                updateLayoutComponents(currentList.replaceComponent(updated, existing))
            }
        }

        is LogEditEvent.DateTimeChanged -> {
            pickerActions().emit(null)
            val state = uiState().value as EventEntryDetailsUIState.Result

            val currentList = state.layoutComponents
            val idx = currentList.indexOfFirst { it.id == event.componentId }
            val existing = currentList[idx]

            // The same event serves three component types. A range needs the boundary type to know
            // which end to set, while single and time components just take the new value.
            val updated = when (existing) {
                is Component2.DateTimeRangeComponent -> when (event.boundaryType) {
                    BoundaryType.START -> {
                        val newStart = event.dateTime
                        // Setting the start keeps start no later than end by pushing the end
                        // forward. For example, with end 10:00 and a new start of 11:00, both
                        // become 11:00. With a new start of 09:00, the end stays 10:00.
                        val newEnd = if (newStart > existing.endDateTime) newStart else existing.endDateTime
                        existing.copy(startDateTime = newStart, endDateTime = newEnd)
                    }
                    BoundaryType.END -> existing.copy(endDateTime = event.dateTime)
                }
                is Component2.DateTimeSingleComponent -> existing.copy(dateTime = event.dateTime)
                is Component2.TimeComponent -> existing.copy(dateTime = event.dateTime)
                else -> return
            }
            // updateLayoutComponents returns the list it applied, and that list, not the stale
            // state, is passed to onDateTimeChanged.
            val updatedList = updateLayoutComponents(currentList.replaceComponent(updated, existing))
            pickerActions().emit(null)
            onDateTimeChanged(updatedList, event.componentId)
        }
        is LogEditEvent.DurationChanged -> {
            pickerActions().emit(null)
            val state = uiState().value as EventEntryDetailsUIState.Result
            val currentList = state.layoutComponents
            val idx = currentList.indexOfFirst { it.id == event.componentId }
            val existing = currentList[idx]
            // Both duration-bearing component types accept the new duration. Any other type
            // returns early with the picker already cleared.
            val updated = when (existing) {
                is Component2.DurationComponent -> existing.copy(duration = event.duration)
                is Component2.DurationAndDistanceComponent -> existing.copy(duration = event.duration)
                else -> return
            }
            updateLayoutComponents(currentList.replaceComponent(updated, existing))
            pickerActions().emit(null)
        }
        is LogEditEvent.DistanceChanged -> {
            pickerActions().emit(null)
            val state = uiState().value as EventEntryDetailsUIState.Result
            val currentList = state.layoutComponents
            val idx = currentList.indexOfFirst { it.id == event.componentId }
            val existing = currentList[idx]
            // Here the picker is cleared a second time only when the component is a
            // DurationAndDistanceComponent. For other types, only the clear at the start of this
            // branch has happened.
            if (existing is Component2.DurationAndDistanceComponent) {
                val updated = existing.copy(distance = event.distance)
                updateLayoutComponents(currentList.replaceComponent(updated, existing))
                pickerActions().emit(null)
            }
        }
        is LogEditEvent.IntervalChanged -> {
            // Unlike the handlers above, this branch emits no null picker action before the
            // lookup. The picker is cleared only after a successful update of a
            // RepeatIntervalComponent, so a type mismatch leaves it as it was.
            val state = uiState().value as EventEntryDetailsUIState.Result
            val currentList = state.layoutComponents
            val idx = currentList.indexOfFirst { it.id == event.componentId }
            val existing = currentList[idx]
            if (existing is Component2.RepeatIntervalComponent) {
                val updated = existing.copy(selectedInterval = event.interval)
                updateLayoutComponents(currentList.replaceComponent(updated, existing))
                pickerActions().emit(null)
            }
        }
        is LogEditEvent.RemindTypeChanged -> {
            val state = uiState().value as EventEntryDetailsUIState.Result
            val currentList = state.layoutComponents
            val idx = currentList.indexOfFirst { it.id == event.componentId }
            val existing = currentList[idx]
            if (existing is Component2.RemindTimeComponent) {
                val updated = existing.copy(selectedRemindTime = event.remindTimeType)
                updateLayoutComponents(currentList.replaceComponent(updated, existing))
                pickerActions().emit(null)
            }
        }
        is LogEditEvent.ImageSelected -> {
            // A safe cast is used because showing an image does not require the Result state.
            // Outside it, isInEditMode is reported as false.
            val state = uiState().value
            val resultState = state as? EventEntryDetailsUIState.Result
            
            // Get all images from the image carousel helper
            val allImages = imageCarouselHelper()?.getImageStates() ?: emptyList()
            
            // Get the original event ID
            val originalEventId = eventId() ?: ""
            
            // Emit the ShowImage effect with all necessary parameters
            effects().emit(
                LogEditEffect.ShowImage(
                    isInEditMode = resultState?.isEditing == true,
                    image = event.image,
                    allImages = allImages,
                    eventId = originalEventId
                )
            )
        }
        LogEditEvent.ImageCleared -> {
            pickerActions().emit(null)
            // Toggle edit mode for the current log
            val state = uiState().value as EventEntryDetailsUIState.Result
            // The editing flag is inverted from its current value, so true becomes false and false
            // becomes true. The layout components are left as they are.
            val newEditMode = !state.isEditing
            // The state is written directly through uiState rather than through
            // updateLayoutComponents, because only isEditing changes.
            uiState().value = state.copy(isEditing = newEditMode)
        }
        is LogEditEvent.NewImagesAdded -> {
            // An empty URI list skips addImages, but the picker is still cleared below either way.
            if (event.imageUris.isNotEmpty()) {
                addImages(event.imageUris)
            }
            pickerActions().emit(null)
        }
        is LogEditEvent.WeightChanged -> {
            // Like the interval and remind handlers, this branch clears the picker only after a
            // successful update of a WeightMetricsComponent.
            val state = uiState().value as EventEntryDetailsUIState.Result
            val currentList = state.layoutComponents
            val idx = currentList.indexOfFirst { it.id == event.componentId }
            val existing = currentList[idx]
            if (existing is Component2.WeightMetricsComponent) {
                val updated = existing.copy(weight = event.weight)
                updateLayoutComponents(currentList.replaceComponent(updated, existing))
                pickerActions().emit(null)
            }
        }
        is LogEditEvent.DosageEntryChanged -> {
            val state = uiState().value as EventEntryDetailsUIState.Result
            val currentList = state.layoutComponents
            val idx = currentList.indexOfFirst { it.id == event.componentId }
            val existing = currentList[idx]
            // Dose value and dose unit are two separate events on the same DoseComponent. Each
            // copy changes only its own field, so the other field set earlier in the layout is
            // kept.
            if (existing is Component2.DoseComponent) {
                val updated = existing.copy(doseValue = event.dosageValue)
                updateLayoutComponents(currentList.replaceComponent(updated, existing))
                pickerActions().emit(null)
            }
        }
        is LogEditEvent.DosageUnitChanged -> {
            val state = uiState().value as EventEntryDetailsUIState.Result
            val currentList = state.layoutComponents
            val idx = currentList.indexOfFirst { it.id == event.componentId }
            val existing = currentList[idx]
            if (existing is Component2.DoseComponent) {
                val updated = existing.copy(doseUnit = event.selectedUnit)
                updateLayoutComponents(currentList.replaceComponent(updated, existing))
                pickerActions().emit(null)
            }
        }
    }
}
