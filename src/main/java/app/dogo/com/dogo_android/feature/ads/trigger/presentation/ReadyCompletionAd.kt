package app.dogo.com.dogo_android.feature.ads.trigger.presentation

import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger

/**
 * A loaded [ad] paired with the [trigger] it belongs to.
 */
data class ReadyCompletionAd(
    val ad: LoadedAd,
    val trigger: AdTrigger,
)
