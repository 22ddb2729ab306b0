/*
 * Decides whether the tracking tab shows a banner ad and loads it if so. getBannerAdItem checks
 * skipLoading and visibility (subscription first, then the remote-config target against dog
 * premium status), and only then calls fetchAdBanner. That load runs under a 3-second timeout
 * while a performance trace times it. Any exception, including the timeout, is reported and turned
 * into NoBanner.
 */
package app.dogo.com.dogo_android.feature.dashboard.tracking.domain

import app.dogo.com.dogo_android.ads.AdDisplayTarget
import app.dogo.com.dogo_android.ads.AdPlacement
import app.dogo.com.dogo_android.ads.AdsManager
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import com.google.firebase.perf.FirebasePerformance
import dashboard.TrackingDashboard
import kotlinx.coroutines.withTimeout

class BannerAdItemInteractor(
    private val remoteConfigService: RemoteConfigReader,
    private val adsRepository: AdsManager,
    private val firebasePerformance: FirebasePerformance,
    private val dogPremiumInteractor: DogPremiumInteractor,
    private val subscribeInteractor: SubscribeInteractor,
) {
    /**
     * Limits the whole load. When it runs out, withTimeout throws, and the caller turns that into
     * NoBanner.
     */
    private val bannerTimeoutMillis = 3_000L

    private suspend fun fetchAdBanner(): TrackingDashboard.BannerAd.Ad {
        val trace = firebasePerformance.newTrace("tracking_tab_ad_banner_load")
        trace.start()
        return try {
            withTimeout(bannerTimeoutMillis) {
                val ad = adsRepository.getBannerAd(AdPlacement.TRACKING_TAB)
                TrackingDashboard.BannerAd.Ad(
                    ad.config.adUnitId,
                    ad,
                )
            }.also { trace.stop() }
        } catch (e: Exception) {
            // The trace is stopped here when loading fails.
            trace.stop()
            // Rethrown so that getBannerAdItem reports the error. The trace is stopped exactly
            // once on either path.
            throw e
        }
    }

    private suspend fun isAdVisible(): Boolean {
        // Subscribers never get a banner, whatever the remote config says.
        if (subscribeInteractor.isSubscribed()) return false

        return when (remoteConfigService.getDisplayBannerAd()) {
            AdDisplayTarget.TO_ALL -> true
            // For example, TO_FREE with a premium dog returns false.
            AdDisplayTarget.TO_FREE -> !dogPremiumInteractor.isDogPremium()
            AdDisplayTarget.TO_PAID -> dogPremiumInteractor.isDogPremium()
            AdDisplayTarget.TO_NONE -> false
        }
    }

    suspend fun getBannerAdItem(skipLoading: Boolean): TrackingDashboard.BannerAd {
        return try {
            // When skipLoading is true, the check short-circuits, so neither the visibility checks
            // nor the load run.
            if (skipLoading || !isAdVisible()) TrackingDashboard.BannerAd.NoBanner
            else fetchAdBanner()
        } catch (e: Exception) {
            AnalyticsTracker.trackError(e)
            TrackingDashboard.BannerAd.NoBanner
        }
    }
}
