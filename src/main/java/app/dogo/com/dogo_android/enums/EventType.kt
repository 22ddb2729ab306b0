package app.dogo.com.dogo_android.enums

/**
 * Calendar event types the app itself records, by the type tag that the API and the tracking
 * events use for them.
 */
enum class EventType(val tagId: String) {
    WALK("walk"),
}
