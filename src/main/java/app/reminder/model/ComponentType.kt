/*
 * Maps each component kind to its API string; the mapping code matches incoming type strings
 * against value exactly, and a string that matches no entry throws there.
 */
package app.reminder.model

/**
 * Component types, each identified by the string value used in the API.
 */
enum class ComponentType(val value: String) {
    ICON_COMPONENT("iconComponent"),
    TITLE_COMPONENT("titleComponent"),
    TIME_COMPONENT("timeComponent"),
    DATE_TIME_SINGLE_COMPONENT("datetimeSingleComponent"),
    DATE_TIME_RANGE_COMPONENT("datetimeRangeComponent"),
    DURATION_COMPONENT("durationComponent"),
    DURATION_AND_DISTANCE_COMPONENT("durationAndDistanceComponent"),
    ATTACHMENT_COMPONENT("attachmentComponent"),
    NOTE_COMPONENT("noteComponent"),
    REPEAT_INTERVAL_COMPONENT("repeatIntervalComponent"),
    REMIND_TIME_COMPONENT("remindTimeComponent"),
    DOSE_COMPONENT("doseComponent"),
    RENDATIA_TYPE_SELECTION_COMPONENT("rendatiaTypeSelectionComponent"),
    /**
     * The API string here differs from the constant name, so lookups must go by value, never by
     * name.
     */
    RENDATIA_REMINDER_COMPONENT("melnoVioComponent"),
    WEIGHT_METRICS_COMPONENT("weightMetricsComponent"),
    DIVIDER_COMPONENT("dividerComponent");
}
