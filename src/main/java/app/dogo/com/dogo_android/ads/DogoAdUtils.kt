/*
 * Wraps the Google Mobile Ads SDK in suspend functions that set up the SDK once and load banner,
 * interstitial and rewarded ads. Each loaded ad comes back as a LoadedAd subtype that pairs the ad
 * with its AdConfig. Every SDK call first switches to the dispatcher held in scope and then waits
 * on the SDK callback through suspendCancellableCoroutine. A load failure therefore reaches the
 * caller as a thrown DogoAdException.LoadAdException. The load functions do not call
 * ensureInitialized, so ordering setup before loading is up to the caller.
 */
package app.dogo.com.dogo_android.ads

import app.dogo.com.dogo_android.service.App
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object DogoAdUtils {

    private var initialized = false
    /**
     * Dispatcher shared by every SDK call in this object; it defaults to the main dispatcher.
     */
    private var scope: CoroutineDispatcher = Dispatchers.Main

    // Guards the one-time SDK initialisation.
    private val mutex = Mutex()

    /**
     * A fresh request with default options is built for each load.
     */
    private fun createAdRequest(): com.google.android.gms.ads.AdRequest =
        com.google.android.gms.ads.AdRequest.Builder()
            .build()

    private suspend fun initialiseAds() {
        withContext(scope) {
            // Suspends until the SDK's completion listener fires; a synchronous throw from
            // initialize is rethrown to the caller instead.
            suspendCancellableCoroutine { cont ->
                try {
                    com.google.android.gms.ads.MobileAds.initialize(
                        App.appContext,
                        object :
                            com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
                            override fun onInitializationComplete(
                                initializationStatus: com.google.android.gms.ads.initialization.InitializationStatus,
                            ) {
                                // The status argument is not inspected, so any completion counts
                                // as initialised.
                                cont.resume(Unit)
                            }
                        },
                    )
                } catch (throwable: Throwable) {
                    cont.resumeWithException(throwable)
                }
            }
        }
    }


    /**
     * Holding the mutex while waiting for the SDK makes concurrent callers queue; only the first
     * runs initialiseAds, and the rest find initialized true and return at once. Because the flag
     * is set only after initialiseAds returns, a throw leaves it false and the next call retries.
     */
    suspend fun ensureInitialized() {
        mutex.withLock {
            if (!initialized) {
                initialiseAds()
                initialized = true
            }
        }
    }

    suspend fun loadBannerAd(size: AdSize, adConfig: AdConfig): LoadedAd.Banner =
        withContext(scope) {
            suspendCancellableCoroutine { cont ->
                try {
                    // The view is returned inside LoadedAd.Banner only after onAdLoaded fires, so
                    // the caller receives a view that already holds an ad.
                    val view = AdView(App.appContext)
                    view.setAdSize(size)
                    view.adUnitId = adConfig.adUnitId
                    view.adListener = object : com.google.android.gms.ads.AdListener() {
                        // Both callbacks resume only while the continuation is still active, for
                        // example not after the awaiting coroutine was cancelled.
                        override fun onAdFailedToLoad(error: LoadAdError) { if (cont.isActive) cont.resumeWithException(DogoAdException.LoadAdException(error)) }
                        override fun onAdLoaded() { if (cont.isActive) cont.resume(LoadedAd.Banner(view, adConfig)) }
                    }
                    view.loadAd(createAdRequest())
                } catch (e: Exception) {
                    cont.resumeWithException(e)
                }
            }
        }

    suspend fun loadInterstitialAd(adConfig: AdConfig): LoadedAd.Interstitial =
        withContext(scope) {
            suspendCancellableCoroutine { cont ->
                InterstitialAd.load(
                    App.appContext,
                    adConfig.adUnitId,
                    createAdRequest(),
                    object : InterstitialAdLoadCallback() {
                        // Success wraps the SDK's ad object with adConfig, and failure wraps the
                        // LoadAdError in a LoadAdException.
                        override fun onAdLoaded(ad: InterstitialAd) = cont.resume(LoadedAd.Interstitial(ad, adConfig))
                        override fun onAdFailedToLoad(error: LoadAdError) = cont.resumeWithException(DogoAdException.LoadAdException(error))
                    },
                )
            }
        }

    /**
     * Follows the same callback-to-suspension pattern as loadInterstitialAd, only with the
     * rewarded ad type.
     */
    suspend fun loadRewardedAd(adConfig: AdConfig): LoadedAd.Rewarded =
        withContext(scope) {
            suspendCancellableCoroutine { cont ->
                RewardedAd.load(
                    App.appContext,
                    adConfig.adUnitId,
                    createAdRequest(),
                    object : RewardedAdLoadCallback() {
                        override fun onAdLoaded(ad: RewardedAd) = cont.resume(LoadedAd.Rewarded(ad, adConfig))
                        override fun onAdFailedToLoad(error: LoadAdError) = cont.resumeWithException(DogoAdException.LoadAdException(error))
                    },
                )
            }
        }
}
