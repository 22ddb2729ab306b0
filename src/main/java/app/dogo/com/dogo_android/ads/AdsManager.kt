/*
 * Loads AdMob ads and caches them: one shared fullscreen load, either interstitial or rewarded
 * depending on the resolved config, and one banner cache per placement. Every load goes through
 * getAdConfig, then loadAdWrapper, then a DogoAdUtils loader. A failed load advances the config
 * rotation, and a no-fill failure also invalidates that config. Banner caches hold an active and a
 * pending load behind a mutex and serve ads up to an hour old. Refresh methods clear or preload
 * this state, and the tracking methods hand configs to adLoader.
 */
package app.dogo.com.dogo_android.ads

import logging.ErrorReporter
import android.content.Context
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerMode
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.util.extensionfunction.awaitOrNull
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import java.util.EnumMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Work launched on externalScope is not tied to any caller, so preloads, cache clears and banner
 * loads keep running after the caller is cancelled.
 */
class AdsManager(
    appContext: Context,
    private val remoteConfigService: RemoteConfigReader,
    private val adConfigManager: AdConfigResolver,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val externalScope: CoroutineScope =
        GlobalScope
) {
    /**
     * updateTimeMs is the time the load finished; getData subtracts it from the current time to
     * get the cache age.
     */
    private data class BannerAdCacheData(
        val ad: LoadedAd.Banner,
        val updateTimeMs: Long
    )

    private val appContext = appContext
    /**
     * Filled lazily by getBannerAd, one entry per placement.
     */
    private val bannerAdCaches =
        EnumMap<AdPlacement, BannerAdCache>(AdPlacement::class.java)

    /**
     * Holds the most recently started fullscreen load, and is replaced each time
     * updateDeferredFullscreenAd runs.
     */
    private var deferredFullscreenAd: Deferred<LoadedAd>? = null

    /**
     * withContext waits for its child coroutines. So this call suspends until the async load
     * finishes, and a failed load is rethrown here. The field is assigned before that wait, so
     * other callers can already see the running load.
     */
    private suspend fun updateDeferredFullscreenAd(): Deferred<LoadedAd> = withContext(dispatcher) {
        val adMedium = AdMedium.FULL_SCREEN
        val adConfig = adConfigManager.getAdConfig(adMedium)

        // Any other ad type throws before a load starts or the field changes.
        val deferred = when (adConfig.type) {
            AdConfig.AdType.INTERSTITIAL -> {
                async {
                    loadAdWrapper(adConfig, adMedium) {
                        DogoAdUtils.loadInterstitialAd(it)
                    }
                }
            }

            AdConfig.AdType.REWARDED -> {
                async {
                    loadAdWrapper(adConfig, adMedium) {
                        DogoAdUtils.loadRewardedAd(it)
                    }
                }
            }

            else -> throw DogoAdException.InvalidTypeException(adConfig.type)
        }
        deferredFullscreenAd = deferred

        deferred
    }

    /**
     * Every failure advances the rotation for the medium, so the next getAdConfig can return a
     * different config. Only a LoadAdException with isNoFill also invalidates the config. A
     * successful load does not rotate here.
     */
    private suspend fun <T : LoadedAd> loadAdWrapper(
        adConfig: AdConfig,
        adMediumType: AdMedium,
        loadFunction: suspend (adConfig: AdConfig) -> T
    ): T {
        try {
            DogoAdUtils.ensureInitialized()
            return loadFunction(adConfig)
        } catch (e: Exception) {
            if (e is DogoAdException.LoadAdException && e.isNoFill) {
                invalidateAd(adConfig)
            }
            adConfigManager.advanceRotation(adMediumType)
            throw e
        }
    }

    private suspend fun getFreshBannerAd(type: AdPlacement): LoadedAd.Banner {
        val width = AdWidthCalculator.getWidth(type)
        val adMedium = AdMedium.BANNER
        val adConfig = adConfigManager.getAdConfig(adMedium)

        // With maxHeightDp set, the inline adaptive height is capped by it; otherwise the SDK
        // picks a height for the current orientation.
        val adSize = if (adConfig.maxHeightDp != null) {
            AdSize.getInlineAdaptiveBannerAdSize(
                width,
                adConfig.maxHeightDp
            )
        } else {
            AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                appContext,
                width
            )
        }

        val ad = loadAdWrapper(adConfig, adMedium) {
            DogoAdUtils.loadBannerAd(adSize, it)
        }

        // Ties click and impression callbacks to the config that produced this banner.
        ad.adView.adListener = BannerAdClickListener(adConfig)

        return ad
    }

    /**
     * clear suspends on each cache's mutex, so it runs on externalScope and this method returns
     * before clearing finishes.
     */
    private fun resetBannerAdsCache() {
        externalScope.launch {
            bannerAdCaches.values.forEach { bannerAdCache -> bannerAdCache.clear() }
        }
    }

    /**
     * Runs only when both remote flags are on. Errors are reported, not thrown, because no caller
     * waits on this launch.
     */
    private fun refreshFullscreenAds() {
        if (remoteConfigService.isAdmobEnabled() && remoteConfigService.isAdmobCachingEnabled()) {
            externalScope.launch {
                try {
                    val fullscreenAdDeferred = updateDeferredFullscreenAd()
                    fullscreenAdDeferred.await()
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
    }

    suspend fun getBannerAd(type: AdPlacement): LoadedAd.Banner {
        return bannerAdCaches.computeIfAbsent(type) { BannerAdCache(type) }.getData()
    }

    /**
     * The 10-second limit covers both waiting on the existing load and starting a new one. When
     * awaitOrNull yields null, a fresh load replaces the field.
     */
    suspend fun getFullscreenAd(): LoadedAd {
        return try {
            withTimeout(10000L) {
                val fromCache = deferredFullscreenAd?.awaitOrNull()
                if (fromCache != null) {
                    return@withTimeout fromCache
                } else {
                    val newlyFetchedAd = updateDeferredFullscreenAd()
                    return@withTimeout newlyFetchedAd.await()
                }
            }
        } catch (_: TimeoutCancellationException) {
            throw DogoAdException.TimeoutException()
        }
    }

    /**
     * Does not go through loadAdWrapper, so a failure here never advances the rotation. Only
     * LoadAdException is caught, and it is rethrown.
     */
    suspend fun loadHouseAd(adConfig: AdConfig): LoadedAd {
        try {
            DogoAdUtils.ensureInitialized()
            return DogoAdUtils.loadInterstitialAd(adConfig)
        } catch (e: DogoAdException.LoadAdException) {
            if (e.isNoFill) {
                invalidateAd(adConfig)
            }
            throw e
        }
    }

    /**
     * The result is discarded. The call only starts or reuses the load stored in
     * deferredFullscreenAd.
     */
    fun preloadFullscreenAd() {
        externalScope.launch {
            try {
                getFullscreenAd()
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            }
        }
    }

    fun refreshAllAds() {
        AdMedium.entries.forEach { adMedium ->
            refreshAdMedium(adMedium, false)
        }
    }

    /**
     * Rotation is advanced only on request. refreshAllAds always passes false.
     */
    fun refreshAdMedium(adMediumType: AdMedium, shouldRotate: Boolean) {
        when (adMediumType) {
            AdMedium.FULL_SCREEN -> refreshFullscreenAds()
            AdMedium.BANNER -> resetBannerAdsCache()
        }
        if (shouldRotate) {
            adConfigManager.advanceRotation(adMediumType)
        }
    }

    /**
     * This method and the four below only forward the config to adLoader. invalidateAd is also
     * called on no-fill failures.
     */
    fun trackAdClick(adConfig: AdConfig) {
        adLoader.trackAdLoaded(adConfig)
    }

    fun trackAdLoad(adConfig: AdConfig) {
        adLoader.trackAdClicked(adConfig)
    }

    fun trackAdImpression(adConfig: AdConfig) {
        adLoader.trackAdFailed(adConfig)
    }

    fun triggerAd(adConfig: AdConfig, triggerEvent: String, triggerMode: AdTriggerMode) {
        adLoader.trackAdTrigger(adConfig, triggerEvent, triggerMode)
    }

    fun invalidateAd(adConfig: AdConfig) {
        adLoader.trackAdDismissed(adConfig)
    }

    private val adLoader = AdTracker()

    private inner class BannerAdClickListener(private val adConfig: AdConfig) : AdListener() {
        override fun onAdClicked() {
            trackAdClick(adConfig)
        }

        override fun onAdImpression() {
            trackAdImpression(adConfig)
        }
    }

    /**
     * The mutex serializes getData and clear, so the active and pending fields are never swapped
     * by two callers at once.
     */
    private inner class BannerAdCache(private val type: AdPlacement) {
        private var activeDeferred: Deferred<BannerAdCacheData>? = null
        private var pendingDeferred: Deferred<BannerAdCacheData>? = null
        private val mutex = Mutex()

        suspend fun clear() {
            mutex.withLock {
                activeDeferred = null
                pendingDeferred = null
            }
        }

        suspend fun getData(): LoadedAd.Banner {
            return mutex.withLock {
                // See whether we completed a background cache load
                val pendingDeferredData = pendingDeferred
                // A pending load is promoted only once it has finished, so callers never wait on a
                // background refresh. A load that finished by failing is promoted too, and its
                // exception is rethrown by the await below.
                if (pendingDeferredData?.isCompleted == true) {
                    activeDeferred = pendingDeferred
                    pendingDeferred = null
                }

                // Waiting here holds the lock, so other callers for the same placement wait on the
                // same load.
                val activeDeferredData = activeDeferred?.await()

                val cacheAgeMs = if (activeDeferredData != null) {
                    Utilities.getNowMillis() - activeDeferredData.updateTimeMs
                } else {
                    0L
                }

                when {
                    // Check whether cache is valid
                    activeDeferredData != null && cacheAgeMs <= CACHE_MAX_AGE_MS -> {
                        // If the data is stale, trigger a background refresh
                        if (cacheAgeMs > REFRESH_THRESHOLD_MS) {
                            startBackgroundRefresh()
                        }
                        return@withLock activeDeferredData.ad
                    }
                    // Cache is invalid
                    else -> {
                        // Clearing while this load runs does not cancel it, because the load lives
                        // in externalScope.
                        val newDataDeferred = startDeferredDataUpdate()
                        activeDeferred = newDataDeferred
                        return@withLock newDataDeferred.await().ad
                    }
                }
            }
        }

        private suspend fun startBackgroundRefresh() {
            val existingDeferred = pendingDeferred
            // Starts a new load only when none is pending or the previous one has finished or been
            // cancelled. This avoids duplicate background loads.
            if (existingDeferred == null || !existingDeferred.isActive) {
                pendingDeferred = startDeferredDataUpdate()
            }
        }

        private suspend fun startDeferredDataUpdate(): Deferred<BannerAdCacheData> {
            return coroutineScope {
                // Uses externalScope rather than this coroutineScope, so the load is not a child
                // and coroutineScope returns at once without waiting. The rotation is advanced
                // only after a successful load; failures rotate inside loadAdWrapper.
                val deferred = externalScope.async {
                    val ad = getFreshBannerAd(type)
                    adConfigManager.advanceRotation(AdMedium.BANNER)
                    BannerAdCacheData(ad, Utilities.getNowMillis())
                }
                return@coroutineScope deferred

            }
        }
    }

    companion object {
        /**
         * The maximum age at which a cached banner is still served; the threshold below is the age
         * at which a background refresh starts.
         */
        val CACHE_MAX_AGE_MS: Long = TimeUnit.HOURS.toMillis(1)
        val REFRESH_THRESHOLD_MS: Long = TimeUnit.MINUTES.toMillis(5)
    }
}
