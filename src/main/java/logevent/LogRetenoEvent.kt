package logevent

/** One SDK log line for the backend, with the device it came from. */
data class LogRetenoEvent(
    val api: String,
    val device: String,
    val platform: String,
    val instanceId: String,
    val version: String,
    val logType: LogLevel,
    val log: String,
) {
    val level: LogLevel get() = logType
}
