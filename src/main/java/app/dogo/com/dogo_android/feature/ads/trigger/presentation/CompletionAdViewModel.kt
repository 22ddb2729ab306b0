/*
 * Runs an ad lookup once, when the screen first resumes, and publishes the outcome as a state
 * flow. The state starts as Waiting with no spinner. A timer turns the spinner on after 300 ms
 * unless the lookup finishes first. The result then becomes ShowAd or Continue, and dismiss sets
 * Done at any point.
 */
package app.dogo.com.dogo_android.feature.ads.trigger.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Drives the completion-ad screen. The spinner is shown only if
 * [CompletionAdCoordinator.takeAdToShow] takes longer than [SPINNER_DELAY_MS].
 */
class CompletionAdViewModel(
    tapName: String,
    coordinator: CompletionAdCoordinator,
) : ViewModel() {
    private val adId: String = tapName
    private val completionAdCoordinator: CompletionAdCoordinator = coordinator

    private val mutableState = MutableStateFlow<CompletionAdState>(CompletionAdState.Waiting(isSpinnerVisible = false))
    val state = mutableState.asStateFlow()

    private var hasResumed = false

    fun onScreenResumed() {
        // Returning early on later resumes means takeAdToShow is called at most once per view
        // model.
        if (hasResumed) return
        hasResumed = true

        viewModelScope.launch {
            val spinner = launch {
                delay(SPINNER_DELAY_MS)
                // The checked update keeps the timer from replacing a state set in the meantime,
                // such as Done from dismiss.
                mutableState.update { current ->
                    if (current is CompletionAdState.Waiting) CompletionAdState.Waiting(isSpinnerVisible = true) else current
                }
            }
            val ad = completionAdCoordinator.takeAdToShow(adId)
            // If the lookup returns in under 300 ms, for example after 120 ms, the timer is
            // cancelled and the spinner never shows.
            spinner.cancel()
            // A null ad moves the screen to Continue.
            mutableState.value = if (ad != null) CompletionAdState.ShowAd(ad) else CompletionAdState.Continue
        }
    }

    fun dismiss() {
        mutableState.value = CompletionAdState.Done
    }

    companion object {
        /** Delay before the loading spinner becomes visible. */
        private val SPINNER_DELAY_MS = 300.milliseconds
    }
}
