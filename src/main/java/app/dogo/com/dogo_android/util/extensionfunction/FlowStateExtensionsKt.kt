package app.dogo.com.dogo_android.util.extensionfunction

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Runs [block] in this scope and sets [uiState] to the state it returns; what it throws is emitted
 * to [errors] and leaves the state as it was.
 */
fun <S> CoroutineScope.launchWithUiState(
    uiState: MutableStateFlow<S>,
    errors: MutableSharedFlow<in Throwable>,
    block: suspend () -> S,
): Job =
    launch {
        try {
            uiState.value = block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errors.emit(e)
        }
    }
