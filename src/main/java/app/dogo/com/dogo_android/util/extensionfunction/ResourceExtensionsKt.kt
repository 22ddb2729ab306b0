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
 * the block's result or LoadFailure with what it threw.
 */
fun <T> CoroutineScope.launchWithResult(target: MutableLiveData<Resource<T>>, block: suspend () -> T): Job =
    launch {
        target.update(Resource.Loading)
        val result =
            try {
                Resource.Completed(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Resource.LoadFailure(e)
            }
        target.update(result)
    }

fun <T> CoroutineScope.launchResource(target: MutableLiveData<Resource<T>>, block: suspend () -> T): Job =
    launchWithResult(target, block)

fun <T> CoroutineScope.launchInto(target: MutableLiveData<Resource<T>>, block: suspend () -> T): Job =
    launchWithResult(target, block)

/** Sets this live data to the data of each completed [source] state. */
fun <T, L : MediatorLiveData<T>> L.bindEvent(source: LiveData<out Resource<T>>): L {
    addSource(source) { if (it is Resource.Completed) value = it.data }
    return this
}

fun <T, L : MediatorLiveData<T>> bindEvent(event: L, source: LiveData<out Resource<T>>): L = event.bindEvent(source)

/** Sets this live data to the error of each failed [source] state. */
fun <L : MediatorLiveData<Throwable>> L.bindErrorEvent(source: LiveData<out Resource<*>>): L {
    addSource(source) { if (it is Resource.LoadFailure) value = it.error }
    return this
}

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
