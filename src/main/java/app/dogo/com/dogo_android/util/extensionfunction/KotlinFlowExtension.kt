/*
 * Converts DataEvent flows into flows of only Success values or only Error throwables, dropping
 * all other events; the shared variants start collecting lazily in the given scope.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import state.DataEvent

/**
 * Replay sets how many past values a late subscriber receives; zero means none.
 */
internal fun <T> Flow<DataEvent<T>>.mapDataEventFlow(
    scope: CoroutineScope,
    replay: Int = 0
): SharedFlow<T> = map { value -> if (value is DataEvent.Success) value.value else null }
    .filterNotNull()
    .shareIn(scope, SharingStarted.Lazily, replay)

/**
 * Each collector runs the upstream separately; a Success carrying null is dropped too.
 */
internal fun <T> Flow<DataEvent<T>>.mapDataFlow(): Flow<T> =
    map { value -> if (value is DataEvent.Success) value.value else null }.filterNotNull()

internal fun Flow<DataEvent<*>>.mapErrorEventFlow(
    scope: CoroutineScope,
    filterCondition: (Throwable) -> Boolean = { true }
): SharedFlow<Throwable> {
    // Null marks non-error events so filterNotNull drops them.
    val errorEvents = map { value -> if (value is DataEvent.Error) value.error else null }.filterNotNull()
    val filterErrors = errorEvents.filter { filterCondition(it) }
    return filterErrors.shareIn(scope = scope, started = SharingStarted.Lazily, replay = 0)
}
