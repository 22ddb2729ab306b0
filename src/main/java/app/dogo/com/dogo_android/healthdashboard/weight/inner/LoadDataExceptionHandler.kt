/*
 * Catches failures of coroutines launched with it, records each one to analytics, then posts it to
 * the view model's results.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.inner

import resource.Resource
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoadDataExceptionHandler(
    private val viewModel: WeightInnerViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AnalyticsTracker.recordException(
            exception,
        )
        // This replaces any earlier result, so observers of results see the error instead of the
        // last loaded data.
        viewModel.results.value = Resource.ShowMessageEvent(exception)
    }
}
