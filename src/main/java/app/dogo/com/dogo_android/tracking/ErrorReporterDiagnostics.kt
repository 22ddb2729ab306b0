package app.dogo.com.dogo_android.tracking

import analytics.Diagnostics
import logging.ErrorReporter

/**
 * Sends the event tracker's diagnostics to the app's log.
 */
object ErrorReporterDiagnostics : Diagnostics {
    override fun log(message: String) = ErrorReporter.log(message)

    override fun warn(message: String) = ErrorReporter.warn(message)

    override fun error(message: String) = ErrorReporter.logError(message)
}
