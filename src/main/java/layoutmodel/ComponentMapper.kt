/*
 * Turns a layout's LayoutComponent list into matching UIComponents, one for one and in the same
 * order, ready for display. Along the way it converts stored kilometres and kilograms into the
 * preferred units and wraps timestamps with the preferred clock format. It attaches the full
 * choice lists for dose units, reminder times and repeat intervals, and gives the four type
 * options their icons, labels and colours. Only toComponents is public; each private helper
 * handles one component kind, keeps no state, and can run in any order.
 */
package layoutmodel

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.HexColorParser
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import app.reminder.model.DoseUnit
import app.reminder.model.LayoutComponent
import app.reminder.model.RepeatInterval
import app.reminder.model.ReminderTime
import app.units.DateTime
import app.units.Distance
import app.units.Weight
import weight.WeightUnit

/**
 * Transforms LayoutComponents (data commands) into UIComponents (enriched UI models).
 *
 * It:
 * 1. Reads domain layout definitions
 * 2. Applies user preferences (units, formats)
 * 3. Assigns colors
 * 4. Creates default values
 */
class ComponentMapper {

    /**
     * Converts a list of LayoutComponents into UI-ready UIComponents.
     *
     * @param layoutComponents The raw component instructions
     * @param preference User's unit/format preferences
     * @return List of enriched UI components
     */
    fun toComponents(
        layoutComponents: List<LayoutComponent>,
        preference: LayoutComponentPreferences
    ): List<UIComponent> {
        // The when is used as an expression with no else branch, so a new LayoutComponent subtype
        // needs its own branch here. The result has the same size and order as the input, and an
        // empty input gives an empty list.
        return layoutComponents.map { component ->
            when (component) {
                is LayoutComponent.Attachments -> mapAttachments(component)
                is LayoutComponent.DateTimeRange -> mapDateTimeRange(component, preference)
                is LayoutComponent.DateTimeSingle -> mapDateTimeSingle(component, preference)
                is LayoutComponent.Divider -> createDivider()
                is LayoutComponent.Dose -> mapDose(component)
                is LayoutComponent.Duration -> mapDuration(component)
                is LayoutComponent.DurationDistance -> mapDurationDistance(component, preference)
                is LayoutComponent.Icon -> mapIcon(component)
                is LayoutComponent.Note -> mapNote(component)
                is LayoutComponent.MelnoVio -> createMelnoVio()
                is LayoutComponent.RendatiaTypeSelection -> mapRendatiaTypeSelection(component)
                is LayoutComponent.Frequency -> mapFrequency(component)
                is LayoutComponent.Recurrence -> mapRecurrence(component)
                is LayoutComponent.TimeSingle -> mapTimeSingle(component, preference)
                is LayoutComponent.Title -> mapTitle(component)
                is LayoutComponent.WeightMetrics -> mapWeightMetrics(component, preference)
            }
        }
    }

    // Attachments: passed through unchanged
    private fun mapAttachments(component: LayoutComponent.Attachments) =
        UIComponent.Attachments(attachments = component.attachments)

    // Date-time range
    private fun mapDateTimeRange(
        component: LayoutComponent.DateTimeRange,
        preference: LayoutComponentPreferences
    ): UIComponent.DateTimeRange {
        // Start and end fall back to the current time independently. When both are missing, two
        // separate clock reads happen, so the end can be equal to the start or a millisecond or so
        // later.
        val startTime = component.startTimeMs.valueOrDefault()
        val endTime = component.endTimeMs.valueOrDefault()

        // Both ends carry the same clock format, so the range never mixes 12- and 24-hour display.
        return UIComponent.DateTimeRange(
            startDateTime = DateTime(startTime, preference.timeFormat),
            endDateTime = DateTime(endTime, preference.timeFormat)
        )
    }

    // Single date-time
    private fun mapDateTimeSingle(
        component: LayoutComponent.DateTimeSingle,
        preference: LayoutComponentPreferences
    ): UIComponent.DateTimeSingle {
        // A null or 0 start time becomes the current time through valueOrDefault.
        val startTime = component.startTimeMs.valueOrDefault()

        return UIComponent.DateTimeSingle(
            dateTime = DateTime(startTime, preference.timeFormat)
        )
    }

    // Divider
    private fun createDivider() = UIComponent.Divider()

    // Dose
    private fun mapDose(component: LayoutComponent.Dose) =
        UIComponent.Dose(
            doseValue = component.doseValue,
            doseUnit = component.doseUnit,
            allDoseUnits = DoseUnit.entries
        )

    // Duration only
    private fun mapDuration(component: LayoutComponent.Duration) =
        UIComponent.Duration(duration = component.duration)

    // Duration + distance
    private fun mapDurationDistance(
        component: LayoutComponent.DurationDistance,
        preference: LayoutComponentPreferences
    ): UIComponent.DurationDistance {
        // The stored distance is in kilometres; show it in the preferred unit
        val canonicalDistance = Distance(
            value = component.distanceKilometers,
            unit = Distance.DistanceUnit.KILOMETERS
        )
        // For example, 10 kilometres with an IMPERIAL distance preference comes out expressed in
        // miles, while METRIC keeps kilometres unchanged.
        val displayDistance = canonicalDistance.convertTo(preference.distanceUnit)

        // Only the distance is converted; the duration passes through unchanged.
        return UIComponent.DurationDistance(
            duration = component.duration,
            distance = displayDistance
        )
    }

    // Icon: parse the hex background color
    private fun mapIcon(component: LayoutComponent.Icon): UIComponent.Icon {
        // The hex string is parsed here, so the UI receives the parser's result rather than the
        // raw text.
        return UIComponent.Icon(
            iconUrl = component.iconUrl,
            backgroundColorHex = HexColorParser.parseHexColor(component.backgroundColorHex)
        )
    }

    // Note
    private fun mapNote(component: LayoutComponent.Note) =
        UIComponent.Note(note = component.note)

    // Rendatia reminder
    private fun createMelnoVio() = UIComponent.MelnoVio()

    // Rendatia type selection
    private fun mapRendatiaTypeSelection(component: LayoutComponent.RendatiaTypeSelection): UIComponent.RendatiaTypeSelection {
        // Colours follow the outcome: both success options use a fog background with a forestGreen
        // border, and both accident options use butter with peach.
        val colorScheme = AppColors

        // Each option keeps the id and isSelected from the component unchanged. findSelectedDays
        // later reads these back to rebuild the selection.
        val peeSuccess = UICalendarTypeData(
            id = component.peeSuccess.id,
            iconResId = DrawableRes.peeIcon,
            titleResId = ResourceIds2.peeSuccessLabel,
            backgroundColor = colorScheme.fog,
            isSelected = component.peeSuccess.isSelected,
            borderColor = colorScheme.forestGreen
        )

        val peeAccident = UICalendarTypeData(
            id = component.peeAccident.id,
            iconResId = DrawableRes.peeIcon,
            titleResId = ResourceIds2.peeAccidentLabel,
            backgroundColor = colorScheme.butter,
            isSelected = component.peeAccident.isSelected,
            borderColor = colorScheme.peach
        )

        val pooSuccess = UICalendarTypeData(
            id = component.pooSuccess.id,
            iconResId = DrawableRes.pooIcon,
            titleResId = ResourceIds2.pooSuccessLabel,
            backgroundColor = colorScheme.fog,
            isSelected = component.pooSuccess.isSelected,
            borderColor = colorScheme.forestGreen
        )

        // This option has its own icon, while the two pee options share peeIcon.
        val pooAccident = UICalendarTypeData(
            id = component.pooAccident.id,
            iconResId = DrawableRes.pooAccidentIcon,
            titleResId = ResourceIds2.pooAccidentLabel,
            backgroundColor = colorScheme.butter,
            isSelected = component.pooAccident.isSelected,
            borderColor = colorScheme.peach
        )

        // All four options are always present; which ones are chosen is recorded only in their
        // isSelected flags.
        return UIComponent.RendatiaTypeSelection(
            peeSuccess = peeSuccess,
            peeAccident = peeAccident,
            pooSuccess = pooSuccess,
            pooAccident = pooAccident
        )
    }

    // Frequency
    private fun mapFrequency(component: LayoutComponent.Frequency) =
        UIComponent.Frequency(
            selectedRemindTime = component.remindTimeType,
            allRemindTimes = ReminderTime.entries
        )

    // Repeat interval
    private fun mapRecurrence(component: LayoutComponent.Recurrence) =
        UIComponent.Recurrence(
            selectedInterval = component.repeatInterval,
            allIntervals = RepeatInterval.entries
        )

    // Single time
    private fun mapTimeSingle(
        component: LayoutComponent.TimeSingle,
        preference: LayoutComponentPreferences
    ): UIComponent.TimeSingle {
        // A missing or zero time is replaced with the current time, the same rule the date-time
        // components use.
        val time = component.timeMs.valueOrDefault()

        return UIComponent.TimeSingle(
            dateTime = DateTime(time, preference.timeFormat)
        )
    }

    // Title
    private fun mapTitle(component: LayoutComponent.Title) =
        UIComponent.Title(
            title = component.title,
            placeholder = component.defaultTitle
        )

    // Weight metrics
    private fun mapWeightMetrics(
        component: LayoutComponent.WeightMetrics,
        preference: LayoutComponentPreferences
    ): UIComponent.WeightMetrics {
        // The stored weight is in kilograms; show it in the preferred unit
        val canonicalWeight = Weight(
            value = component.weightKilograms,
            unit = WeightUnit.KG
        )
        // For example, 20 kilograms with an IMPERIAL weight preference is converted to pounds;
        // METRIC leaves it in kilograms.
        val displayWeight = canonicalWeight.convertTo(preference.weightUnit)

        return UIComponent.WeightMetrics(weight = displayWeight)
    }

    // Missing or zero timestamps fall back to the default
    private fun Long?.valueOrDefault(): Long =
        this?.takeIf { it != 0L } ?: System.currentTimeMillis()
}
