package analytics.events.config

/**
 * Results of an upload attempt.
 */
enum class UploadResult {
    /**
     * SUCCESS is also the starting lastResult in FlushStatus.
     */
    SUCCESS, SERVER_ERROR, NO_CONNECTIVITY, UNKNOWN_ERROR
}
