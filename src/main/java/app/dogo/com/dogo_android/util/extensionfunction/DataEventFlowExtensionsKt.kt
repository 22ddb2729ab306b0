package app.dogo.com.dogo_android.util.extensionfunction

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import resource.Resource
import state.DataEvent

/*
 * The loaded values and the errors of a DataEvent state, under the names the survey and
 * onboarding view models read them by.
 */

/** The Success values of this state, cold. */
fun <T> Flow<DataEvent<T>>.successData(): Flow<T> = mapDataFlow()

fun <T> Flow<DataEvent<T>>.asReadOnlyFlow(): Flow<T> = mapDataFlow()

/** The Success values of this state, shared in [scope]. */
fun <T> Flow<DataEvent<T>>.successDataIn(scope: CoroutineScope): SharedFlow<T> = mapDataEventFlow(scope)

fun <T> Flow<DataEvent<T>>.shareWithin(scope: CoroutineScope): SharedFlow<T> = mapDataEventFlow(scope)

/** The errors of this state, shared in [scope]. */
fun Flow<DataEvent<*>>.errorsIn(scope: CoroutineScope): SharedFlow<Throwable> = mapErrorEventFlow(scope)

fun Flow<DataEvent<*>>.errorFlow(scope: CoroutineScope): SharedFlow<Throwable> = mapErrorEventFlow(scope)

fun Flow<DataEvent<*>>.asSharedFlow(scope: CoroutineScope): SharedFlow<Throwable> = mapErrorEventFlow(scope)

/**
 * The items whose key is in [order], in the order of [order]; items whose key is not there are
 * left out.
 */
fun <T, K> List<T>.sortedByOrderOf(order: List<K>, key: (T) -> K): List<T> {
    val byKey = associateBy(key)
    return order.mapNotNull { byKey[it] }
}

/** Runs [block] in this scope and posts its result to [target] as a NavigateEvent, or what it threw as a ShowMessageEvent. */
fun <T> CoroutineScope.resource(target: MutableLiveData<Resource<T>>, block: suspend () -> T): Job =
    launch {
        target.value =
            try {
                Resource.NavigateEvent(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Resource.ShowMessageEvent(e)
            }
    }
