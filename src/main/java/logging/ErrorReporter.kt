package logging

import timber.log.Timber

/**
 * The app's logging and error-reporting front. Every call goes to the trees planted at start:
 * CrashReportingTree sends info, warnings and errors to crash reporting, and DebugTree (QA builds)
 * writes to logcat. Messages with arguments are formatted by Timber (String.format).
 */
object ErrorReporter {

    /**
     * Logcat tree, tagged with the calling class.
     */
    open class DebugTree : Timber.DebugTree()

    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    fun log(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun log(throwable: Throwable) = Timber.w(throwable)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun warning(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun logInfo(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun logDebug(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun d(throwable: Throwable) = Timber.d(throwable)

    fun logWarning(throwable: Throwable) = Timber.w(throwable)

    fun logWarning(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun warn(throwable: Throwable, message: String) = Timber.w(throwable, message)

    fun warnError(throwable: Throwable, message: String) = Timber.w(throwable, message)

    fun logError(throwable: Throwable) = Timber.e(throwable)

    fun logError(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun logError(message: String, vararg args: Any?) = Timber.e(message, *args)

    fun e(throwable: Throwable?, message: String) = Timber.e(throwable, message)

    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun error(throwable: Throwable) = Timber.e(throwable)

    fun report(throwable: Throwable) = Timber.e(throwable)

    fun report(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun report(message: String) = Timber.e(message)

    fun reportError(throwable: Throwable) = Timber.e(throwable)

    fun recordException(throwable: Throwable) = Timber.e(throwable)

    fun logException(error: Throwable) = Timber.e(error)

    fun logNonFatal(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun record(throwable: Throwable) = Timber.e(throwable)
}
