/*
 * Maps log-level strings to a five-value enum by matching each against the text of the
 * corresponding logcore LogLevel constant.
 */
package logging

import logcore.LogLevel

enum class LogLevelDb {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    FATAL;

    companion object {
        /**
         * Matching is exact and case-sensitive; null or any unmatched string falls back to DEBUG.
         */
        fun parse(value: String?): LogLevelDb {
            return when (value) {
                LogLevel.DEBUG.toString() -> DEBUG
                LogLevel.INFO.toString() -> INFO
                LogLevel.WARNING.toString() -> WARNING
                LogLevel.ERROR.toString() -> ERROR
                LogLevel.FATAL.toString() -> FATAL

                else -> DEBUG
            }
        }
    }
}
