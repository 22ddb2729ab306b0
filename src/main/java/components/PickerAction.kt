/*
 * Lists requests for the UI to open a value picker or show an error. Each picker request carries
 * the value to preselect and the componentId of the layout component it belongs to. ShowError is
 * the only case without a componentId. Value types come from the unit wrappers, the reminder
 * models and kotlin.time.Duration.
 */
package components

import androidx.annotation.StringRes
import app.dogo.com.dogo_android.util.BoundaryType
import app.units.DateTimeWrapper as DateTime
import app.units.DistanceWrapper as Distance
import app.units.WeightWrapper as Weight
import app.reminder.model.DoseUnit
import app.reminder.model.ReminderTime
import app.reminder.model.RepeatInterval
import kotlin.time.Duration

/**
 * Actions from layout components that UI layer executes.
 */
internal sealed class PickerAction {

    data class ShowTimePicker(val dateTime: DateTime, val componentId: String, val boundaryType: BoundaryType) :
            PickerAction()

    data class ShowDatePicker(val dateTime: DateTime, val componentId: String, val boundaryType: BoundaryType) :
            PickerAction()

    /**
     * The interval, remind-type and dosage-unit choice pickers pass the full list of options
     * together with the current selection. The UI can therefore build the choices without another
     * source.
     */
    data class ShowIntervalPicker(
        val componentId: String,
        val allIntervals: List<RepeatInterval>,
        val selectedInterval: RepeatInterval,
    ) : PickerAction()

    data class ShowDurationPicker(val duration: Duration, val componentId: String) : PickerAction()

    data class ShowRemindTypePicker(
        val componentId: String,
        val allTimes: List<ReminderTime>,
        val selectedTime: ReminderTime,
    ) : PickerAction()

    data class ShowDosageEntryPicker(val componentId: String, val dosageValue: Double) : PickerAction()

    data class ShowDosageUnitPicker(
        val componentId: String,
        val selectedUnit: DoseUnit,
        val allDosageUnitTypes: List<DoseUnit>,
    ) : PickerAction()

    data class ShowDistancePicker(val distance: Distance, val componentId: String) : PickerAction()

    data class ShowWeightPicker(val componentId: String, val weight: Weight) : PickerAction()

    /**
     * Both fields default to null, so a caller may pass raw text, a string resource, both or
     * neither. Nothing in this class requires at least one of them.
     */
    data class ShowError(val error: String? = null, @StringRes val errorRes: Int? = null) : PickerAction()
}
