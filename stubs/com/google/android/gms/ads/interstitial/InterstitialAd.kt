// Stand-in for Google Mobile Ads' interstitial ads (play-services-ads, not served): every load ends in "no fill".
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // The callback fails at once on the caller's thread and no request is made, while
            // Google Mobile Ads reports the result later.
            callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad config."))
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}
