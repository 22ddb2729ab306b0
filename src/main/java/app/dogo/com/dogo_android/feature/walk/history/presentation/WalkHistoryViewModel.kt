/*
 * Holds the walk history screen's state and turns its user events into navigation. loadData runs
 * the interactor in viewModelScope and moves state from Loading to either Content or Error. On
 * failure it also sends the exception on errorEvents for one-off handling. onEvent maps each
 * WalkHistoryEvent to a WalkHistoryNavigation on navigationEvents. Both shared flows are created
 * with no replay, so anything emitted while nothing is collecting is dropped.
 */
package app.dogo.com.dogo_android.feature.walk.history.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.walk.history.domain.WalkHistoryInteractor
import app.dogo.com.dogo_android.util.extensionfunction.launchCatching
import walkhistory.WalkHistoryEvent
import walkhistory.WalkHistoryNavigation
import walkhistory.WalkHistoryState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

class WalkHistoryViewModel(
    private val walkHistoryInteractor: WalkHistoryInteractor,
) : ViewModel() {
    private val _uiState = MutableStateFlow<WalkHistoryState>(WalkHistoryState.Loading)
    val state: StateFlow<WalkHistoryState> = _uiState.asStateFlow()

    private val _navigationEvents = MutableSharedFlow<WalkHistoryNavigation>()
    val navigationEvents: SharedFlow<WalkHistoryNavigation> = _navigationEvents

    /**
     * The payload is nullable. A failed load emits its error here.
     */
    private val _errors = MutableSharedFlow<Throwable?>()
    val errorEvents: SharedFlow<Throwable?> = _errors

    fun loadData() {
        viewModelScope.launch {
            // Resetting to Loading first means a repeated call shows loading again instead of
            // keeping stale content or a stale error.
            _uiState.emit(WalkHistoryState.Loading)
            try {
                _uiState.emit(WalkHistoryState.Content(walkHistoryInteractor.getWalkHistory()))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops when the scope ends, instead of
                // the cancellation being reported as an Error state.
                throw e
            } catch (e: Exception) {
                // State moves to Error before the exception is emitted, so the screen already
                // shows the error state when the error event reaches collectors.
                _uiState.emit(WalkHistoryState.Error)
                _errors.emit(e)
            }
        }
    }

    fun onEvent(event: WalkHistoryEvent) {
        viewModelScope.launchCatching {
            when (event) {
                // Back and Add carry no data. ItemClicked passes its id and type on as the entry
                // to open.
                WalkHistoryEvent.Back -> _navigationEvents.emit(WalkHistoryNavigation.GoBack)
                WalkHistoryEvent.Add -> _navigationEvents.emit(WalkHistoryNavigation.AddWalk)
                is WalkHistoryEvent.ItemClicked -> _navigationEvents.emit(
                    WalkHistoryNavigation.OpenEntry(entryId = event.id, typeId = event.type)
                )
            }
        }
    }
}
