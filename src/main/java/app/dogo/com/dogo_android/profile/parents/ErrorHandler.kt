/*
 * Forwards any exception that reaches this coroutine handler to the given view model's onError
 * event, so a failed coroutine surfaces there as an error.
 */
package app.dogo.com.dogo_android.profile.parents

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorHandler(
    private val viewModel: ParentProfileViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.onError.setValue(exception)
    }
}
