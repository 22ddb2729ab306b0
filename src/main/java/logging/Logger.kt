package logging

/**
 * The app's logging front, under the name some callers use.
 */
typealias Logger = ErrorReporter
