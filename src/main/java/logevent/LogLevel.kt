package logevent

/** The level of a log line that the SDK reports to its backend. */
enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL,
}
