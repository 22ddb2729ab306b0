package app.dogo.com.dogo_android.util.extensionfunction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import state.UiState

/** The failures of a load state, each emitted once, for as long as [scope] lives. */
fun <T> Flow<UiState<T>>.errorsOf(scope: CoroutineScope): SharedFlow<Throwable> =
    filterIsInstance<UiState.Error>().map { it.throwable }.shareIn(scope, SharingStarted.Eagerly)
