/*
 * Wraps a loaded Google Mobile Ads object of one of three kinds together with the AdConfig it was
 * loaded with, so callers can read config without checking the kind.
 */
package app.dogo.com.dogo_android.ads

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

sealed class LoadedAd {
    abstract val config: AdConfig

    /**
     * adConfig stays private, but as a data class constructor property it still takes part in
     * equals, hashCode and toString.
     */
    data class Banner(val adView: AdView, private val adConfig: AdConfig) : LoadedAd() {
        override val config: AdConfig
            get() = adConfig
    }

    data class Interstitial(val interstitialAd: InterstitialAd, private val adConfig: AdConfig) : LoadedAd() {
        override val config: AdConfig
            get() = adConfig
    }

    data class Rewarded(val rewardedAd: RewardedAd, private val adConfig: AdConfig) : LoadedAd() {
        override val config: AdConfig
            get() = adConfig
    }
}
