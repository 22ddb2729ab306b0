package app.dogo.com.dogo_android.util.extensionfunction

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import state.UiState

/**
 * Runs [block] in this scope and reports it through [state]: Loading first, then Success with its
 * result, or Error with what it threw.
 */
fun <T> CoroutineScope.flow(state: MutableStateFlow<UiState<T>>, block: suspend () -> T): Job =
    launch {
        state.value = UiState.Loading
        state.value = try {
            UiState.Success(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            UiState.Error(e)
        }
    }
