package app.dogo.com.dogo_android.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Factory for `FullScreenContentCallback` instances used by [AdDisplayController]. */
object FullScreenCallbacks {
    /**
     * Creates a `FullScreenContentCallback` with the given event handlers.
     *
     * @param onFailedToShow invoked on `onAdFailedToShowFullScreenContent`.
     * @param onShown invoked on `onAdShowedFullScreenContent`.
     * @param onClicked invoked on `onAdClicked`.
     * @param onDismissed invoked on `onAdDismissedFullScreenContent`.
     */
    fun create(
        onFailedToShow: (AdError) -> Unit,
        onShown: () -> Unit,
        onClicked: () -> Unit,
        onDismissed: () -> Unit,
    ): FullScreenContentCallback = createCallback(onFailedToShow, onShown, onClicked, onDismissed)

    /**
     * Each override forwards exactly one event. Callback methods not overridden keep the base
     * class's empty behaviour.
     */
    private fun createCallback(
        onFailedToShow: (AdError) -> Unit,
        onShown: () -> Unit,
        onClicked: () -> Unit,
        onDismissed: () -> Unit,
    ): FullScreenContentCallback =
        object : FullScreenContentCallback() {
            // The SDK's AdError is passed on unchanged.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onFailedToShow(adError)
            }

            override fun onAdShowedFullScreenContent() {
                onShown()
            }

            override fun onAdDismissedFullScreenContent() {
                onDismissed()
            }

            override fun onAdClicked() {
                onClicked()
            }
        }
}
