package app.dogo.com.dogo_android.feature.calendar.base.domain

/**
 * The template subtype asked for in the calendar's eventTemplate/{subtype} routes.
 */
enum class EventSubType(val subtypeName: String) {
    EVENT("event"),
}
