/*
 * Converts calendar-event layout components into UI layout items, one item per component in input
 * order. mapComponents is the only public entry point: it checks each component's concrete type
 * and hands it to a private mapper for that kind. Mappers that need user settings take the
 * preferences object, which supplies the clock format for every time wrapper and the target units
 * for distance and weight. Stored distances are read as kilometres and stored weights as
 * kilograms, and both are converted to the preferred unit before display.
 */
package G3

import app.units.DateTimeWrapper
import app.units.DistanceWrapper
import app.units.DistanceWrapper.DistanceUnit
import app.units.WeightWrapper
import app.reminder.model.DoseUnit
import app.reminder.model.ReminderTime as RemindTime
import app.reminder.model.RepeatInterval
import Y2.ColorDrawableRes
import Y2.ResourceIds
import app.dogo.com.dogo_android.compose.ColorParser
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.feature.calendar.event.data.LayoutComponent
import weight.WeightUnit
import layoutmodel.LayoutComponentPreferences
import app.dogo.com.dogo_android.service.DateUtils

/**
 * Has no fields, so one instance can be reused and calls never affect each other.
 */
class CalendarLayoutMapper {

    // A missing or zero timestamp falls back to the current time.
    private fun valueOrDefault(value: Long?): Long {
        // Zero counts as missing, so a component stored with 0 shows the moment of mapping rather
        // than the epoch. For example, startTimeMs = 0 becomes DateUtils.currentTimeMillis(), and
        // mapping the same component again gives a different value.
        return if (value != null && value != 0L) value else DateUtils.currentTimeMillis()
    }

    private fun mapAttachment(attachment: LayoutComponent.Attachment): LayoutItem.AttachmentItem {
        return LayoutItem.AttachmentItem(
            attachments = attachment.attachments
        )
    }

    /**
     * Both bounds share the clock format from preferences, so start and end always display in the
     * same 12 or 24 hour style.
     */
    private fun mapDateTimeRange(
        layoutComponent: LayoutComponent.DateTimeRange,
        preferences: LayoutComponentPreferences
    ): LayoutItem.DateTimeRangeItem {
        val startTimeMs = valueOrDefault(layoutComponent.startTimeMs)
        // The end falls back to now on its own, whatever the start holds. If both are missing, the
        // two separate clock reads may differ by a few milliseconds.
        val endTimeMs = valueOrDefault(layoutComponent.endTimeMs)

        return LayoutItem.DateTimeRangeItem(
            startTime = DateTimeWrapper(startTimeMs, preferences.timeFormat),
            endTime = DateTimeWrapper(endTimeMs, preferences.timeFormat)
        )
    }

    /**
     * Only the start time is read. The component carries no end, and the item exposes no end.
     */
    private fun mapDateTimeSingle(
        layoutComponent: LayoutComponent.DateTimeSingle,
        preferences: LayoutComponentPreferences
    ): LayoutItem.DateTimeSingleItem {
        val startTimeMs = valueOrDefault(layoutComponent.startTimeMs)

        return LayoutItem.DateTimeSingleItem(
            startTime = DateTimeWrapper(startTimeMs, preferences.timeFormat)
        )
    }

    private fun mapDivider(): LayoutItem.DividerItem {
        return LayoutItem.DividerItem()
    }

    /**
     * The stored value and unit pass through unchanged. options lists every DoseUnit constant in
     * declaration order, so the UI can offer the full set whichever unit is stored.
     */
    private fun mapDose(dose: LayoutComponent.Dose): LayoutItem.DoseItem {
        return LayoutItem.DoseItem(
            doseValue = dose.doseValue,
            doseUnit = dose.doseUnit,
            options = DoseUnit.entries
        )
    }

    /**
     * The duration is copied as is, with no unit conversion and no default for it here.
     */
    private fun mapDuration(duration: LayoutComponent.Duration): LayoutItem.DurationItem {
        return LayoutItem.DurationItem(
            duration = duration.duration
        )
    }

    /**
     * The duration passes through unchanged. The stored distance is wrapped as kilometres and then
     * converted to preferences.distanceUnit, so a user who prefers miles sees the converted
     * figure, not the raw kilometre value.
     */
    private fun mapDurationAndDistance(
        durationAndDistance: LayoutComponent.DurationAndDistance,
        preferences: LayoutComponentPreferences
    ): LayoutItem.DurationAndDistanceItem {
        return LayoutItem.DurationAndDistanceItem(
            duration = durationAndDistance.duration,
            distance = DistanceWrapper(
                durationAndDistance.distanceKilometers,
                DistanceUnit.KILOMETERS
            ).convertTo(preferences.distanceUnit)
        )
    }

    /**
     * backgroundColorHex is turned into a colour by ColorParser.parseColor. The icon URL is copied
     * without checks.
     */
    private fun mapIcon(icon: LayoutComponent.Icon): LayoutItem.IconItem {
        return LayoutItem.IconItem(
            iconUrl = icon.iconUrl,
            backgroundColor = ColorParser.parseColor(icon.backgroundColorHex)
        )
    }

    private fun mapNote(note: LayoutComponent.Note): LayoutItem.NoteItem {
        return LayoutItem.NoteItem(
            note = note.note
        )
    }

    /**
     * Takes no component, because the resulting item carries no data from it.
     */
    private fun mapMelnoVio(): LayoutItem.MelnoVioItem {
        return LayoutItem.MelnoVioItem()
    }

    /**
     * The ids and isSelected flags set here are what findSelectedRendatiaTypes later reads back.
     * It collects the id of each option whose flag is true, so the ids must stay unchanged through
     * this mapping.
     */
    private fun mapRendatiaTypeSelection(rendatiaTypeSelection: LayoutComponent.RendatiaTypeSelection): LayoutItem.RendatiaTypeSelectionItem {
        // The four rendatia options are fixed here. Only id and isSelected come from the component.
        // Both pee options share one icon, and success and accident each get their own background
        // and border colours.
        return LayoutItem.RendatiaTypeSelectionItem(
            peeSuccess = UICalendarTypeData(
                id = rendatiaTypeSelection.peeSuccess.id,
                iconResId = ColorDrawableRes.peeIcon,
                titleResId = ResourceIds.peeSuccessTitle,
                backgroundColor = DogoColors.successBackground(),
                isSelected = rendatiaTypeSelection.peeSuccess.isSelected,
                borderColor = DogoColors.successBorder()
            ),
            peeAccident = UICalendarTypeData(
                id = rendatiaTypeSelection.peeAccident.id,
                iconResId = ColorDrawableRes.peeIcon,
                titleResId = ResourceIds.peeAccidentTitle,
                backgroundColor = DogoColors.accidentBackground(),
                isSelected = rendatiaTypeSelection.peeAccident.isSelected,
                borderColor = DogoColors.accidentBorder()
            ),
            pooSuccess = UICalendarTypeData(
                id = rendatiaTypeSelection.pooSuccess.id,
                iconResId = ColorDrawableRes.pooSuccessIcon,
                titleResId = ResourceIds.pooSuccessTitle,
                backgroundColor = DogoColors.successBackground(),
                isSelected = rendatiaTypeSelection.pooSuccess.isSelected,
                borderColor = DogoColors.successBorder()
            ),
            pooAccident = UICalendarTypeData(
                id = rendatiaTypeSelection.pooAccident.id,
                iconResId = ColorDrawableRes.pooAccidentIcon,
                titleResId = ResourceIds.pooAccidentTitle,
                backgroundColor = DogoColors.accidentBackground(),
                isSelected = rendatiaTypeSelection.pooAccident.isSelected,
                borderColor = DogoColors.accidentBorder()
            )
        )
    }

    /**
     * The current remind time is kept, and options offers every ReminderTime constant in
     * declaration order.
     */
    private fun mapRemindTime(remindTime: LayoutComponent.RemindTime): LayoutItem.RemindTimeItem {
        return LayoutItem.RemindTimeItem(
            remindTimeType = remindTime.remindTimeType,
            options = RemindTime.entries
        )
    }

    /**
     * The current interval is kept, and options offers every RepeatInterval constant in
     * declaration order.
     */
    private fun mapRepeatInterval(repeatInterval: LayoutComponent.RepeatInterval): LayoutItem.RepeatIntervalItem {
        return LayoutItem.RepeatIntervalItem(
            repeatInterval = repeatInterval.repeatInterval,
            options = RepeatInterval.entries
        )
    }

    /**
     * Uses the same zero-or-null fallback to now as the date mappers, with the preferred clock
     * format.
     */
    private fun mapTime(time: LayoutComponent.Time, preferences: LayoutComponentPreferences): LayoutItem.TimeItem {
        val timeMs = valueOrDefault(time.timeMs)

        return LayoutItem.TimeItem(
            time = DateTimeWrapper(timeMs, preferences.timeFormat)
        )
    }

    /**
     * Both title and defaultTitle are copied as is. This mapper does not choose between them.
     */
    private fun mapTitle(title: LayoutComponent.Title): LayoutItem.TitleItem {
        return LayoutItem.TitleItem(
            title = title.title,
            defaultTitle = title.defaultTitle
        )
    }

    /**
     * Weight is stored in kilograms, wrapped with WeightUnit.KG, then converted to
     * preferences.weightUnit. The item therefore holds the value in the user's chosen unit.
     */
    private fun mapWeightMetrics(
        weightMetrics: LayoutComponent.WeightMetrics,
        preferences: LayoutComponentPreferences
    ): LayoutItem.WeightMetricsItem {
        return LayoutItem.WeightMetricsItem(
            weight = WeightWrapper(
                weightMetrics.weightKilograms,
                WeightUnit.KG
            ).convertTo(preferences.weightUnit)
        )
    }

    /**
     * Returns a list of the same size and order as the input, so an empty input gives an empty
     * list. Duplicate components of one kind each produce their own item.
     */
    fun mapComponents(layoutComponents: List<LayoutComponent>, preferences: LayoutComponentPreferences): List<LayoutItem> =
        layoutComponents.map {
            // This when is used as an expression and has no else branch, so it must cover every
            // LayoutComponent subtype. A new subtype will not compile until it gets a branch here.
            when (it) {
                is LayoutComponent.Icon -> mapIcon(it)
                is LayoutComponent.Title -> mapTitle(it)
                is LayoutComponent.DateTimeSingle -> mapDateTimeSingle(it, preferences)
                is LayoutComponent.Time -> mapTime(it, preferences)
                is LayoutComponent.DateTimeRange -> mapDateTimeRange(it, preferences)
                is LayoutComponent.Duration -> mapDuration(it)
                is LayoutComponent.DurationAndDistance -> mapDurationAndDistance(it, preferences)
                is LayoutComponent.Attachment -> mapAttachment(it)
                is LayoutComponent.Note -> mapNote(it)
                is LayoutComponent.RepeatInterval -> mapRepeatInterval(it)
                is LayoutComponent.RemindTime -> mapRemindTime(it)
                is LayoutComponent.Dose -> mapDose(it)
                is LayoutComponent.RendatiaTypeSelection -> mapRendatiaTypeSelection(it)
                is LayoutComponent.WeightMetrics -> mapWeightMetrics(it, preferences)
                is LayoutComponent.Divider -> mapDivider()
                is LayoutComponent.MelnoVio -> mapMelnoVio()
            }
        }
}
