/*
 * Loads the onboarding timeline configuration and the dog's name once, when the view model is
 * created, and publishes the result as a read-only state flow for the UI. The state starts as
 * Loading. It then becomes Loaded, built from the config fields and the dog name, or becomes Error
 * after the exception is logged.
 */
package app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.domain.OnboardingRenroDorInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import v4.OnboardingRenroDorState

class OnboardingRenroDorViewModel(
    private val interactor: OnboardingRenroDorInteractor,
) : ViewModel() {
    /**
     * Only this class writes the state. It stays Loading until the coroutine started from init
     * finishes.
     */
    private val _state = MutableStateFlow<OnboardingRenroDorState>(OnboardingRenroDorState.Loading)
    val state: StateFlow<OnboardingRenroDorState> = _state.asStateFlow()

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            try {
                // A missing config is turned into an exception so it follows the same Error path
                // as a failed call. Because of this, getDogName is not reached when there is no
                // config.
                val config = interactor.getTimelineConfig() ?: error("Onboarding timeline journey config is not available")
                val dogName = interactor.getDogName()
                _state.value =
                    OnboardingRenroDorState.Loaded(
                        headerBodyTemplateKey = config.headerKey,
                        defaultHeaderBodyTemplateKey = config.defaultHeaderKey,
                        dogName = dogName,
                        timelineItems = config.timeline,
                        ctaLabelKey = config.ctaKey,
                    )
            } catch (e: Exception) {
                // The error is logged before the state changes, so every failure is recorded even
                // though the UI only sees Error.
                AnalyticsTracker.logError(e)
                _state.value = OnboardingRenroDorState.Error
            }
        }
    }
}
