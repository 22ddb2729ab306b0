/*
 * Coroutine context element, registered under the CoroutineExceptionHandler key, that sends every
 * uncaught exception from a coroutine carrying it to AnalyticsTracker.logError.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InteractorExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AnalyticsTracker.logError(exception)
    }
}
