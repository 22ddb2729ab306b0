/*
 * Builds the notification-permission screen state once, from a coroutine started when the
 * ViewModel is created. It asks the repository for a bundle tied to the WELCOME source and the
 * screen's view source. It then publishes the result through uiState as either NotificationData or
 * Empty. savePermissionBundle passes a bundle back to the repository, and permissionFlowOutcome
 * relays the repository's outcome events.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.notification

import livedata.Event
import logging.ErrorReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionBundle
import app.dogo.com.dogo_android.repository.domain.NotificationPermissionFlowOutcome
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import kotlinx.coroutines.launch

internal class NotificationViewModel(
    private val propertyBundle: PropertyBundle,
    private val repository: NotificationPermissionPopUpRepository,
) : ViewModel() {
    private val _uiState = Event<UiState>()
    val uiState: Event<UiState> = _uiState

    /**
     * Read from the repository once at construction, so observers get that same outcome channel
     * rather than a copy owned by this ViewModel.
     */
    val permissionFlowOutcome: Event<NotificationPermissionFlowOutcome> = repository.outcomeChannel

    init {
        checkPermissionState()
    }

    private fun checkPermissionState() {
        viewModelScope.launch {
            runCatching {
                val source = NotificationPermissionBundle.PermissionSource.WELCOME

                val viewSource = propertyBundle.viewSource
                val bundle =
                    repository.createBundleIfNeeded(
                        source,
                        viewSource,
                    )
                // A null bundle maps to Empty; a non-null one is wrapped in NotificationData.
                UiState.fromBundle(bundle)
            }.onFailure { exception ->
                ErrorReporter.logError(exception)
            }.let { result ->
                _uiState.value =
                    when {
                        // Any exception thrown while building the bundle is logged above and
                        // becomes Empty, so the UI still receives a state.
                        result.isFailure -> UiState.Empty
                        else -> result.getOrThrow()
                    }
            }
        }
    }

    sealed class UiState {
        companion object {
            fun fromBundle(data: NotificationPermissionBundle?) =
                if (data != null) {
                    NotificationData(data = data)
                } else {
                    Empty
                }
        }

        data class NotificationData(val data: NotificationPermissionBundle) : UiState()

        object Empty : UiState()
    }

    data class PropertyBundle(
        val viewSource: String,
    )

    fun savePermissionBundle(bundle: NotificationPermissionBundle) {
        repository.dispatchBundle(bundle)
    }
}
