package app.dogo.com.dogo_android.feature.walk.history.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.walk.history.domain.WalkHistoryInteractor
import app.dogo.com.dogo_android.util.extensionfunction.launchCatching
import app.dogo.com.dogo_android.util.extensionfunction.launchWithStateResults
import app.melnovio.events.EntryEvent
import app.melnovio.events.HistoryEvent
import app.melnovio.events.HistoryOutcome
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WalkHistoryViewModel(
    private val walkHistoryInteractor: WalkHistoryInteractor,
) : ViewModel() {
    private val _uiState = MutableStateFlow<HistoryOutcome>(HistoryOutcome.Empty)
    val uiState: StateFlow<HistoryOutcome> = _uiState.asStateFlow()

    /**
     * There is no replay or buffer, so an event emitted while nothing collects is dropped, not
     * kept for a later collector.
     */
    private val _navigationEvents = MutableSharedFlow<EntryEvent>()
    val navigationEvents: SharedFlow<EntryEvent> = _navigationEvents

    /**
     * The payload is nullable. This flow is passed to `launchWithStateResults` as its error
     * target.
     */
    private val _errors = MutableSharedFlow<Throwable?>()
    val errors: SharedFlow<Throwable?> = _errors

    fun loadData() {
        viewModelScope.launchWithStateResults(
            initializeFlow = _uiState,
            errorFlow = _errors
        ) {
            // Every load first resets the state to `Empty`, so a reload clears the previous list
            // before the fetch finishes.
            _uiState.emit(HistoryOutcome.Empty)
            HistoryOutcome.Result2(walkHistoryInteractor.getWalkHistory())
        }
    }

    fun onEvent(event: HistoryEvent)  {
        viewModelScope.launchCatching {
            when(event) {
                HistoryEvent.Refresh -> _navigationEvents.emit(
                    EntryEvent.Dismiss
                )
                HistoryEvent.Retry -> _navigationEvents.emit(
                    EntryEvent.Back
                )
                is HistoryEvent.HistoryItemClicked -> {
                    _navigationEvents.emit(
                        EntryEvent.GoToEntryDetails(
                            eventId = event.eventId,
                            typeId = event.typeId
                        )
                    )
                }
            }
        }
    }
}
