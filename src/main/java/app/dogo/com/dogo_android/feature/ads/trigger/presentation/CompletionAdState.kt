package app.dogo.com.dogo_android.feature.ads.trigger.presentation

sealed interface CompletionAdState {
    /** Waiting for the ad to be ready, optionally showing the loader. */
    data class Waiting(val isSpinnerVisible: Boolean) : CompletionAdState

    /** The ad is available; about to show it. */
    data class ShowAd(val readyAd: ReadyCompletionAd) : CompletionAdState

    /** Nothing to show; the screen navigates on. */
    data object Continue : CompletionAdState

    /**
     * Final state: the fragment takes no action and draws nothing.
     */
    data object Done : CompletionAdState
}
