package logevent

/** The level of a log line that the SDK reports to its backend. */
enum class LogLevel {
    INFO,
    ERROR,
}
