package analytics

/**
 * An analytics event emitted by the SDK.
 *
 * Represents a single named event with optional event-scoped properties and
 * optional one-time user property actions to apply.
 *
 * @property eventType The name of the event (e.g. "button_tapped").
 * @property eventProperties Properties scoped to this specific event, or null if none.
 * @property userProperties One-time property operations keyed by operation type
 *   (e.g. "$set", "$unset", "$clearAll"). Each value is a map of property name to value.
 *   Null if no user property operations accompany this event.
 */
data class AnalyticsEvent(
    val eventType: String,
    val eventProperties: Map<String, Any>?,
    val userProperties: Map<String, Map<String, Any>>?
)
