package app.reminder.model

import app.dogo.externalmodel.model.responses.CalendarTypeContent
import app.dogo.externalmodel.model.responses.Component
import kotlin.time.DurationUnit as TimeUnit2
import kotlin.time.toDuration as convert

// ===== ENUM PARSING EXTENSIONS =====

/**
 * Extension function to parse reminder time from API string to domain enum.
 * Returns ReminderTime.AT_TIME_OF_EVENT if the value is not recognized.
 */
fun String.parseReminderTime(): ReminderTime {
    // The lowercased name is compared with the input as given, so "hour_before" matches but
    // "HOUR_BEFORE" or "hourBefore" falls back to AT_TIME_OF_EVENT.
    return ReminderTime.entries.firstOrNull { it.name.lowercase() == this } ?: ReminderTime.AT_TIME_OF_EVENT
}

/**
 * Extension function to parse repeat interval from API string to domain enum.
 * Returns RepeatInterval.NEVER if the value is not recognized.
 */
fun String.parseRepeatInterval(): RepeatInterval {
    // "three_month" matches THREE_MONTH; any other string, including an empty one, yields NEVER.
    return RepeatInterval.entries.firstOrNull { it.name.lowercase() == this } ?: RepeatInterval.NEVER
}

// ===== HELPER FUNCTIONS =====

/**
 * Converts API CalendarTypeContent to domain CalendarTypeData.
 */
private fun CalendarTypeContent.toCalendarTypeData(): CalendarTypeData {
    return CalendarTypeData(
        id = id,
        isSelected = isSelected
    )
}

/**
 * Parses API component type string to domain ComponentType enum.
 * Throws IllegalArgumentException if the type is not recognized.
 */
private fun String.parseComponentType(): ComponentType {
    // The match is exact, so "IconComponent" throws just like an unknown type.
    return ComponentType.entries.firstOrNull { it.value == this }
        ?: throw IllegalArgumentException("Unknown component type: $this")
}

/**
 * Parses API dose unit string to domain DoseUnit enum.
 * Returns DoseUnit.NA if the unit is not recognized.
 */
private fun String.parseDoseUnit(): DoseUnit {
    // The match is exact and case-sensitive, so "MG" maps to NA.
    return DoseUnit.entries.firstOrNull { it.id == this }
        ?: DoseUnit.NA
}

// ===== MAPPING EXTENSIONS =====

/**
 * Converts API Component to domain CalendarComponent.
 */
fun Component.toCalendarComponent(): CalendarComponent {
    // The when has no else branch, so adding a ComponentType constant fails to compile until it
    // gets a branch here. An unknown type string throws before any branch runs.
    return when (type.parseComponentType()) {
        ComponentType.ICON_COMPONENT -> CalendarComponent.IconComponent(
            id = id,
            type = ComponentType.ICON_COMPONENT,
            iconUrl = iconUrl,
            backgroundColorHex = backgroundColorHex
        )
        ComponentType.TITLE_COMPONENT -> CalendarComponent.TitleComponent(
            id = id,
            type = ComponentType.TITLE_COMPONENT,
            title = title,
            defaultTitle = defaultTitle
        )
        ComponentType.DATE_TIME_SINGLE_COMPONENT -> CalendarComponent.DateTimeSingleComponent(
            id = id,
            type = ComponentType.DATE_TIME_SINGLE_COMPONENT,
            startTimeMs = startTimeMs
        )
        ComponentType.TIME_COMPONENT -> CalendarComponent.TimeComponent(
            id = id,
            type = ComponentType.TIME_COMPONENT,
            timeMs = timeMs
        )
        ComponentType.DATE_TIME_RANGE_COMPONENT -> CalendarComponent.DateTimeRangeComponent(
            id = id,
            type = ComponentType.DATE_TIME_RANGE_COMPONENT,
            startTimeMs = startTimeMs,
            endTimeMs = endTimeMs
        )
        // durationSeconds is read as seconds, as in the distance branch below.
        ComponentType.DURATION_COMPONENT -> CalendarComponent.DurationComponent(
            id = id,
            type = ComponentType.DURATION_COMPONENT,
            duration = durationSeconds.convert(TimeUnit2.SECONDS)
        )
        ComponentType.DURATION_AND_DISTANCE_COMPONENT -> CalendarComponent.DurationAndDistanceComponent(
            id = id,
            type = ComponentType.DURATION_AND_DISTANCE_COMPONENT,
            duration = durationSeconds.convert(TimeUnit2.SECONDS),
            distanceKilometers = distanceKilometers
        )
        ComponentType.ATTACHMENT_COMPONENT -> CalendarComponent.AttachmentComponent(
            id = id,
            type = ComponentType.ATTACHMENT_COMPONENT,
            attachments = attachments
        )
        ComponentType.NOTE_COMPONENT -> CalendarComponent.NoteComponent(
            id = id,
            type = ComponentType.NOTE_COMPONENT,
            note = note
        )
        ComponentType.REPEAT_INTERVAL_COMPONENT -> CalendarComponent.RepeatIntervalComponent(
            id = id,
            type = ComponentType.REPEAT_INTERVAL_COMPONENT,
            repeatInterval = repeatInterval.parseRepeatInterval()
        )
        ComponentType.REMIND_TIME_COMPONENT -> CalendarComponent.RemindTimeComponent(
            id = id,
            type = ComponentType.REMIND_TIME_COMPONENT,
            remindTimeType = remindTimeType.parseReminderTime()
        )
        ComponentType.DOSE_COMPONENT -> CalendarComponent.DoseComponent(
            id = id,
            type = ComponentType.DOSE_COMPONENT,
            doseValue = doseValue,
            doseUnit = doseUnit.parseDoseUnit()
        )
        // Each rendatia field keeps only its id and isSelected.
        ComponentType.RENDATIA_TYPE_SELECTION_COMPONENT -> CalendarComponent.RendatiaTypeSelectionComponent(
            id = id,
            type = ComponentType.RENDATIA_TYPE_SELECTION_COMPONENT,
            peeSuccess = peeSuccess.toCalendarTypeData(),
            peeAccident = peeAccident.toCalendarTypeData(),
            pooSuccess = pooSuccess.toCalendarTypeData(),
            pooAccident = pooAccident.toCalendarTypeData()
        )
        ComponentType.WEIGHT_METRICS_COMPONENT -> CalendarComponent.WeightMetricsComponent(
            id = id,
            type = ComponentType.WEIGHT_METRICS_COMPONENT,
            weightKilograms = weightKilograms
        )
        // The divider and rendatia reminder branches carry only id and type.
        ComponentType.DIVIDER_COMPONENT -> CalendarComponent.DividerComponent(
            id = id,
            type = ComponentType.DIVIDER_COMPONENT
        )
        ComponentType.RENDATIA_REMINDER_COMPONENT -> CalendarComponent.MelnoVioComponent(
            id = id,
            type = ComponentType.RENDATIA_REMINDER_COMPONENT
        )
    }
}

/**
 * Converts list of API Components to domain CalendarComponents.
 */
fun List<Component>.toCalendarComponents(): List<CalendarComponent> {
    // A single unrecognised component type throws, so the whole list fails rather than returning a
    // partial result.
    return map { it.toCalendarComponent() }
}
