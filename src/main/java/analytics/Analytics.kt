package analytics

/**
 * One instance per name, each with its own tracker and sink.
 */
class Analytics private constructor() {
    /**
     * Instance-scoped identity tracker.
     * Wraps a fresh [TrackerImpl] so each SDK instance holds its own identity state,
     * independent of other instances in the same process.
     */
    val tracker: Tracker = TrackerImpl()

    /**
     * Instance-scoped event sink for SDK-emitted analytics events.
     * Events buffered before a receiver attaches are queued and replayed on connect.
     */
    internal val sink: EventSink = QueuedEventSink()

    companion object {
        private val instances = mutableMapOf<String, Analytics>()
        private val lock = Any()

        /**
         * Retrieves the [Analytics] instance for the given [instanceName],
         * creating a new one if none exists yet.
         */
        @JvmStatic
        fun getInstance(instanceName: String): Analytics {
            // The lock makes concurrent first calls for the same name share one instance.
            // Instances are never removed.
            return synchronized(lock) {
                instances.getOrPut(instanceName) { Analytics() }
            }
        }
    }
}
