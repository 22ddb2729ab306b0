/*
 * Lists three tracker states, each paired with a string status value.
 */
package app.dogo.externalmodel.model

/**
 * Because status is a var, reassigning it changes that constant everywhere.
 */
enum class TrackerStatus(var status: String) {
    SILENT_PERIOD("silent"),
    TIME_TO_ACT("timeToAct"),
    ACTIVE("active")
}
