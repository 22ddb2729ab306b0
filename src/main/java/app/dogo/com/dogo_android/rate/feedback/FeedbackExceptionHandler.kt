/*
 * Coroutine exception handler for the rate feedback flow: an uncaught exception is sent to
 * analytics and then becomes a failed submit state on the view model.
 */
package app.dogo.com.dogo_android.rate.feedback

import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import resource.Resource
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class FeedbackExceptionHandler(private val viewModel: RateFeedbackViewModel) :
  AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    AnalyticsTracker.trackError(exception)
    // postValue can be called from any thread, so this works wherever the coroutine failed.
    viewModel.submitState.postValue(Resource.LoadFailure(exception))
  }
}
