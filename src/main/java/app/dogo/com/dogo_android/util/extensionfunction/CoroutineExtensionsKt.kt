/*
 * Runs coroutines that report their outcome through LiveData or state flows and log failures to
 * AnalyticsTracker. launchWithResults and launchWithStateResults return at once while the holder
 * already shows loading; otherwise they publish loading, then the result or the error.
 * launchWithUIState writes the block's value into a state flow after a connectivity check and
 * sends failures to an optional error flow. launchCatching only logs. Each pairs a try or flow
 * catch with a CoroutineExceptionHandler for throwables the catch does not take.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import androidx.lifecycle.MutableLiveData
import app.dogo.com.dogo_android.service.NetworkGate
import app.dogo.com.dogo_android.service.NetworkGateImpl
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import state.DataEvent
import resource.Resource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

fun <T> CoroutineScope.launchWithResults(
    loadResult: MutableLiveData<Resource<T>>,
    dispatcher: CoroutineDispatcher? = null,
    block: suspend CoroutineScope.() -> T,
) {
    // Receives throwables that escape the try below, such as Errors, so they still end as
    // Resource.LoadFailure.
    val handler = CoroutineExceptionHandler { _, exception ->
        emitLoadError(loadResult, exception)
    }

    // Skip when a load is already in progress
    if (loadResult.value is Resource.Loading) return
    launch(handler) {
        try {
            loadResult.value = Resource.Loading
            // With a dispatcher, the block runs there and withContext resumes in the launching
            // context before the result is written.
            val result = if (dispatcher != null) withContext(dispatcher, block) else block()
            try {
                // Observers run synchronously when the value is set, so an exception they throw is
                // caught here and reported as a failure.
                loadResult.value = Resource.Completed(result)
            } catch (completedError: Exception) {
                emitLoadError(loadResult, completedError)
            }
        } catch (error: Exception) {
            emitLoadError(loadResult, error)
        }
    }
}

private fun <T> emitLoadError(
    loadResult: MutableLiveData<Resource<T>>,
    exception: Throwable
) {
    AnalyticsTracker.trackError(exception)
    loadResult.value = Resource.LoadFailure(exception)
}

fun <T> CoroutineScope.launchWithStateResults(
    loadResult: MutableStateFlow<DataEvent<T>>,
    dispatcher: CoroutineDispatcher? = null,
    enableConnectivityCheck: Boolean = true,
    connectivityGuard: NetworkGate = NetworkGateImpl,
    block: suspend CoroutineScope.() -> T,
) {
    // Compared by equality with the Loading object, so a second call during a load leaves the
    // first one running.
    if (loadResult.value == DataEvent.Loading) return

    val handler = CoroutineExceptionHandler { _, exception ->
        AnalyticsTracker.trackError(exception)
        loadResult.value = DataEvent.Error(exception)
    }
    val context = dispatcher?.let { handler + it } ?: handler
    launch(context) {
        flow {
            emit(DataEvent.Loading)
            if (enableConnectivityCheck) {
                // If requireOnline throws, the block never runs and the catch below turns that
                // exception into an Error event.
                connectivityGuard.requireOnline()
            }
            val result = block()
            emit(DataEvent.Success(result))
        }.catch { exception ->
        AnalyticsTracker.trackError(exception)
        // The flow catch takes any upstream Throwable, Errors included; exceptions thrown while
        // collecting reach the handler instead.
        emit(
            DataEvent.Error(
                exception
            )
        )
        }.collect(StateFlowCollector(loadResult))
    }
}

fun <S> CoroutineScope.launchWithUIState(
    stateFlow: MutableStateFlow<S>,
    errorFlow: MutableSharedFlow<Throwable>? = null,
    dispatcher: CoroutineDispatcher? = null,
    connectivityGuard: NetworkGate = NetworkGateImpl,
    block: suspend CoroutineScope.() -> S,
) {
    val handler = CoroutineExceptionHandler { _, exception ->
        AnalyticsTracker.trackError(exception)
        // The handler cannot suspend, so the emit is launched in this scope.
        errorFlow?.let {
            launch {
                it.emit(exception)
            }
        }
    }
    val context = dispatcher?.let { handler + it } ?: handler
    launch(context) {
        try {
            connectivityGuard.requireOnline()
            // The state only changes on success; on failure the previous state stays and the
            // exception goes to errorFlow, if one was given.
            stateFlow.value = block()
        } catch (exception: Exception) {
            AnalyticsTracker.trackError(exception)
            errorFlow?.emit(exception)
        }
    }
}

/** [launchCatching] in the given [scope]. */
@JvmName("launchCatchingIn")
fun <T> launchCatching(scope: CoroutineScope, block: suspend CoroutineScope.() -> T) = scope.launchCatching(block)

/**
 * The block's result is discarded, and its failures are only logged.
 */
fun <T> CoroutineScope.launchCatching(
    block: suspend CoroutineScope.() -> T,
) {
    val handler = CoroutineExceptionHandler { _, exception ->
        AnalyticsTracker.trackError(exception)
    }
    launch(handler) {
        try {
            block()
        } catch (exception: Exception) {
            AnalyticsTracker.trackError(exception)
        }
    }
}
