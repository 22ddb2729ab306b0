/*
 * A coroutine exception handler that passes each exception it receives to
 * AnalyticsTracker.reportException with false and does nothing else.
 */
package app.dogo.com.dogo_android.repository.local

import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The caller supplies the context key; passing CoroutineExceptionHandler.Key lets coroutines find
 * this handler.
 */
class LoggingExceptionHandler(key : CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AnalyticsTracker.reportException(exception, false)
    }
}
