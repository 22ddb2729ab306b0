// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served).
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

// No ad network here, so every load ends in "no fill" and nothing is ever shown.
object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // The listener is called at once, on the caller's thread, with a status that holds no
        // adapters; Google Mobile Ads calls it later, once initialization ends.
        listener.onInitializationComplete(object : InitializationStatus {})
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    internal companion object {
        fun noFill() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config.")
    }
}

abstract class AdListener {
    open fun onAdClicked() {}

    open fun onAdImpression() {}

    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdShowedFullScreenContent() {}

    open fun onAdClicked() {}

    open fun onAdDismissedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward()
}
