package analytics

/**
 * Internal contract for the SDK event emission pipeline.
 *
 * Events are buffered until a receiver attaches, then delivered. Late attaches
 * replace the prior listener and drain previously queued events. Only one receiver is supported per [Analytics] instance.
 */
internal interface EventSink {
    /**
     * Attaches the given [receiver] and delivers all previously buffered events.
     * Pass null to detach the current receiver.
     * Only the last attached listener receives events.
     */
    fun attach(receiver: ((AnalyticsEvent) -> Unit)?)
}
