/*
 * Describes one event for the backend: a type key, the time it occurred and an optional list of
 * string-valued parameters. The companion builds each lifecycle event as a TypedEvent, which pairs
 * the event with the SessionEventType group that decides whether it is logged. Session events take
 * the caller's timestamp. Every other builder goes through typed, which stamps the current time
 * and converts each parameter value to a string. dateOccurred defaults to the moment of
 * construction, so an event built early and sent later keeps its earlier time.
 */
package events

import java.time.ZonedDateTime
import session.SessionEventType

/**
 * One event for the backend: its type key, when it happened and its parameters. The companion
 * builds the SDK's own lifecycle events.
 */
open class Event(
    val typeKey: String,
    val dateOccurred: ZonedDateTime = ZonedDateTime.now(),
    val parameters: List<EventParameter>? = null,
) {
    /**
     * All three return typeKey, so callers that read type, name or key all get the same string.
     */
    val type: String get() = typeKey
    val name: String get() = typeKey
    val key: String get() = typeKey

    companion object {
        /**
         * Each pair becomes one EventParameter whose value is converted with toString, so true
         * becomes "true" and 42L becomes "42", and a null value stays null. With no pairs the
         * result is an empty list, not null.
         */
        private fun typed(type: SessionEventType, key: String, vararg params: Pair<String, Any?>) =
            TypedEvent(
                Event(key, ZonedDateTime.now(), params.map { (name, value) -> EventParameter(name, value?.toString()) }),
                type,
            )

        /**
         * Uses the given time rather than now, so the event can carry the session's real start.
         */
        fun sessionStart(id: String, zonedDateTime: ZonedDateTime): TypedEvent =
            TypedEvent(Event("session_start", zonedDateTime, listOf(EventParameter("session_id", id))), SessionEventType.SESSION_START)

        /**
         * The counts go out as strings; for example, a totalTime of 90 becomes "90" under
         * total_time_seconds.
         */
        fun sessionEnd(
            id: String,
            zonedDateTime: ZonedDateTime,
            totalTime: Int,
            startCount: Int,
            stopCount: Int,
        ): TypedEvent = TypedEvent(
            Event(
                "session_end",
                zonedDateTime,
                listOf(
                    EventParameter("session_id", id),
                    EventParameter("total_time_seconds", totalTime.toString()),
                    EventParameter("start_count", startCount.toString()),
                    EventParameter("stop_count", stopCount.toString()),
                ),
            ),
            SessionEventType.SESSION_END,
        )

        /**
         * The flag is sent as the string "true" or "false".
         */
        fun appForegrounded(wasBackgrounded: Boolean): TypedEvent =
            typed(SessionEventType.FOREGROUND_LIFECYCLE, "app_foregrounded", "was_backgrounded" to wasBackgrounded)

        fun appBackgrounded(foregroundedAt: Long, seconds: Long): TypedEvent =
            typed(
                SessionEventType.FOREGROUND_LIFECYCLE,
                "app_backgrounded",
                "foregrounded_at" to foregroundedAt,
                "foreground_seconds" to seconds,
            )

        fun appInstalled(versionName: String, versionCode: Long): TypedEvent =
            typed(SessionEventType.APP_LIFECYCLE, "app_installed", "version_name" to versionName, "version_code" to versionCode)

        fun appUpdated(
            newAppVersionName: String,
            newAppVersionCode: Long,
            oldAppVersionName: String,
            oldAppVersionCode: Long,
        ): TypedEvent = typed(
            SessionEventType.APP_LIFECYCLE,
            "app_updated",
            "version_name" to newAppVersionName,
            "version_code" to newAppVersionCode,
            "previous_version_name" to oldAppVersionName,
            "previous_version_code" to oldAppVersionCode,
        )

        /**
         * All three push events carry an empty parameter list and differ only in their key.
         */
        fun permissionDialogShown(): TypedEvent = typed(SessionEventType.PUSH, "push_permission_dialog_shown")

        fun enabledState(): TypedEvent = typed(SessionEventType.PUSH, "notifications_enabled")

        fun disabledState(): TypedEvent = typed(SessionEventType.PUSH, "notifications_disabled")
    }
}
