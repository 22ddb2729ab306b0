/*
 * Turns response Component objects into typed LayoutComponent values. toLayoutComponents maps each
 * one through toLayoutComponent. That function first resolves the raw type string with
 * parseComponentType, then builds the matching subclass, copying or converting fields. Repeat
 * interval, remind time and dose unit strings go through lenient parsers that fall back to a
 * default, while an unrecognised component type throws. The rendatia options are reduced to
 * CalendarTypeData holding only id and selection.
 */
package app.dogo.com.dogo_android.feature.calendar.event.data

import app.dogo.externalmodel.model.responses.CalendarTypeContent
import app.dogo.externalmodel.model.responses.Component
import app.reminder.model.ComponentType
import app.reminder.model.DoseUnit
import app.reminder.model.ReminderTime as RemindTime
import app.reminder.model.RepeatInterval
import kotlin.time.Duration.Companion.seconds

// Unknown values fall back to AT_TIME_OF_EVENT.
fun String.parseRemindTimeType(): RemindTime {
    // The receiver is compared as given against each lowercased entry name, so "at_time_of_event"
    // matches, but "AT_TIME_OF_EVENT" or a padded string does not and yields the fallback.
    return RemindTime.entries.find { it.name.lowercase() == this } ?: RemindTime.AT_TIME_OF_EVENT
}

// Unknown values fall back to NEVER.
fun String.parseRepeatInterval(): RepeatInterval {
    // Same matching as parseRemindTimeType: "never" resolves to NEVER, and an uppercase or unknown
    // string also ends at NEVER through the fallback.
    return RepeatInterval.entries.find { it.name.lowercase() == this } ?: RepeatInterval.NEVER
}

/**
 * Every other field of the content is dropped, so only id and selection reach the layout model and
 * survive parceling.
 */
private fun CalendarTypeContent.toCalendarTypeData(): CalendarTypeData {
    return CalendarTypeData(id, isSelected)
}

/**
 * Matches against each ComponentType's value string, not its name. Any string not listed throws
 * IllegalArgumentException, which aborts toLayoutComponent and so the whole toLayoutComponents
 * call.
 */
private fun String.parseComponentType(): ComponentType {
    return when (this) {
        ComponentType.ICON_COMPONENT.value -> ComponentType.ICON_COMPONENT
        ComponentType.TITLE_COMPONENT.value -> ComponentType.TITLE_COMPONENT
        ComponentType.TIME_COMPONENT.value -> ComponentType.TIME_COMPONENT
        ComponentType.DATE_TIME_SINGLE_COMPONENT.value -> ComponentType.DATE_TIME_SINGLE_COMPONENT
        ComponentType.DATE_TIME_RANGE_COMPONENT.value -> ComponentType.DATE_TIME_RANGE_COMPONENT
        ComponentType.DURATION_COMPONENT.value -> ComponentType.DURATION_COMPONENT
        ComponentType.DURATION_AND_DISTANCE_COMPONENT.value -> ComponentType.DURATION_AND_DISTANCE_COMPONENT
        ComponentType.ATTACHMENT_COMPONENT.value -> ComponentType.ATTACHMENT_COMPONENT
        ComponentType.NOTE_COMPONENT.value -> ComponentType.NOTE_COMPONENT
        ComponentType.REPEAT_INTERVAL_COMPONENT.value -> ComponentType.REPEAT_INTERVAL_COMPONENT
        ComponentType.REMIND_TIME_COMPONENT.value -> ComponentType.REMIND_TIME_COMPONENT
        ComponentType.DOSE_COMPONENT.value -> ComponentType.DOSE_COMPONENT
        ComponentType.RENDATIA_TYPE_SELECTION_COMPONENT.value -> ComponentType.RENDATIA_TYPE_SELECTION_COMPONENT
        ComponentType.WEIGHT_METRICS_COMPONENT.value -> ComponentType.WEIGHT_METRICS_COMPONENT
        ComponentType.DIVIDER_COMPONENT.value -> ComponentType.DIVIDER_COMPONENT
        ComponentType.RENDATIA_REMINDER_COMPONENT.value -> ComponentType.RENDATIA_REMINDER_COMPONENT
        else -> throw IllegalArgumentException("Unknown component type: $this")
    }
}

/**
 * Matches on the unit's id; unmatched ids become DoseUnit.NA instead of failing, unlike component
 * types.
 */
private fun String.parseDoseUnit(): DoseUnit {
    return DoseUnit.entries.find { it.id == this } ?: DoseUnit.NA
}

/**
 * Each branch stamps the type constant it matched and copies only the fields that subclass needs.
 * Because this when has no else, a new ComponentType entry needs a branch here as well as a case
 * in parseComponentType.
 */
fun Component.toLayoutComponent(): LayoutComponent {
    return when (type.parseComponentType()) {
        ComponentType.ICON_COMPONENT -> LayoutComponent.Icon(
            id = id,
            type = ComponentType.ICON_COMPONENT,
            iconUrl = iconUrl,
            backgroundColorHex = backgroundColorHex,
        )

        ComponentType.TITLE_COMPONENT -> LayoutComponent.Title(
            id = id,
            type = ComponentType.TITLE_COMPONENT,
            title = title,
            defaultTitle = defaultTitle
        )

        ComponentType.TIME_COMPONENT -> LayoutComponent.Time(
            id = id,
            type = ComponentType.TIME_COMPONENT,
            timeMs = timeMs
        )

        // A single date-time takes its value from startTimeMs.
        ComponentType.DATE_TIME_SINGLE_COMPONENT -> LayoutComponent.DateTimeSingle(
            id = id,
            type = ComponentType.DATE_TIME_SINGLE_COMPONENT,
            startTimeMs = startTimeMs
        )

        ComponentType.DATE_TIME_RANGE_COMPONENT -> LayoutComponent.DateTimeRange(
            id = id,
            type = ComponentType.DATE_TIME_RANGE_COMPONENT,
            startTimeMs = startTimeMs,
            endTimeMs = endTimeMs
        )

        // durationSeconds becomes a Kotlin Duration, for example 90 gives 1m 30s.
        ComponentType.DURATION_COMPONENT -> LayoutComponent.Duration(
            id = id,
            type = ComponentType.DURATION_COMPONENT,
            duration = durationSeconds.seconds
        )

        // Same seconds conversion as the Duration branch, with the distance passed through
        // unchanged.
        ComponentType.DURATION_AND_DISTANCE_COMPONENT -> LayoutComponent.DurationAndDistance(
            id = id,
            type = ComponentType.DURATION_AND_DISTANCE_COMPONENT,
            duration = durationSeconds.seconds,
            distanceKilometers = distanceKilometers
        )

        ComponentType.ATTACHMENT_COMPONENT -> LayoutComponent.Attachment(
            id = id,
            type = ComponentType.ATTACHMENT_COMPONENT,
            attachments = attachments
        )

        ComponentType.NOTE_COMPONENT -> LayoutComponent.Note(
            id = id,
            type = ComponentType.NOTE_COMPONENT,
            note = note
        )

        // Unknown interval strings become NEVER rather than failing the mapping.
        ComponentType.REPEAT_INTERVAL_COMPONENT -> LayoutComponent.RepeatInterval(
            id = id,
            type = ComponentType.REPEAT_INTERVAL_COMPONENT,
            repeatInterval = repeatInterval.parseRepeatInterval()
        )

        // Parsed leniently, so a bad reminder value never blocks the rest of the layout.
        ComponentType.REMIND_TIME_COMPONENT -> LayoutComponent.RemindTime(
            id = id,
            type = ComponentType.REMIND_TIME_COMPONENT,
            remindTimeType = remindTimeType.parseRemindTimeType()
        )

        // doseValue is copied as is; only the unit string is parsed.
        ComponentType.DOSE_COMPONENT -> LayoutComponent.Dose(
            id = id,
            type = ComponentType.DOSE_COMPONENT,
            doseValue = doseValue,
            doseUnit = doseUnit.parseDoseUnit()
        )

        // Each of the four rendatia options keeps only its id and isSelected.
        ComponentType.RENDATIA_TYPE_SELECTION_COMPONENT -> LayoutComponent.RendatiaTypeSelection(
            id = id,
            type = ComponentType.RENDATIA_TYPE_SELECTION_COMPONENT,
            peeSuccess = peeSuccess.toCalendarTypeData(),
            peeAccident = peeAccident.toCalendarTypeData(),
            pooSuccess = pooSuccess.toCalendarTypeData(),
            pooAccident = pooAccident.toCalendarTypeData()
        )

        ComponentType.WEIGHT_METRICS_COMPONENT -> LayoutComponent.WeightMetrics(
            id = id,
            type = ComponentType.WEIGHT_METRICS_COMPONENT,
            weightKilograms = weightKilograms
        )

        ComponentType.DIVIDER_COMPONENT -> LayoutComponent.Divider(
            id = id,
            type = ComponentType.DIVIDER_COMPONENT,
        )

        // RENDATIA_REMINDER_COMPONENT maps to MelnoVio, which, like Divider, keeps only id and
        // type.
        ComponentType.RENDATIA_REMINDER_COMPONENT -> LayoutComponent.MelnoVio(
            id = id,
            type = ComponentType.RENDATIA_REMINDER_COMPONENT,
        )
    }
}

/**
 * Keeps input order and size, and an empty list maps to an empty list, but one unknown type throws
 * for the entire list.
 */
fun List<Component>.toLayoutComponents(): List<LayoutComponent> {
    return map { it.toLayoutComponent() }
}
