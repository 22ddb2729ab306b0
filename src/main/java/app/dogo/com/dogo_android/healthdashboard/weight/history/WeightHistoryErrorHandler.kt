/*
 * Reports any exception thrown in a coroutine it is installed on to the weight history view model,
 * through both its results and onError LiveData.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.history

import resource.Resource

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WeightHistoryErrorHandler(private val viewModel: WeightHistoryViewModel) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // postValue is used because the handler may run off the main thread; the screen gets the
        // exception both as a message state and as a one-shot error.
        viewModel.results.postValue(Resource.ShowMessageEvent(exception))
        viewModel.onError.postValue(exception)
    }
}
