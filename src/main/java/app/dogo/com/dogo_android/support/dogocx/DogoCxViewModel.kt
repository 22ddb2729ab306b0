/*
 * Runs the support chat screen. On creation it logs a screen view tagged with the entry URL. It
 * then builds the customer and asks the client for a chat configuration, publishing the outcome
 * through state. State starts as Loading and moves once to Ready or Failed.
 */
package app.dogo.com.dogo_android.support.dogocx

import app.dogo.analytics.AnalyticsEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.CampaignNameParam
import app.dogo.shared.models.event.TypeParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.ErrorReporter

class DogoCxViewModel(
    entryUrl: String?,
    private val service: DogoCxCustomerInteractor,
    private val client: DogoCxClient,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val mutableState = MutableStateFlow<DogoCxSupportState>(DogoCxSupportState.Loading)
    val state: StateFlow<DogoCxSupportState> = mutableState.asStateFlow()

    init {
        tracker.trackScreenView(
            AnalyticsEvents.supportContactUs
                .withParams(
                    CampaignNameParam() to entryUrl,
                    TypeParam() to "dogo_support",
                )
        )
        // Launched in viewModelScope, so the work is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Any throw from getCustomer or createConfig, including the missing user id exception,
            // ends in Failed instead of crashing.
            runCatching {
                client.createConfig(service.getCustomer())
            }.onSuccess { config ->
                mutableState.value = DogoCxSupportState.Ready(config)
            }.onFailure { error ->
                ErrorReporter.e(error, "Failed to prepare Dogo CX support chat")
                tracker.trackError(error)
                mutableState.value = DogoCxSupportState.Failed
            }
        }
    }

    companion object
}
