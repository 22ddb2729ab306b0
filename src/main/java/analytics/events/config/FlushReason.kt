package analytics.events.config

/**
 * Possible reasons for a flush.
 */
internal enum class FlushReason {
    /**
     * Internal, so these reasons are visible only within this module.
     */
    EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT
}
