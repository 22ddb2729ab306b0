package analytics.events.config

/** Holds a count and the last upload result. */
internal class FlushStatus {
    /**
     * Starts as SUCCESS with zero retries until other values are assigned.
     */
    var lastResult: UploadResult = UploadResult.SUCCESS
    var retryCount: Int = 0
}
