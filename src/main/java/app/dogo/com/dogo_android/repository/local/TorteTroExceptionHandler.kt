/*
 * Reports each uncaught coroutine exception that reaches it to the analytics tracker as an error
 * and does nothing else with the failure.
 */
package app.dogo.com.dogo_android.repository.local

import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class TorteTroExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key) , CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AnalyticsTracker.trackError(exception)
    }
}
