package app.dogo.com.dogo_android.util.extensionfunction

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import resource.Resource

/*
 * Live data of [Resource] states: running a load into one, and passing its data or its errors on
 * to events and other live data.
 */

private fun <T> MutableLiveData<T>.update(newValue: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) value = newValue else postValue(newValue)
}

/**
 * Runs [block] in this scope and publishes its progress in [target]: Loading, then Completed with
 * the block's result or a ShowMessageEvent with what it threw (the form its callers read an error in).
 */
fun <T> CoroutineScope.launchWithResult(target: MutableLiveData<Resource<T>>, block: suspend () -> T): Job =
    launchPublishing(target, block) { Resource.ShowMessageEvent(it) }

/** As [launchWithResult], with what the block threw published as a LoadFailure. */
fun <T> CoroutineScope.launchResource(target: MutableLiveData<Resource<T>>, block: suspend () -> T): Job =
    launchPublishing(target, block) { Resource.LoadFailure(it) }

private fun <T> CoroutineScope.launchPublishing(
    target: MutableLiveData<Resource<T>>,
    block: suspend () -> T,
    failure: (Exception) -> Resource<T>,
): Job =
    launch {
        target.update(Resource.Loading)
        val result =
            try {
                Resource.Completed(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failure(e)
            }
        target.update(result)
    }

fun <T> CoroutineScope.launchInto(target: MutableLiveData<Resource<T>>, block: suspend () -> T): Job =
    launchResource(target, block)

/** Sets this live data to the data of each completed [source] state. */
fun <T, L : MediatorLiveData<T>> L.bindEvent(source: LiveData<out Resource<T>>): L {
    addSource(source) { if (it is Resource.Completed) value = it.data }
    return this
}

@JvmName("bindEventTo")
fun <T, L : MediatorLiveData<T>> bindEvent(event: L, source: LiveData<out Resource<T>>): L = event.bindEvent(source)

/** Sets this live data to the error of each failed [source] state or event that shows an error. */
fun <L : MediatorLiveData<Throwable>> L.bindErrorEvent(source: LiveData<out Resource<*>>): L {
    addSource(source) { if (it is Resource.LoadFailure) value = it.error else if (it is Resource.ShowMessageEvent<*>) value = it.error }
    return this
}

@JvmName("bindErrorEventTo")
fun <L : MediatorLiveData<Throwable>> bindErrorEvent(event: L, source: LiveData<out Resource<*>>): L =
    event.bindErrorEvent(source)

fun <L : MediatorLiveData<Throwable>> L.bindErrors(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)

fun <L : MediatorLiveData<Throwable>> L.toSingleEvent(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)

/** Sets this live data to the data of each completed [source] state. */
fun <T, L : MediatorLiveData<T>> L.mapLiveData(source: LiveData<out Resource<T>>): L = bindEvent(source)

/** Sets this live data to [mapper] of each completed [source] state. */
fun <T, R, L : MediatorLiveData<R>> L.mapLiveData(
    source: LiveData<out Resource<T>>,
    mapper: (Resource.Completed<T>) -> R,
): L {
    addSource(source) { if (it is Resource.Completed) value = mapper(it) }
    return this
}

/** Sets this live data to [mapper] of each completed [source] value; a null result changes nothing. */
fun <T, R, L : MediatorLiveData<R>> L.mapTo(source: LiveData<out Resource<T>>, mapper: (ValueWrapper<T>) -> R?): L {
    addSource(source) { if (it is Resource.Completed) mapper(it)?.let { mapped -> value = mapped } }
    return this
}

fun <T, R, L : MediatorLiveData<R>> L.addSuccessSource(source: LiveData<out Resource<T>>, mapper: (ValueWrapper<T>) -> R?): L =
    mapTo(source, mapper)

fun <T, R, L : MediatorLiveData<R>> L.mapSource(source: LiveData<out Resource<T>>, mapper: (ValueWrapper<T>) -> R?): L =
    mapTo(source, mapper)

/** An error event fed by the failures of [source]. */
@JvmName("bindErrorsAsEvent")
fun <L : MediatorLiveData<Throwable>> L.bindEvent(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)

/*
 * The same two bindings under the names the view models use: data of completed states, or errors
 * of failed ones.
 */
fun <T, L : MediatorLiveData<T>> L.attachTo(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.attachResourceSource(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.attachSingleEvent(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.bindMediator(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.bindSingleLiveEvent(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.bindSuccess(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.bindTo(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.createSingleEvent(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.forwardSuccess(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.mapResourceTo(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.mapResults(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.mediatorFrom(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.mirrorDataToEvent(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.observeInto(source: LiveData<out Resource<T>>): L = bindEvent(source)
/** The data of each completed state of [source], and of each navigate event, which is how a finished flow reports. */
fun <T, L : MediatorLiveData<T>> L.observeSuccess(source: LiveData<out Resource<T>>): L {
    addSource(source) { if (it is Resource.Completed) value = it.data else if (it is Resource.NavigateEvent) value = it.data }
    return this
}
fun <T, L : MediatorLiveData<T>> L.toMediator(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.toSuccessEvent(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.withSource(source: LiveData<out Resource<T>>): L = bindEvent(source)
fun <T, L : MediatorLiveData<T>> L.withSuccessSource(source: LiveData<out Resource<T>>): L = bindEvent(source)

fun <L : MediatorLiveData<Throwable>> L.attachEvent(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.attachLoadState(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)

/** A live data that starts with this one's value and then takes the data of each completed [source] state. */
fun <T> MutableLiveData<T>.combineWithLoadState(source: LiveData<out Resource<T>>): MutableLiveData<T> {
    val initial = value
    val combined = if (initial != null) MediatorLiveData(initial) else MediatorLiveData()
    return combined.bindEvent(source)
}
fun <L : MediatorLiveData<Throwable>> L.attachSingleEventWithDefaults(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.attachToWithDefault(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.bindError(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.bindSingleEvent(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.bindSource(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.errorsFrom(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.eventSource(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.eventsFrom(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.forwardError(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.forwardFailure(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.linkErrors(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.mapErrorTo(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.mirror(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.mirrorToEvent(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
/** The error of each failed state of [source], and of each event that asks to show an error. */
fun <L : MediatorLiveData<Throwable>> L.observeErrors(source: LiveData<out Resource<*>>): L {
    addSource(source) { if (it is Resource.LoadFailure) value = it.error else if (it is Resource.ShowMessageEvent<*>) value = it.error }
    return this
}
fun <L : MediatorLiveData<Throwable>> L.observeErrorsFrom(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.singleEventLiveData(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.toErrorEvent(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.toErrors(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.toEvent(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.withErrorSource(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)
fun <L : MediatorLiveData<Throwable>> L.withErrorsFrom(source: LiveData<out Resource<*>>): L = bindErrorEvent(source)

fun <T> CoroutineScope.launchWithResource(target: MutableLiveData<Resource<T>>, block: suspend () -> T): Job =
    launchResource(target, block)

fun <T> CoroutineScope.launchLoad(target: MutableLiveData<Resource<T>>, block: suspend () -> T): Job =
    launchResource(target, block)

fun <T> CoroutineScope.launchCoroutine(target: MutableLiveData<Resource<T>>, block: suspend () -> T): Job =
    launchResource(target, block)
