package reporting

/**
 * The same reporter as logging.ErrorReporter, under the package some callers import.
 */
typealias ErrorReporter = logging.ErrorReporter
