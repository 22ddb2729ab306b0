package app.dogo.com.dogo_android.util.extensionfunction

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.UiState

/**
 * Runs [block] in this scope and sets [uiState] to the state it returns; what it throws is emitted
 * to [errors] and leaves the state as it was.
 */
fun <S> CoroutineScope.launchWithUiState(
    uiState: MutableStateFlow<S>,
    errors: MutableSharedFlow<in Throwable>,
    block: suspend CoroutineScope.() -> S,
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

/**
 * Runs [block] in this scope and publishes its progress in [state]: Loading, then Success with the
 * block's result or Error with what it threw.
 */
fun <T> CoroutineScope.launchWithState(state: MutableStateFlow<UiState<T>>, block: suspend () -> T): Job =
    launch {
        state.value = UiState.Loading
        state.value =
            try {
                UiState.Success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                UiState.Error(e)
            }
    }

fun <T> CoroutineScope.launchAsResultFlowUnit(state: MutableStateFlow<UiState<T>>, block: suspend () -> T): Job =
    launchWithState(state, block)

/**
 * Runs [block] in [scope]. A block that returns a state (rather than setting [uiState] itself)
 * has it set as the new state; what it throws is emitted to [errors].
 */
@Suppress("UNCHECKED_CAST")
fun <S> launchWithState(
    scope: CoroutineScope,
    uiState: MutableStateFlow<S>,
    errors: MutableSharedFlow<in Throwable>,
    block: suspend () -> Any?,
): Job =
    scope.launch {
        try {
            val result = block()
            if (result != Unit) uiState.value = result as S
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errors.emit(e)
        }
    }
